/*
 * Forwards interstitial events from TableScreenView to the listener held by the owning
 * TDTableScreenAd. It reads that field at each call and drops the event when the field is null.
 * The cached event passes its TDTSAd straight through. Close is the only event that does extra
 * work.
 */
package com.example.taodousdk.platform.tablescreen;

import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.manager.TDTSAd;

/**
 * @Desc 平台广告的监听代理
 */
class TDTableScreenCallBackProxy implements TableScreenAdCallBack {
    final TDTableScreenAd tdTableScreenAd;

    TDTableScreenCallBackProxy(TDTableScreenAd tdTableScreenAd) {
        this.tdTableScreenAd = tdTableScreenAd;
    }

    @Override
    public void onAdCached(TDTSAd kuaiShuaTSAd) {
        if (tdTableScreenAd.tableScreenAdCallBack != null) {
            tdTableScreenAd.tableScreenAdCallBack.onAdCached(kuaiShuaTSAd);
        }
    }

    @Override
    public void onAdClose() {
        if (tdTableScreenAd.tableScreenAdCallBack != null) {
            // The listener hears of the close first, and then the owner destroys its view. The
            // destroy runs only when a listener is set, so with a null listener the view is not
            // destroyed on close.
            tdTableScreenAd.tableScreenAdCallBack.onAdClose();
            tdTableScreenAd.destroy();
        }
    }

    @Override
    public void onAdShow() {
        if (tdTableScreenAd.tableScreenAdCallBack != null) {
            tdTableScreenAd.tableScreenAdCallBack.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (tdTableScreenAd.tableScreenAdCallBack != null) {
            tdTableScreenAd.tableScreenAdCallBack.onAdClick();
        }
    }

    @Override
    public void onAdFail(int code, String exception) {
        if (tdTableScreenAd.tableScreenAdCallBack != null) {
            tdTableScreenAd.tableScreenAdCallBack.onAdFail(code, exception);
        }
    }

}
