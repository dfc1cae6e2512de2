package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad network SDK (not served by any registry): plain, only the members the SDK calls.
 * fetchAndShowIn puts a plain view in the container and answers present and exposure; a tap on the
 * view answers clicked; after its display time the view leaves the container and dismissed is
 * answered; an empty position id answers onNoAD.
 */
public class SplashAD {
    private static final long DISPLAY_MILLIS = 5000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            View adView = new View(activity);
            adView.setBackgroundColor(0xFF3F51B5);
            adView.setOnClickListener(v -> listener.onADClicked());
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            handler.postDelayed(() -> {
                container.removeView(adView);
                listener.onADDismissed();
            }, DISPLAY_MILLIS);
        });
    }
}
