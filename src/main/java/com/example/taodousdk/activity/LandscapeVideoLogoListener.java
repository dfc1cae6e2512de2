/*
 * Puts the loaded ad logo into the player's app icon view once BitmapUtils delivers the bitmap.
 */
package com.example.taodousdk.activity;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;

class LandscapeVideoLogoListener implements BitmapUtils.BmpLoadListener {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoLogoListener(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        activity.iv_apk_icon.setImageBitmap(bitmap);
    }
}
