/*
 * Interstitial callbacks; onAdCached hands back a TDTSAd whose show displays the ad.
 */
package com.example.taodousdk.callback;

import com.example.taodousdk.manager.TDTSAd;

/**
 * 插屏广告回调
 */
public interface TableScreenAdCallBack extends AdCallBack {
    void onAdCached(TDTSAd ad);

    void onAdClose();
}
