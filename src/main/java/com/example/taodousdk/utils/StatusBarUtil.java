/*
 * Switches the status bar to dark icons for light backgrounds. setStatusBarLightMode first tries
 * MIUISetStatusBarLightMode, then FlymeSetStatusBarLightMode, each reaching vendor fields or
 * methods through reflection. Only when both fail does it use the platform
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23 and above. Each vendor method swallows every exception
 * and returns true only when its reflective steps succeed, so where those members are absent it
 * simply returns false.
 */
package com.example.taodousdk.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Reads a static bit constant and an instance flag field of WindowManager.LayoutParams by
     * reflection, sets or clears the bit, and writes the attributes back; a null window or a
     * missing field returns false.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) reads the static constant; the flag word is read from this window's
                // current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: value 0b0100 with bit 0b0010 becomes 0b0110 when dark, and clearing
                // returns it to 0b0100.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed field takes effect only after setAttributes pushes the params back
                // to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Looks up a dark-mode flag constant on a vendor LayoutParams class and calls the window's
     * setExtraFlags(value, mask) by reflection.
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // Passing the Class object works only because the field is static, so the argument
                // is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // Passing the flag as both value and mask sets it; value 0 with the same mask
                    // clears only that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // true once the reflective call succeeds, whether or not the API 23 step below
                // runs.
                result = true;
                // setSystemUiVisibility replaces all visibility flags, so passing 0 also clears
                // any others.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Nothing happens below API 19; with short-circuit ||, the Flyme route is tried only when the
     * MIUI route returns false.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (MIUISetStatusBarLightMode(activity, true) || FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
            // setStatusBarColor needs API 21, so on API 19 and 20 the vendor flag applies but the
            // color is unchanged.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                activity.getWindow().setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(color);
            // The first child of the content frame is the activity's layout root;
            // fitsSystemWindows with requestApplyInsets pads it so content stays clear of the
            // status bar.
            View rootView = ((ViewGroup) activity.getWindow().findViewById(android.R.id.content)).getChildAt(0);
            if (rootView != null) {
                ViewCompat.setFitsSystemWindows(rootView, true);
                ViewCompat.requestApplyInsets(rootView);
            }
        }
    }
}
