/*
 * Defines the ad-request contract that TDSDK forwards all of its public ad calls to, with
 * RequestImpl.getInstance() supplying the implementation. Each ad format has a get* and a req*
 * method taking a Context, a slot or position id, usually a format-specific int, and a
 * RequestImpl.RequestListener that receives the result. initSdk and adStat cover setup and event
 * reporting.
 */
package com.example.taodousdk;

import android.content.Context;

import com.example.taodousdk.http.RequestImpl;

import org.json.JSONObject;

/**
 * 请求接口
 */
public interface BaseRequest {
    /**
     * TDSDK.initSdk calls this only when the current process name equals the package name.
     */
    void initSdk(Context context);



    /**
     * The int means something different per format in the get* methods: an ad count for banner and
     * draw-native, a screen orientation for full video and reward video, an ad type for native and
     * screen, and a preload time for splash.
     */
    void getBannerAd(Context context, String adid, int adCount, RequestImpl.RequestListener requestListener);
    void getDrawNativeAd(Context context, String adid, int adCount, RequestImpl.RequestListener requestListener);
    void getFullVideoAd(Context context,String slotId, int screenOrientation, RequestImpl.RequestListener requestListener);
    void getNativeAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener);
    void getRewardVideoAd(Context context,String slotId,int screenOrientation, RequestImpl.RequestListener requestListener);
    void getScreenAd(Context context,String posId, int nativeAdType,RequestImpl.RequestListener requestListener);
    void getSplashAd(Context context,String posId, int preloadTime,RequestImpl.RequestListener requestListener);

    void reqBannerAd(Context context, String adid, int adCount, RequestImpl.RequestListener requestListener);

    /**
     * Unlike the other req* methods, the draw-native and native requests take no int argument.
     */
    void reqDrawNativeAd(Context context, String adid, RequestImpl.RequestListener requestListener);
    void reqFullScreenAd(Context context,String slotId,int screenOrientation, RequestImpl.RequestListener requestListener);

    void reqNativeAd(Context context,String slotId, RequestImpl.RequestListener requestListener);
    void reqRewardAd(Context context, String adid, int adtype, RequestImpl.RequestListener requestListener);
    void reqScreenAd(Context context, String adid, int adCount, RequestImpl.RequestListener requestListener);
    void reqSplashAd(Context context, String adid, int adId, RequestImpl.RequestListener requestListener);

    /**
     * Callers pass the ad id as action, the event code as showtype and the platform id as adn.
     */
    void adStat(String posId, int adtype, int action, int showtype, JSONObject jsonObject, int adn, String reason);
}
