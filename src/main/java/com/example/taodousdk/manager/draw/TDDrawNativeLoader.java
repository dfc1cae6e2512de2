/*
 * Loads a draw-style native ad for a slot. `loadAd` checks the requested count and asks `TDSDK`
 * for the slot's ad description, then the reply is parsed into a `KuaiShuaAd` and dispatched on
 * its platform string. Only the "jw" platform goes on to render, by handing the parsed ad to the
 * inherited `DrawNativeView.loadAd`; "gdt" only records an id and "tt" only shows a toast. The
 * callback must be set through `setDrawNativeAdCallBack` before `loadAd`, because `loadAd` returns
 * silently without one and request failures are reported through it.
 */
package com.example.taodousdk.manager.draw;

import android.app.Activity;
import android.widget.Toast;

import com.example.taodousdk.TDAdSlot;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.DrawNativeAdCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.utils.TDError;
import com.example.taodousdk.view.draw.DrawNativeView;

import org.json.JSONObject;

public class TDDrawNativeLoader extends DrawNativeView{

    // 声明一个上下文对象
    private Activity activity;
    // 声明广SlotID
    private String adPlcId;
    // 声明一条广告请求的广告个数
    private int adCount;

    // 声明一个快刷的ad广告对象
    private KuaiShuaAd kuaiShuaAd;
    // 声明一个平台ID
    private int platId;
    // 声明一个广广告的回调
    private DrawNativeAdCallBack nativeAdCallBack;
    private TDAdSlot tdAdSlot;

    /**
     * 使用TDAdSlot的构造参数
     * @param activity
     * @param tdAdSlot
     */
    private TDDrawNativeLoader(Activity activity, TDAdSlot tdAdSlot) {
        super(activity, tdAdSlot);
        this.activity = activity;
        this.tdAdSlot = tdAdSlot;
    }

    /**
     * 构造TDDrawNativeLoader对象实例
     * @param activity
     * @param slotId
     * @param count
     */
    public TDDrawNativeLoader(Activity activity, String slotId, int count) {
        super(activity, slotId, count);
        this.activity = activity;
        this.adPlcId = slotId;
        this.adCount = count;
    }

    /**
     * 获取广告初始化平台
     */
    private void getPlatInfo() {
        // The reply arrives through this listener. Only `onFail` and `onSuccess` act, and
        // `onSuccess` expects `message[0]` to be a `JSONObject`.
        TDSDK.getInstance().getDrawNativeAd(
                activity, adPlcId, 1, new RequestImpl.RequestListener() {

                    @Override
                    public void onFail(int code, String message) {
                        if (nativeAdCallBack != null) {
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
        // Maps the platform string to `platId`: "gdt" gives 2, "tt" gives 1 and "jw" gives 0. Any
        // other string leaves `platId` as it was, and nothing is loaded or reported. A null
        // platform makes the switch throw `NullPointerException`.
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

    /**
     * Without a callback nothing happens, not even a failure report. `adCount` must be 1 or 2: for
     * example, 2 proceeds to the request, while 0 or 3 gives `onAdFail` with `ERROR_REQCOUNT`.
     */
    public void loadAd() {
        if (nativeAdCallBack == null) {
            return;
        }
        if (adCount > 0 && adCount <= 2) {
            getPlatInfo();
            return;
        }
        nativeAdCallBack.onAdFail(TDError.ERROR_REQCOUNT, "仅支持1~2条广告");
    }

    @Override
    public void setDrawNativeAdCallBack(DrawNativeAdCallBack callBack) {
        super.setDrawNativeAdCallBack(callBack);
        // Kept here as well as in the superclass, because the request listener and the count check
        // in `loadAd` report failures before any rendering starts.
        nativeAdCallBack = callBack;
    }
}
