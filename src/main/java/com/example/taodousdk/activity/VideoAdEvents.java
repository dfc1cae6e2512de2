/*
 * Turns one player event into a stat report plus a callback to the app. The report always goes
 * first. The callback is the static one from the full-video or reward-video loader, chosen by
 * adtype. For other adtypes, or when no callback is registered, nothing happens after the report.
 */
package com.example.taodousdk.activity;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.AdCallBack;
import com.example.taodousdk.callback.FullVideoADCallBack;
import com.example.taodousdk.callback.RewardVideoADCallBack;
import com.example.taodousdk.manager.TDFullVideoLoader;
import com.example.taodousdk.manager.TDRewardVideoLoader;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.TDError;

/**
 * 视频广告播放器的事件：上报统计，并交给展示它的 loader 的回调（adtype 2 全屏视频，3 激励视频）
 */
final class VideoAdEvents {
    // adStat 的事件码
    static final int SHOW = 0, COMPLETE = 1, CLICK = 2, FAIL = 4, CLOSE = 5;

    /**
     * adID must parse as an int, or NumberFormatException is thrown before any callback. Code 3 is
     * not sent from here, because ApplicationStatusReceiver uses it for installs.
     */
    static void send(TaoDouAd ad, int event, String msg) {
        TDSDK.getInstance().adStat(ad.adPlcID, ad.adtype, Integer.parseInt(ad.adID), event, null, ad.platId, ad.orderNo);
        FullVideoADCallBack full = ad.adtype == 2 ? TDFullVideoLoader.mFullVideoADCallBack : null;
        RewardVideoADCallBack reward = ad.adtype == 3 ? TDRewardVideoLoader.mRewardVideoADCallBack : null;
        AdCallBack callBack = full != null ? full : reward;
        if (callBack == null) {
            return;
        }
        switch (event) {
            case SHOW:
                callBack.onAdShow();
                break;
            // Completion and close are not part of AdCallBack, so they go to the concrete type.
            // When full is null, a non-null callBack means reward is set.
            case COMPLETE:
                if (full != null) full.onVideoComplete();
                else reward.onVideoComplete();
                break;
            case CLICK:
                callBack.onAdClick();
                break;
            case FAIL:
                callBack.onAdFail(TDError.ERROR_VIDEO_PLAY, msg);
                break;
            case CLOSE:
                if (full != null) full.onAdClose();
                else reward.onAdClose();
                break;
            default:
                break;
        }
    }
}
