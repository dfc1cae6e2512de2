/*
 * Close button of the landscape detail page: it finishes the activity and sends no stat event.
 */
package com.example.taodousdk.activity;

import android.view.View;

class LandscapeDetailCloseClickListener implements View.OnClickListener {
    final TDLandscapeDetailActivity activity;

    LandscapeDetailCloseClickListener(TDLandscapeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
