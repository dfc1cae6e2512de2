/*
 * Runnable wrapper that calls FileLoad.downLoad on whichever thread executes it.
 */
package com.example.taodousdk.utils;

class FileDownloadTask implements Runnable {
    final FileLoad fileLoad;

    FileDownloadTask(FileLoad fileLoad) {
        this.fileLoad = fileLoad;
    }

    @Override
    public void run() {
        fileLoad.downLoad();
    }
}
