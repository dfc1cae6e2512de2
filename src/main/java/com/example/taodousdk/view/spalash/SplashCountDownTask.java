/*
 * Timer task that posts the tick to the view's handler, so countdown UI changes run on the
 * handler's thread.
 */
package com.example.taodousdk.view.spalash;

import java.util.TimerTask;

/**
 * 每秒把倒计时交给主线程
 */
class SplashCountDownTask extends TimerTask {
    final TDSpalashView view;
    final Runnable tick;

    SplashCountDownTask(TDSpalashView view, Runnable tick) {
        this.view = view;
        this.tick = tick;
    }

    @Override
    public void run() {
        view.handler.post(tick);
    }
}
