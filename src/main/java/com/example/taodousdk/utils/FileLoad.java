/*
 * Downloads a remote file, such as a video or APK, to a local path and passes that path to
 * registered callbacks. Callers add LoadCallBack instances with loadFile and then call
 * downloadFile. That method resolves the path with getFilePath. If the file already exists, it
 * completes at once. Otherwise it registers the instance in Config.fileLoad and hands it to a
 * FileDownloadTask on a ThreadService worker. downLoad streams into a '_temp' file, broadcasts
 * percentage progress, renames the temp file to the final path, and posts 1 on success or -1 on
 * failure to FileLoadHandler.
 */
package com.example.taodousdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.example.taodousdk.Config;
import com.example.taodousdk.http.ThreadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 文件下载公共类 ， 用于 视频或apk等文件的下载工具
 */
public class FileLoad {

    //下载文件的URL地址
    String fileUrl;
    //下载文件本地地址
    String filePath;

    /**
     * Set by downloadFile; downLoad needs it for the network check and for progress broadcasts, so
     * it must be non-null before downLoad runs.
     */
    Context context;
    //回调接口
    public interface LoadCallBack {
        /**
         * Receives filePath as resolved by getFilePath.
         */
        void onComplete(String filePath);
    }
    //回调队列
    ArrayList<LoadCallBack> list = new ArrayList<>();
    /**
     * Receives what downLoad posts from its worker thread, 1 on success and -1 on failure, and
     * delivers it on the handler's thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FileLoadHandler(this);
    //下载过程中广告业务ID
    int adId;
    /**
     * Stamped at the start of each downLoad attempt, before the network check, so even the offline
     * exit has a start time.
     */
    long startDownLoadTime;
    /**
     * Only stores the URL; context, adId and filePath stay unset until downloadFile runs.
     */
    public FileLoad(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * 文件下载过程
     */
    final void downLoad() {
        startDownLoadTime = System.currentTimeMillis();
        // An empty network type from DeviceInfoUtils counts as offline and fails at once with -1,
        // without opening a connection.
        if(TextUtils.isEmpty(DeviceInfoUtils.netType(context))){
            handler.sendEmptyMessage(-1);
            return;
        }
        LogUtils.i("loadTrace", "下载地址111 = " + fileUrl);
        FileOutputStream fOut = null;
        InputStream is = null;
        try {
            // Connect and read each wait up to 5000 ms; a timeout throws and ends in the catch,
            // which posts -1.
            HttpURLConnection con = (HttpURLConnection) new URL(fileUrl).openConnection();
            //设置请求超时为5s
            con.setReadTimeout(5 * 1000);
            con.setConnectTimeout(5 * 1000);
            // 设置请求参数
            con.setRequestProperty("Charset", "UTF-8");
            // 设置请求方法为get
            con.setRequestMethod("GET");
            // 判断请求Url是否成功
            LogUtils.i("taodou","con.getResponseCode() = " + con.getResponseCode());
            int statusCode = con.getResponseCode();
            // Follows one redirect (301, 302 or 307) through the Location header; if that target
            // redirects again, its non-200 code falls into the -1 branch.
            if (statusCode == HttpURLConnection.HTTP_MOVED_PERM
                    || statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || statusCode == 307) {
                String location = con.getHeaderField("Location");
                con = (HttpURLConnection) new URL(location).openConnection();
                con.setReadTimeout(5 * 1000);
                con.setConnectTimeout(5 * 1000);
                con.setRequestProperty("Charset", "UTF-8");
                con.setRequestMethod("GET");
                LogUtils.i("taodou","重定向con.getResponseCode() = " + con.getResponseCode());
            }
            // Last broadcast percentage; starting at -1 guarantees that the first chunk triggers a
            // broadcast.
            int tempProgress = -1;
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //获取文件的总长度
                String tempFile = filePath + "_temp";
                // getContentLength returns -1 when the server sends no length.
                long endPos = con.getContentLength();
                LogUtils.i("taodou","endPos = " + endPos);
                is = con.getInputStream();
                // Writes to '<filePath>_temp' and truncates any leftover, so data reaches filePath
                // only through a rename.
                fOut = new FileOutputStream(tempFile, false);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = is.read(buffer)) != -1) {
                    fOut.write(buffer, 0, len);
                    total += len;
                    // Example: 51200 of 204800 bytes gives 25; with an unknown length of -1 the
                    // result is negative, so the check for 100 below never matches.
                    int progress = (int) (total * 100.0 / endPos);
                    // With a known length this sends at most one intent per percentage step; with
                    // an unknown length the negative value changes with every chunk.
                    if (tempProgress != progress) {
                        LogUtils.i("taodou","tempProgress = " + progress);
                        //发广播 更新进度
                        Intent intent = new Intent(Config.DownLoad);
                        intent.putExtra("progress", progress);
                        intent.putExtra("fileUrl",fileUrl);
                        context.sendBroadcast(intent);
                        tempProgress = progress;
                    }
                    // Once the known length has fully arrived, waits 100 ms and renames the temp
                    // file to filePath.
                    if(progress == 100){
                        Thread.sleep(100);
                        //文件重命名
                        CacheUtils.rename(tempFile,filePath);
                    }
                }
                // An unknown length never reaches 100 inside the loop, so the rename happens here
                // after the stream ends.
                if (endPos < 0) {
                    //长度未知时读完再重命名
                    CacheUtils.rename(tempFile,filePath);
                }
                // Success is posted whenever the status was 200 and the read loop ended without an
                // exception.
                handler.sendEmptyMessage(1);
            } else {
                //连接异常 或者是 请求参数异常
                handler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            LogUtils.ex(e);
            // Any exception, including a bad URL or a missing Location header, is logged, uploaded
            // by LogUtils.ex and reported as -1.
            handler.sendEmptyMessage(-1);
        } finally {
            // Both streams are closed on every path, success or failure.
            try {
                if (is != null) {
                    is.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (Exception e) {
                LogUtils.ex(e);
            }
        }
    }

    /**
     * 获取缓存文件名
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String getFilePath(Context context, String url) {
        //查找本地已经下载好的文件
        String filePath = "";
        // The name is the text after the last '/', so a URL ending in '/v/ad.mp4' gives 'ad.mp4'.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        //为了防止文件名过长，导致FileOutputStream的write失败
        if (fileName.length() > 30) {
            // Keeps the last 30 characters so the extension survives; a 40-character name loses
            // its first 10.
            fileName = fileName.substring(fileName.length() - 30);
        }
        try {
            // Names containing '.apk' go to a shared folder on external storage; everything else
            // goes to app-private storage.
            if (fileName.indexOf(".apk") != -1) {
                    // checkSelfPermission exists only from API 23, hence @RequiresApi(M); without
                    // read permission the path returned is empty.
                    if(context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        //没有权限... 回调默认处理
                        filePath = "";
                    } else {
                        // Creates the TaoDouDownLoad folder under the external storage root when
                        // it is absent.
                        String filePathDirect = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"TaoDouDownLoad/";
                        File file = new File(filePathDirect);
                        if(!file.exists()){
                            file.mkdirs();
                        }
                        File mInstallFile = new File(filePathDirect + "/" + fileName);
                        filePath = mInstallFile.getAbsolutePath();
                    }
            } else {
                // getFileStreamPath points into the same directory that openFileOutput writes to,
                // so a file saved there by name is found here.
                File file = context.getFileStreamPath(fileName);
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            // filePath is assigned last in each branch, so any exception leaves the empty string
            // to be returned.
            LogUtils.ex(e);
        }
        LogUtils.i("loadTrace", "filePath = " + filePath + "---url---" + url);
        return filePath;
    }

    /**
     * 下载成功
     */
    final void loadComplete() {
        // Calls the callbacks in the order they were added, on whichever thread calls this method.
        for (int i = 0; i < list.size(); i++) {
            LoadCallBack back = list.get(i);
            if (back != null) {
                back.onComplete(filePath);
            }
        }
    }

    /**
     * 视频下载
     */
    public void downloadFile(Context context,int adId){
        // Returns at once if Config reports this URL as downloading, so this call invokes none of
        // this instance's callbacks.
        if(Config.isDowloading(fileUrl)){
            //正在下载
            LogUtils.i("loadTrace","已经在下载中fileUrl = " + fileUrl);
            return;
        }
        this.context = context;
        this.adId = adId;
        filePath = FileLoad.getFilePath(context,fileUrl);
        File file = new File(filePath);
        // An existing file short-circuits: callbacks fire synchronously on the caller's thread and
        // the URL is removed from Config.
        if (file.exists()) {
            loadComplete();
            Config.removeFileLoad(fileUrl);
        } else {
            // Stores the instance in Config.fileLoad under its URL, then moves the blocking
            // network work onto a ThreadService worker.
            Config.fileLoad.put(fileUrl,this);
            ThreadService.execut(new FileDownloadTask(this));
        }
    }

    /**
     * 添加下载回调
     */
    public void loadFile(LoadCallBack run) {
        // Null callbacks are dropped; a duplicate is kept and would be called twice.
        if (run != null) {
            list.add(run);
        }
    }
}
