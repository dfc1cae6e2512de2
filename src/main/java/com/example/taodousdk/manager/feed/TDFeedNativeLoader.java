/*
 * Loads a feed native ad for a slot. `loadAd` requests the slot's ad description from `TDSDK`, and
 * the JSON reply is parsed into a `KuaiShuaAd` and dispatched on its platform string. Only "jw"
 * renders, by passing the ad to the inherited `FeedNativeView.loadAd`; "gdt" just records an id
 * and "tt" shows a toast. There is no count check, and request failures reach the caller only if
 * `setNativeAdCallBack` was called before `loadAd`.
 */
package com.example.taodousdk.manager.feed;

import android.app.Activity;
import android.widget.Toast;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.view.feed.FeedNativeView;

import org.json.JSONObject;

public class TDFeedNativeLoader extends FeedNativeView {
    private Activity activity;
    private KuaiShuaAd kuaiShuaAd;
    private String adPlcId;
    private int platId;

    private FeedNativeAdCallBack nativeAdCallBack;

    public TDFeedNativeLoader(Activity activity, String slotId) {
        super(activity, slotId);
        this.activity = activity;

        this.adPlcId = slotId;
    }

    private void getPlatInfo() {
        TDSDK.getInstance().getNativeAd(
                activity, adPlcId, 1, new RequestImpl.RequestListener() {

                    @Override
                    public void onFail(int code, String message) {
                        if (nativeAdCallBack != null) {
                            // Without a callback, a failed request is dropped silently.
                            nativeAdCallBack.onAdFail(code, message);
                        }
                    }

                    @Override
                    public void onOtherAd(String message) {}

                    @Override
                    public void onSuccess(Object... message) {
                        JSONObject msg = (JSONObject) message[0];
                        kuaiShuaAd = new KuaiShuaAd();
                        kuaiShuaAd.fromJson(msg);
                        initView(kuaiShuaAd.platform);
                    }
                }
        );
    }

    private void initView(String platform) {
        // "gdt" gives `platId` 2, "tt" gives 1 and "jw" gives 0. Any other string leaves `platId`
        // unchanged and nothing is loaded or reported.
        switch (platform) {
            case "gdt":
                platId = 2;
                break;

            case "tt":
                platId = 1;
                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();
                break;

            case "jw":
                platId = 0;
                loadNativeAd(kuaiShuaAd);
        }
    }

    private void loadNativeAd(KuaiShuaAd kuaiShuaAd) {
        super.loadAd(kuaiShuaAd);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void loadAd() {
        getPlatInfo();
    }

    @Override
    public void play() {
        super.play();
    }

    @Override
    public void setNativeAdCallBack(FeedNativeAdCallBack callBack) {
        super.setNativeAdCallBack(callBack);
        // Stored here too, because the request listener reports failures before the superclass
        // ever receives the ad.
        nativeAdCallBack = callBack;
    }

    @Override
    public void stop() {
        super.stop();
    }
}
