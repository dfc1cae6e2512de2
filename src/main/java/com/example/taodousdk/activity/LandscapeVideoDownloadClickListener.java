/*
 * Download button of the video player: it reports CLICK, then AdDownloadOpener downloads the apk
 * for type "1" or opens clickUrl otherwise.
 */
package com.example.taodousdk.activity;

import android.view.View;

class LandscapeVideoDownloadClickListener implements View.OnClickListener {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoDownloadClickListener(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoAdEvents.send(activity.mAd, VideoAdEvents.CLICK, null);
        AdDownloadOpener.open(activity, activity.mAd);
    }
}
