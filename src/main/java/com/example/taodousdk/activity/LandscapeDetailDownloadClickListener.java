/*
 * Download button of the landscape detail page: it hands the page's ad to AdDownloadOpener and
 * sends no CLICK event, unlike the video player.
 */
package com.example.taodousdk.activity;

import android.view.View;

class LandscapeDetailDownloadClickListener implements View.OnClickListener {
    final TDLandscapeDetailActivity activity;

    LandscapeDetailDownloadClickListener(TDLandscapeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdDownloadOpener.open(activity, activity.mAd);
    }
}
