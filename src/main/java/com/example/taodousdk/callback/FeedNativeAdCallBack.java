package com.example.taodousdk.callback;

/**
 * 信息流原生广告回调
 */
public interface FeedNativeAdCallBack extends AdCallBack {
}
