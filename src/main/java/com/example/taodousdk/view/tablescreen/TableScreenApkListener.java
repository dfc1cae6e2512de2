package com.example.taodousdk.view.tablescreen;

import com.example.taodousdk.download2.DownloadProcessor2;
import com.example.taodousdk.utils.ApkUtils;

import java.io.File;

class TableScreenApkListener implements DownloadProcessor2.OnApkDownloadListener {
    final TableScreenView view;

    TableScreenApkListener(TableScreenView view) {
        this.view = view;
    }

    @Override
    public void onFinish(File apkFile) {
        ApkUtils.installApk(view.activity, apkFile);
    }
}
