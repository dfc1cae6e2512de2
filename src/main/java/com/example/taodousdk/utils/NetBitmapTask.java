/*
 * Worker task that fetches the bitmap through utils.netBmp, stores it, then posts -1 to
 * utils.handler.
 */
package com.example.taodousdk.utils;

class NetBitmapTask implements Runnable {
    final BitmapUtils utils;
    NetBitmapTask(BitmapUtils utils){
        this.utils = utils;
    }
    @Override
    public void run() {
        utils.bitmap = utils.netBmp();
        //通知加载完成，统计图片加载时间
        utils.handler.sendEmptyMessage(-1);
    }
}
