/*
 * Opens an ad's click action: type "1" starts an apk download and installs the finished file, and
 * any other type opens clickUrl in TDWebViewActivity. Each download gets its own opener, which
 * holds the context used for installing.
 */
package com.example.taodousdk.activity;

import android.content.Context;

import com.example.taodousdk.download2.DownloadProcessor2;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.ApkUtils;

import java.io.File;

/**
 * 广告的下载/查看详情：type 为 "1" 时下载 apk 并安装，否则在 TDWebViewActivity 打开 clickUrl
 */
public final class AdDownloadOpener implements DownloadProcessor2.OnApkDownloadListener {
    final Context context;

    private AdDownloadOpener(Context context) {
        this.context = context;
    }

    public static void open(Context context, TaoDouAd ad) {
        if (ad.type.equals("1")) {
            DownloadProcessor2.downloadApk(context, ad.clickUrl, ad, new AdDownloadOpener(context));
        } else {
            TDWebViewActivity.invoke(context, ad.clickUrl, ad);
        }
    }

    /**
     * DownloadProcessor2 calls this only with a file that exists.
     */
    @Override
    public void onFinish(File apkFile) {
        ApkUtils.installApk(context, apkFile);
    }
}
