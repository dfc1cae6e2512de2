/*
 * One native ad inside a NativeAdView. show inflates the item layout into the view and fills in
 * the name, the summary and a button labelled by ad type. It then loads either the video through
 * the item's own MediaPlayerControl or the image through BitmapUtils. A NativeMediaListener
 * reports the outcome through onShow or onFail, and each of these calls the view's callback and
 * posts a statistic through adStat.
 */
package com.example.taodousdk.view;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.MediaPlayerControl;

/**
 * 一条原生广告：图片或视频、名称、简介、按钮
 */
class NativeAdItem {
    final NativeAdView view;
    final TaoDouAd mAd;
    final MediaPlayerControl mediaPlayerControl;
    ImageView imageView;

    NativeAdItem(NativeAdView view, TaoDouAd ad) {
        this.view = view;
        this.mAd = ad;
        this.mediaPlayerControl = new MediaPlayerControl(view.activity);
    }

    void show() {
        // Passing the parent with attachToRoot false applies the parent's layout params; addView
        // then attaches the view.
        View rootView = LayoutInflater.from(view.activity).inflate(R.layout.td_layout_native_item, view, false);
        view.addView(rootView);
        imageView = rootView.findViewById(R.id.img_native);
        TextureView videoView = rootView.findViewById(R.id.textureview_native);
        TextView nameText = rootView.findViewById(R.id.tv_native_name);
        TextView summaryText = rootView.findViewById(R.id.tv_native_summary);
        TextView button = rootView.findViewById(R.id.tv_native_button);
        nameText.setText(mAd.name);
        summaryText.setText(mAd.summary);
        if (mAd.type.equals("1")) {
            button.setText("下载");
        } else {
            button.setText("查看详情");
        }
        button.setOnClickListener(new NativeAdClickListener(this));
        NativeMediaListener mediaListener = new NativeMediaListener(this);
        // Video is chosen only when videoUrl ends with mp4, as in .../a.mp4. Otherwise the image
        // view is used and the texture view is hidden.
        if (mAd.videoUrl.endsWith("mp4")) {
            imageView.setVisibility(View.GONE);
            mediaPlayerControl.loadVideo(videoView, mediaListener);
        } else {
            videoView.setVisibility(View.GONE);
            // adID is parsed from text, so a non-numeric id throws NumberFormatException before
            // any loading starts.
            new BitmapUtils().loadBmp(view.activity, Integer.parseInt(mAd.adID), mAd.imgUrl, mediaListener);
        }
    }

    /**
     * Forwards the placement, type, parsed ad id, event code, platId and orderNo to TDSDK.adStat.
     * The codes used here are 0 on show, 2 on click and 4 on failure.
     */
    void adStat(int adEventType) {
        TDSDK.getInstance().adStat(mAd.adPlcID, mAd.adtype, Integer.parseInt(mAd.adID), adEventType, null, mAd.platId, mAd.orderNo);
    }

    void onShow() {
        if (view.callBack != null) {
            view.callBack.onAdShow();
        }
        adStat(0);
    }

    void onFail(int code, String msg) {
        if (view.callBack != null) {
            view.callBack.onAdFail(code, msg);
        }
        adStat(4);
    }
}
