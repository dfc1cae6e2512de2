/*
 * Connects the ad request to TableScreenView. The first result is cast to a JSONArray and passed
 * to loadData, failures pass their code and message to the callback, and onOtherAd is ignored.
 */
package com.example.taodousdk.view.tablescreen;

import com.example.taodousdk.http.RequestImpl;

import org.json.JSONArray;

class TableScreenRequestListener implements RequestImpl.RequestListener {
    final TableScreenView view;

    TableScreenRequestListener(TableScreenView view) {
        this.view = view;
    }

    @Override
    public void onFail(int resultCode, String msg) {
        if (view.tableScreenAdCallBack != null) {
            view.tableScreenAdCallBack.onAdFail(resultCode, msg);
        }
    }

    @Override
    public void onOtherAd(String adList) {

    }

    @Override
    public void onSuccess(Object... results) {
        view.loadData((JSONArray) results[0]);
    }
}
