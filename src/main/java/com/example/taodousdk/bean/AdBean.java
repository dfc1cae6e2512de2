package com.example.taodousdk.bean;

/**
 * 广告数据（Config.adDataHashMap 的值）
 */
public class AdBean {
}
