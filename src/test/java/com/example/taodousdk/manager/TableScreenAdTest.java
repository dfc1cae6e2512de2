/*
 * Loads interstitials through TDTableScreenAdManager for slots the server knows, shows the TDTSAd
 * handle passed to onAdCached, and follows the dialog through show, click and close. The callback
 * records each event and keeps the handle; load waits only for the first event of any kind, so a
 * failure ends the load just as a cache does and leaves the handle null. Stat reports are checked
 * in the server log, and tearDown destroys through a fresh manager.
 */
package com.example.taodousdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.example.taodousdk.R;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.TableScreenAdCallBack;
import com.example.taodousdk.manager.tablescreen.TDTableScreenAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Interstitials as a caller loads them through TDTableScreenAdManager, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TableScreenAdTest {
    /**
     * Filled in callback order with "cached", "show", "click", "close" or "fail" plus the code.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The handle from the last onAdCached; it stays null when the load fails.
     */
    private TDTSAd cached;
    private Activity activity;

    private final TableScreenAdCallBack callBack = new TableScreenAdCallBack() {
        @Override
        public void onAdCached(TDTSAd ad) {
            // Stored before the event is added, so once load sees an event the handle is already
            // in place.
            cached = ad;
            events.add("cached");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdFail(int code, String message) {
            events.add("fail " + code);
        }
    };

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The platform ad loaded last is shared by every manager.
        new TDTableScreenAdManager().destroy();
    }

    /**
     * A fresh manager for each load; the handle comes back through the callback, not from the
     * manager.
     */
    private TDTSAd load(String slotId) {
        new TDTableScreenAdManager().loadAd(activity, slotId, callBack);
        TestServer.await(() -> !events.isEmpty());
        return cached;
    }

    @Test
    public void ownAdShowsFirstImageInDialogThenClickAndClose() {
        TDTSAd ad = load("ts-jw");
        // Loading only caches; nothing is shown until show() is called.
        assertEquals(Arrays.asList("cached"), events);

        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.img_table_screen);
        // The dialog shows the ad's first image, which the server data makes 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Showing is reported with action 21, showtype 0 and the order number.
        TestServer.await(() -> TestServer.received("StatAd",
                "posId=ts-jw", "adtype=4", "action=21", "showtype=0", "reason=order-ts-jw"));

        image.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TDWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The click URL reaches the web page in the PARAMS_URL extra.
        assertEquals("http://ts.example/first", web.getStringExtra("PARAMS_URL"));
        // The click is reported for the same ad with showtype 2.
        TestServer.await(() -> TestServer.received("StatAd", "posId=ts-jw", "action=21", "showtype=2"));

        dialog.findViewById(R.id.txt_table_screen_close).performClick();
        TestServer.await(() -> events.contains("close"));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("cached", "show", "click", "close"), events);

        // Closed ads are destroyed: showing the handle again does nothing.
        ad.show();
        // Idling runs anything the second show might have posted before the dialog state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gdtHandleShowsThePlatformAd() {
        // The gdt slot also hands back a handle, but its show arrives through the platform ad, so
        // it is awaited.
        TDTSAd ad = load("ts-gdt");
        assertEquals(Arrays.asList("cached"), events);

        ad.show();
        TestServer.await(() -> events.contains("show"));
        assertEquals(Arrays.asList("cached", "show"), events);
    }

    @Test
    public void failuresReportAndShowNothing() {
        load("ts-none");
        // The unknown slot fails with 403; a new manager with nothing loaded must open no dialog
        // at all, which is what the null latest dialog proves.
        assertEquals(Arrays.asList("fail 403"), events);
        new TDTableScreenAdManager().show();
        assertNull(ShadowDialog.getLatestDialog());

        // An ad whose image can't load fails, and showing it does nothing.
        events.clear();
        load("ts-noimg");
        // The image failure is reported as 601, and again showing opens no dialog.
        assertEquals(Arrays.asList("fail 601"), events);
        new TDTableScreenAdManager().show();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
