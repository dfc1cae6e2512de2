/*
 * Checks the vmnovel launcher and helpers under Robolectric. SplashActivity must initialise the
 * SDK with its app id and key, show the image splash ad from a countdown of 3, and finish with
 * onAdClose as its last logged callback. The other tests check StoragePaths, StatusBarUtil and
 * MyFileNameGenerator separately.
 */
package com.zalratec.vmnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.utils.MyFileNameGenerator;
import com.example.taodousdk.utils.StatusBarUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void startShowsTheSplashAdAndFinishesWhenItEnds() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        // The init request must carry appid=vmnovel and appKey=vmnovel-key.
        TestServer.await(() -> TestServer.received("ReqInit", "appid=vmnovel", "appKey=vmnovel-key"));
        TestServer.await(() -> {
            // Null until the ad layout is inflated; visible text starting with "3" is the first
            // countdown step.
            TextView skip = activity.findViewById(R.id.txt_skip);
            return skip != null && skip.getVisibility() == View.VISIBLE && skip.getText().toString().startsWith("3");
        });
        ImageView image = activity.findViewById(R.id.img_splash);
        assertTrue(image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        TestServer.await(activity::isFinishing);
        // The last message logged under SplashActivity.TAG must be onAdClose, so no callback
        // follows the close.
        assertEquals("onAdClose", ShadowLog.getLogsForTag(SplashActivity.TAG)
                .get(ShadowLog.getLogsForTag(SplashActivity.TAG).size() - 1).msg);
    }

    @Test
    public void storagePathsStandUnderTheAppsRoots() {
        assertTrue(StoragePaths.rootPath.endsWith("/xdata"));
        assertTrue(new File(StoragePaths.rootPath).getParentFile().isDirectory());
        // Each subfolder path is the root plus a name and a trailing slash, for example rootPath +
        // "/data/".
        assertEquals(StoragePaths.rootPath + "/data/", StoragePaths.dataPath);
        assertEquals(StoragePaths.rootPath + "/font/", StoragePaths.fontPath);
        assertEquals(StoragePaths.rootPath + "/apk/", StoragePaths.apkPath);
        assertTrue(StoragePaths.oldRootPath.endsWith("/xdata"));
        assertTrue(new File(StoragePaths.oldRootPath).getParentFile().isDirectory());
        // Both roots end in "/xdata" but must sit under different parent folders.
        assertNotEquals(StoragePaths.rootPath, StoragePaths.oldRootPath);
    }

    @Test
    public void statusBarLightMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An opaque ARGB color; the call must set it as the status bar color and turn on the light
        // status bar flag.
        StatusBarUtil.setStatusBarLightMode(activity, 0xFF112233);
        assertEquals(0xFF112233, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void videoCacheFileIsNamedByVideoId() {
        assertEquals("42.mp4", new MyFileNameGenerator().generate("http://h/v?videoId=42"));
    }
}
