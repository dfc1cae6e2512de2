/*
 * Turns a successful ad-list response into NativeAdItems on the owning NativeAdView. Failures go
 * straight to the view's callback, and onOtherAd does nothing.
 */
package com.example.taodousdk.view;

import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.model.TaoDouAd;

import org.json.JSONArray;

class NativeAdRequestListener implements RequestImpl.RequestListener {
    final NativeAdView view;
    final KuaiShuaAd kuaiShuaAd;

    NativeAdRequestListener(NativeAdView view, KuaiShuaAd kuaiShuaAd) {
        this.view = view;
        this.kuaiShuaAd = kuaiShuaAd;
    }

    @Override
    public void onFail(int code, String msg) {
        if (view.callBack != null) {
            view.callBack.onAdFail(code, msg);
        }
    }

    @Override
    public void onOtherAd(String adList) {

    }

    @Override
    public void onSuccess(Object... results) {
        // The first result is cast to the JSONArray of ads.
        JSONArray jsonArray = (JSONArray) results[0];
        // At most view.count ads are shown: with 5 entries and a count of 3, indices 0 to 2 are
        // used. An empty array adds nothing and reports nothing.
        for (int i = 0; i < jsonArray.length() && i < view.count; i++) {
            TaoDouAd ad = new TaoDouAd().fromJson(jsonArray.optJSONObject(i));
            // 统计和安装上报用：自有广告 platId 为 0
            ad.adPlcID = view.adPlcId;
            ad.adtype = view.adType;
            ad.platId = 0;
            ad.orderNo = kuaiShuaAd.orderNo;
            NativeAdItem item = new NativeAdItem(view, ad);
            // Each item joins items before show, so playVideo and destroy can reach its player.
            view.items.add(item);
            item.show();
        }
    }
}
