/*
 * Carries one NativeAdItem's media results. A loaded image is set and shown; a null image counts
 * as a failure. For video, onStart fires once the texture surface exists. It takes the FileLoad
 * for the video URL from Config, registers itself and starts the download. onComplete(String) then
 * plays the file if it is on disk, or reports a download failure. Player errors are reported as
 * play failures.
 */
package com.example.taodousdk.view;

import android.graphics.Bitmap;

import com.example.taodousdk.Config;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.MediaPlayerControl;
import com.example.taodousdk.utils.TDError;

import java.io.File;

/**
 * 素材加载：图片加载完即展示；视频在画面就绪后取缓存（没有则下载）再播放
 */
class NativeMediaListener implements BitmapUtils.BmpLoadListener, MediaPlayerControl.VideoCallBack,
        FileLoad.LoadCallBack {
    final NativeAdItem item;

    NativeMediaListener(NativeAdItem item) {
        this.item = item;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            item.onFail(TDError.ERROR_BMP_DOWNLOAD, "图片加载失败");
            return;
        }
        item.imageView.setImageBitmap(bitmap);
        item.onShow();
    }

    @Override
    public void onStart() {
        FileLoad fileLoad = Config.getFileLoad(item.mAd.videoUrl);
        fileLoad.loadFile(this);
        fileLoad.downloadFile(item.view.activity, Integer.parseInt(item.mAd.adID));
    }

    /**
     * 视频文件下载完成（失败也会回调）
     */
    @Override
    public void onComplete(String filePath) {
        // The file's existence is the only test of success, because completion is reported even
        // when the download fails.
        if (new File(filePath).exists()) {
            // onShow follows onPrepare, so a show is recorded only once the player has the file.
            item.mediaPlayerControl.onPrepare(filePath);
            item.onShow();
        } else {
            item.onFail(TDError.ERROR_VIDEO_DOWNLOAD, "视频加载失败");
        }
    }

    @Override
    public void onVideoStart(double duration) {

    }

    @Override
    public void onError(String msg) {
        item.onFail(TDError.ERROR_VIDEO_PLAY, msg);
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onComplete() {

    }
}
