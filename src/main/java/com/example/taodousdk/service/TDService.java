/*
 * Caches ad videos before they play. cacheSev passes the ad list to the service as JSON text, and
 * each start command downloads every video whose URL ends in mp4 through FileLoad.
 */
package com.example.taodousdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.example.taodousdk.Config;
import com.example.taodousdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预先缓存广告视频
 */
public class TDService extends Service {
    private static final String PARAMS_ADS = "PARAMS_ADS";

    public static void cacheSev(Context context, JSONArray ads) {
        context.startService(new Intent(context, TDService.class).putExtra(PARAMS_ADS, String.valueOf(ads)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any parse or download error is logged and ends the loop, so the ads after the failing
        // one are skipped.
        try {
            JSONArray ads = new JSONArray(intent.getStringExtra(PARAMS_ADS));
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                String videoUrl = ad.optString("videoUrl");
                if (videoUrl.endsWith("mp4")) {
                    Config.getFileLoad(videoUrl).downloadFile(this, ad.optInt("adID"));
                }
            }
        } catch (Exception e) {
            LogUtils.ex(e);
        }
        // A service that gets killed is not recreated until the next startService call.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
