/*
 * Timer-thread tick that posts message 0 to the activity's handler, because views can only be
 * changed on the main thread.
 */
package com.example.taodousdk.activity;

import java.util.TimerTask;

/**
 * 每秒把倒计时交给主线程
 */
class LandscapeVideoCountDownTask extends TimerTask {
    final TDLandscapeVideoActivity activity;

    LandscapeVideoCountDownTask(TDLandscapeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
