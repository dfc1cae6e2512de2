/*
 * Forwards every dismissal of the interstitial dialog to the callback as onAdClose, including a
 * dismissal made by destroy.
 */
package com.example.taodousdk.view.tablescreen;

import android.content.DialogInterface;

/**
 * 弹窗关闭（关闭按钮或返回键）时回调 onAdClose
 */
class TableScreenDismissListener implements DialogInterface.OnDismissListener {
    final TableScreenView view;

    TableScreenDismissListener(TableScreenView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (view.tableScreenAdCallBack != null) {
            view.tableScreenAdCallBack.onAdClose();
        }
    }
}
