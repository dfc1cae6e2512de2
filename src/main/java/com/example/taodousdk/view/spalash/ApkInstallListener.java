/*
 * Receives the finished APK file from DownloadProcessor2 after a type 1 ad click and hands it to
 * ApkUtils for installation, using the splash view's context through the click listener.
 */
package com.example.taodousdk.view.spalash;

import com.example.taodousdk.download2.DownloadProcessor2;
import com.example.taodousdk.utils.ApkUtils;

import java.io.File;

class ApkInstallListener implements DownloadProcessor2.OnApkDownloadListener {
    final AdClickListener clickListener;

    ApkInstallListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinish(File apkFile) {
        ApkUtils.installApk(clickListener.view.context, apkFile);
    }
}
