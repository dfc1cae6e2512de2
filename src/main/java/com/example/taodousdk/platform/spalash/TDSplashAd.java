/*
 * Loads a splash ad through the SDK's own view. load stores the activity, container and caller
 * listener in fields. loadAd then builds a TDSpalashView, wires it to a proxy that forwards events
 * to that listener, starts loading and adds the view to the container.
 */
package com.example.taodousdk.platform.spalash;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.view.spalash.TDSpalashView;

/**
 * @Desc 快刷开屏
 */
public class TDSplashAd implements SplashLoadCallBack {
    /**
     * Package-private so the proxy can read it when each event arrives. A later load that replaces
     * it also redirects events from an earlier view.
     */
    SplashAdCallBack splashAdCallBack;
    Activity activity;
    ViewGroup viewGroup;

    /**
     * Loading is started before the view is added to the container.
     */
    private void loadAd(String posId, int type, String adMediaId) {
        TDSpalashView splashView = new TDSpalashView(activity, posId, type, adMediaId);
        splashView.setSplashAdCallBack(new TDSplashCallBackProxy(this));
        splashView.loadSpalash();
        viewGroup.addView(splashView);
    }

    @Override
    public void load(Activity activity, ViewGroup loadView, String appId, String posId, int type , String adMediaId, SplashAdCallBack adCallBack) {
        this.activity = activity;
        this.viewGroup = loadView;
        // Must be assigned before loadAd runs, because the proxy reads this field rather than
        // capturing the listener.
        this.splashAdCallBack = adCallBack;
        loadAd(posId,type,adMediaId);
    }

}
