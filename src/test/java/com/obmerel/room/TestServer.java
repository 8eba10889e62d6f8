package com.obmerel.room;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import standin.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Starts the stand-in server for one test and points the app's settings at it.
 */
public class TestServer extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0);
        System.setProperty("obmerel.api.host", "http://127.0.0.1:" + server.port());
        System.setProperty("obmerel.upload.host", "127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, as the answers arrive there.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
