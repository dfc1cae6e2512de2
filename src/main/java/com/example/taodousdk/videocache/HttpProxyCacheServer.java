/*
 * Holds the settings for a video cache: the context, the maximum number of cache files and a
 * FileNameGenerator. The values are collected through Builder and copied into final fields when
 * build is called.
 */
package com.example.taodousdk.videocache;

import android.content.Context;

import com.example.taodousdk.videocache.file.FileNameGenerator;

/**
 * 视频缓存代理的配置
 */
public class HttpProxyCacheServer {
    private final Context context;
    private final int maxCacheFilesCount;
    private final FileNameGenerator fileNameGenerator;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private HttpProxyCacheServer(Builder builder) {
        this.context = builder.context;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public static class Builder {
        private final Context context;
        /**
         * Left unset, the count stays 0 and the generator null; build applies no defaults and no
         * checks.
         */
        private int maxCacheFilesCount;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
