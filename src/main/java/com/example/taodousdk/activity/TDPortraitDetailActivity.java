/*
 * Full-screen landing page for one TaoDouAd carried in the start intent, using the
 * activity_landing_page layout. It loads the ad's image and logo through BitmapUtils with callback
 * listeners, shows name and summary, and keeps the action button rocking. invoke starts it;
 * onCreate reads the ad, then initView binds the views and calls initData; onDestroy stops the
 * animation. Clicks go to separate listener classes built with this activity.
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

public class TDPortraitDetailActivity extends Activity {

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
     * adID must parse as a decimal int or onCreate throws; type must be non-null, and only "1"
     * gives the label 立即下载.
     */
    private void initData() {
        new BitmapUtils().loadBmp(this, Integer.parseInt(mAd.adID), mAd.imgUrl, new PortraitDetailImageListener(this));

        new BitmapUtils().loadBmp(this, Integer.parseInt(mAd.adID), mAd.logoUrl, new PortraitDetailLogoListener(this));

        tv_apk_name.setText(mAd.name);
        tv_apk_info.setText(mAd.summary);
        if (mAd.type.equals("1")) {
            tv_apk_download.setText("立即下载");
        } else {
            tv_apk_download.setText("查看详情");
        }

        // Rotates 0 → 12 → -12 → 0 degrees over 1.1 s, repeating until the page is destroyed.
        animator = ObjectAnimator.ofFloat(tv_apk_download, "rotation", 0f, 12f, -12f, 0f);
        animator.setDuration(1100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();//开始一个动画
    }


    /**
     * initData has to follow these lookups, since it sets text on the bound views and starts the
     * button animation.
     */
    private void initView() {

        iv_close = findViewById(R.id.iv_close);
        iv_apk_icon = findViewById(R.id.iv_apk_icon);
        tv_apk_name = findViewById(R.id.tv_apk_name);
        tv_apk_info = findViewById(R.id.tv_apk_info);
        tv_apk_download = findViewById(R.id.tv_apk_download);
        bg = findViewById(R.id.bg);
        initData();

        iv_close.setOnClickListener(new PortraitDetailCloseClickListener(this));
        tv_apk_download.setOnClickListener(new PortraitDetailDownloadClickListener(this));
    }


    /**
     * Exceptions from startActivity are caught and ignored, leaving the caller with no signal of
     * failure.
     */
    public static void invoke(Context fromContext, TaoDouAd ad) {
        try {
            Intent intent = new Intent(fromContext, TDPortraitDetailActivity.class).putExtra(PARAMS_AD, ad);
            fromContext.startActivity(intent);
        } catch (Exception e) {

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAd = (TaoDouAd) getIntent().getSerializableExtra(PARAMS_AD);
        // Must precede setContentView; Android refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_landing_page);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator from initData repeats without end, so it is cancelled here to stop it after
        // the page is destroyed.
        animator.cancel();
    }
}
