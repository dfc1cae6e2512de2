/*
 * Handler that finishes a FileLoad: it reports the download time for message 1, then releases the
 * load from Config and signals completion.
 */
package com.example.taodousdk.utils;

import android.os.Handler;
import android.os.Message;

import com.example.taodousdk.Config;
import com.example.taodousdk.http.RequestImpl;

class FileLoadHandler extends Handler {
    final FileLoad fileLoad;

    FileLoadHandler(FileLoad fileLoad) {
        this.fileLoad = fileLoad;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 1 uploads a load time; any other value skips the report but still
        // completes.
        if (msg.what == 1) {
            // Elapsed milliseconds since the download began: a start of 1000 and a now of 3500
            // upload 2500.
            long time = System.currentTimeMillis() - fileLoad.startDownLoadTime;
            RequestImpl.getInstance().uploadLoadFileTime(fileLoad.adId, fileLoad.fileUrl, time);
        }
        // 下载失败也回调，调用方自己检查文件是否存在
        Config.removeFileLoad(fileLoad.fileUrl);
        fileLoad.loadComplete();
    }
}
