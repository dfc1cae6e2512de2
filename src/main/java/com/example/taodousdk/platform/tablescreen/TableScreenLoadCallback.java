/*
 * Contract for an interstitial platform: load starts fetching with the activity, placement, ad
 * model and listener. show and destroy act on whatever load created.
 */
package com.example.taodousdk.platform.tablescreen;

import android.app.Activity;

import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.model.KuaiShuaAd;

public interface TableScreenLoadCallback {

    void load(Activity activity, String adPlaID, KuaiShuaAd kuaiShuaAd, TableScreenAdCallBack tsAdLoadCallback);

    void show();

    void destroy();
}
