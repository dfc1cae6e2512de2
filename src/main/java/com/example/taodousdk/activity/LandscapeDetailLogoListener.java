/*
 * Puts the loaded ad logo into the app icon view of the landscape detail page when BitmapUtils
 * delivers it.
 */
package com.example.taodousdk.activity;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;

class LandscapeDetailLogoListener implements BitmapUtils.BmpLoadListener {
    final TDLandscapeDetailActivity activity;

    LandscapeDetailLogoListener(TDLandscapeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        activity.iv_apk_icon.setImageBitmap(bitmap);
    }
}
