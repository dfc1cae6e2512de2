/*
 * Full-screen landing page for one TaoDouAd carried in the start intent. It loads the ad's image
 * and logo through BitmapUtils with callback listeners, shows name and summary, and keeps the
 * action button rocking. invoke starts it; onCreate reads the ad, then initView binds the views
 * and calls initData; onDestroy stops the animation. Clicks on close and on the button go to
 * separate listener classes built with this activity.
 */
package com.example.taodousdk.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.BitmapUtils;

public class TDLandscapeDetailActivity extends Activity {

    private static final String PARAMS_AD = "PARAMS_AD";
    ImageView bg;
    ImageView iv_apk_icon;
    TaoDouAd mAd;

    private ImageView iv_close;
    private TextView tv_apk_download;
    private TextView tv_apk_info;
    private TextView tv_apk_name;
    private ObjectAnimator animator;

    /**
     * adID must parse as a decimal int, or Integer.parseInt throws out of onCreate; type must be
     * non-null, and only "1" labels the button 下载.
     */
    private void initData() {
        new BitmapUtils().loadBmp(this, Integer.parseInt(mAd.adID), mAd.imgUrl, new LandscapeDetailImageListener(this));

        new BitmapUtils().loadBmp(this, Integer.parseInt(mAd.adID), mAd.logoUrl, new LandscapeDetailLogoListener(this));


        tv_apk_name.setText(mAd.name);
        tv_apk_info.setText(mAd.summary);
        if (mAd.type.equals("1")) {
            tv_apk_download.setText("下载");
        } else {
            tv_apk_download.setText("查看详情");
        }
        // Wobbles the button 0 → 12 → -12 → 0 degrees every 1.1 s until the page is destroyed.
        animator = ObjectAnimator.ofFloat(tv_apk_download, "rotation", 0f, 12f, -12f, 0f);
        animator.setDuration(1100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();//开始一个动画
    }


    /**
     * initData runs only after every findViewById because it writes to the text views and animates
     * the button.
     */
    private void initView() {

        iv_close = findViewById(R.id.iv_close);
        iv_apk_icon = findViewById(R.id.iv_apk_icon);
        tv_apk_name = findViewById(R.id.tv_apk_name);
        tv_apk_info = findViewById(R.id.tv_apk_info);
        tv_apk_download = findViewById(R.id.tv_apk_download);
        bg = findViewById(R.id.bg);
        initData();

        iv_close.setOnClickListener(new LandscapeDetailCloseClickListener(this));
        tv_apk_download.setOnClickListener(new LandscapeDetailDownloadClickListener(this));
    }


    /**
     * Any exception from starting the page is caught and dropped, so the caller gets no signal
     * when it does not open.
     */
    public static void invoke(Context fromContext, TaoDouAd ad) {
        try {
            Intent intent = new Intent(fromContext, TDLandscapeDetailActivity.class).putExtra(PARAMS_AD, ad);
            fromContext.startActivity(intent);
        } catch (Exception e) {

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAd = (TaoDouAd) getIntent().getSerializableExtra(PARAMS_AD);
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ks_landscape_detail);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animator is created in initData during onCreate; cancelling ends the infinite repeat so
        // it does not keep running after destroy.
        animator.cancel();
    }
}
