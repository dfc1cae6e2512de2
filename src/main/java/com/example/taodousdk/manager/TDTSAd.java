/*
 * A loaded interstitial; TDTableScreenAdManager implements it to show the platform ad loaded last.
 */
package com.example.taodousdk.manager;

/**
 * 已加载的插屏广告
 */
public interface TDTSAd {
    void show();
}
