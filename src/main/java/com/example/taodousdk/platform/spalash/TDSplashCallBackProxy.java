/*
 * Forwards each splash event from the SDK's view to the listener held by the owning TDSplashAd,
 * with the same arguments. The listener is read from the owner's field on every call, not captured
 * once. Each event therefore goes to whatever listener the owner holds at that moment. An event is
 * dropped silently when that field is null.
 */
package com.example.taodousdk.platform.spalash;

import com.example.taodousdk.callback.SplashAdCallBack;

/**
 * @Desc 平台广告的监听代理
 */
class TDSplashCallBackProxy implements SplashAdCallBack {
    final TDSplashAd tdSplashAd;

    TDSplashCallBackProxy(TDSplashAd tdSplashAd) {
        this.tdSplashAd = tdSplashAd;
    }

    @Override
    public void onAdCached() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdCached();
        }
    }

    @Override
    public void onAdSkipped() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdSkipped();
        }
    }

    @Override
    public void onAdComplete() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdComplete();
        }
    }

    @Override
    public void onAdClose() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdClose();
        }
    }

    @Override
    public void onAdClick() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdClick();
        }
    }

    @Override
    public void onAdShow() {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdShow();
        }
    }

    @Override
    public void onAdFail(int errorCode, String errorInfo) {
        if (tdSplashAd.splashAdCallBack != null) {
            tdSplashAd.splashAdCallBack.onAdFail(errorCode, errorInfo);
        }
    }
}
