package com.belvotia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvotia.server.BackendServer;

import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in once per test JVM on a free loopback port, points the app at it,
 * and runs the main looper until network replies have been handled.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("belvotia.baseUrl", server.getBaseUrl());
        }
        return server;
    }

    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
