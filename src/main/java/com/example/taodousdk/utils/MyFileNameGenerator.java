/*
 * Names cached video files after the URL's videoId query parameter plus '.mp4'; a URL without that
 * parameter yields 'null.mp4'.
 */
package com.example.taodousdk.utils;

import android.net.Uri;

import com.example.taodousdk.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String videoId = Uri.parse(url).getQueryParameter("videoId");
        return videoId + ".mp4";
    }
}
