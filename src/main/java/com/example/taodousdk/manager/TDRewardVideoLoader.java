/*
 * Loads and shows one rewarded video ad for a placement. loadAD asks TDSDK for a dispatch record,
 * initADType routes it by platform to the Tencent RewardVideoAD SDK or to the in-house video path,
 * and showAD plays it once it is cached. The in-house path fetches a TaoDouAd, caches its video
 * file locally, then opens a portrait or landscape player activity. Two flags, iscached and
 * isshown, gate showAD, and each stage reports to one static RewardVideoADCallBack shared by all
 * instances.
 */
package com.example.taodousdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.example.taodousdk.Config;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.activity.TDLandscapeVideoActivity;
import com.example.taodousdk.activity.TDPortraitVideoActivity;
import com.example.taodousdk.callback.RewardVideoADCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class TDRewardVideoLoader {

    private static final String TAG = "KuaiShua_KSRewardVideoAD";
    private Activity mActivity;
    private String mAdId;
    private RewardVideoAD mRewardVideoAD;
    /**
     * adtype stays 3 here. platId is set by initADType (2 for gdt, 1 for tt, 0 for jw) and picks
     * the showAD branch. orientation is 1 unless the screen is wider than it is tall.
     */
    private int adtype = 3, platId, orientation = 1;
    private KuaiShuaAd mKsAd;
    /**
     * iscached turns true only on a Tencent onVideoCached or a local video file. isshown blocks a
     * second showAD for the same dispatch record.
     */
    private boolean isshown = false, iscached = false;
    /**
     * Static, so setting it on any loader replaces it for every loader, and onDestroy on any
     * loader clears it for all.
     */
    public static RewardVideoADCallBack mRewardVideoADCallBack;
    private TaoDouAd mAd;

    public TDRewardVideoLoader(Activity activity, String adId) {
        this.mActivity = activity;
        this.mAdId = adId;
        DisplayMetrics dm = mActivity.getApplicationContext().getResources()
                .getDisplayMetrics();
        // Screen size picks the layout, for example 1080x1920 gives 1 (portrait) and 1920x1080
        // gives 0. A square screen falls to 1.
        if (dm.widthPixels > dm.heightPixels) {
            orientation = 0;
        } else {
            orientation = 1;
        }
    }

    /**
     * Forwards Tencent events to the shared callback and reports most of them through
     * TDSDK.adStat, using the current dispatch record's adID and orderNo.
     */
    private RewardVideoADListener mTencentRewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // 广告数据加载成功, 回调该方法后可以调用showAD()
        }

        @Override
        public void onVideoCached() {
            // 视频素材加载完成，回调该方法后调用showAD() 播放视频不会有进度条的等待
            iscached = true;
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onVideoCached();
            }
        }

        @Override
        public void onADShow() {
            // Events that arrive while mKsAd is null are dropped, because the stat call needs its
            // adID and orderNo.
            if (mKsAd == null) {
                return;
            }
            isshown = true;
            // Reports event code 0 for a show. adID must be a decimal int, or Integer.parseInt
            // throws NumberFormatException. On the gdt path isshown is set here and not in showAD.
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 0, null, platId, mKsAd.orderNo);
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdShow();
            }
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onReward() {
        }

        @Override
        public void onADClick() {
            if (mKsAd == null) {
                return;
            }
            // Clicks are reported with code 2. Completion uses 1, close uses 5 and errors use 4,
            // all with the same placement, platform and order number.
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 2, null, platId, mKsAd.orderNo);
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mKsAd == null) {
                return;
            }
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 1, null, platId, mKsAd.orderNo);
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            if (mKsAd == null) {
                return;
            }
            // 视频播放页关闭事件
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 5, null, platId, mKsAd.orderNo);
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdClose();
            }
        }

        @Override
        public void onError(AdError adError) {
            if (mKsAd == null) {
                return;
            }
            TDSDK.getInstance().adStat(mAdId, adtype, Integer.parseInt(mKsAd.adID), 4, null, platId, mKsAd.orderNo);
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };
    private void getRewardAd(Activity activity, String adPlcID){
        // The request carries the orientation found in the constructor. On success the first
        // argument is taken as the dispatch JSON.
        TDSDK.getInstance().getRewardVideoAd(activity, adPlcID, orientation, new RequestImpl.RequestListener() {
            @Override
            public void onSuccess(Object... objects) {
                JSONObject jobj = (JSONObject) objects[0];
                mKsAd = new KuaiShuaAd().fromJson(jobj);
                // A new dispatch record allows one more showAD once its video is cached.
                isshown = false;
                iscached = false;
                initADType();
            }

            @Override
            public void onOtherAd(String adID) {

            }

            @Override
            public void onFail(int status, String errMsg) {
                // A failed dispatch request goes to the callback with the server's status and
                // message, and nothing is loaded.
                if (mRewardVideoADCallBack != null){
                    mRewardVideoADCallBack.onAdFail(status, errMsg);
                }
                LogUtils.i(TAG, "onFail" + errMsg);
            }
        });
    }

    private void initADType() {
        // For tt nothing is loaded, and an unknown platform leaves platId unchanged. In both cases
        // iscached stays false, so showAD reports the video as not cached.
        switch (mKsAd.platform) {
            case "gdt":
                platId = 2;
                mRewardVideoAD = new RewardVideoAD(mActivity, mKsAd.appID, mKsAd.posID, mTencentRewardVideoADListener);
                mRewardVideoAD.loadAD();
                break;
            case "tt":
                platId = 1;
                break;
            case "jw":
                platId = 0;
                loadLocalAd(mKsAd.posID);
                break;
            default:
                break;
        }
    }


    private void loadLocalAd(String adPlcID) {
        // The dispatch record's posID is the placement for the in-house request. Only the first
        // element of the returned array is used.
        TDSDK.getInstance().reqRewardAd(mActivity, adPlcID, orientation, new RequestImpl.RequestListener() {
            @Override
            public void onSuccess(Object... objects) {
                JSONArray jsonArray = (JSONArray) objects[0];
                mAd = new TaoDouAd().fromJson(jsonArray.optJSONObject(0));
                // Copies platId, posID, adtype and orderNo from the dispatch record onto the ad,
                // so the player activity receives them with it.
                mAd.platId = platId;
                mAd.adPlcID = mKsAd.posID;
                mAd.adtype = adtype;
                mAd.orderNo = mKsAd.orderNo;
                cacheVideo();
            }

            @Override
            public void onOtherAd(String adID) {

            }

            @Override
            public void onFail(int status, String errMsg) {
                if (mRewardVideoADCallBack != null){
                    mRewardVideoADCallBack.onAdFail(status, errMsg);
                }
                LogUtils.i(TAG, "onFail" + errMsg);
            }
        });
    }

    private void cacheVideo(){
        // The local path comes from the video URL. If that file is already there, the download is
        // skipped and the video counts as cached at once.
        String filePath = FileLoad.getFilePath(mActivity, mAd.videoUrl);
        File localFile = new File(filePath);
        if (localFile.exists()){
            LogUtils.i(TAG, "视频已缓存path文件存在 = " + filePath);
            iscached = true;
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onVideoCached();
            }
        }else {
            FileLoad fileLoad = Config.getFileLoad(mAd.videoUrl);
            // The completion callback is registered before downloadFile starts, so a finished
            // download always reaches it.
            fileLoad.loadFile(new FileLoad.LoadCallBack() {
                @Override
                public void onComplete(String filepath) {
                    File localFile = new File(filepath);
                    // The file is checked again after the download. If it is missing,
                    // ERROR_VIDEO_DOWNLOAD is sent instead of onVideoCached.
                    if (localFile.exists()){
                        LogUtils.i(TAG, "视频缓存完成path文件存在 = " + filepath);
                        iscached = true;
                        if (mRewardVideoADCallBack != null){
                            mRewardVideoADCallBack.onVideoCached();
                        }
                    }else{
                        if (mRewardVideoADCallBack != null){
                            mRewardVideoADCallBack.onAdFail(TDError.ERROR_VIDEO_DOWNLOAD, "视频加载失败");
                        }
                    }
                }
            });
            // The download is keyed by the ad's numeric adID, which must parse as an int.
            fileLoad.downloadFile(mActivity, Integer.parseInt(mAd.adID));
        }
    }

    public void loadAD(){
        // Without an Activity or a non-empty placement id, ERROR_INITAD goes to the callback and
        // no request is made.
        if (mActivity == null || TextUtils.isEmpty(mAdId)){
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdFail(TDError.ERROR_INITAD, "加载参数错误");
            }
            return;
        }
        getRewardAd(mActivity, mAdId);
    }

    public void showAD(){
        // The cache check comes first, so an uncached video reports ERROR_ADORDER even if it was
        // already shown.
        if (!iscached){
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdFail(TDError.ERROR_ADORDER,"视频未缓存完成");
            }
            return;
        }
        if (isshown){
            if (mRewardVideoADCallBack != null){
                mRewardVideoADCallBack.onAdFail(TDError.ERROR_ADSHOWONE, "视频已经播放过");
            }
            return;
        }
        switch (platId){
            case 0:
                if (mAd != null) {
                    // isshown is set before the player opens, so a second call while the activity
                    // starts is refused with ERROR_ADSHOWONE.
                    isshown = true;
                    if(orientation == 1) {
                        TDPortraitVideoActivity.invoke(mActivity, mAd);
                    }else{
                        TDLandscapeVideoActivity.invoke(mActivity, mAd);
                    }
                }
                break;
            case 1:

                break;
            case 2:
                // mRewardVideoAD was built in initADType's gdt branch, the only place platId
                // becomes 2.
                mRewardVideoAD.showAD();
                break;
            default:
                break;
        }
    }

    public void setRewardVideoADCallBack(RewardVideoADCallBack callBack) {
        // Assigns the static field, so the callback takes effect for all loaders, including ones
        // loaded earlier.
        TDRewardVideoLoader.mRewardVideoADCallBack = callBack;
    }

    /**
     * After this call, the loader has no ad records left, the network's answers still to come are
     * dropped, and the shared callback is gone for every instance.
     */
    public void onDestroy(){
        // Drops the Tencent ad and listener and clears both ad records, after which Tencent events
        // and showAD on the in-house path do nothing.
        if (mRewardVideoAD != null){
            mRewardVideoAD = null;
        }
        mTencentRewardVideoADListener = null;
        mRewardVideoADCallBack = null;
        mKsAd = null;
        mAd = null;
    }
}
