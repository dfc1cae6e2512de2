/*
 * Drives the splash ad view end to end under Robolectric, with each slot id leading to a different
 * outcome: image, APK download, app launch, video, an ad network's splash, or a failure code. Each
 * load builds a fresh activity, mounts a TDSplashAdView in it and records every SplashAdCallBack
 * call, in order, in the events list that the assertions compare. loadAndShow clears that list,
 * loads, and waits for onAdShow. Video slots also need handSurface, called after load and before
 * waiting for show.
 */
package com.example.taodousdk.manager.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.service.TDService;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.TDError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /**
     * The Robolectric application; shadowOf(app) is where the install and deep-link starts are
     * read and where permissions are granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so the list starts empty in each test; within a test it
     * must be cleared by hand between loads, or exact-order asserts see the earlier load's calls.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    /**
     * Static, so the server starts once for the whole class.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Loads a slot as a caller does: a TDSplashAdView in the activity's layout.
     */
    private void load(String slotId) {
        // A new activity per load, so findViewById in the tests always searches the latest ad's
        // views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        TDSplashAdView view = new TDSplashAdView(activity, slotId, container);
        view.setSplashAdCallBack(new SplashAdCallBack() {
            public void onAdCached() { events.add("onAdCached"); }
            public void onAdShow() { events.add("onAdShow"); }
            public void onAdClick() { events.add("onAdClick"); }
            public void onAdClose() { events.add("onAdClose"); }
            public void onAdComplete() { events.add("onAdComplete"); }
            public void onAdSkipped() { events.add("onAdSkipped"); }
            // The failure code is kept in the string so a test can wait for one code, for example
            // "onAdFail " + TDError.ERROR_ADPOSID.
            public void onAdFail(int code, String message) { events.add("onAdFail " + code); }
        });
        container.addView(view);
        view.loadAd();
    }

    private void handSurface() {
        // The video view exists only once the ad layout is inflated; before that findViewById
        // returns null.
        TestServer.await(() -> activity.findViewById(R.id.textureview_splash) != null);
        TextureView video = activity.findViewById(R.id.textureview_splash);
        // Calls the view's listener directly with a new SurfaceTexture(0) and a 100 by 100 size,
        // so a video ad can go past the point where it needs a surface.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
    }

    private void loadAndShow(String slotId) {
        events.clear();
        load(slotId);
        TestServer.await(() -> events.contains("onAdShow"));
    }

    @Test
    public void anImageAdShowsCountsDownAndEnds() {
        loadAndShow("1");
        assertEquals(Arrays.asList("onAdCached", "onAdShow"), events);
        TextView skip = activity.findViewById(R.id.txt_skip);
        List<String> counts = new ArrayList<>();
        // Polls until onAdClose. Each visible skip text is recorded once, in the order first seen;
        // hidden text reads as "" and is ignored. Three distinct values mean a three-step
        // countdown.
        TestServer.await(() -> {
            String text = skip.getVisibility() == View.VISIBLE ? skip.getText().toString() : "";
            if (!text.isEmpty() && !counts.contains(text)) {
                counts.add(text);
            }
            return events.contains("onAdClose");
        });
        assertEquals(Arrays.asList("3 跳过", "2 跳过", "1 跳过"), counts);
        // Running to the end yields onAdComplete before onAdClose, unlike a skip.
        assertEquals(Arrays.asList("onAdCached", "onAdShow", "onAdComplete", "onAdClose"), events);
    }

    @Test
    public void theSkipTextSkips() {
        loadAndShow("1");
        // performClick runs the handler at once, so the events are asserted without waiting:
        // onAdSkipped then onAdClose, with no onAdComplete.
        activity.findViewById(R.id.txt_skip).performClick();
        assertEquals(Arrays.asList("onAdCached", "onAdShow", "onAdSkipped", "onAdClose"), events);
    }

    @Test
    public void aTapOpensTheAdByItsType() {
        loadAndShow("1");
        activity.findViewById(R.id.img_splash).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TDWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("https://www.example.com/ad1"));
        // The click report is sent asynchronously, so it is awaited: action=1 and showtype=2 for
        // slot 1.
        TestServer.await(() -> TestServer.received("StatAd", "posId=1", "action=1", "showtype=2"));
        assertTrue(events.contains("onAdClick"));

        // Granted before the APK slot loads; its tap then starts an install of the downloaded
        // app.apk through the application, not the activity, and records ad id "3" in TDSDK's
        // downloadAD.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        loadAndShow("splash-apk");
        activity.findViewById(R.id.img_splash).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).getName().equals("app.apk"));
        assertEquals("3", TDSDK.getInstance().downloadAD.adID);

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        loadAndShow("splash-app");
        activity.findViewById(R.id.img_splash).performClick();
        assertEquals("other://open", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aVideoAdDownloadsOnceAndThenPlaysFromTheCache() {
        // TestServer.start() is used here for the server's base address, so the video URL maps to
        // the same cache path the SDK computes.
        String videoUrl = TestServer.start() + "/splash.mp4";
        String path = FileLoad.getFilePath(app, videoUrl);
        // MediaInfo(5000, 0) gives the cached file a 5000 ms duration and no preparation delay, so
        // the player accepts that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        for (int load = 1; load <= 2; load++) {
            events.clear();
            load("splash-video");
            handSurface();
            TestServer.await(() -> events.contains("onAdShow"));
            assertTrue(new File(path).exists());
        }
        // Two loads but exactly one UploadLoadFileTime request for splash.mp4: the second show
        // played from the cached file.
        long downloads = TestServer.requests().stream()
                .filter(line -> line.startsWith("UploadLoadFileTime") && line.contains("splash.mp4")).count();
        assertEquals(1, downloads);
        assertTrue(TestServer.received("StatAd", "posId=splash-video", "showtype=6"));

        Intent cache = shadowOf(app).getNextStartedService();
        assertEquals(TDService.class.getName(), cache.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test creates TDService
        // from the recorded intent; it then caches next.mp4.
        Robolectric.buildService(TDService.class, cache).create().startCommand(0, 1);
        String next = FileLoad.getFilePath(app, TestServer.start() + "/next.mp4");
        TestServer.await(() -> new File(next).exists());
    }

    @Test
    public void theNetworksSplashReportsWithItsPlatId() {
        loadAndShow("splash-gdt");
        TestServer.await(() -> TestServer.received("StatAd", "posId=splash-gdt", "showtype=0", "adn=2"));
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(events.contains("onAdClick"));
        TestServer.await(() -> TestServer.received("StatAd", "posId=splash-gdt", "showtype=2", "adn=2"));
        // Advancing the main looper five seconds lets the network splash finish, leaving onAdClose
        // as the last event and the ad view with no children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("onAdClose", events.get(events.size() - 1));
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void failures() {
        // Each load is expected to fail with its own code; events are cleared in between so each
        // wait matches only that load.
        load("no-such-slot");
        TestServer.await(() -> events.contains("onAdFail " + TDError.ERROR_ADPOSID));

        events.clear();
        load("splash-bad");
        TestServer.await(() -> events.contains("onAdFail " + TDError.ERROR_INSIDE));

        events.clear();
        load("splash-tt");
        TestServer.await(() -> events.contains("onAdFail " + TDError.ERROR_INITAD));

        events.clear();
        load("splash-nokey");
        TestServer.await(() -> events.contains("onAdFail " + TDError.ERROR_INSIDE));

        events.clear();
        load("splash-nofile");
        // This slot fails only once the video path runs, so it needs the surface before
        // ERROR_VIDEO_DOWNLOAD is reported.
        handSurface();
        TestServer.await(() -> events.contains("onAdFail " + TDError.ERROR_VIDEO_DOWNLOAD));
    }
}
