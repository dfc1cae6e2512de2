/*
 * When an mp4 video is present, the image is only a backdrop: this listener sets it and leaves
 * showing to the video path. Otherwise it hides the video view, then either fails on a null image
 * or starts the countdown and reports cached and then shown.
 */
package com.example.taodousdk.view.spalash;

import android.graphics.Bitmap;
import android.view.View;

import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.TDError;

/**
 * 开屏图片加载完成：显示图片；没有视频的广告由此开始倒计时，图片加载失败则回调失败
 */
class SplashImageListener implements BitmapUtils.BmpLoadListener {
    final TDSpalashView view;

    SplashImageListener(TDSpalashView view) {
        this.view = view;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            view.imageViewAD.setImageBitmap(bitmap);
        }
        // With an mp4 video, neither failure nor the countdown is reported from here.
        if (view.videoUrl.endsWith("mp4")) {
            return;
        }
        // 没有视频：图片不被视频画面盖住
        view.videoAd.setVisibility(View.INVISIBLE);
        if (bitmap == null) {
            if (view.splashAdCallBack != null) {
                view.splashAdCallBack.onAdFail(TDError.ERROR_BMP_DOWNLOAD, "图片加载失败");
            }
            return;
        }
        view.countDownTime();
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdCached();
            view.splashAdCallBack.onAdShow();
        }
    }
}
