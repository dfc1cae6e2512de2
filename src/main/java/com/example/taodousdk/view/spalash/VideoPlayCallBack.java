/*
 * Receives playback events for the splash video from MediaPlayerControl. On completion it reports
 * complete and close, and on an error it reports a play failure with the player's code. On start
 * it posts the local file path to SplashHandler and records event 6, and onVideoStart replaces the
 * countdown value with the video length.
 */
package com.example.taodousdk.view.spalash;

import android.os.Message;

import com.example.taodousdk.utils.MediaPlayerControl;
import com.example.taodousdk.utils.TDError;

class VideoPlayCallBack implements MediaPlayerControl.VideoCallBack {
    final TDSpalashView view;
    final String filePath;

    VideoPlayCallBack(TDSpalashView view, String filePath) {
        this.view = view;
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        // 闪屏视频播放结束,回调
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdComplete();
            view.splashAdCallBack.onAdClose();
        }
    }

    @Override
    public void onError(String errorCode) {
        // 闪屏视频播放错误
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdFail(TDError.ERROR_VIDEO_PLAY, errorCode);
        }
    }

    @Override
    public void onStart() {
        // Posting through the handler runs player preparation on the handler's looper instead of
        // inside this callback.
        Message msg = view.handler.obtainMessage();
        msg.obj = filePath;
        msg.sendToTarget();
        view.adStat(6);
    }

    @Override
    public void onVideoStart(double videoTime) {
        // The cast truncates, so 5.8 becomes 5; a later countDownTime() call replaces this if the
        // ad entry has a "countDownTime" key.
        view.countDownTime = (int) videoTime;
    }
}
