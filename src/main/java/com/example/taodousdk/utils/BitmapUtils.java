/*
 * Loads one ad image per instance. It tries the in-memory ImageCacheManager first, then a file in
 * the app's private files folder, and goes to the network on a ThreadService worker only when both
 * miss. loadBmp stores the context, ad id, URL and listener in fields because the background
 * download and the completion path read them later. bmpLoaded caches any non-null result under its
 * URL and passes the result, null included, to the listener.
 */
package com.example.taodousdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.example.taodousdk.cache.ImageCacheManager;
import com.example.taodousdk.http.ThreadService;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载：内存缓存，再本地文件，再网络。须在主线程调用，结果在主线程回调
 */
public class BitmapUtils {

    /**
     * 图片加载完成；加载失败时 bitmap 为 null
     */
    public interface BmpLoadListener {
        void onBmpLoaded(Bitmap bitmap);
    }

    Bitmap bitmap;
    @SuppressLint("HandlerLeak")
    Handler handler = new BitmapLoadTimeHandler(this);
    long startLoadTime;
    int adID;
    String fileUrl;
    Context context;
    private BmpLoadListener listener;

    public void loadBmp(Context context, int adID, String url, BmpLoadListener listener) {
        this.context = context;
        this.adID = adID;
        this.fileUrl = url;
        this.listener = listener;
        bitmap = ImageCacheManager.get(url);
        if (bitmap == null) {
            File file = context.getFileStreamPath(url.substring(url.lastIndexOf("/") + 1));
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        if (bitmap != null) {
            bmpLoaded();
            return;
        }
        // startLoadTime is set only when the load goes to the network, so cache and file hits
        // never record a start time.
        startLoadTime = System.currentTimeMillis();
        ThreadService.execut(new NetBitmapTask(this));
    }

    /**
     * 后台线程下载图片
     */
    Bitmap netBmp() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(fileUrl).openConnection();
            // Connect and read each give up after 5 * 1000 = 5000 ms.
            con.setConnectTimeout(5 * 1000);
            con.setReadTimeout(5 * 1000);
            InputStream is = con.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            return bmp;
        } catch (Exception e) {
            LogUtils.ex(e);
            return null;
        }
    }

    void bmpLoaded() {
        if (bitmap != null) {
            // Only non-null bitmaps are cached, so after a failure the next call tries every
            // source again.
            ImageCacheManager.put(fileUrl, bitmap);
        }
        if (listener != null) {
            listener.onBmpLoaded(bitmap);
        }
    }
}
