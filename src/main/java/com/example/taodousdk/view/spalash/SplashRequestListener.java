/*
 * Receives the splash ad request result. On success it stores the returned JSON array, builds the
 * view from it and parses the first entry into mAd. On failure it shows a toast and forwards the
 * code and message to the host callback.
 */
package com.example.taodousdk.view.spalash;

import android.widget.Toast;

import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.TaoDouAd;

import org.json.JSONArray;

class SplashRequestListener implements RequestImpl.RequestListener {
    final TDSpalashView view;

    SplashRequestListener(TDSpalashView view) {
        this.view = view;
    }

    @Override
    public void onFail(int resultCode, String msg) {
        Toast.makeText(view.context, "没有广告", Toast.LENGTH_LONG).show();
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdFail(resultCode, msg);
        }
    }

    @Override
    public void onOtherAd(String adList) {

    }

    @Override
    public void onSuccess(Object... results) {
        view.jsonArray = (JSONArray) results[0];
        // initView reads jsonArray through loadData, so the array must be stored before this call.
        view.initView();
        view.mAd = new TaoDouAd().fromJson(view.jsonArray.optJSONObject(0));
    }
}
