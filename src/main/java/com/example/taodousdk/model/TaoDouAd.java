/*
 * Ad material parsed from the server reply; it is Serializable so activities can receive it as an
 * Intent extra.
 */
package com.example.taodousdk.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 自有广告素材
 */
public class TaoDouAd implements Serializable {
    public String adID;
    public String imgUrl;
    public String logoUrl;
    public String videoUrl;
    public String clickUrl;
    public String name;
    public String summary;
    public String type;
    public int adtype;
    public int platId;
    public int width;
    public int height;
    public String adPlcID;
    public String orderNo;

    /**
     * Missing strings become empty and missing ints become 0. adtype, platId, adPlcID and orderNo
     * are not read here; the caller must set them before any stat report.
     */
    public TaoDouAd fromJson(JSONObject json) {
        if (json == null) {
            return this;
        }
        adID = json.optString("adID");
        imgUrl = json.optString("imgUrl");
        logoUrl = json.optString("logoUrl");
        videoUrl = json.optString("videoUrl");
        clickUrl = json.optString("clickUrl");
        name = json.optString("name");
        summary = json.optString("summary");
        type = json.optString("type");
        width = json.optInt("width");
        height = json.optInt("height");
        return this;
    }
}
