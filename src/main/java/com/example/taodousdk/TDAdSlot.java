package com.example.taodousdk;

/**
 * 广告位：广告位 id 和一次请求的广告条数
 */
public class TDAdSlot {
    public String slotId;
    public int count;
}
