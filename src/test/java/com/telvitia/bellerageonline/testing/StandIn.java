package com.telvitia.bellerageonline.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.core.content.FileProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import stub.server.StubServer;

/**
 * What the tests share: the stand-in server on server.host's port, and waiting for what the
 * app does off the main thread (network answers are posted back to the main looper).
 */
public final class StandIn {

    private StandIn() {
    }

    public static void start() throws Exception {
        FakeKeyStore.install();
        // FileProvider keeps the roots of the run's first test, whose data dir is another than this test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StubServer.start(Math.max(URI.create(System.getProperty("server.host")).getPort(), 0));
    }

    public static void stop() {
        StubServer.stop();
    }

    /** Runs the main looper until the activity starts another one; null after five seconds. */
    public static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper for a while, so answers from the stand-in reach the screen. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * What the server gives the download queued last, fetched with the Cookie header the app
     * attached to it and no other credentials; null when the server refuses it.
     */
    public static byte[] lastDownload(DownloadManager downloads) throws IOException {
        DownloadManager.Request last = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        HttpURLConnection download = (HttpURLConnection) new URL(shadowOf(last).getUri().toString()).openConnection();
        for (Pair<String, String> header : shadowOf(last).getRequestHeaders()) {
            if (header.first.equals("Cookie")) download.setRequestProperty("Cookie", header.second);
        }
        if (download.getResponseCode() != 200) return null;
        try (InputStream served = download.getInputStream()) {
            return served.readAllBytes();
        }
    }
}
