/*
 * Puts the loaded ad image into the background view of the landscape detail page when BitmapUtils
 * delivers it.
 */
package com.example.taodousdk.activity;

import android.graphics.Bitmap;

import com.example.taodousdk.utils.BitmapUtils;

class LandscapeDetailImageListener implements BitmapUtils.BmpLoadListener {
    final TDLandscapeDetailActivity activity;

    LandscapeDetailImageListener(TDLandscapeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBmpLoaded(Bitmap bitmap) {
        activity.bg.setImageBitmap(bitmap);
    }
}
