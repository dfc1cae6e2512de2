/*
 * Runs an interstitial ad through the SDK's own TableScreenView. load stores the activity,
 * placement id, ad model and caller listener. loadAD then builds the view, gives it a proxy that
 * forwards to the stored listener, and starts loading. show and destroy act on that view and do
 * nothing if load has not run.
 */
package com.example.taodousdk.platform.tablescreen;

import android.app.Activity;

import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.view.tablescreen.TableScreenView;

/**
 * @Desc 快刷插屏
 */
public class TDTableScreenAd implements TableScreenLoadCallback {
    private TableScreenView tdTableScreenView;
    private Activity activity;
    private String adPlcId;
    private KuaiShuaAd kuaiShuaAd;
    /**
     * Package-private so the proxy can read it at each event.
     */
    TableScreenAdCallBack tableScreenAdCallBack;

    @Override
    public void load(Activity activity, String adPlaID, KuaiShuaAd kuaiShuaAd, TableScreenAdCallBack tsAdLoadCallback) {
        this.activity = activity;
        this.adPlcId = adPlaID;
        this.kuaiShuaAd = kuaiShuaAd;
        this.tableScreenAdCallBack = tsAdLoadCallback;
        loadAD();
    }

    private void loadAD() {
        // The view gets the caller's listener through its constructor and is then handed the proxy
        // through setTableScreenAdCallBack. The proxy also destroys this ad after forwarding a
        // close.
        tdTableScreenView = new TableScreenView(activity, adPlcId, kuaiShuaAd, tableScreenAdCallBack);
        tdTableScreenView.setTableScreenAdCallBack(new TDTableScreenCallBackProxy(this));
        this.tdTableScreenView.loadAd();
    }

    @Override
    public void show() {
        if (tdTableScreenView != null) {
            tdTableScreenView.show();
        }
    }

    @Override
    public void destroy() {
        if (tdTableScreenView != null) {
            tdTableScreenView.destroy();
        }
    }
}
