/*
 * Finishes the download path that SplashHandler starts. If the downloaded file exists, it prepares
 * playback, shows the video surface and reports cached and shown. If it does not, it reports a
 * video download error. In both cases it then starts the countdown and passes the ad array to
 * TDService.cacheSev.
 */
package com.example.taodousdk.view.spalash;

import android.view.View;

import com.example.taodousdk.service.TDService;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;

import java.io.File;

class SplashVideoLoadListener implements FileLoad.LoadCallBack {
    final SplashHandler handler;

    SplashVideoLoadListener(SplashHandler splashHandler) {
        this.handler = splashHandler;
    }

    @Override
    public void onComplete(String path) {
        File file = new File(path);

        if (file.exists()) {
            LogUtils.i("devLog", "path文件存在 = " + path);
            handler.view.prepareMediaPlayer(path);
            handler.view.videoAd.setVisibility(View.VISIBLE);
            // 闪屏展示
            if (handler.view.splashAdCallBack != null) {
                handler.view.splashAdCallBack.onAdCached();
                handler.view.splashAdCallBack.onAdShow();
            }
        } else {
            if (handler.view.splashAdCallBack != null) {
                handler.view.splashAdCallBack.onAdFail(TDError.ERROR_VIDEO_DOWNLOAD, "视频加载失败");
            }
        }
        // Runs on both branches, so the countdown starts even when the video failed to load.
        handler.view.countDownTime();
        TDService.cacheSev(handler.view.context, handler.view.jsonArray);
    }
}
