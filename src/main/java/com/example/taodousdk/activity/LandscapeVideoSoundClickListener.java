/*
 * Sound button of the video player: each click calls the activity's setSoundstates.
 */
package com.example.taodousdk.activity;

import android.view.View;

class LandscapeVideoSoundClickListener implements View.OnClickListener {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoSoundClickListener(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSoundstates();
    }
}
