/*
 * Runs when a bitmap fetch finishes: it reports the elapsed load time for the ad and file URL,
 * tells the owning BitmapUtils the bitmap is loaded, then queues a background save.
 */
package com.example.taodousdk.utils;

import android.os.Handler;
import android.os.Message;

import com.example.taodousdk.http.RequestImpl;
import com.example.taodousdk.http.ThreadService;

class BitmapLoadTimeHandler extends Handler {
    final BitmapUtils utils;

    BitmapLoadTimeHandler(BitmapUtils utils) {
        this.utils = utils;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message counts as load completion, whatever its what value.
        long time= System.currentTimeMillis() - utils.startLoadTime;
        LogUtils.i("loadTrace", "图片花费的时间 = " + time);
        RequestImpl.getInstance().uploadLoadFileTime(utils.adID, utils.fileUrl, time);
        utils.bmpLoaded();
        //图片异步保存
        ThreadService.execut(new BitmapSaveTask(this));
    }
}
