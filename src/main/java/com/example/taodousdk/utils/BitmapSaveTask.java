package com.example.taodousdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable {

    final  BitmapLoadTimeHandler utils;
    BitmapSaveTask(BitmapLoadTimeHandler utils){
        this.utils = utils;
    }
    @Override
    public void run() {
        if(utils.utils.bitmap != null){
            try {
                int index = utils.utils.fileUrl.lastIndexOf("/");
                String fileName = utils.utils.fileUrl.substring(index + 1);
                FileOutputStream fos = utils.utils.context.openFileOutput(fileName, Context.MODE_PRIVATE);
                utils.utils.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }catch (Exception e){
                LogUtils.ex(e);
            }
        }
    }
}
