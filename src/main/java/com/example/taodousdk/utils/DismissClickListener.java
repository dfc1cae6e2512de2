/*
 * Click listener that dismisses the dialog held statically by DiaLogUtils.
 */
package com.example.taodousdk.utils;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        DiaLogUtils.dialog.dismiss();
    }
}
