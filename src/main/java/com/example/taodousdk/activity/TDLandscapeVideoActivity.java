/*
 * Full-screen video page for one TaoDouAd carried in the start intent. It plays the ad video on a
 * TextureView through MediaPlayerControl, shows logo, name, summary and an action button, and runs
 * a one-second countdown while visible. onResume starts playback and schedules a fresh countdown
 * Timer, onStop pauses playback and cancels the Timer, so ticks only happen between those calls.
 * The countdown task, handler and click listeners are separate classes given this activity, which
 * can reach its package-visible members such as cancelTimer, countDownTime and setSoundstates.
 */
package com.example.taodousdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.MediaPlayerControl;

import java.util.Timer;
import java.util.TimerTask;

public class TDLandscapeVideoActivity extends Activity {
    private static final String PARAMS_AD = "PARAMS_AD";
    TaoDouAd mAd;
    ImageView iv_apk_icon;
    private TextView tv_apk_name, tv_apk_info, tv_apk_download;

    private Timer timer;
    int countDownTime;
    TextView countDownTimeText;
    /**
     * Starts true for sound on; setSoundstates flips it before acting on it.
     */
    private boolean issound = true;
    private ImageView iv_close, iv_sound;
    MediaPlayerControl mMediaPlayerControl;
    int showtimer = 0;
    /**
     * Built during construction on the main thread, so its messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new LandscapeVideoHandler(this);

    /**
     * Nulling timer makes repeat calls do nothing and lets countDownTime create a new Timer, since
     * a cancelled Timer cannot be scheduled again.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Replaces any running timer rather than adding a second one. The task first fires 1000 ms
     * after scheduling, then every 1000 ms, on the Timer's background thread, which cannot touch
     * views directly.
     */
    final void countDownTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask countDownTask = new LandscapeVideoCountDownTask(this);
        timer.schedule(countDownTask, 1000, 1000);
    }

    private void handleBack() {

    }

    /**
     * adID must parse as a decimal int, or Integer.parseInt throws out of onCreate; type must be
     * non-null, and only "1" labels the button 下载.
     */
    private void initData() {
        new BitmapUtils().loadBmp(this, Integer.parseInt(mAd.adID), mAd.logoUrl, new LandscapeVideoLogoListener(this));
        tv_apk_name.setText(mAd.name);
        tv_apk_info.setText(mAd.summary);
        if (mAd.type.equals("1")) {
            tv_apk_download.setText("下载");
        } else {
            tv_apk_download.setText("查看详情");
        }
    }


    private void initView() {
        iv_apk_icon = findViewById(R.id.iv_apk_icon);
        tv_apk_name = findViewById(R.id.tv_apk_name);
        tv_apk_info = findViewById(R.id.tv_apk_info);
        countDownTimeText = findViewById(R.id.tv_time);
        iv_close = findViewById(R.id.iv_close);
        iv_sound = findViewById(R.id.iv_sound);
        tv_apk_download = findViewById(R.id.tv_apk_download);
        // Only adtype 2 makes the close button visible; otherwise it keeps its layout visibility.
        if (mAd.adtype == 2) {
            iv_close.setVisibility(View.VISIBLE);
        }
        initData();

        tv_apk_download.setOnClickListener(new LandscapeVideoDownloadClickListener(this));
        iv_close.setOnClickListener(new LandscapeVideoCloseClickListener(this));
        iv_sound.setOnClickListener(new LandscapeVideoSoundClickListener(this));
    }

    /**
     * Unlike the detail pages, a failure to start is reported through VideoAdEvents with FAIL and
     * the exception message.
     */
    public static void invoke(Context fromContext, TaoDouAd ad) {
        try {
            Intent intent = new Intent(fromContext, TDLandscapeVideoActivity.class).putExtra(PARAMS_AD, ad);
            fromContext.startActivity(intent);

        } catch (Exception e) {
            VideoAdEvents.send(ad, VideoAdEvents.FAIL, e.getMessage());
        }

    }

    /**
     * The first tap after launch turns sound off: issound goes from true to false, the icon
     * becomes ks_sound_close and closeVoice is called.
     */
    final void setSoundstates() {
        issound = !issound;
        if (issound) {
            iv_sound.setImageResource(R.drawable.ks_sound_open);
            mMediaPlayerControl.openVoice();
        } else {
            iv_sound.setImageResource(R.drawable.ks_sound_close);
            mMediaPlayerControl.closeVoice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad is read and the window feature requested before super.onCreate;
        // requestWindowFeature only has to precede setContentView.
        mAd = (TaoDouAd) getIntent().getSerializableExtra(PARAMS_AD);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_landscape_video);
        initView();
        TextureView textureView = findViewById(R.id.textureview);
        // A portrait-shaped video is sized to the screen height with proportional width. For
        // example, a 720x1280 video on a screen 1080 pixels high gets width 1080*720/1280 = 607,
        // since integer division drops the half; multiplying first keeps the ratio from truncating
        // to 0.
        if (mAd.height > mAd.width) {
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
            layoutParams.width = dm.heightPixels * mAd.width / mAd.height;
            layoutParams.height = dm.heightPixels;
            textureView.setLayoutParams(layoutParams);
        }
        // The player must exist before onResume, which calls onStart on it.
        mMediaPlayerControl = new MediaPlayerControl(this);
        mMediaPlayerControl.loadVideo(textureView, new LandscapeVideoPlaybackListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default handling that finishes the page
            // does not run.
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        mMediaPlayerControl.onStart();
        countDownTime();


    }

    @Override
    protected void onStop() {
        super.onStop();
        // With the timer cancelled here, no countdown tick fires while the page is hidden;
        // onResume schedules a new one.
        mMediaPlayerControl.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


}
