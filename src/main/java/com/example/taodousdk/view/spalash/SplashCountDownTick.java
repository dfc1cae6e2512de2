/*
 * Runs once per timer tick on the view's handler. With countDownTime 3, the text shows 3, 2 and
 * then 1. The fourth tick finds 0, cancels the timer, stops the player and reports complete and
 * then close.
 */
package com.example.taodousdk.view.spalash;

import android.view.View;

/**
 * 倒计时的一秒：显示剩余秒数，到 0 时结束开屏
 */
class SplashCountDownTick implements Runnable {
    final TDSpalashView view;

    SplashCountDownTick(TDSpalashView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.countDownTime <= 0) {
            view.cancelTimer();
            view.mediaPlayerControl.onStop();
            if (view.splashAdCallBack != null) {
                view.splashAdCallBack.onAdComplete();
                view.splashAdCallBack.onAdClose();
            }
            return;
        }
        view.countDownTimeText.setVisibility(View.VISIBLE);
        view.countDownTimeText.setText(view.countDownTime + " 跳过");
        view.countDownTime--;
    }
}
