/*
 * Shared setup for the Robolectric tests: start() creates one StubHttpServer per class loader on
 * first use, and on every call points the music.host property and NetConfig.HOST at it and starts
 * the Facebook SDK with its background tasks dropped. waitFor drives the main looper so replies
 * produced on background threads can reach the views. Tests call start() first, then use waitFor
 * to block until a view shows the reply.
 */
package com.dalretro.freeyoutubemusic.musicplayer;

import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubHttpServer;

/**
 * Test helper for every area: {@code StubServer.start()} starts the local stand-in server
 * (stubs/src/stubserver/StubHttpServer, data from stubs/data) once per test class loader on
 * 127.0.0.1 with a free port, and points the app at it: it sets the system property
 * "music.host" (read by the Firebase Storage/Firestore and NewPipe extractor stand-ins) and
 * NetConfig.HOST (read by NetConfig.host(...)); it also starts the Facebook SDK, offline.
 * Returns the base URL, e.g. "http://127.0.0.1:40123".
 * Call it in a @Before (or at the start of a test); calling it again is cheap and returns the same URL.
 * Answers come from background threads: {@code waitFor} idles the main looper until they are in.
 */
public final class StubServer {
    /**
     * Static and only assigned inside the synchronized start(), so every test in the same class
     * loader reuses one server and one port.
     */
    private static StubHttpServer server;

    private StubServer() {
    }

    /**
     * Idles the main looper, 20 ms of its clock at a time, until the condition holds (answers
     * arrive on background threads; players prepare after a delay).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 15-second limit is measured on the wall clock, not the looper clock, because
        // background threads run in real time.
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            // Advancing the looper clock by 20 ms also runs main-thread posts that were delayed,
            // which a plain idle() would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out: " + what);
            try {
                // The real sleep gives background threads time to post their results before the
                // condition is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static synchronized String start() {
        if (server == null) {
            try {
                server = StubHttpServer.start(0, new File(System.getProperty("stub.data", "stubs/data")));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        // Both values are set on every call, not only on first start, so a test that changed
        // NetConfig.HOST is reset by the next start().
        System.setProperty("music.host", server.baseUrl());
        NetConfig.HOST = server.baseUrl();
        // The Facebook SDK the manifest declares would fetch from Facebook's own servers: drop its
        // background work, then start it as its init provider does (Robolectric starts none).
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.dalretro.freeyoutubemusic.musicplayer.FacebookInitProvider");
        return server.baseUrl();
    }
}
