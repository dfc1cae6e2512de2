package com.example.taodousdk;

/**
 * 广告类型（统计用）
 */
public class Constants {
    public static final int OPENSCREENTYPE = 1;//开屏
    public static final int TABLESCREENTYPE = 4;//插屏
    public static final int DRAWTYPE = 5;//draw 原生
    public static final int FEEDTYPE = 6;//信息流原生
}
