/*
 * Loads an interstitial in two steps. First getScreenAd asks the server which platform serves the
 * slot, then initAd builds that platform's loader and loads it with the caller's callback. The
 * loader sits in a static field shared by every manager, so show and destroy act on the ad loaded
 * last by any instance. Until a load reaches initAd, show does nothing.
 */
package com.example.taodousdk.manager.tablescreen;

import android.app.Activity;
import android.widget.Toast;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.manager.TDTSAd;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.platform.tablescreen.TDTableScreenAd;
import com.example.taodousdk.platform.tablescreen.TableScreenLoadCallback;
import com.example.taodousdk.platform.tablescreen.TencentTableScreenAd;

import org.json.JSONObject;

/**
 * 插屏广告入口：按广告位取平台，交给对应平台加载
 */
public class TDTableScreenAdManager implements TDTSAd {
    /**
     * Static, so the fresh manager that TencentTableScreenAd hands out as the cached ad reaches
     * the platform ad loaded last.
     */
    private static TableScreenLoadCallback tableScreenAd;
    private Activity activity;
    private String adPlcId;
    private TableScreenAdCallBack tableScreenAdCallBack;

    public TDTableScreenAdManager() {
    }

    /**
     * 加载插屏广告
     *
     * @param activity
     * @param adPlcId  广告位
     * @param callBack
     */
    public void loadAd(Activity activity, String adPlcId, TableScreenAdCallBack callBack) {
        this.activity = activity;
        this.adPlcId = adPlcId;
        this.tableScreenAdCallBack = callBack;
        // The 1 is sent as the request's nativeAdType field.
        TDSDK.getInstance().getScreenAd(activity, adPlcId, 1, new RequestImpl.RequestListener() {
            @Override
            public void onFail(int code, String message) {
                if (tableScreenAdCallBack != null) {
                    tableScreenAdCallBack.onAdFail(code, message);
                }
            }

            @Override
            public void onOtherAd(String message) {

            }

            @Override
            public void onSuccess(Object... message) {
                // The reply's data must be a JSON object, or a ClassCastException is thrown on the
                // handler thread.
                KuaiShuaAd kuaiShuaAd = new KuaiShuaAd().fromJson((JSONObject) message[0]);
                initAd(kuaiShuaAd);
            }
        });
    }

    private void initAd(KuaiShuaAd kuaiShuaAd) {
        TableScreenLoadCallback ad = null;
        // An unmatched platform, including an empty one, creates no loader, and the callback gets
        // no answer at all; "tt" only shows a toast.
        switch (kuaiShuaAd.platform) {
            case "gdt":
                ad = new TencentTableScreenAd();
                break;

            case "tt":
                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();
                break;

            case "jw":
                ad = new TDTableScreenAd();
        }
        if (ad != null) {
            // The shared loader is replaced before loading, so even after a failed load, show and
            // destroy reach this loader.
            tableScreenAd = ad;
            ad.load(activity, adPlcId, kuaiShuaAd, tableScreenAdCallBack);
        }
    }

    /**
     * 展示最近加载的插屏；未加载时不做任何事
     */
    @Override
    public void show() {
        if (tableScreenAd != null) {
            tableScreenAd.show();
        }
    }

    public void destroy() {
        if (tableScreenAd != null) {
            // Cleared after destroy, so a later show does nothing until the next load.
            tableScreenAd.destroy();
            tableScreenAd = null;
        }
    }
}
