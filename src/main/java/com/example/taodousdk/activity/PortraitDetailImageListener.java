/*
 * Puts the loaded ad image into the background view of the portrait detail page when BitmapUtils
 * delivers it.
 */
package com.example.taodousdk.activity;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;

class PortraitDetailImageListener implements BitmapUtils.BmpLoadListener {
    final TDPortraitDetailActivity activity;

    PortraitDetailImageListener(TDPortraitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        activity.bg.setImageBitmap(bitmap);
    }
}
