/*
 * Drives TDSDK's ad requests, stat and error uploads, install report, file download and image
 * cache against the ad server that TestServer starts for the class, then checks both what the
 * caller receives and which request lines the server logged. Replies arrive from SDK background
 * work, so tests wait through TestServer.await, which idles the main looper until a callback has
 * recorded an answer or an expected log line appears. Answer holds the single reply to one
 * request, and ask pairs a call with that wait. Some tests change shared global state: a
 * Configplatform URL, the default uncaught-exception handler, the active network and
 * TDSDK.downloadAD.
 */
package com.example.taodousdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.example.taodousdk.Config;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.TestServer;
import com.example.taodousdk.model.TaoDouAd;
import com.example.taodousdk.platform.Configplatform;
import com.example.taodousdk.utils.BitmapUtils;
import com.example.taodousdk.utils.BrowserCrashHandler;
import com.example.taodousdk.utils.FileLoad;
import com.example.taodousdk.utils.LogUtils;
import com.example.taodousdk.utils.TDError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * The Robolectric application, passed as the Context to every SDK call and used to send
     * broadcasts and reach system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final TDSDK sdk = TDSDK.getInstance();

    @BeforeClass
    public static void server() {
        // The first start in the JVM launches the server process and records its address in
        // ad.server; later calls just return that address.
        TestServer.start();
    }

    /**
     * Records the one answer a request gets, and whether it came on the main thread.
     */
    static class Answer implements RequestImpl.RequestListener {
        /**
         * Only obj[0] of a success is kept: a JSONObject for the Get endpoints and a JSONArray for
         * the Req endpoints, as the test casts it.
         */
        Object data;
        /**
         * -1 means no reply yet, 0 means success, and anything else is the failure code; ask waits
         * for it to leave -1, so an onFail carrying -1 would look like no reply and end in a
         * timeout.
         */
        int code = -1;
        /**
         * Set by both reply paths; the ad-call test asserts that successes are delivered on the
         * main looper's thread.
         */
        boolean mainThread;

        @Override
        public void onSuccess(Object... obj) {
            data = obj[0];
            code = 0;
            mainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Other-ad replies are ignored: they leave code at -1, so they do not end ask's wait.
         */
        @Override
        public void onOtherAd(String json) {
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            code = errorCode;
            mainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * Gives each request a fresh Answer, runs it, then idles the main looper for up to ten seconds
     * until a callback sets code; if none arrives the test fails with "timed out".
     */
    private Answer ask(Consumer<Answer> call) {
        Answer answer = new Answer();
        call.accept(answer);
        TestServer.await(() -> answer.code != -1);
        return answer;
    }

    @Test
    public void initSdkSendsTheInitRequestAndRejectsMissingArguments() {
        // This test makes no init call of its own; it waits for a ReqInit line that an earlier
        // initialisation in the run has already logged, with the app id, key, package name and SDK
        // version in its body.
        TestServer.await(() -> TestServer.received("ReqInit", "appid=vmnovel", "appKey=vmnovel-key",
                "pkgname=com.zalratec.vmnovel", "sdkVersion=1.1.1"));
        // A null context, an empty app id and an empty key must each throw at once, before any
        // request is sent.
        assertThrows(RuntimeException.class, () -> sdk.initSdk(null, "a", "k"));
        assertThrows(RuntimeException.class, () -> sdk.initSdk(app, "", "k"));
        assertThrows(RuntimeException.class, () -> sdk.initSdk(app, "a", ""));
    }

    @Test
    public void everyAdCallReachesItsEndpointAndHandsOnTheReply() throws Exception {
        // LinkedHashMap keeps insertion order, so the calls run one at a time in the listed order;
        // each key is both the endpoint expected in the server log and the message of a failing
        // assertion.
        Map<String, Consumer<Answer>> calls = new LinkedHashMap<>();
        calls.put("GetBannerAd", a -> sdk.getBannerAd(app, "1", 1, a));
        calls.put("GetDrawNativeAd", a -> sdk.getDrawNativeAd(app, "1", 2, a));
        calls.put("GetFullVideoAd", a -> sdk.getFullVideoAd(app, "1", 1, a));
        calls.put("GetNativeAd", a -> sdk.getNativeAd(app, "1", 1, a));
        calls.put("GetRewardVideoAd", a -> sdk.getRewardVideoAd(app, "1", 0, a));
        calls.put("GetScreenAd", a -> sdk.getScreenAd(app, "1", 1, a));
        calls.put("GetSplashAd", a -> sdk.getSplashAd(app, "1", 1, a));
        calls.put("ReqBannerAd", a -> sdk.reqBannerAd(app, "1", 1, a));
        calls.put("ReqDrawNativeAd", a -> sdk.reqDrawNaturalAd(app, "1", a));
        calls.put("ReqFullScreenAd", a -> sdk.reqFullScreenAd(app, "1", 1, a));
        calls.put("ReqNaturalAd", a -> sdk.reqNaturalAd(app, "1", a));
        calls.put("ReqRewardAd", a -> sdk.reqRewardAd(app, "1", 3, a));
        calls.put("ReqScreenAd", a -> sdk.reqScreenAd(app, "1", 1, a));
        calls.put("ReqSplashAd", a -> sdk.reqSplashAd(app, "1", 1, a));
        for (Map.Entry<String, Consumer<Answer>> call : calls.entrySet()) {
            Answer answer = ask(call.getValue());
            assertEquals(call.getKey(), 0, answer.code);
            assertTrue(answer.mainThread);
            // Get endpoints answer with one record whose platform and orderNo come from the
            // server's data; Req endpoints answer with a two-element array.
            if (call.getKey().startsWith("Get")) {
                JSONObject record = (JSONObject) answer.data;
                assertEquals("jw", record.getString("platform"));
                assertEquals("order-1", record.getString("orderNo"));
            } else {
                assertEquals(2, ((JSONArray) answer.data).length());
            }
            // received matches only a line that starts with the endpoint plus a space and also
            // contains both parts.
            assertTrue(call.getKey(), TestServer.received(call.getKey(), "slotId=1", "appid=vmnovel"));
        }
    }

    @Test
    public void anUnknownSlotOrNoServerFails() {
        assertEquals(TDError.ERROR_ADPOSID, ask(a -> sdk.getSplashAd(app, "no-such-slot", 1, a)).code);
        String url = Configplatform.GetSplashAd;
        // Nothing listens on loopback port 1, so the connection fails and the SDK must report
        // ERROR_NETWORK; the field is static and shared, which is why finally puts the server URL
        // back for later tests.
        Configplatform.GetSplashAd = "http://127.0.0.1:1/GetSplashAd";
        try {
            assertEquals(TDError.ERROR_NETWORK, ask(a -> sdk.getSplashAd(app, "1", 1, a)).code);
        } finally {
            Configplatform.GetSplashAd = url;
        }
    }

    @Test
    public void statsErrorsAndCrashesReachTheServer() {
        // The logged fields follow the arguments: posId stat-slot, adtype 2, action 11, showtype
        // 5, adn 0 and reason order-stat.
        sdk.adStat("stat-slot", 2, 11, 5, null, 0, "order-stat");
        LogUtils.ex(new IllegalStateException("reported-by-ex"));
        boolean[] handedOn = new boolean[1];
        // Installed before BrowserCrashHandler.init, so handedOn becomes true only if the crash
        // handler passes the crash on to the handler that was already in place.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = true);
        BrowserCrashHandler.getInstance().init(app);
        // Invokes whatever default handler init left installed, directly on this thread with a
        // made-up crash, so no thread actually dies.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("uncaught-crash"));
        // All three uploads happen in the background, so a single wait covers the stat line and
        // both error uploads.
        TestServer.await(() -> TestServer.received("StatAd", "posId=stat-slot", "adtype=2", "action=11",
                "showtype=5", "adn=0", "reason=order-stat")
                && TestServer.received("UploadErrorData", "reported-by-ex")
                && TestServer.received("UploadErrorData", "uncaught-crash"));
        assertTrue(handedOn[0]);
    }

    @Test
    public void anInstalledAdAppIsReportedOnce() {
        TaoDouAd ad = new TaoDouAd();
        ad.adID = "12";
        ad.adPlcID = "install-slot";
        ad.adtype = 3;
        ad.orderNo = "order-install";
        // The pending ad is what a package-added broadcast reports: any package name does, and the
        // stat carries the slot, adID 12 as action and showtype 3.
        sdk.downloadAD = ad;
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        TestServer.await(() -> TestServer.received("StatAd", "posId=install-slot", "action=12", "showtype=3"));
        // Clearing downloadAD after the report is how the test checks that the install is reported
        // only once.
        assertNull(sdk.downloadAD);
    }

    @Test
    public void aDownloadAnswersWithoutANetworkAndWithoutALength() throws Exception {
        // A loopback server on a free port; a response length of 0 makes the JDK server send the
        // body chunked, so the 3000 zero bytes arrive with no Content-Length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[3000]);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/unsized.mp4";
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            // The current NetworkInfo is kept for restoring; with none active the loader must
            // still answer, but with a path to no file, and the URL must not stay marked as
            // downloading.
            shadowOf(cm).setActiveNetworkInfo(null);
            assertEquals("", download(url));
            assertFalse(Config.isDowloading(url));

            shadowOf(cm).setActiveNetworkInfo(network);
            // Once the network is back, the unsized body is still saved in full: 3000 bytes.
            assertEquals(3000, new File(download(url)).length());
        } finally {
            server.stop(0);
        }
    }

    /** Downloads the file as the SDK's loaders do; the path it answers with if the file is there. */
    private String download(String url) {
        String[] path = new String[1];
        FileLoad load = Config.getFileLoad(url);
        // The listener is registered before the download starts; the one-element array lets the
        // lambda hand the path out.
        load.loadFile(filePath -> path[0] = filePath);
        load.downloadFile(app, 23);
        TestServer.await(() -> path[0] != null);
        // In the no-network case the loader answers with a path that does not exist, which this
        // maps to "".
        return new File(path[0]).exists() ? path[0] : "";
    }

    @Test
    public void anImageIsFetchedOnceThenServedFromTheCache() {
        // start() returns the address already stored in ad.server, so no second server is
        // launched.
        String url = TestServer.start() + "/logo.png";
        Bitmap[] loaded = new Bitmap[2];
        // The first load fetches over HTTP and uploads its load time with adId 21; the wait needs
        // both the bitmap and that upload line.
        new BitmapUtils().loadBmp(app, 21, url, bitmap -> loaded[0] = bitmap);
        TestServer.await(() -> loaded[0] != null && TestServer.received("UploadLoadFileTime", "adId=21"));
        // No wait comes before assertSame, so the second load, under a different id, must answer
        // synchronously with the very Bitmap object cached by the first.
        new BitmapUtils().loadBmp(app, 22, url, bitmap -> loaded[1] = bitmap);
        assertSame(loaded[0], loaded[1]);
    }
}
