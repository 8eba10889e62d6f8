package com.obmerel.room;

import com.obmerel.room.bean.Login;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.http.ApiHttpClient;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import standin.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Starts the stand-in server for one test and points the app's settings at it.
 */
public class TestServer extends ExternalResource {

    private BackendServer server;
    private static HttpServer other;
    /** What is printed during the test, where the stand-in server logs the SMS codes it "sends". */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() {
        out = System.out;
        printed.reset();
        System.setOut(new PrintStream(new FilterOutputStream(out) {
            @Override
            public void write(int b) throws IOException {
                printed.write(b);
                super.write(b);
            }
        }, true));
        server = BackendServer.start(0);
        System.setProperty("obmerel.api.host", "http://127.0.0.1:" + server.port());
        System.setProperty("obmerel.upload.host", "127.0.0.1:" + server.port());
        // The app was created before this rule ran: let it read the settings again.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Override
    protected void after() {
        ApiHttpClient.cancelAll(APP.context()); // no answer of this test reaches the next one
        server.stop();
        System.setOut(out);
        if (other != null) {
            other.stop(0);
            other = null;
        }
        // The app's singletons outlive a test: clear the session and the event subscribers.
        ObmerelData.getInstance().setToken(null);
        ObmerelData.getInstance().setUid(null);
        ObmerelData.getInstance().setRental(null);
        ObmerelData.getInstance().setIS_EDITROOM(false);
        ObmerelData.getInstance().setmLocationBean(null);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From now on every request of the app gets this HTTP status and body in place of the stand-in's
     * answer: a failure (status 500) or a body that the app can't read.
     */
    public static void answerAllWith(int status, String body) throws IOException {
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        System.setProperty("obmerel.api.host", "http://127.0.0.1:" + other.getAddress().getPort());
    }

    /**
     * The last SMS code that the stand-in server "sent" to the phone during this test.
     */
    public static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Stores a User row with this session, which MainActivity restores at its start.
     */
    public static void storeSession(String uid, String token, String userName) {
        User user = new User();
        user.setUid(uid);
        user.setToken(token);
        user.setUserName(userName);
        new UserDaoHelper().addData(user);
    }

    /**
     * How many answers holding this text have reached the app's handlers (the base handler logs each).
     */
    public static long answers(String part) {
        return ShadowLog.getLogsForTag("--------->").stream().filter(log -> log.msg.contains(part)).count();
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

    public interface Request {
        void send(HttpResponseHandler handler) throws Exception;
    }

    /**
     * Sends one request and waits for its answer, parsed into the type.
     */
    public static <T> T answer(final Class<T> type, Request request) throws Exception {
        final Object[] answer = {null};
        request.send(new HttpResponseHandler() {
            @Override
            public void onResultSuccess(byte[] responseBody) {
                answer[0] = JsonUtils.toBean(responseBody, type);
            }
        });
        idleUntil(() -> answer[0] != null);
        return type.cast(answer[0]);
    }

    /**
     * Logs in with RequsetApi.login and keeps the session as the phone login does: in ObmerelData
     * and in the User row that MainActivity restores it from.
     */
    public static void logIn(String phone, String password) throws Exception {
        Login login = answer(Login.class, h -> RequsetApi.login(phone, password, h));
        storeSession(login.getUid(), login.getToken(), login.getUsername());
        ObmerelData.getInstance().setUid(login.getUid());
        ObmerelData.getInstance().setToken(login.getToken());
    }
}
