/*
 * Download button of the portrait detail page: it hands the page's ad to AdDownloadOpener without
 * reporting a CLICK event.
 */
package com.example.taodousdk.activity;

import android.view.View;

class PortraitDetailDownloadClickListener implements View.OnClickListener {
    final TDPortraitDetailActivity activity;

    PortraitDetailDownloadClickListener(TDPortraitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdDownloadOpener.open(activity, activity.mAd);
    }
}
