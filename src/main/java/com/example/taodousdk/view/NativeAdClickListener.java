/*
 * Handles a tap on a native ad's button. It notifies the view's callback, records event 2 through
 * adStat, and passes the activity and ad to AdDownloadOpener.
 */
package com.example.taodousdk.view;

import android.view.View;

import com.example.taodousdk.activity.AdDownloadOpener;

/**
 * 按钮点击：type 为 "1" 下载并安装 apk，否则打开落地页
 */
class NativeAdClickListener implements View.OnClickListener {
    final NativeAdItem item;

    NativeAdClickListener(NativeAdItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.view.callBack != null) {
            item.view.callBack.onAdClick();
        }
        item.adStat(2);
        AdDownloadOpener.open(item.view.activity, item.mAd);
    }
}
