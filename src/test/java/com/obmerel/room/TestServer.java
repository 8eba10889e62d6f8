package com.obmerel.room;

import com.obmerel.room.comm.ObmerelData;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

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
        // The app was created before this rule ran: let it read the settings again.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Override
    protected void after() {
        server.stop();
        // The app's singletons outlive a test: clear the session and the event subscribers.
        ObmerelData.getInstance().setToken(null);
        ObmerelData.getInstance().setUid(null);
        ObmerelData.getInstance().setRental(null);
        ObmerelData.getInstance().setIS_EDITROOM(false);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
