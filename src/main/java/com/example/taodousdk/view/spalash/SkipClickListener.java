/*
 * Handles a tap on the skip text: it reports both skipped and closed to the host callback when one
 * is set, then stops the video and cancels the countdown timer.
 */
package com.example.taodousdk.view.spalash;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final TDSpalashView view;

    SkipClickListener(TDSpalashView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.splashAdCallBack != null) {
            view.splashAdCallBack.onAdSkipped();
            view.splashAdCallBack.onAdClose();
        }
        view.mediaPlayerControl.onStop();
        view.cancelTimer();
    }
}
