/*
 * Holds process-wide mutable state as static fields. These cover endpoint URLs built once when the
 * class loads, device, location and sensor values, the SDK version, and two maps: FileLoad entries
 * keyed by file and AdBean entries keyed by integer. The three static methods read and remove
 * entries in the FileLoad map.
 */
package com.example.taodousdk;

import com.example.taodousdk.bean.AdBean;
import com.example.taodousdk.utils.FileLoad;

import java.util.HashMap;

/**
 * 接口地址和其他信息
 */
public class Config {

    //基本接口
    public static String ReqInit = "";//初始化
    /**
     * These URL fields start empty and are filled by the static block below; being public, static
     * and non-final, any code can reassign them afterwards.
     */
    public static String DeviceData = "";//上传设备信息
    public static String ReqSplashAd = "";//开屏广告
    public static String ReqFullScreenAd = "";//全屏广告
    public static String ReqRewardAd = "";//激励视频
    public static String ReqNaturalAd = "";//原生广告
    public static String ReqDrawNativeAd = "";//模板原生广告
    public static String ReqScreenAd = "";//窗口广告
    public static String ReqBannerAd = "";//banner广告
    public static String StatAd = "";//广告事件监听



    public static String UploadLoadFileTime = "";//上传下载时间
    public static String UploadErrorData = "";//上传错误信息
    public static String DownLoad="downLoad";

    public static int uploadInterval;//上传频率
    public static String SHA1 = "";//安全码

    public static String imei = "";//手机imei
    public static String deviceId = "";//手机id
    public static double longitude ;//经度
    public static double latitude;//纬度

    public static String SDKVERSION = "1.1.1";//sdk版本
    public static String PackageName = "";

    public static int sensor;//获取传感器状态

    public static float sensorX;
    public static float sensorY;
    public static float sensorZ;


    public static String UploadLocationMsg = "";//地理位置
    public static String UploadSensorMsg = "";//传感器信息

    public static int location = 1;
    /**
     * isDowloading reports true for as long as a file's entry exists here, so the entry has to be
     * taken out with removeFileLoad before that file reads as idle again.
     */
    public static HashMap<String, FileLoad> fileLoad = new HashMap<>();

    public static HashMap<Integer, AdBean> adDataHashMap = new HashMap<>();//获取广告数据

    /**
     * BaseUrl is declared above the static block, so it is already set when the block builds the
     * endpoints. The host comes from the ad.server system property when present, else the built-in
     * default, and each endpoint is that host plus /1_0_0 plus its own path, such as /ReqInit.
     */
    private static String BaseUrl = System.getProperty("ad.server", "https://sdkapi.adplatform.example") + "/1_0_0";

    static {
        ReqInit = BaseUrl+"/ReqInit";
        DeviceData = BaseUrl+"/deviceData";
        ReqSplashAd = BaseUrl+"/ReqSplashAd";
        ReqFullScreenAd = BaseUrl+"/ReqFullScreenAd";
        ReqRewardAd = BaseUrl+"/ReqRewardAd";
        ReqNaturalAd = BaseUrl+"/ReqNaturalAd";
        ReqDrawNativeAd = BaseUrl+"/ReqDrawNativeAd";
        ReqScreenAd = BaseUrl+"/ReqScreenAd";
        ReqBannerAd = BaseUrl+"/ReqBannerAd";
        StatAd = BaseUrl+"/StatAd";

        UploadErrorData = BaseUrl+"/UploadErrorData";
        UploadLoadFileTime = BaseUrl+"/UploadLoadFileTime";
        UploadLocationMsg = BaseUrl+"/UploadLocationMsg";
        UploadSensorMsg = BaseUrl+"/UploadSensorMsg";

    }

    /**
     * Returns the stored FileLoad, or a new one that this method does not put into the map.
     */
    public static FileLoad getFileLoad(String file){
        if (fileLoad.containsKey(file)){
            return fileLoad.get(file);
        }
        return new FileLoad(file);
    }

    public static boolean isDowloading(String file){
        return fileLoad.containsKey(file);
    }

    /**
     * Removing a file that has no entry does nothing.
     */
    public static void removeFileLoad(String file){
        if (fileLoad.containsKey(file)){
            fileLoad.remove(file);
        }
    }
}
