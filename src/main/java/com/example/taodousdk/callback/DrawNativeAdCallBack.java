package com.example.taodousdk.callback;

/**
 * draw 原生广告回调
 */
public interface DrawNativeAdCallBack extends AdCallBack {
}
