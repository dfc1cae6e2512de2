/*
 * Interstitial ad object. loadAd requests an ad, and TableScreenRequestListener passes the list to
 * loadData. loadData keeps the first entry, fills its statistics fields and loads its image;
 * TableScreenBmpListener then stores the bitmap and reports onAdCached. show puts the bitmap in a
 * dialog via DiaLogUtils and records event 0; clicks record 2, and closing reports onAdClose.
 * After destroy clears the dialog and bitmap, show does nothing until another load finishes.
 */
package com.example.taodousdk.view.tablescreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.example.taodousdk.Constants;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.manager.TDTSAd;
import com.example.taodousdk.model.KuaiShuaAd;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.DiaLogUtils;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快刷插屏：取广告、加载图片，展示时放进弹窗
 */
public class TableScreenView implements TDTSAd {
    final Activity activity;
    private final String adPlcId;
    private final KuaiShuaAd kuaiShuaAd;
    /**
     * Events go to the callback set last.
     */
    TableScreenAdCallBack tableScreenAdCallBack;
    TaoDouAd mAd;
    Bitmap bitmap;
    private int adID;
    private Dialog dialog;

    public TableScreenView(Activity activity, String adPlcId, KuaiShuaAd kuaiShuaAd, TableScreenAdCallBack tableScreenAdCallBack) {
        this.activity = activity;
        this.adPlcId = adPlcId;
        this.kuaiShuaAd = kuaiShuaAd;
        this.tableScreenAdCallBack = tableScreenAdCallBack;
    }

    public void setTableScreenAdCallBack(TableScreenAdCallBack tableScreenAdCallBack) {
        this.tableScreenAdCallBack = tableScreenAdCallBack;
    }

    /**
     * 请求广告，图片加载完成后回调 onAdCached
     */
    public void loadAd() {
        TDSDK.getInstance().reqScreenAd(activity, kuaiShuaAd.posID, 1, new TableScreenRequestListener(this));
    }

    /**
     * 只用第一条广告
     */
    void loadData(JSONArray jsonArray) {
        try {
            // getJSONObject(0) throws on an empty array, and getInt and getString throw when adID
            // or imgUrl is missing. Each case lands in the catch and is reported as ERROR_INSIDE.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // The numeric adID is kept separately because adStat and loadBmp take it as an int.
            adID = jsonObject.getInt("adID");
            mAd = new TaoDouAd().fromJson(jsonObject);
            // The install stat reads these from the downloaded ad.
            mAd.adPlcID = adPlcId;
            mAd.adtype = Constants.TABLESCREENTYPE;
            mAd.platId = 0;
            mAd.orderNo = kuaiShuaAd.orderNo;
            new BitmapUtils().loadBmp(activity, adID, jsonObject.getString("imgUrl"), new TableScreenBmpListener(this));
        } catch (Exception e) {
            LogUtils.ex(e);
            if (tableScreenAdCallBack != null) {
                tableScreenAdCallBack.onAdFail(TDError.ERROR_INSIDE, "数据解析出错");
            }
        }
    }

    /**
     * 广告上报行为
     * @param eventType 0:展示、2:点击
     */
    void adStat(int eventType) {
        // platId is 0 here as well, matching the value set on mAd.
        TDSDK.getInstance().adStat(adPlcId, Constants.TABLESCREENTYPE, adID, eventType, null, 0, kuaiShuaAd.orderNo);
    }

    /**
     * 图片未加载或已销毁时不展示
     */
    @Override
    public void show() {
        // bitmap is null before the image arrives, after a failed load and after destroy, so show
        // silently returns in those cases.
        if (bitmap == null) {
            return;
        }
        // Each show builds a new dialog, and the field keeps only the latest one for destroy.
        dialog = DiaLogUtils.showTableScreen(activity, bitmap, new TableScreenClickListener(this), new TableScreenDismissListener(this));
        if (tableScreenAdCallBack != null) {
            tableScreenAdCallBack.onAdShow();
        }
        adStat(0);
    }

    public void destroy() {
        // Dismissing triggers TableScreenDismissListener, so destroying a showing ad also reports
        // onAdClose.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        bitmap = null;
    }
}
