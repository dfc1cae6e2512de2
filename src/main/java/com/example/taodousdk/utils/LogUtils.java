/*
 * Logging helpers; their Logcat output is gated by the static debug flag, which is off by default.
 */
package com.example.taodousdk.utils;

import android.util.Log;

import com.example.taodousdk.http.RequestImpl;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
    public static boolean debug = false;

    public static void e(String TAG, String msg) {
        if (!debug) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Unlike e and i, this always builds the stack trace text and uploads it through RequestImpl
     * before the debug check, so errors are reported even with logging off.
     */
    public static void ex(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        String result = stringWriter.toString();
        RequestImpl.getInstance().uploadErrorData(result);
        if (!debug) {
            return;
        }
        Log.w("RESULT", result);
    }


    public static void i(String TAG, String msg) {
        if (!debug) {
            return;
        }
        Log.i(TAG, msg);
    }
}
