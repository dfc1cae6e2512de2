/*
 * Loads full-screen and rewarded video ads with TDFullVideoLoader and TDRewardVideoLoader, shows
 * them, and then builds the player activity from the intent the loader started, so it runs as it
 * would for a caller. play registers ShadowMediaPlayer media info under the cache path of the ad's
 * video and then hands the TextureView a surface, and that is when playback and the show event
 * begin. Callbacks from both loaders are recorded in one list in order; detail pages, web pages
 * and installers are checked through started intents, and each stat report through the server log,
 * where gdt slots are also expected to reach the server.
 */
package com.example.taodousdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.activity.TDLandscapeDetailActivity;
import com.example.taodousdk.activity.TDLandscapeVideoActivity;
import com.example.taodousdk.activity.TDPortraitDetailActivity;
import com.example.taodousdk.activity.TDPortraitVideoActivity;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.FullVideoADCallBack;
import com.example.taodousdk.callback.RewardVideoADCallBack;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.utils.FileLoad;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Full-screen and rewarded video ads as a caller loads and shows them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    /**
     * Filled in callback order with "cached", "show", "click", "complete", "close" or "fail" plus
     * the code.
     */
    private final List<String> events = new ArrayList<>();
    private final Recorder callBack = new Recorder();
    /**
     * The activity passed to every loader as the one that starts players and pages.
     */
    private Activity host;

    /** Both callback types have the same methods, so one recorder serves both loaders. */
    private class Recorder implements FullVideoADCallBack, RewardVideoADCallBack {
        public void onVideoCached() { events.add("cached"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onAdClose() { events.add("close"); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdFail(int code, String message) { events.add("fail " + code); }
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent nextStarted() {
        // Reading from the application shadow removes the intent it returns, so successive calls
        // yield successive started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * showAD is called only once the video is cached; the reward test also shows how a show before
     * caching fails.
     */
    private void loadAndShow(TDFullVideoLoader loader) {
        loader.setFullVideoADCallBack(callBack);
        loader.loadAD();
        TestServer.await(() -> events.contains("cached"));
        loader.showAD();
    }

    private void loadAndShow(TDRewardVideoLoader loader) {
        loader.setRewardVideoADCallBack(callBack);
        loader.loadAD();
        TestServer.await(() -> events.contains("cached"));
        loader.showAD();
    }

    /** The host's part: the cached file's media info, then the player's surface. */
    private <T extends Activity> T play(Class<T> type, Intent intent, ShadowMediaPlayer.MediaInfo info) {
        // The ad travels to the player in the PARAMS_AD extra; its videoUrl maps to the cached
        // file, which is the data source the player opens.
        TaoDouAd ad = (TaoDouAd) intent.getSerializableExtra("PARAMS_AD");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileLoad.getFilePath(host, ad.videoUrl)), info);
        T player = Robolectric.buildActivity(type, intent).setup().get();
        TextureView view = player.findViewById(R.id.textureview);
        // No player starts and no show is reported until this surface is supplied.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        return player;
    }

    @Test
    public void fullVideoPlaysInThePortraitPlayerThenOpensTheLandingPage() {
        loadAndShow(new TDFullVideoLoader(host, "video-full"));
        Intent intent = nextStarted();
        assertEquals(TDPortraitVideoActivity.class.getName(), intent.getComponent().getClassName());

        TDPortraitVideoActivity player = play(TDPortraitVideoActivity.class, intent, new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The show event is recorded only once the surface exists, after cached.
        assertEquals(Arrays.asList("cached", "show"), events);
        assertEquals("Full", ((TextView) player.findViewById(R.id.tv_apk_name)).getText().toString());
        TextView time = player.findViewById(R.id.tv_time);
        // With a 3000 ms video, the countdown text is expected to reach "2s" once playback has
        // moved forward.
        TestServer.await(() -> time.getText().toString().equals("2s"));

        ImageView sound = player.findViewById(R.id.iv_sound);
        sound.performClick();
        // Each click on the sound icon switches between the closed and open drawables.
        assertEquals(R.drawable.ks_sound_close, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.drawable.ks_sound_open, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // Advancing the clock 3 s runs the 3000 ms video to its end: complete is recorded, the
        // player finishes and the portrait detail page opens for the same ad, 51.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("cached", "show", "complete"), events);
        assertTrue(player.isFinishing());
        Intent landing = nextStarted();
        assertEquals(TDPortraitDetailActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("51", ((TaoDouAd) landing.getSerializableExtra("PARAMS_AD")).adID);
        // Show and completion are reported as showtype 0 and 1, under the posId video-full-pos
        // from the server data rather than the slot id.
        for (String event : new String[]{"showtype=0", "showtype=1"}) {
            TestServer.await(() -> TestServer.received("StatAd", "posId=video-full-pos", "adtype=2",
                    "action=51", event, "adn=0", "reason=order-video-full"));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void aLandscapeScreenGetsTheLandscapePlayerWhichCloses() {
        loadAndShow(new TDFullVideoLoader(host, "video-full"));
        Intent intent = nextStarted();
        assertEquals(TDLandscapeVideoActivity.class.getName(), intent.getComponent().getClassName());

        TDLandscapeVideoActivity player = Robolectric.buildActivity(TDLandscapeVideoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_close).getVisibility());
        player.findViewById(R.id.iv_close).performClick();
        // Closing before any surface gives close with no show; it is reported with showtype 5.
        assertEquals(Arrays.asList("cached", "close"), events);
        assertTrue(player.isFinishing());
        TestServer.await(() -> TestServer.received("StatAd", "adtype=2", "action=51", "showtype=5"));
    }

    @Test
    public void rewardVideoShowsOnceAndReportsClicksAndPlayErrors() {
        TDRewardVideoLoader loader = new TDRewardVideoLoader(host, "video-reward");
        loadAndShow(loader);
        Intent intent = nextStarted();
        // A second showAD on the same loader fails with 415; each loaded video is shown once.
        loader.showAD();
        assertEquals(Arrays.asList("cached", "fail 415"), events);

        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        // A MediaPlayer error (what 1, extra 0) is scheduled 1000 ms into the 3000 ms video.
        info.scheduleErrorAtOffset(1000, 1, 0);
        TDPortraitVideoActivity player = play(TDPortraitVideoActivity.class, intent, info);
        // The rewarded player keeps its close button hidden, unlike the full-screen landscape one.
        assertEquals(View.GONE, player.findViewById(R.id.iv_close).getVisibility());
        player.findViewById(R.id.tv_apk_download).performClick();
        Intent details = nextStarted();
        assertEquals(TDWebViewActivity.class.getName(), details.getComponent().getClassName());
        // The download button of this ad opens a web page carrying the detail URL.
        assertEquals("http://video.example/detail", details.getStringExtra("PARAMS_URL"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onError returns false, so MediaPlayer then completes as well
        assertEquals(Arrays.asList("cached", "fail 415", "show", "click", "fail 503", "complete"), events);
        // The click and the play error are reported as showtype 2 and 4 with action 52 and adtype
        // 3.
        for (String event : new String[]{"showtype=2", "showtype=4"}) {
            TestServer.await(() -> TestServer.received("StatAd", "adtype=3", "action=52", event));
        }
    }

    @Test
    public void landingPageDownloadsTheApkAndStartsTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String server = System.getProperty("ad.server");
        // The ad is built from JSON with the APK and background image served by the test server.
        TaoDouAd ad = new TaoDouAd().fromJson(new JSONObject().put("adID", "51").put("type", "1")
                .put("clickUrl", server + "/app.apk").put("imgUrl", server + "/img.png"));
        TDLandscapeDetailActivity.invoke(host, ad);
        // invoke starts the page from the host; building it from that intent runs it as a caller
        // would see it.
        TDLandscapeDetailActivity page = Robolectric.buildActivity(TDLandscapeDetailActivity.class, nextStarted()).setup().get();
        ImageView bg = page.findViewById(R.id.bg);
        // The background image loads in the background, so the wait is for its drawable.
        TestServer.await(() -> bg.getDrawable() != null);

        // The download click fetches the APK, then starts an ACTION_VIEW intent with the
        // package-archive type.
        page.findViewById(R.id.tv_apk_download).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void gdtSlotsGoThroughTheAdNetwork() {
        TDFullVideoLoader full = new TDFullVideoLoader(host, "video-gdt-full");
        loadAndShow(full);
        // gdt ads play through the ad network without any player activity being built here, so
        // show and complete come by themselves.
        TestServer.await(() -> events.contains("complete"));
        full.showAD();
        // The full loader records cached twice before the show; a second showAD then fails with
        // 415.
        assertEquals(Arrays.asList("cached", "cached", "show", "complete", "fail 415"), events);
        // Destroyed and idled so posted work finishes before the next loader starts.
        full.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        loadAndShow(new TDRewardVideoLoader(host, "video-gdt-reward"));
        TestServer.await(() -> events.contains("complete"));
        assertEquals(Arrays.asList("cached", "show", "complete"), events);
        for (String event : new String[]{"showtype=0", "showtype=1"}) {
            // gdt stats carry adn=2 and their own action ids, 53 and 54.
            TestServer.await(() -> TestServer.received("StatAd", "posId=video-gdt-full", "adtype=2", "action=53", event, "adn=2"));
            TestServer.await(() -> TestServer.received("StatAd", "posId=video-gdt-reward", "adtype=3", "action=54", event, "adn=2"));
        }
        // The full-screen gdt ad was never closed, so no close report (showtype 5) may appear.
        assertFalse(TestServer.received("StatAd", "posId=video-gdt-full", "showtype=5"));

        events.clear();
        TDRewardVideoLoader reward = new TDRewardVideoLoader(host, "video-gdt-reward");
        loadAndShow(reward);
        // A reward ad destroyed right after being shown; the test only requires that this raises
        // nothing.
        reward.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardLoaderRefusesAnEmptySlotAndAShowBeforeTheVideoIsCached() {
        TDRewardVideoLoader empty = new TDRewardVideoLoader(host, "");
        empty.setRewardVideoADCallBack(callBack);
        empty.loadAD();
        new TDRewardVideoLoader(host, "video-reward").showAD();
        // Both failures are synchronous: the empty slot fails with 401 on load, and a show on a
        // loader that never loaded fails with 414.
        assertEquals(Arrays.asList("fail 401", "fail 414"), events);
    }
}
