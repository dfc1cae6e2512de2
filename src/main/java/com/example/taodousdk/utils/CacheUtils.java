/*
 * Renames or moves a file by path and returns false when File.renameTo fails.
 */
package com.example.taodousdk.utils;

import java.io.File;

public class CacheUtils {
    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }
}
