/*
 * Shows a full-screen splash ad. loadSpalash requests the ad, and the result listener stores the
 * JSON array and calls initView. initView inflates the layout, wires the click handlers and calls
 * loadData, which reads the first ad entry, starts the image load and gives the video surface to
 * MediaPlayerControl. Playback then runs through VideoPlayCallBack, SplashHandler and
 * SplashVideoLoadListener, which prepare the player and start the one-second countdown Timer.
 * Those helper classes read and write the package-private fields directly.
 */
package com.example.taodousdk.view.spalash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.taodousdk.Constants;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.CommonUtils;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.MediaPlayerControl;
import com.example.taodousdk.utils.ResourcesUtils;
import com.example.taodousdk.utils.TDError;

import java.io.File;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开屏广告
 */
public class TDSpalashView extends LinearLayout {
    /**
     * May be null; every caller checks it before use.
     */
    SplashAdCallBack splashAdCallBack;
    TaoDouAd mAd;
    ImageView imageViewAD;
    TextView countDownTimeText;
    /**
     * First entry of jsonArray, set in loadData; the click listener reads "type" and "package"
     * from it and countDownTime reads "countDownTime".
     */
    JSONObject jsonObject;
    JSONArray jsonArray;
    Context context;

    /**
     * Built with the default Handler constructor, so it binds to the looper of the thread that
     * constructs the view.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);

    private int platId;
    private String adPlcId;
    private String orderNo;
    private Timer timer;
    private int voiceSwitch;
    String url;
    /**
     * Taken from the "countDownTime" key in countDownTime(), or set to the truncated video
     * duration by VideoPlayCallBack.onVideoStart.
     */
    int countDownTime;
    int adID;
    TextureView videoAd;
    String videoUrl;
    MediaPlayerControl mediaPlayerControl;

    public TDSpalashView(Context context, String adPlcId, int platId, String orderNo) {
        super(context);
        this.context = context;
        this.adPlcId = adPlcId;
        this.platId = platId;
        this.orderNo = orderNo;
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Nulls the field so countDownTime and later calls see no running timer.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void countDownTime() {
        SplashCountDownTick tick = new SplashCountDownTick(this);
        try {
            // When the key is present it replaces any value onVideoStart stored; when it is
            // missing, getInt throws and the previous value stays.
            countDownTime = jsonObject.getInt("countDownTime");
        } catch (Exception e) {
            LogUtils.ex(e);
        }
        // countDownTimeText exists only after initView, so this method must not run before the
        // layout is inflated.
        LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) countDownTimeText.getLayoutParams();
        lay.width = CommonUtils.getWith(context, 70);
        countDownTimeText.setLayoutParams(lay);
        countDownTimeText.setVisibility(GONE);
        // Cancels any earlier timer, so the repeated calls from SplashHandler, the load listener
        // and loadData leave at most one task running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        SplashCountDownTask task = new SplashCountDownTask(this, tick);
        // First run after 1000 ms, then every 1000 ms.
        timer.schedule(task, 1 * 1000, 1 * 1000);
    }

    /**
     * init
     */
    final void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View rootView = mInflater.inflate(ResourcesUtils.getLayout(context, "td_layout_splash"), null);
        this.addView(rootView);
        this.imageViewAD = rootView.findViewById(ResourcesUtils.getId(context, "img_splash"));
        this.videoAd = rootView.findViewById(ResourcesUtils.getId(context, "textureview_splash"));
        this.countDownTimeText = rootView.findViewById(ResourcesUtils.getId(context, "txt_skip"));
        countDownTimeText.setOnClickListener(new SkipClickListener(this));
        AdClickListener adClickListener = new AdClickListener(this);
        imageViewAD.setOnClickListener(adClickListener);
        videoAd.setOnClickListener(adClickListener);
        // Created before loadData because loadData passes the video surface to it.
        this.mediaPlayerControl = new MediaPlayerControl(context);
        loadData();
    }

    private void loadData() {
        try {
            // For an empty array optJSONObject gives null, the next line throws, and the catch
            // block handles it.
            jsonObject = jsonArray.optJSONObject(0);
            url = jsonObject.getString("clickUrl");
            adID = jsonObject.getInt("adID");
            voiceSwitch = jsonObject.getInt("voiceSwitch");
            videoUrl = jsonObject.getString("videoUrl");
            String imgUrl = jsonObject.getString("imgUrl");
            new BitmapUtils().loadBmp(context, adID, imgUrl, new SplashImageListener(this));
            String path = FileLoad.getFilePath(context, videoUrl);
            File file = new File(path);
            // A cached video file hides the image. With no file, the image stays visible while the
            // video downloads.
            int visibility = file.exists() ? GONE : VISIBLE;
            imageViewAD.setVisibility(visibility);
            // Only a video URL ending in "mp4" starts the player; any other ad keeps only the
            // image.
            if (videoUrl.endsWith("mp4")) {
                // path is the expected cache location even when no file is there yet;
                // SplashHandler checks it again later.
                mediaPlayerControl.loadVideo(videoAd, new VideoPlayCallBack(this, path));
            }
        } catch (Exception e) {
            LogUtils.ex(e);
            if (splashAdCallBack != null) {
                splashAdCallBack.onAdFail(TDError.ERROR_INSIDE, "数据解析出错");
            }
            // The countdown still starts after a parse error, using whatever countDownTime value
            // the field already holds.
            countDownTime();
        }
    }

    void adStat(int adEventType) {
        TDSDK.getInstance().adStat(adPlcId, Constants.OPENSCREENTYPE, adID, adEventType, null, platId, orderNo);
    }

    /**
     * 闪屏接口
     */
    public void loadSpalash() {
        // The response goes to SplashRequestListener, which builds the view.
        TDSDK.getInstance().reqSplashAd(context, adPlcId, 1, new SplashRequestListener(this));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * voiceSwitch 1 turns sound on; any other value mutes, including the default 0 left when
     * parsing failed.
     */
    void prepareMediaPlayer(String path) {
        mediaPlayerControl.onPrepare(path);
        if (voiceSwitch == 1) {
            mediaPlayerControl.openVoice();
        } else {
            mediaPlayerControl.closeVoice();
        }
    }

    /**
     * setCallBack
     *
     * @param splashAdCallBack CallBack
     */
    public void setSplashAdCallBack(SplashAdCallBack splashAdCallBack) {
        this.splashAdCallBack = splashAdCallBack;
    }
}
