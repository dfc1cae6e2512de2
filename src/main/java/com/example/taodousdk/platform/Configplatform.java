/*
 * Builds the ad-request endpoint URLs once, at class load, from a base address that the ad.server
 * system property can override. Each endpoint is that base plus a fixed path.
 */
package com.example.taodousdk.platform;

/**
 * @Describe 全局变量平台地址
 */
public class Configplatform {
    /**
     * The property is read only when the class is first initialized, so setting it afterwards
     * changes no URL. The public fields are not final, so callers can still reassign them.
     */
    private static String BaseUrl = System.getProperty("ad.server", "https://sdkapi.adplatform.example") + "/jhsdk_1_0_0";
    public static String GetSplashAd = BaseUrl + "/GetSplashAd";
    public static String GetFullVideoAd = BaseUrl + "/GetFullVideoAd";
    public static String GetRewardVideoAd = BaseUrl + "/GetRewardVideoAd";
    public static String GetNaturalAd = BaseUrl + "/GetNativeAd";
    public static String GetDrawNativeAd = BaseUrl + "/GetDrawNativeAd";
    public static String GetScreenAd = BaseUrl + "/GetScreenAd";
    public static String GetBannerAd = BaseUrl + "/GetBannerAd";
}
