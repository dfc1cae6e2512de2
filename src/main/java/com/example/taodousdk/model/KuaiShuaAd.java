/*
 * Says which platform serves a slot and with which app, position, ad and order ids. fromJson fills
 * it and returns this object, and a missing key gives an empty string.
 */
package com.example.taodousdk.model;

import org.json.JSONObject;

/**
 * 广告调度信息：由哪个平台、以哪个应用和广告位展示
 */
public class KuaiShuaAd {
    public String platform;
    public String appID;
    public String posID;
    public String adID;
    public String orderNo;

    public KuaiShuaAd fromJson(JSONObject json) {
        platform = json.optString("platform");
        appID = json.optString("appID");
        posID = json.optString("posID");
        adID = json.optString("adID");
        orderNo = json.optString("orderNo");
        return this;
    }
}
