/*
 * Process-wide hook for uncaught exceptions. One shared instance logs each crash through LogUtils,
 * then passes it to whatever default handler was installed before init.
 */
package com.example.taodousdk.utils;

import android.app.Application;

/**
 * 全局异常捕获：上报后交给原来的处理器
 */
public class BrowserCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final BrowserCrashHandler instance = new BrowserCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static BrowserCrashHandler getInstance() {
        return instance;
    }

    public void init(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this handler is already installed keeps a second init from saving it as
        // its own predecessor, which would make it call itself on a crash.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.ex(throwable);
        // With no earlier handler, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
