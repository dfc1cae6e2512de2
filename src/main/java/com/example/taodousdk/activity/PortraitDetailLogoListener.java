/*
 * Puts the loaded ad logo into the app icon view of the portrait detail page when BitmapUtils
 * delivers it.
 */
package com.example.taodousdk.activity;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;

class PortraitDetailLogoListener implements BitmapUtils.BmpLoadListener {
    final TDPortraitDetailActivity activity;

    PortraitDetailLogoListener(TDPortraitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        activity.iv_apk_icon.setImageBitmap(bitmap);
    }
}
