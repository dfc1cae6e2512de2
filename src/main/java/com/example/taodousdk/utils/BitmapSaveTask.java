/*
 * Background task that writes the loaded bitmap to app-private storage as a PNG at quality 100,
 * under the last path segment of its file URL.
 */
package com.example.taodousdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable {

    final  BitmapLoadTimeHandler handler;
    BitmapSaveTask(BitmapLoadTimeHandler handler){
        this.handler = handler;
    }
    @Override
    public void run() {
        // Nothing is written when the fetch produced no bitmap.
        if(handler.utils.bitmap != null){
            try {
                // A URL ending in '/img/ad.png' gives 'ad.png'; with no slash, index is -1 and the
                // whole URL becomes the name.
                int index = handler.utils.fileUrl.lastIndexOf("/");
                String fileName = handler.utils.fileUrl.substring(index + 1);
                FileOutputStream fos = handler.utils.context.openFileOutput(fileName, Context.MODE_PRIVATE);
                handler.utils.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }catch (Exception e){
                LogUtils.ex(e);
            }
        }
    }
}
