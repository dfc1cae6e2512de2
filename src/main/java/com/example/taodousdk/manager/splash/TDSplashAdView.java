/*
 * Fetches a splash ad description for a placement and picks a platform-specific loader that
 * renders into this view. It relays that loader's events to the caller's `SplashAdCallBack` and
 * reports show, click and failure events to `TDSDK`. `loadAd` asks `TDSDK` for the ad; on success,
 * the platform, ids and order number are read into fields, and `initView` turns the platform into
 * a `SplashLoadCallBack` and a `platId`. `load` then runs with a wrapping callback. `adState`
 * reads those fields, so it reports the ids left by the most recent parse.
 */
package com.example.taodousdk.manager.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.taodousdk.Constants;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.AdCallBack;
import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.platform.spalash.SplashLoadCallBack;
import com.example.taodousdk.platform.spalash.TDSplashAd;
import com.example.taodousdk.platform.spalash.TencentSplashAd;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;

import org.json.JSONArray;
import org.json.JSONObject;

public class TDSplashAdView extends LinearLayout {
    Activity activity;
    SplashAdCallBack splashAdCallBack;
    JSONArray adData;
    int platId;
    String platform;
    ViewGroup viewGroup;
    String adPlcID;
    String orderNo;
    int adID;

    /**
     * 开屏广告展示视图，布局参数取自传入的 {@link ViewGroup}
     *
     * @param activity
     * @param adPlcID
     * @param viewGroup
     */
    public TDSplashAdView(Activity activity, String adPlcID, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        this.adPlcID = adPlcID;
        this.viewGroup = viewGroup;
        // `viewGroup` must be non-null. This view adopts its existing `LayoutParams` object rather
        // than creating its own.
        setLayoutParams(viewGroup.getLayoutParams());
    }

    /**
     * Returns `TencentSplashAd` for "gdt" (`platId` 2) and `TDSplashAd` for "jw" (`platId` 0).
     * "tt" sets `platId` 1, shows a toast and returns null. Any unknown string also returns null
     * and leaves `platId` unchanged.
     */
    private SplashLoadCallBack initView(String platform) {
        SplashLoadCallBack splashAd = null;
        switch (platform) {
            case "gdt":
                platId = 2;
                splashAd = new TencentSplashAd();
                break;

            case "tt":
                platId = 1;
                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();
                break;
                
            case "jw":
                platId = 0;
                splashAd = new TDSplashAd();
        }
        return splashAd;
    }

    /**
     * 设置开屏广告的回调
     * @param adCallBack
     */
    public void setSplashAdCallBack(SplashAdCallBack adCallBack) {
        splashAdCallBack = adCallBack;
    }

    /**
     * 广告上报行为
     * @param event_type 0:展示曝光、2:点击、4:失败
     */
    void adState(int event_type) {
        // `platId` 0 ("jw") is never reported. Because an int field starts at 0, a failure on a
        // new view before any platform was chosen sends nothing.
        if (platId != 0) {
            TDSDK.getInstance().adStat(
                    adPlcID, Constants.OPENSCREENTYPE, adID, event_type, null, platId, orderNo
            );
        }
    }

    /**
     * 销毁当前对象，清空所有子View
     */
    public void destroy() {
        // Only removes child views; the callback and the parsed fields stay set.
        removeAllViews();
    }

    /**
     * 加载广告的方法
     */
    public void loadAd() {
        TDSDK.getInstance().getSplashAd(activity, adPlcID, 1, new RequestImpl.RequestListener() {
            @Override
            public void onFail(int code, String message) {
                if (splashAdCallBack != null) {
                    splashAdCallBack.onAdFail(code, message);
                }
                // Runs after the caller is told, and uses whatever `platId`, `adID` and `orderNo`
                // the last parse left.
                adState(4);
            }

            @Override
            public void onOtherAd(String message) {

            }

            @Override
            public void onSuccess(Object... message) {
                try {
                    JSONObject msg = (JSONObject) message[0];
                    // All five keys are required; a missing one throws, and the catch reports the
                    // failure.
                    platform = msg.getString("platform");
                    String appID = msg.getString("appID");
                    String posID = msg.getString("posID");
                    orderNo = msg.getString("orderNo");
                    adID = msg.getInt("adID");

                    // A null loader ("tt" or an unrecognised platform) becomes an `ERROR_INITAD`
                    // failure through this listener's own `onFail`, which also reports event 4.
                    SplashLoadCallBack splashLoadCallBack = initView(platform);
                    if (splashLoadCallBack == null) {
                        onFail(TDError.ERROR_INITAD, "广告初始化失败");
                        return;
                    }
                    // The wrapper forwards each event to the caller's callback when one is set.
                    // Show and click also report events 0 and 2 after forwarding. Failures from
                    // the loader are forwarded but not reported as event 4.
                    splashLoadCallBack.load(activity, TDSplashAdView.this,
                            appID, posID, platId, orderNo,
                            new SplashAdCallBack() {
                        @Override
                        public void onAdCached() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdCached();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdClick();
                            }
                            adState(2);
                        }

                        @Override
                        public void onAdClose() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdClose();
                            }
                        }

                        @Override
                        public void onAdComplete() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdComplete();
                            }
                        }

                        @Override
                        public void onAdFail(int code, String message) {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdFail(code, message);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdShow();
                            }
                            adState(0);
                        }

                        @Override
                        public void onAdSkipped() {
                            if (splashAdCallBack != null) {
                                splashAdCallBack.onAdSkipped();
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.ex(e);
                    // Covers an empty message array, a `message[0]` that is not a `JSONObject`, a
                    // missing key and any exception thrown synchronously by `initView` or `load`.
                    // All of these become an `ERROR_INSIDE` failure through `onFail`.
                    onFail(TDError.ERROR_INSIDE, "数据解析出错");
                }
            }
        });
    }
}
