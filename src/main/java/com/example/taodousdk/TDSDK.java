/*
 * Entry point that apps call into: a lazily created singleton that validates and stores the app's
 * credentials, then passes each ad request and event report unchanged to the BaseRequest obtained
 * from RequestImpl.getInstance(). initSdk must run first, because it stores the application that
 * newProxy builds the video cache on. It starts the request layer's initialization only in the
 * app's main process, while the three helper initializations after it run in every process. The
 * main-looper handler, application and credentials are public fields other code can read.
 */
package com.example.taodousdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.taodousdk.cache.ImageCacheManager;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.receiver.ApplicationStatusReceiver;
import com.example.taodousdk.utils.BrowserCrashHandler;
import com.example.taodousdk.utils.MyFileNameGenerator;
import com.example.taodousdk.videocache.HttpProxyCacheServer;

import java.util.List;

import org.json.JSONObject;

public class TDSDK {
    private static TDSDK tdsdk;
    public Application application;
    public String appid = "";
    public String appKey = "";
    public String pkgname;
    private BaseRequest baseRequest;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TaoDouAd downloadAD = null;
    private HttpProxyCacheServer proxy;


    /**
     * Locking on the class makes creation happen once even when threads race, and the request
     * implementation is attached inside the same lock, so no caller gets a TDSDK whose baseRequest
     * is still null.
     */
    public static TDSDK getInstance() {
        synchronized (TDSDK.class) {
            if (tdsdk == null) {
                tdsdk = new TDSDK();
                tdsdk.baseRequest = RequestImpl.getInstance();
            }
            return tdsdk;
        }
    }


    /**
     * Builds the proxy on first use and reuses it afterwards; it is built from the application
     * stored by initSdk, not the passed context, so before initSdk the builder receives null.
     */
    private static HttpProxyCacheServer getProxy(Context context) {
        return getInstance().proxy == null ? (getInstance().proxy = getInstance().newProxy()) : getInstance().proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(application)
                .maxCacheFilesCount(10)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }


    /**
     * Matches this process's pid in the running-process list; returns null when the list is null
     * or no entry matches, which makes the main-process check in initSdk fail.
     */
    private String runningAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }

        return null;
    }





    public void adStat(String posId, int adtype, int action, int showtype, JSONObject jsonObject, int adn, String reason) {
        baseRequest.adStat(posId, adtype, action, showtype, jsonObject, adn, reason);
    }

    public void getBannerAd(Context context, String slotId, int adCount, RequestImpl.RequestListener requestListener) {
        baseRequest.getBannerAd(context,slotId,adCount,requestListener);
    }

    public void getDrawNativeAd(Context context, String slotId, int adCount, RequestImpl.RequestListener requestListener) {
        baseRequest.getDrawNativeAd(context, slotId, adCount, requestListener);
    }

    /**
     * The get* and req* methods forward arguments in order, so the int named nativeAdType lands in
     * whatever the interface declares in that slot, such as screenOrientation for getFullVideoAd
     * and preloadTime for getSplashAd.
     */
    public void getFullVideoAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.getFullVideoAd(context, slotId, nativeAdType, requestListener);
    }

    public void getNativeAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.getNativeAd(context, slotId,nativeAdType,requestListener);
    }

    public void getRewardVideoAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.getRewardVideoAd(context, slotId, nativeAdType, requestListener);
    }

    public void getScreenAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.getScreenAd(context, slotId,nativeAdType,requestListener);
    }

    public void getSplashAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.getSplashAd(context, slotId, nativeAdType, requestListener);
    }

    /**
     * Throws RuntimeException on a null application or an empty or null appid or appKey, before
     * any field is assigned, so a rejected call leaves earlier values in place.
     */
    public void initSdk(Application application, String appid, String appKey) {

        if (application == null) {
            throw new RuntimeException("the context is null !!");
        }
        if (TextUtils.isEmpty(appid)) {
            throw new RuntimeException("appid must not be empty !!");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("appKey must not be empty !!");
        }
        this.application = application;
        this.appid = appid;
        this.appKey = appKey;
        this.pkgname = this.application.getPackageName();

        // Only the main process, whose name equals the package name, initializes the request
        // layer; a process named like pkg:remote, or a null name, skips it because equals(null) is
        // false.
        if (application.getPackageName().equals(runningAppProcessName(application))) {

            baseRequest.initSdk(application);

        }
        // These run in every process, including ones that skipped the request-layer initialization
        // above.
        BrowserCrashHandler.getInstance().init(this.application);//全局捕获异常
        ImageCacheManager.init(this.application);
        ApplicationStatusReceiver.registerInstallAppBroadcastReceiver();
    }





    public void reqBannerAd(Context context, String slotId, int adCount, RequestImpl.RequestListener requestListener) {
        baseRequest.reqBannerAd(context, slotId, adCount, requestListener);
    }

    /**
     * Natural in the public name maps to Native in the interface, here and in reqNaturalAd.
     */
    public void reqDrawNaturalAd(Context context, String slotId, RequestImpl.RequestListener requestListener) {
        baseRequest.reqDrawNativeAd(context, slotId, requestListener);
    }

    public void reqFullScreenAd(Context context,String slotId,int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.reqFullScreenAd(context, slotId, nativeAdType, requestListener);
    }

    public void reqNaturalAd(Context context,String slotId, RequestImpl.RequestListener requestListener) {
        baseRequest.reqNativeAd(context, slotId,requestListener);
    }

    public void reqRewardAd(Context context, String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.reqRewardAd(context, slotId, nativeAdType, requestListener);
    }

    public void reqScreenAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.reqScreenAd(context, slotId,nativeAdType,requestListener);

    }

    /**
     * The int is passed into the interface's adId slot of reqSplashAd.
     */
    public void reqSplashAd(Context context,String slotId, int nativeAdType, RequestImpl.RequestListener requestListener) {
        baseRequest.reqSplashAd(context, slotId,nativeAdType,requestListener);
    }
}
