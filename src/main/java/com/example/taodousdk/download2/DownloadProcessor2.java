/*
 * Starts an apk download for an ad and passes the finished file to the listener.
 */
package com.example.taodousdk.download2;

import android.content.Context;

import com.example.taodousdk.Config;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.FileLoad;

import java.io.File;

/**
 * 广告 apk 下载
 */
public class DownloadProcessor2 {

    public interface OnApkDownloadListener {
        void onFinish(File apkFile);
    }

    /**
     * 下载完成（或已下载）时回调 apk 文件；记下广告，安装后上报
     */
    public static void downloadApk(Context context, String url, TaoDouAd ad, final OnApkDownloadListener listener) {
        // Kept for ApplicationStatusReceiver, which reports the install; a newer download
        // overwrites it.
        TDSDK.getInstance().downloadAD = ad;
        FileLoad fileLoad = Config.getFileLoad(url);
        // The callback is registered before downloadFile starts. Only a file that exists is passed
        // on, and a null listener is allowed.
        fileLoad.loadFile(new FileLoad.LoadCallBack() {
            @Override
            public void onComplete(String filePath) {
                File file = new File(filePath);
                if (file.exists() && listener != null) {
                    listener.onFinish(file);
                }
            }
        });
        // adID must parse as an int.
        fileLoad.downloadFile(context, Integer.parseInt(ad.adID));
    }
}
