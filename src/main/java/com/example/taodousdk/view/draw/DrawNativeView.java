/*
 * Draw-style native ad view. The ad type is fixed to Constants.DRAWTYPE, and the slot id and count
 * come either directly or from a TDAdSlot. Ads are requested by kuaiShuaAd.posID through
 * reqDrawNaturalAd, with the shared listener from NativeAdView.
 */
package com.example.taodousdk.view.draw;

import android.app.Activity;

import com.example.taodousdk.Constants;
import com.example.taodousdk.TDAdSlot;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.DrawNativeAdCallBack;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.view.NativeAdView;

/**
 * draw 原生广告：显示至多 count 条自有广告
 */
public class DrawNativeView extends NativeAdView {

    public DrawNativeView(Activity activity, String slotId, int count) {
        super(activity, slotId, count, Constants.DRAWTYPE);
    }

    public DrawNativeView(Activity activity, TDAdSlot tdAdSlot) {
        this(activity, tdAdSlot.slotId, tdAdSlot.count);
    }

    public void loadAd(KuaiShuaAd kuaiShuaAd) {
        TDSDK.getInstance().reqDrawNaturalAd(activity, kuaiShuaAd.posID, adListener(kuaiShuaAd));
    }

    /**
     * Stored in the base class field, so item events reach this callback.
     */
    public void setDrawNativeAdCallBack(DrawNativeAdCallBack callBack) {
        this.callBack = callBack;
    }
}
