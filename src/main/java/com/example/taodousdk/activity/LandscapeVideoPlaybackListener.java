/*
 * Links player events to the activity. It prepares the cached video file, starts the countdown
 * from the video length and forwards show, failure and completion events. After completion it
 * opens the detail page and finishes the player.
 */
package com.example.taodousdk.activity;

import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.MediaPlayerControl;

/**
 * 播放缓存好的视频；结束时打开同一广告的落地页（竖屏播放器打开竖屏的）并关闭播放器
 */
class LandscapeVideoPlaybackListener implements MediaPlayerControl.VideoCallBack {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoPlaybackListener(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.mMediaPlayerControl.onPrepare(FileLoad.getFilePath(activity, activity.mAd.videoUrl));
    }

    @Override
    public void onVideoStart(double duation) {
        // Converts milliseconds to whole seconds, dropping the fraction: 15500 gives 15.
        activity.countDownTime = (int) (duation / 1000);
        VideoAdEvents.send(activity.mAd, VideoAdEvents.SHOW, null);
    }

    @Override
    public void onError(String msg) {
        VideoAdEvents.send(activity.mAd, VideoAdEvents.FAIL, msg);
    }

    @Override
    public void onComplete() {
        VideoAdEvents.send(activity.mAd, VideoAdEvents.COMPLETE, null);
        // TDPortraitVideoActivity extends the landscape activity, so only this subclass test tells
        // the two apart.
        if (activity instanceof TDPortraitVideoActivity) {
            TDPortraitDetailActivity.invoke(activity, activity.mAd);
        } else {
            TDLandscapeDetailActivity.invoke(activity, activity.mAd);
        }
        activity.finish();
    }
}
