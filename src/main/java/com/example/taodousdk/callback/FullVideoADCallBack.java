/*
 * Full-screen video callbacks; VideoAdEvents calls completion and close for adtype 2.
 */
package com.example.taodousdk.callback;

/**
 * 视频广告回调
 */
public interface FullVideoADCallBack extends AdCallBack {
    void onVideoCached();

    void onVideoComplete();

    void onAdClose();
}
