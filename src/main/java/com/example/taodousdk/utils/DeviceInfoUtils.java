/*
 * Reports the active network as its numeric ConnectivityManager type in string form, for example
 * "1" for Wi-Fi, or "" when nothing is connected.
 */
package com.example.taodousdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceInfoUtils {
    /**
     * 当前网络类型，没有网络时为 ""
     */
    public static String netType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return String.valueOf(info.getType());
    }
}
