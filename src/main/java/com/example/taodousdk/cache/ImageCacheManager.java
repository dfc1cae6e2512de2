/*
 * Keeps decoded bitmaps in memory, keyed by URL, until the least recently used ones are evicted.
 */
package com.example.taodousdk.cache;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存，以图片地址为键
 */
public class ImageCacheManager {
    private static LruCache<String, Bitmap> cache;

    public static void init(Application application) {
        // The budget is one eighth of the heap in bytes, measured the same way by sizeOf: a 256 MB
        // heap allows 32 MB of bitmaps.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static Bitmap get(String url) {
        // Before init, or for a null url, reads miss and writes are dropped.
        return cache == null || url == null ? null : cache.get(url);
    }

    public static void put(String url, Bitmap bitmap) {
        if (cache != null && url != null) {
            cache.put(url, bitmap);
        }
    }
}
