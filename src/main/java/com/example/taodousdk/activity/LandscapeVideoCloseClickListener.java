/*
 * Close button of the video player: it sends the CLOSE event, as a stat report and a loader
 * callback, then finishes the activity.
 */
package com.example.taodousdk.activity;

import android.view.View;

class LandscapeVideoCloseClickListener implements View.OnClickListener {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoCloseClickListener(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoAdEvents.send(activity.mAd, VideoAdEvents.CLOSE, null);
        activity.finish();
    }
}
