/*
 * Reports an install for the ad downloaded last. DownloadProcessor2 stores that ad in
 * TDSDK.downloadAD, and this receiver clears it on the next package-added broadcast.
 */
package com.example.taodousdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.model.TaoDouAd;

/**
 * 广告 apk 安装完成后上报
 */
public class ApplicationStatusReceiver extends BroadcastReceiver {
    /**
     * 安装完成的事件码
     */
    public static final int INSTALLED = 3;

    public static void registerInstallAppBroadcastReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package data URI, and without this scheme the filter matches
        // nothing.
        filter.addDataScheme("package");
        Context context = TDSDK.getInstance().application;
        // The overload that takes a flag exists only from API 33, so older devices use the plain
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ApplicationStatusReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new ApplicationStatusReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TDSDK sdk = TDSDK.getInstance();
        TaoDouAd ad = sdk.downloadAD;
        if (ad == null) {
            return;
        }
        // The installed package name is not compared with the ad. Clearing the field first means
        // each download reports at most one install.
        sdk.downloadAD = null;
        sdk.adStat(ad.adPlcID, ad.adtype, Integer.parseInt(ad.adID), INSTALLED, null, ad.platId, ad.orderNo);
    }
}
