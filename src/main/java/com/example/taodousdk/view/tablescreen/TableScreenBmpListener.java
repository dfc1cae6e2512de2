/*
 * Receives the interstitial image. A null bitmap reports ERROR_BMP_DOWNLOAD. Otherwise the bitmap
 * is stored on the view for show, and onAdCached is sent with the view.
 */
package com.example.taodousdk.view.tablescreen;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.TDError;

/**
 * 插屏图片加载完成即可展示；加载失败回调失败
 */
class TableScreenBmpListener implements BitmapUtils.BmpLoadListener {
    final TableScreenView view;

    TableScreenBmpListener(TableScreenView view) {
        this.view = view;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            if (view.tableScreenAdCallBack != null) {
                view.tableScreenAdCallBack.onAdFail(TDError.ERROR_BMP_DOWNLOAD, "图片加载失败");
            }
            return;
        }
        // Stored before onAdCached, so a show call made inside that callback finds the image.
        view.bitmap = bitmap;
        if (view.tableScreenAdCallBack != null) {
            view.tableScreenAdCallBack.onAdCached(view);
        }
    }
}
