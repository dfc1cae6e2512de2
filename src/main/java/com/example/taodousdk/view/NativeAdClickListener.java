package com.example.taodousdk.view;

import android.view.View;

import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.download2.DownloadProcessor2;
import com.example.taodousdk.utils.ApkUtils;

import java.io.File;

/**
 * 按钮点击：type 为 "1" 下载并安装 apk，否则打开落地页
 */
class NativeAdClickListener implements View.OnClickListener, DownloadProcessor2.OnApkDownloadListener {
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
        if (item.mAd.type.equals("1")) {
            DownloadProcessor2.downloadApk(item.view.activity, item.mAd.clickUrl, item.mAd, this);
        } else {
            TDWebViewActivity.invoke(item.view.activity, item.mAd.clickUrl, item.mAd);
        }
    }

    @Override
    public void onFinish(File apkFile) {
        ApkUtils.installApk(item.view.activity, apkFile);
    }
}
