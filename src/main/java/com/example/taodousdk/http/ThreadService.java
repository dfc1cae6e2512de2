/*
 * Shared cached pool: threads are made on demand and reused, and they end after 60 idle seconds.
 * Tasks never wait in a queue.
 */
package com.example.taodousdk.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的后台线程池
 */
public class ThreadService {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execut(Runnable runnable) {
        executor.execute(runnable);
    }
}
