/*
 * Builds and shows the interstitial ad dialog. Layout and view ids are looked up by name at run
 * time. The image is wired to the caller's click listener and the close text to
 * DismissClickListener.
 */
package com.example.taodousdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * 插屏广告弹窗
 */
public class DiaLogUtils {
    /**
     * The dialog shown last; DismissClickListener dismisses it.
     */
    static Dialog dialog;

    /**
     * 弹窗显示广告图片和关闭按钮，关闭（无论如何关闭）时回调 dismissListener
     */
    public static Dialog showTableScreen(Activity activity, Bitmap bitmap, View.OnClickListener adClickListener,
                                         DialogInterface.OnDismissListener dismissListener) {
        // Names resolve through ResourcesUtils, so the host app must ship the layout
        // td_layout_table_screen and the ids img_table_screen and txt_table_screen_close. A
        // missing name resolves to id 0, and the lookup fails.
        View rootView = LayoutInflater.from(activity).inflate(ResourcesUtils.getLayout(activity, "td_layout_table_screen"), null);
        ImageView imageView = rootView.findViewById(ResourcesUtils.getId(activity, "img_table_screen"));
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(adClickListener);
        rootView.findViewById(ResourcesUtils.getId(activity, "txt_table_screen_close")).setOnClickListener(new DismissClickListener());
        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }
}
