/*
 * Portrait video ad that takes all its playback from TDLandscapeVideoActivity. The playback
 * listener checks for this subclass so that the portrait detail page opens at the end.
 */
package com.example.taodousdk.activity;

import android.content.Context;
import android.content.Intent;

import com.example.taodousdk.model.TaoDouAd;

/**
 * 竖屏的视频广告：横屏播放器本身，结束时打开竖屏落地页（见 LandscapeVideoPlaybackListener）
 */
public class TDPortraitVideoActivity extends TDLandscapeVideoActivity {
    private static final String PARAMS_AD = "PARAMS_AD";

    public static void invoke(Context fromContext, TaoDouAd ad) {
        try {
            fromContext.startActivity(new Intent(fromContext, TDPortraitVideoActivity.class).putExtra(PARAMS_AD, ad));
        } catch (Exception e) {
            VideoAdEvents.send(ad, VideoAdEvents.FAIL, e.getMessage());
        }
    }
}
