/*
 * Creates a TDSplashAdView for AdPostion.SPLASH inside a plain FrameLayout content view, registers
 * a callback, attaches the view, then loads. The cached, show, click and complete events are only
 * logged under TAG. Close, skip and failure are logged and then end the activity.
 */
package com.zalratec.vmnovel

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.example.taodousdk.callback.SplashAdCallBack
import com.example.taodousdk.manager.splash.TDSplashAdView
import com.zalratec.vmnovel.data.entity.AdPostion

/**
 * The launcher: shows the splash ad full screen and finishes when it closes, is skipped or fails.
 */
class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val splashAdView = TDSplashAdView(this, AdPostion.SPLASH, container)
        // The callback is registered before loadAd, so events raised during loading have a
        // receiver.
        splashAdView.setSplashAdCallBack(object : SplashAdCallBack {
            override fun onAdCached() = log("onAdCached")
            override fun onAdShow() = log("onAdShow")
            override fun onAdClick() = log("onAdClick")
            override fun onAdComplete() = log("onAdComplete")
            override fun onAdClose() = end("onAdClose")
            override fun onAdSkipped() = end("onAdSkipped")
            // A failure ends the screen the same way as a close or a skip, with the code and
            // message written to the log.
            override fun onAdFail(code: Int, message: String?) = end("onAdFail $code $message")
        })
        // The ad view is attached to the container before loading starts.
        container.addView(splashAdView)
        splashAdView.loadAd()
    }

    private fun log(event: String) {
        Log.i(TAG, event)
    }

    private fun end(event: String) {
        log(event)
        finish()
    }

    companion object {
        const val TAG = "SplashActivity"
    }
}
