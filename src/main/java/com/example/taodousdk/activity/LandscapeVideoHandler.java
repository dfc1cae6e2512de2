/*
 * Updates the countdown label on the main looper, where views may be changed.
 */
package com.example.taodousdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 倒计时的一秒（主线程）：显示剩余秒数
 */
class LandscapeVideoHandler extends Handler {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoHandler(TDLandscapeVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The count stops at zero: starting from 3, ticks show 2s, 1s and 0s, and later ticks
        // change nothing.
        if (activity.countDownTime > 0) {
            activity.countDownTime--;
            activity.countDownTimeText.setText(activity.countDownTime + "s");
        }
    }
}
