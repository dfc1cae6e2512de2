/*
 * Looks up resource ids by name in the app's own package; getIdentifier returns 0 when no resource
 * has that name and type.
 */
package com.example.taodousdk.utils;

import android.content.Context;

/**
 * 按名字取资源 id
 */
public class ResourcesUtils {
    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
