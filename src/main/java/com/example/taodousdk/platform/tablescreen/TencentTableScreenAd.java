/*
 * Runs an interstitial ad through the Tencent SDK's UnifiedInterstitialAD. load stores the inputs
 * and creates a TDTableScreenAdManager. It then builds a fresh ad object from the KuaiShuaAd
 * model's app and position ids and starts loading. The one TencentTableScreenListener, created
 * along with this object, receives every SDK event and reports to the stored listener. show and
 * destroy act on the current ad object and do nothing before load.
 */
package com.example.taodousdk.platform.tablescreen;

import android.app.Activity;

import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.manager.tablescreen.TDTableScreenAdManager;
import com.example.taodousdk.model.KuaiShuaAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * @Desc 腾讯插屏 （优量汇）
 */
public class TencentTableScreenAd implements TableScreenLoadCallback {
    private UnifiedInterstitialAD tsAD;
    private UnifiedInterstitialADListener tencentTsADListener = new TencentTableScreenListener(this);
    private Activity activity;
    private String adPlcId;
    private KuaiShuaAd kuaiShuaAd;
    /**
     * Handed to the caller as the cached ad when the SDK reports an ad received. It is
     * package-private so the listener can reach it.
     */
    TDTableScreenAdManager manager;
    TableScreenAdCallBack tableScreenAdCallBack;

    private UnifiedInterstitialAD getIAD() {
        // Closes and destroys any previous ad object before making another, so repeated loads keep
        // only one alive.
        if (this.tsAD != null) {
            this.tsAD.close();
            this.tsAD.destroy();
            this.tsAD = null;
        }
        // kuaiShuaAd must be non-null here, because its appID and posID are read directly.
        this.tsAD = new UnifiedInterstitialAD(this.activity, this.kuaiShuaAd.appID, this.kuaiShuaAd.posID, this.tencentTsADListener);
        return this.tsAD;
    }

    @Override
    public void load(Activity activity, String adPlaID, KuaiShuaAd kuaiShuaAd, TableScreenAdCallBack tsAdLoadCallback) {
        this.activity = activity;
        this.adPlcId = adPlaID;
        this.kuaiShuaAd = kuaiShuaAd;
        this.tableScreenAdCallBack = tsAdLoadCallback;
        manager = new TDTableScreenAdManager();
        // getIAD assigns the field itself, so its return value is not needed before loadAD.
        getIAD();
        this.tsAD.loadAD();
    }

    @Override
    public void show() {
        if (this.tsAD != null) {
            this.tsAD.showAsPopupWindow(this.activity);
        }
    }

    @Override
    public void destroy() {
        if (this.tsAD != null) {
            this.tsAD.destroy();
        }
    }
}
