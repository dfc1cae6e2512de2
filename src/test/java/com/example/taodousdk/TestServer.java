package com.example.taodousdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: the stand-in ad server (stubs/adserver) on a data folder, started
 * once per JVM in its own process, with ad.server pointed at it; its printed requests; and idling
 * the main looper while the SDK's background work finishes.
 */
public final class TestServer {
    private static final File LOG = new File("target/adserver.log");

    private TestServer() {
    }

    /**
     * Starts the server unless this JVM already has (state is kept in system properties, which every
     * Robolectric sandbox shares). Call before the SDK's Config classes load, as XsApp does.
     */
    public static String start() {
        return start("src/test/addata");
    }

    public static synchronized String start(String dataDir) {
        String server = System.getProperty("ad.server");
        if (server != null) {
            return server;
        }
        try {
            LOG.delete();
            Process process = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", "target/classes", "adserver.AdServer", "0", dataDir)
                    .redirectErrorStream(true).redirectOutput(LOG).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                if (LOG.exists()) {
                    List<String> lines = Files.readAllLines(LOG.toPath());
                    if (!lines.isEmpty()) {
                        server = lines.get(0).substring(lines.get(0).indexOf("http://"));
                        System.setProperty("ad.server", server);
                        return server;
                    }
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("the stand-in ad server did not start");
    }

    /**
     * The requests the server has printed so far, one "endpoint body" line each.
     */
    public static List<String> requests() {
        try {
            return Files.readAllLines(LOG.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True once the server has printed a request to the endpoint whose body holds every part.
     */
    public static boolean received(String endpoint, String... parts) {
        for (String line : requests()) {
            if (line.startsWith(endpoint + " ") && containsAll(line, parts)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsAll(String line, String... parts) {
        for (String part : parts) {
            if (!line.contains(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
