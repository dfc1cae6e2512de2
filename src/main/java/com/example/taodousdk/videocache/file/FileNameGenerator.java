/*
 * Maps a media URL to the file name its cached copy is stored under.
 */
package com.example.taodousdk.videocache.file;

/**
 * 缓存文件命名
 */
public interface FileNameGenerator {
    String generate(String url);
}
