/*
 * Vertical container for native ads, shared by the draw and feed views. Subclasses request ads
 * with the listener from adListener, which appends NativeAdItems to items and shows them here.
 * items is the shared record of what is on screen: playVideo starts or pauses each item's player
 * from it, and destroy stops them.
 */
package com.example.taodousdk.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.example.taodousdk.callback.AdCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;

import java.util.ArrayList;
import java.util.List;

/**
 * draw 与信息流原生广告的公共部分：请求到的广告（至多 count 条）逐条显示在本视图里
 */
public class NativeAdView extends LinearLayout {
    protected final Activity activity;
    protected AdCallBack callBack;
    final String adPlcId;
    final int count;
    final int adType;
    final List<NativeAdItem> items = new ArrayList<>();

    protected NativeAdView(Activity activity, String adPlcId, int count, int adType) {
        super(activity);
        this.activity = activity;
        this.adPlcId = adPlcId;
        this.count = count;
        this.adType = adType;
        setOrientation(VERTICAL);
    }

    /**
     * 广告列表请求的回调：显示广告，失败时回调
     */
    protected RequestImpl.RequestListener adListener(KuaiShuaAd kuaiShuaAd) {
        return new NativeAdRequestListener(this, kuaiShuaAd);
    }

    /**
     * 播放或暂停视频
     */
    protected void playVideo(boolean play) {
        // Image items also own a MediaPlayerControl, so each item's player is called without
        // checking the media type.
        for (NativeAdItem item : items) {
            if (play) {
                item.mediaPlayerControl.onStart();
            } else {
                item.mediaPlayerControl.onPause();
            }
        }
    }

    /**
     * 停止播放并移除广告
     */
    public void destroy() {
        for (NativeAdItem item : items) {
            item.mediaPlayerControl.onStop();
        }
        // The list and the child views are cleared together, so a later load starts from an empty
        // view.
        items.clear();
        removeAllViews();
    }
}
