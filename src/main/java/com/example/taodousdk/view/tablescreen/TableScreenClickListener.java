/*
 * Handles a tap on the interstitial image. It notifies the view's callback, records click event 2
 * through adStat, then passes the activity and ad to AdDownloadOpener.
 */
package com.example.taodousdk.view.tablescreen;

import android.view.View;

import com.example.taodousdk.activity.AdDownloadOpener;

/**
 * 点击插屏图片：type 为 "1" 时下载 apk，否则打开落地页
 */
class TableScreenClickListener implements View.OnClickListener {
    final TableScreenView view;

    TableScreenClickListener(TableScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.tableScreenAdCallBack != null) {
            view.tableScreenAdCallBack.onAdClick();
        }
        view.adStat(2);
        AdDownloadOpener.open(view.activity, view.mAd);
    }
}
