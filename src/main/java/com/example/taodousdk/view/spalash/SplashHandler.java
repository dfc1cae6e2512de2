/*
 * Receives a message whose obj is the local video path, posted by VideoPlayCallBack.onStart. If
 * that file exists and the player surface is ready, it prepares playback, starts the countdown and
 * reports cached and shown. Otherwise it downloads the video, and SplashVideoLoadListener
 * continues when loading completes.
 */
package com.example.taodousdk.view.spalash;

import android.os.Handler;
import android.os.Message;

import com.example.taodousdk.Config;
import com.example.taodousdk.utils.FileLoad;

import java.io.File;

class SplashHandler extends Handler {
    final TDSpalashView view;

    SplashHandler(TDSpalashView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Concatenation turns a null obj into the text "null", so a missing path never throws
        // here.
        String path = "" + msg.obj;
        File file = new File(path);

        if (file.exists() && view.mediaPlayerControl.isSurfaceAvailable()) {
            view.prepareMediaPlayer(path);
            view.countDownTime();
            if (view.splashAdCallBack != null) {
                view.splashAdCallBack.onAdCached();
                view.splashAdCallBack.onAdShow();
            }
        } else {
            FileLoad fileLoad = Config.getFileLoad(view.videoUrl);
            fileLoad.loadFile(new SplashVideoLoadListener(this));
            fileLoad.downloadFile(view.context, view.adID);
        }
    }
}
