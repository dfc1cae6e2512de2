/*
 * Numeric error codes the SDK reports, grouped by hundreds: 2xx SDK setup and internal errors, 3xx
 * network, 4xx ad request and display, 5xx video download and playback, 6xx image download.
 */
package com.example.taodousdk.utils;

/**
 * The fields are public static but not final, so they are read as fields rather than inlined
 * constants, and any code can reassign them at runtime.
 */
public class TDError {

    /**
     * 错误码描述
     */

    //200 sdk相关
    /**
     * sdk初始化失败
     */
    public static int ERROR_INITSDK = 201;

    /**
     * sdk内部程序错误
     */
    public static int ERROR_INSIDE = 202;

    /**
     * 请求的广告个数有误
     */
    public static int ERROR_REQCOUNT = 203;

    //300 网络相关
    /**
     * 网络请求错误
     */
    public static int ERROR_NETWORK = 301;

    //400 广告相关

    /**
     * 广告初始化失败
     */
    public static int ERROR_INITAD = 401;

    /**
     * 没有读写权限
     */
    public static int ERROR_PERMISSION = 402;

    /**
     * 请求的posid有误
     */

    public static int ERROR_ADPOSID = 403;
    /**
     * 广告尺寸不匹配
     */
    public static int ERROR_AD_SIZE = 404;

    /**
     * 物料不存
     */
    public static int ERROR_ADORDER = 414;

    /**
     * 资源下载失败
     */
    public static int ERROR_ADLOAD = 416;

    /**
     * 开屏广告拉取超时
     */
    public static int ERROR_SPLASHAD_OVERTIME = 411;

    /**
     * 重复展示
     */
    public static int ERROR_ADSHOWONE = 415;

    /**广告SDK版本号过低*/
    public static int ERROR_SDKVERSION = 413;

    //500 视频相关
    /**
     * 视频下载错误
     */
    public static int ERROR_VIDEO_DOWNLOAD = 502;

    /**
     * 视频播放错误
     */
    public static int ERROR_VIDEO_PLAY = 503;


    //600 其它相关

    /**
     * 图片下载失败
     */
    public static int ERROR_BMP_DOWNLOAD = 601;



}
