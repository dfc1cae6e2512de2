/*
 * Handles a tap on the splash image or video. It tells the host about the click, records a click
 * statistic, stops the countdown and playback, then acts on the "type" field of the selected ad
 * entry: it opens the click URL in a web page, downloads an APK, or launches an installed app.
 */
package com.example.taodousdk.view.spalash;

import android.view.View;

import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.download2.DownloadProcessor2;
import com.example.taodousdk.utils.CommonUtils;
import com.example.taodousdk.utils.LogUtils;

class AdClickListener implements View.OnClickListener {
    final TDSpalashView view;

    AdClickListener(TDSpalashView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdClick();
        }
        // The click path sends event type 2; VideoPlayCallBack.onStart sends 6.
        view.adStat(2);
        // Stopping the timer and the player first means neither keeps running behind the page,
        // download or app that follows.
        view.cancelTimer();
        view.mediaPlayerControl.onStop();
        try {
            // A missing "type" key or a null jsonObject throws here and is caught below, so the
            // tap then only reports the click and stops playback.
            int type = view.jsonObject.getInt("type");
            switch (type) {
                case 0:
                    if (view.mAd != null && view.mAd.clickUrl != null) {
                        TDWebViewActivity.invoke(view.getContext(), view.mAd.clickUrl, view.mAd);
                    }
                    break;
                case 1:
                    DownloadProcessor2.downloadApk(view.context, view.mAd.clickUrl, view.mAd, new ApkInstallListener(this));
                    break;
                case 2:
                    String packageName = view.jsonObject.getString("package");
                    // Type 2 launches only when the named package is installed; otherwise nothing
                    // more happens.
                    if (CommonUtils.isInstalled(view.context, packageName)) {
                        CommonUtils.launchByUrl(view.context, view.url);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.ex(e);
        }
    }
}
