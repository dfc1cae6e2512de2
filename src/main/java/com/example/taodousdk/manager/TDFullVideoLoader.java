/*
 * Fetches a full-screen video ad order for one placement, prepares the ad, and shows it on
 * request. loadAD checks its inputs and asks TDSDK for an order. The order's platform then picks a
 * path: "jw" requests a local ad and caches its video file, "gdt" builds and loads a
 * UnifiedInterstitialAD, and "tt" only records the platform id. Either caching path sets iscached
 * and fires onVideoCached, after which showAD either starts a video activity or shows the
 * interstitial. The static callback and isshown are shared by every instance, and ad events are
 * reported through adStat with codes 0 (open), 1 (complete), 2 (click), 4 (failure) and 5 (close).
 */
package com.example.taodousdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.example.taodousdk.Config;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.activity.TDLandscapeVideoActivity;
import com.example.taodousdk.activity.TDPortraitVideoActivity;
import com.example.taodousdk.callback.FullVideoADCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class TDFullVideoLoader {

    private static final String TAG = "KS_KSFullVideoAD";

    private Activity mActivity;
    private String mAdId;
    /**
     * adStat calls and TaoDouAd.adtype read this field.
     */
    private int adtype = 2;
    private UnifiedInterstitialAD mFullVideoAD;
    /**
     * Static, so each setFullVideoADCallBack replaces the callback for every loader, and any
     * instance's onDestroy clears it for all of them.
     */
    public static FullVideoADCallBack mFullVideoADCallBack;
    private KuaiShuaAd mKsAd;
    private TaoDouAd mAd;
    private int orientation = 1;//0 横屏， 1 竖屏
    private int platId; // 广告类型（0：桃豆、1：头条、2：广点通）
    /**
     * Becomes true only once a video is ready: the local file exists, or the interstitial reports
     * onADReceive. A new order resets it, so showAD refuses to show until the fresh ad is ready.
     */
    private boolean iscached = false;
    /**
     * Static and set true only by the interstitial's onVideoComplete. It stays true across
     * instances until the next order arrives.
     */
    public static boolean isshown;

    /**
     * The orientation is fixed at construction from the application's display metrics. For
     * example, 1920x1080 gives 0 (landscape), while 1080x1920 or a square screen gives 1. It is
     * sent with both ad requests and decides which video activity showAD starts.
     */
    public TDFullVideoLoader(Activity activity, String adID) {
        mActivity = activity;
        mAdId = adID;

        DisplayMetrics dm = mActivity.getApplicationContext().getResources().getDisplayMetrics();
        if (dm.widthPixels > dm.heightPixels) {
            orientation = 0;
        } else {
            orientation = 1;
        }
    }


    /**
     * 获取全屏视频adorder
     */
    private void getFullAd(Activity activity, String adPlaceId) {
        TDSDK.getInstance().getFullVideoAd(activity, adPlaceId, orientation, new RequestImpl.RequestListener() {
            @Override
            public void onSuccess(Object... obj) {
                // The first callback argument is expected to be the order JSON object; any other
                // type throws ClassCastException here.
                JSONObject json = (JSONObject) obj[0];
                mKsAd = new KuaiShuaAd().fromJson(json);
                // Clearing the flags lets a newly fetched order be shown, once cached, even after
                // an earlier video was completed.
                isshown = false;
                iscached = false;
                // This runs only after the flags are cleared, so a cached event from the new load
                // is not overwritten by the reset.
                initADType();
            }

            @Override
            public void onOtherAd(String json) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mFullVideoADCallBack != null) {
                    mFullVideoADCallBack.onAdFail(errorCode, errorMsg);
                }
                LogUtils.i("TDLoader", "onFail" + errorMsg);
            }
        });
    }

    private void initADType() {
        // The platform must be non-null, because a switch on a null String throws
        // NullPointerException. An unknown value matches no case and leaves nothing loaded.
        switch (mKsAd.platform) {
            case "jw": //桃豆
                platId = 0;
                // The order's posID is passed as the placement id for the local ad request.
                loadLocalAd(mKsAd.posID);
                break;
            case "tt": //头条
                // Nothing is loaded on this path, so iscached stays false and showAD reports that
                // the video is not cached.
                platId = 1;
                break;
            case "gdt": //广点通
                platId = 2;
                // The order matters here. getIAD must create mFullVideoAD before setVideoOption
                // uses it, and the options must be set before loadFullScreenAD starts the request.
                getIAD();
                setVideoOption();
                mFullVideoAD.loadFullScreenAD();
                break;
            default:
                break;
        }
    }


    // 获取插屏/全屏广告
    private UnifiedInterstitialAD getIAD() {
        // Any earlier interstitial is closed and destroyed before a new one is created, so a
        // repeated load never leaves two ads bound to the same listener.
        if (null != mFullVideoAD) { //广点通全屏
            mFullVideoAD.close();
            mFullVideoAD.destroy();
            mFullVideoAD = null;
        }
        mFullVideoAD = new UnifiedInterstitialAD(mActivity, mKsAd.appID, mKsAd.posID, mTencentfullVideoADListener);


        return mFullVideoAD;
    }

    // 广点通 回调
    private UnifiedInterstitialADListener mTencentfullVideoADListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            LogUtils.i(TAG, "onADReceive ");
            iscached = true;
            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onVideoCached();

            // The media listener is attached only after an ad is received, so video events arrive
            // only for an ad that actually loaded.
            mFullVideoAD.setMediaListener(mUnifiedInterstitialMediaListener);
        }

        @Override
        public void onADExposure() {
            LogUtils.i(TAG, "onADExposure ");
        }

        @Override
        public void onADClicked() {

            // mKsAd.adID must be a decimal integer string, otherwise Integer.parseInt throws
            // NumberFormatException inside this callback. The same holds for every adStat call in
            // this class.
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 2, null, platId, mKsAd.orderNo);

            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onAdClick();
            LogUtils.i(TAG, "onADClicked ");
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.i(TAG, "onADLeftApplication ");
        }

        @Override
        public void onADClosed() {
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 5, null, platId, mKsAd.orderNo);

            if (mFullVideoADCallBack != null) {
                mFullVideoADCallBack.onAdClose();
            }
            LogUtils.i(TAG, "onADClosed ");
        }

        @Override
        public void onADOpened() {
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 0, null, platId, mKsAd.orderNo);

            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onAdShow();
            LogUtils.i(TAG, "onADOpened ");
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.i(TAG, "onNoAD: " + error);
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 4, null, platId, mKsAd.orderNo);

            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onAdFail(error.getErrorCode(), error.getErrorMsg());
        }


        @Override
        public void onVideoCached() {
            if (mFullVideoADCallBack != null) {
                mFullVideoADCallBack.onVideoCached();
            }
            LogUtils.i(TAG, "onVideoCached ");
        }
    };

    // cache视频
    private void cacheVideo() {
        String url = mAd.videoUrl;
        String path = FileLoad.getFilePath(mActivity, url);
        File file = new File(path);
        if (file.exists()) {
            LogUtils.i(TAG, "视频已缓存path文件存在 = " + path);
            iscached = true;
            if (null != mFullVideoADCallBack) {
                mFullVideoADCallBack.onVideoCached();
            }
        } else {
            FileLoad fileLoad = Config.getFileLoad(mAd.videoUrl);
            // The completion callback is registered before downloadFile starts, so a quick
            // completion is not missed.
            fileLoad.loadFile(new FileLoad.LoadCallBack() {
                @Override
                public void onComplete(String path) {
                    File f = new File(path);
                    // Completion alone is not trusted. If the file is missing at the reported
                    // path, the load is reported as ERROR_VIDEO_DOWNLOAD instead of cached.
                    if (f.exists()) {
                        LogUtils.i(TAG, "视频缓存完成path文件存在 = " + path);
                        iscached = true;
                        if (null != mFullVideoADCallBack) {
                            mFullVideoADCallBack.onVideoCached();
                        }
                    } else {
                        if (mFullVideoADCallBack != null) {
                            mFullVideoADCallBack.onAdFail(TDError.ERROR_VIDEO_DOWNLOAD, "视频加载失败");
                        }
                    }
                }
            });
            fileLoad.downloadFile(mActivity, Integer.parseInt(mAd.adID));
        }
    }

    /**
     * 加载本地全屏
     */
    private void loadLocalAd(String adPlcID) {
        TDSDK.getInstance().reqFullScreenAd(mActivity, adPlcID, orientation, new RequestImpl.RequestListener() {
            @Override
            public void onSuccess(Object... obj) {
                JSONArray jsonArray = (JSONArray) obj[0];
                // Only the first element of the returned array is used; an empty array makes
                // optJSONObject return null for fromJson.
                mAd = new TaoDouAd().fromJson(jsonArray.optJSONObject(0));
                // The order's platform id, placement, ad type and order number are copied onto the
                // ad, so the video activity receives them with the ad it plays.
                mAd.platId = platId;
                mAd.adPlcID = mKsAd.posID;
                mAd.adtype = adtype;
                mAd.orderNo = mKsAd.orderNo;
                cacheVideo();
            }

            @Override
            public void onOtherAd(String json) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mFullVideoADCallBack != null) {
                    mFullVideoADCallBack.onAdFail(errorCode, errorMsg);
                }
                LogUtils.i("TDLoader", "onFail" + errorMsg);
            }
        });

    }


    // 广点通 媒体回调
    private UnifiedInterstitialMediaListener mUnifiedInterstitialMediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
            Log.i(TAG, "onVideoInit");
        }

        @Override
        public void onVideoLoading() {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(long duration) {
            Log.i(TAG, "onVideoReady, duration = " + duration);
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            // Marking the ad as shown here makes any later showAD fail with ERROR_ADSHOWONE until
            // getFullAd fetches a new order.
            isshown = true;

            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 1, null, platId, mKsAd.orderNo);

            if (null != mFullVideoADCallBack)
                mFullVideoADCallBack.onVideoComplete();
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError(AdError error) {
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 4, null, platId, mKsAd.orderNo);

            if (null != mFullVideoADCallBack) {
                mFullVideoADCallBack.onAdFail(error.getErrorCode(), error.getErrorMsg());
            }
            Log.i(TAG, "onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen() {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose() {
            // The page closing is reported with the same code 5 and onAdClose as onADClosed, so a
            // caller may receive the close callback twice.
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 5, null, platId, mKsAd.orderNo);

            if (null != mFullVideoADCallBack)
                mFullVideoADCallBack.onAdClose();
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Builds video options with unmuted autoplay and a minimum video duration of 5, applied to the
     * current mFullVideoAD.
     */
    private void setVideoOption() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        mFullVideoAD.setVideoOption(option);
        mFullVideoAD.setMinVideoDuration(5);
    }


    // 外部方法 start
    public void onDestroy() {
        // Releases the interstitial and drops every reference. Because the listener fields are
        // nulled, a later load through this instance would pass a null listener to a new
        // UnifiedInterstitialAD.
        if (null != mFullVideoAD) {
            mFullVideoAD.close();
            mFullVideoAD.destroy();
            mFullVideoAD = null;
        }
        mFullVideoADCallBack = null;
        mTencentfullVideoADListener = null;
        mUnifiedInterstitialMediaListener = null;
        mKsAd = null;
        mAd = null;
    }

    public void setFullVideoADCallBack(FullVideoADCallBack ksFullVideoADCallBack) {
        mFullVideoADCallBack = ksFullVideoADCallBack;
    }

    /**
     * A null activity or an empty ad id fails at once with ERROR_INITAD and sends no request.
     */
    public void loadAD() {
        if (mActivity == null || TextUtils.isEmpty(mAdId)) {
            if (mFullVideoADCallBack != null) {
                mFullVideoADCallBack.onAdFail(TDError.ERROR_INITAD, "加载参数错误");
            }
            return;
        }
        getFullAd(mActivity, mAdId);
    }


    /**
     * The checks run in order: a video that is not cached fails with ERROR_ADORDER before the
     * already-shown check is made.
     */
    public void showAD() {
        if (!iscached) {
            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onAdFail(TDError.ERROR_ADORDER, "视频未缓存完成");
            return;
        } else if (isshown) {
            if (mFullVideoADCallBack != null)
                mFullVideoADCallBack.onAdFail(TDError.ERROR_ADSHOWONE, "视频已经播放过");
            return;
        }
        switch (platId) {
            case 0: //桃豆
                // Orientation 0 (landscape) starts the landscape activity, and any other value
                // starts the portrait one.
                if (orientation == 0) {
                    TDLandscapeVideoActivity.invoke(mActivity, mAd);
                } else {
                    TDPortraitVideoActivity.invoke(mActivity, mAd);
                }
                break;
            case 1: //头条
                // The "tt" platform has no show path, so nothing happens and no callback fires.
                break;
            case 2: //广点通
                // The interstitial is shown on the loader's own activity, not on the one passed to
                // getFullAd.
                mFullVideoAD.showFullScreenAD(mActivity);
                break;
            default:
                break;
        }
    }
    // 外部方法 end
}
