/*
 * Runs the launcher once and reports it on standard output. It waits for the skip text to show,
 * draws the window's decor view into a bitmap saved as target/start.png, then prints each change
 * of skip text until the activity finishes. Finally it prints the callbacks logged under
 * SplashActivity.TAG and every request the server recorded.
 */
package com.zalratec.vmnovel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.example.taodousdk.R;
import com.example.taodousdk.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The README's start command: runs the launcher under Robolectric against the stand-in ad server
 * with the sample data in stubs/addata, prints what showed and the launcher's callbacks, and saves
 * a screenshot to target/start.png while the splash ad shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void server() {
        // Starts the server on the stubs/addata folder and prints the address it returns.
        System.out.println("stand-in ad server: " + TestServer.start("stubs/addata"));
    }

    @Test
    public void start() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // skipText is "" until the skip view exists and is visible, so this waits for the
        // countdown to begin.
        TestServer.await(() -> skipText(activity).length() > 0);
        System.out.println("showing: the splash ad's image, skip text \"" + skipText(activity) + "\"");

        View decor = activity.getWindow().getDecorView();
        // The decor view's size follows the qualifiers: 360 by 640 dp at xhdpi (2x) gives a 720 by
        // 1280 bitmap; native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");

        // Each pass remembers the current text, waits for it to change or the activity to finish,
        // and prints one line.
        while (!activity.isFinishing()) {
            String shown = skipText(activity);
            TestServer.await(() -> activity.isFinishing() || !skipText(activity).equals(shown));
            System.out.println(activity.isFinishing() ? "launcher finished" : "skip text \"" + skipText(activity) + "\"");
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SplashActivity.TAG)) {
            System.out.println("callback: " + item.msg);
        }
        System.out.println("requests the server got:");
        TestServer.requests().forEach(line -> System.out.println("  " + line));
    }

    private static String skipText(SplashActivity activity) {
        TextView skip = activity.findViewById(R.id.txt_skip);
        // Returns "" for a missing or hidden view, so callers compare strings without null checks.
        return skip == null || skip.getVisibility() != View.VISIBLE ? "" : skip.getText().toString();
    }
}
