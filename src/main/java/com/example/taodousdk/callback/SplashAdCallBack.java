/*
 * Splash callbacks that add cache, close, completion and skip events.
 */
package com.example.taodousdk.callback;

/**
 * 开屏广告回调
 */
public interface SplashAdCallBack extends AdCallBack {
    void onAdCached();

    void onAdClose();

    void onAdComplete();

    void onAdSkipped();
}
