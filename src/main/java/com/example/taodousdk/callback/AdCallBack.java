/*
 * Callbacks shared by all ads; VideoAdEvents sends show, click and failure here.
 */
package com.example.taodousdk.callback;

/**
 * 广告回调的公共部分
 */
public interface AdCallBack {
    void onAdShow();

    void onAdClick();

    void onAdFail(int code, String message);
}
