/*
 * Close button of the portrait detail page: it finishes the activity and sends no stat event.
 */
package com.example.taodousdk.activity;

import android.view.View;

class PortraitDetailCloseClickListener implements View.OnClickListener {
    final TDPortraitDetailActivity activity;

    PortraitDetailCloseClickListener(TDPortraitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
