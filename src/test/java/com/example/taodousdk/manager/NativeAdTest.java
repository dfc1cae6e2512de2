/*
 * Loads draw and feed native ads through loader views set as an activity's content, plays their
 * videos under ShadowMediaPlayer, and follows button clicks to installer and web-page intents.
 * Each callback is recorded as a short string in events, and each MediaPlayer the SDK creates is
 * captured in players, so tests can assert both callback order and player state. A video needs two
 * host steps, done in handSurface: media info registered under the local path of the downloaded
 * file, and a surface handed to the item's TextureView. Stat reports are checked as lines in the
 * server log.
 */
package com.example.taodousdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.DrawNativeAdCallBack;
import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.manager.draw.TDDrawNativeLoader;
import com.example.taodousdk.manager.feed.TDFeedNativeLoader;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.TDError;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draw and feed native ads as a caller loads them: a loader view in an activity's layout.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in callback order: "show", "click", or "fail" plus the code.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Filled by the ShadowMediaPlayer create listener, in creation order; index 0 is the first
     * player the SDK made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Activity activity;

    /**
     * One recorder implements both callback interfaces, so draw and feed loaders write into the
     * same list.
     */
    private class Events implements DrawNativeAdCallBack, FeedNativeAdCallBack {
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdFail(int code, String message) { events.add("fail " + code); }
    }

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The create listener is static in ShadowMediaPlayer, so it is set again for each test so
        // that it points at the current test's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * count is the number of ads requested; the failures test asks draw-two for 3 and expects
     * ERROR_REQCOUNT right away.
     */
    private TDDrawNativeLoader draw(String slotId, int count) {
        TDDrawNativeLoader loader = new TDDrawNativeLoader(activity, slotId, count);
        loader.setDrawNativeAdCallBack(new Events());
        activity.setContentView(loader);
        loader.loadAd();
        return loader;
    }

    private TDFeedNativeLoader feed(String slotId) {
        TDFeedNativeLoader loader = new TDFeedNativeLoader(activity, slotId);
        loader.setNativeAdCallBack(new Events());
        activity.setContentView(loader);
        loader.loadAd();
        return loader;
    }

    /**
     * The host's part: the downloaded file's media info and the TextureView's surface.
     */
    private void handSurface(View item, String file) {
        // The media info must be keyed by the cache path getFilePath gives for the server URL,
        // since that is what the SDK plays from; MediaInfo(5000, 0) means a 5000 ms video with no
        // preparation delay.
        String path = FileLoad.getFilePath(app, TestServer.start() + "/" + file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        TextureView video = item.findViewById(R.id.textureview_native);
        // Calling the listener directly stands in for the view getting a surface; no player starts
        // before this.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void aDrawSlotShowsItsVideoAndImageAdsAndTheAppButtonInstalls() {
        TDDrawNativeLoader loader = draw("draw-two", 2);
        // Both items must be added and at least one show recorded before their views are read.
        TestServer.await(() -> loader.getChildCount() == 2 && events.contains("show"));
        View video = loader.getChildAt(0);
        View image = loader.getChildAt(1);
        assertEquals("Draw video", text(video, R.id.tv_native_name));
        assertEquals("A video ad", text(video, R.id.tv_native_summary));
        assertEquals("查看详情", text(video, R.id.tv_native_button));
        assertEquals("下载", text(image, R.id.tv_native_button));
        // The image ad hides its TextureView, so only the video item creates a player.
        assertEquals(View.GONE, image.findViewById(R.id.textureview_native).getVisibility());

        handSurface(video, "draw.mp4");
        TestServer.await(() -> players.size() == 1 && players.get(0).getState() == State.STARTED);
        // One show per ad, two in all, and no click or failure yet.
        assertEquals(Arrays.asList("show", "show"), events);
        // Each shown ad is reported with its adID as action (21 and 22), showtype 0 and the order
        // number from the server data.
        for (String adID : new String[] {"21", "22"}) {
            TestServer.await(() -> TestServer.received("StatAd", "posId=draw-two", "adtype=5",
                    "action=" + adID, "showtype=0", "adn=0", "reason=order-draw"));
        }

        // The download button is expected to lead to the installer once this permission is
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        image.findViewById(R.id.tv_native_button).performClick();
        // The APK download runs in the background, so the wait is for any started activity.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app.apk"));
        // The click on ad 22 is reported with showtype 2.
        TestServer.await(() -> TestServer.received("StatAd", "posId=draw-two", "action=22", "showtype=2"));

        loader.destroy();
        assertEquals(0, loader.getChildCount());
        // destroy removes every item and releases the video player, leaving it in END.
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void aFeedVideoPlaysAndPausesAndItsButtonOpensThePage() {
        TDFeedNativeLoader loader = feed("feed-video");
        TestServer.await(() -> loader.getChildCount() == 1);
        View item = loader.getChildAt(0);
        handSurface(item, "feed.mp4");
        TestServer.await(() -> players.size() == 1 && players.get(0).getState() == State.STARTED);
        loader.stop();
        // stop and play change the player state synchronously; no wait is needed between them.
        assertEquals(State.PAUSED, players.get(0).getState());
        loader.play();
        assertEquals(State.STARTED, players.get(0).getState());

        item.findViewById(R.id.tv_native_button).performClick();
        // The web page is started through the activity, so its shadow holds the intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TDWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The landing URL is only checked as text inside the extras.
        assertTrue(web.getExtras().toString().contains("https://www.example.com/ad31"));
        assertEquals(Arrays.asList("show", "click"), events);
        TestServer.await(() -> TestServer.received("StatAd", "posId=feed-video", "adtype=6",
                "action=31", "showtype=2", "adn=0", "reason=order-feed"));
    }

    @Test
    public void failures() {
        // This request fails synchronously with ERROR_REQCOUNT, with no wait.
        draw("draw-two", 3);
        assertEquals(Arrays.asList("fail " + TDError.ERROR_REQCOUNT), events);

        events.clear();
        feed("feed-none");
        // The server does not know this slot, so the failure is ERROR_ADPOSID.
        TestServer.await(() -> events.contains("fail " + TDError.ERROR_ADPOSID));

        events.clear();
        feed("feed-noimg");
        // An ad whose image cannot be fetched fails with ERROR_BMP_DOWNLOAD and is also reported
        // with action 33 and showtype 4.
        TestServer.await(() -> events.contains("fail " + TDError.ERROR_BMP_DOWNLOAD));
        TestServer.await(() -> TestServer.received("StatAd", "posId=feed-noimg", "action=33", "showtype=4"));

        TDFeedNativeLoader tt = feed("feed-tt");
        // This slot produces no callback the test waits for; instead a toast with the expected
        // text appears and no item is added.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有穿山甲广告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tt.getChildCount());
    }
}
