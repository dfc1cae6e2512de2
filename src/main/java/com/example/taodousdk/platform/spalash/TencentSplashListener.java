/*
 * Translates Tencent splash events into SplashAdCallBack calls on the owning TencentSplashAd's
 * listener. Dismissal becomes onAdClose, no-ad becomes onAdFail, presentation becomes onAdShow and
 * click becomes onAdClick. Tick, exposure and loaded events are ignored. Every forward is skipped
 * when the owner's listener is null.
 */
package com.example.taodousdk.platform.spalash;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

class TencentSplashListener implements SplashADListener {
    final TencentSplashAd tencentSplashAd;

    TencentSplashListener(TencentSplashAd tencentSplashAd) {
        this.tencentSplashAd = tencentSplashAd;
    }

    @Override
    public void onADDismissed() {
        if (tencentSplashAd.splashAdCallBack != null) {
            tencentSplashAd.splashAdCallBack.onAdClose();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (tencentSplashAd.splashAdCallBack != null) {
            // Code and message come straight from the Tencent AdError, so callers see the Tencent
            // SDK's values.
            tencentSplashAd.splashAdCallBack.onAdFail(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADPresent() {
        if (tencentSplashAd.splashAdCallBack != null) {
            tencentSplashAd.splashAdCallBack.onAdShow();
        }
    }

    @Override
    public void onADClicked() {
        if (tencentSplashAd.splashAdCallBack != null) {
            tencentSplashAd.splashAdCallBack.onAdClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {

    }

    public void onADLoaded(long l) {

    }

}
