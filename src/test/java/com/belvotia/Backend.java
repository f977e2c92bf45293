package com.belvotia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.http.NetUtils;
import com.belvotia.server.BackendServer;
import com.belvotia.utils.OkHttpUtils;
import com.belvotia.utils.SpUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the backend stand-in once per test JVM on a free loopback port and points the app at it;
 * each start resets its data to the seed. Runs the main looper until network replies are handled.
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
        dropLateReplies();
        server.reset();
        // ButterKnife turns its binder clicks off until the next main-loop turn; a test that ends
        // right after a click must not leave them off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Robolectric's media player plays every source (sounds and the contest music).
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        return server;
    }

    /** Replies to an earlier test's requests must not reach this test's screens. */
    private static void dropLateReplies() throws Exception {
        OkHttpUtils http = OkHttpUtils.getInstance();
        OkHttpClient client = (OkHttpClient) field(http, "client");
        long end = System.currentTimeMillis() + 5000;
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        ((Handler) field(http, "handler")).removeCallbacksAndMessages(null);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Signs in through qqLogin as the login screen does and saves the user (seeded users: openid-N). */
    public static User signIn(String openid) throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().qqLogin("access-" + openid, openid, "reg", reply, User.class);
        User user = (User) reply.await().model.getModel();
        SpUtil.putObject(MyApplication.getContext(), "userentity", user);
        MyApplication.getInstance().saveUser(user);
        return user;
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
