/*
 * Loads a splash ad through the Tencent SDK. load stores the activity, container and caller
 * listener. loadAd then builds a SplashAD from the app and position ids and a
 * TencentSplashListener that translates its events. It then asks the SplashAD to fetch and show
 * inside the container.
 */
package com.example.taodousdk.platform.spalash;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.taodousdk.callback.SplashAdCallBack;
import com.qq.e.ads.splash.SplashAD;

/**
 * @Desc 腾讯开屏（优量汇）
 */
public class TencentSplashAd implements SplashLoadCallBack {
    /**
     * Package-private so the listener can read it when each Tencent event arrives.
     */
    SplashAdCallBack splashAdCallBack;
    private Activity activity;
    private ViewGroup viewGroup;

    private void loadAd(String appID, String posId) {
        SplashAD splashAD = new SplashAD(this.activity, appID, posId, new TencentSplashListener(this));
        splashAD.fetchAndShowIn(viewGroup);
    }


    @Override
    public void load(Activity activity, ViewGroup loadView, String appId, String posId, int type, String adMediaId, SplashAdCallBack adCallBack) {
        this.activity = activity;
        this.viewGroup = loadView;
        splashAdCallBack = adCallBack;
        loadAd(appId, posId);
    }



}
