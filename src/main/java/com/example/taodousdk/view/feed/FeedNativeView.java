/*
 * Feed-style native ad view. The count is fixed at 1 and the type at FEEDTYPE, and ads come from
 * reqNaturalAd. play and stop start or pause the item's video through NativeAdView.playVideo.
 */
package com.example.taodousdk.view.feed;

import android.app.Activity;

import com.example.taodousdk.Constants;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.view.NativeAdView;

/**
 * 信息流原生广告：显示第一条自有广告
 */
public class FeedNativeView extends NativeAdView {

    public FeedNativeView(Activity activity, String slotId) {
        super(activity, slotId, 1, Constants.FEEDTYPE);
    }

    public void loadAd(KuaiShuaAd kuaiShuaAd) {
        TDSDK.getInstance().reqNaturalAd(activity, kuaiShuaAd.posID, adListener(kuaiShuaAd));
    }

    public void play() {
        playVideo(true);
    }

    public void stop() {
        playVideo(false);
    }

    /**
     * Set this before loadAd, because events raised while the callback is null are dropped.
     */
    public void setNativeAdCallBack(FeedNativeAdCallBack callBack) {
        this.callBack = callBack;
    }
}
