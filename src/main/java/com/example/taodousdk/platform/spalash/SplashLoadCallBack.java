/*
 * Defines the single entry point each splash-ad platform implements: it gets the host activity,
 * the container view, the ids and the listener to report to.
 */
package com.example.taodousdk.platform.spalash;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.taodousdk.callback.SplashAdCallBack;

public interface SplashLoadCallBack {
    void load(Activity activity, ViewGroup loadView, String appId, String posId, int type , String adMediaId, SplashAdCallBack adCallBack);
}
