/*
 * Translates Tencent interstitial events into TableScreenAdCallBack calls on the owning
 * TencentTableScreenAd's listener, skipping each call when that listener is null. Receive maps to
 * onAdCached, no-ad to onAdFail, opened to onAdShow, clicked to onAdClick and closed to onAdClose.
 * Video-cached, exposure and left-application events are ignored.
 */
package com.example.taodousdk.platform.tablescreen;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

class TencentTableScreenListener implements UnifiedInterstitialADListener {
    final TencentTableScreenAd tencentTableScreenAd;

    TencentTableScreenListener(TencentTableScreenAd tencentTableScreenAd) {
        this.tencentTableScreenAd = tencentTableScreenAd;
    }

    @Override
    public void onADReceive() {
        if(tencentTableScreenAd.tableScreenAdCallBack !=null){
            // Passes the owner's manager as the cached ad; load assigns it before calling loadAD.
            tencentTableScreenAd.tableScreenAdCallBack.onAdCached(tencentTableScreenAd.manager);
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        if (tencentTableScreenAd.tableScreenAdCallBack != null) {
            // Code and message come from the Tencent AdError unchanged.
            tencentTableScreenAd.tableScreenAdCallBack.onAdFail(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
        if (tencentTableScreenAd.tableScreenAdCallBack != null) {
            tencentTableScreenAd.tableScreenAdCallBack.onAdShow();
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {
        if (tencentTableScreenAd.tableScreenAdCallBack != null) {
            tencentTableScreenAd.tableScreenAdCallBack.onAdClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        // Close is only forwarded here; unlike the SDK's own interstitial proxy, it does not
        // destroy the ad object, which stays until destroy is called.
        if (tencentTableScreenAd.tableScreenAdCallBack != null) {
            tencentTableScreenAd.tableScreenAdCallBack.onAdClose();
        }
    }
}
