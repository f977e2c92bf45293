/*
 * Test helper shared by all tests in one JVM. start() launches a BackendServer once, passes its
 * base URL through a system property, and on every call clears what the previous test left behind
 * before resetting the server data: pending replies, the event bus and ButterKnife's click flag.
 * await() drives the main looper, either idling it or moving its clock in step with real time,
 * until a condition holds and the OkHttp calls still under way have been answered. closeWindows()
 * freezes the view roots of a finished test. signIn() logs in a seeded user through the app's own
 * network layer.
 */
package com.belvotia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.http.NetUtils;
import com.belvotia.server.BackendServer;
import com.belvotia.utils.OkHttpUtils;
import com.belvotia.utils.SpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the backend stand-in once per test JVM on a free loopback port and points the app at it;
 * each start resets its data to the seed. Runs the main looper until network replies are handled.
 */
public final class Backend {
    /**
     * Created on the first start and kept for the rest of the JVM. start is synchronized, so only
     * one server is ever created.
     */
    private static BackendServer server;
    /** The window managers of the tests run so far (Robolectric makes a new one for each test). */
    private static final Set<WindowManagerGlobal> WINDOWS = Collections.newSetFromMap(new IdentityHashMap<WindowManagerGlobal, Boolean>());

    private Backend() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("belvotia.baseUrl", server.getBaseUrl());
        }
        // Earlier requests are drained before the reset, so none of them reaches the server after
        // its data has gone back to the seed.
        dropLateReplies();
        server.reset();
        // Recorded so that closeWindows can later freeze this test's view roots.
        WINDOWS.add(WindowManagerGlobal.getInstance());
        // a fresh app has a fresh event bus: the screens of earlier tests stay registered on the
        // old one (several never unregister) and must not answer this test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static default instance makes the next EventBus.getDefault() create a new
        // bus.
        bus.set(null, null);
        // ButterKnife turns its binder clicks off until the next main-loop turn; a test that ends
        // right after a click must not leave them off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Robolectric's media player plays every source (sounds and the contest music).
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        phoneStatusBar();
        return server;
    }

    /** Replies to an earlier test's requests must not reach this test's screens. */
    private static void dropLateReplies() throws Exception {
        // Waits up to 5 s for quiet. It then drops every pending callback and message on the
        // OkHttpUtils handler, since a null token matches them all.
        awaitNoCalls(5000);
        ((Handler) field(OkHttpUtils.getInstance(), "handler")).removeCallbacksAndMessages(null);
    }

    /** The app's requests under way (running or waiting for a connection). */
    private static int callsUnderWay() throws Exception {
        OkHttpClient client = (OkHttpClient) field(OkHttpUtils.getInstance(), "client");
        // Queued calls count as well, because they will still run and answer.
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /**
     * True while the app has requests under way or a thread of its own at work (the screens start
     * some requests on such threads): the network answers at once in the phone's time.
     */
    private static boolean working() throws Exception {
        if (callsUnderWay() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads named Thread-N are the unnamed ones created with new Thread(). TIMED_WAITING
            // is left out, so a thread sleeping with a timeout does not count as working.
            Thread.State state = thread.getState();
            // (one asleep in a loop is not at work; one waiting for a lock or the preferences is)
            if (thread.getName().matches("Thread-\\d+") && (state == Thread.State.RUNNABLE
                    || state == Thread.State.BLOCKED || state == Thread.State.WAITING)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the app has had nothing under way for a while: the screens start some of their
     * requests on threads of their own, a moment after the step that asked for them.
     */
    private static void awaitNoCalls(long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        // quietSince moves forward whenever work is seen, so only 50 ms of unbroken quiet ends the
        // wait, checked every 5 ms. After the timeout the method returns without failing.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            if (working()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 50) {
                return;
            }
            Thread.sleep(5);
        }
    }

    /**
     * Called by {@link BetweenTests} before Robolectric sets up the next test: the windows of the
     * test that ended must get no more frames (a real app's windows are gone once it has ended,
     * here they would be laid out without an application).
     */
    static void closeWindows() throws Exception {
        // The wait is skipped until start() has run at least once.
        if (server != null) {
            awaitNoCalls(5000);
        }
        for (WindowManagerGlobal windows : WINDOWS) {
            Field rootsField = WindowManagerGlobal.class.getDeclaredField("mRoots");
            rootsField.setAccessible(true);
            Field scheduled = ViewRootImpl.class.getDeclaredField("mTraversalScheduled");
            scheduled.setAccessible(true);
            synchronized (windows) {
                // Iterates over a copy of mRoots taken while holding the instance's monitor.
                for (Object root : new ArrayList<Object>((List<?>) rootsField.get(windows))) {
                    // a traversal that is never unscheduled: the root asks the Choreographer for none
                    scheduled.setBoolean(root, true);
                }
            }
        }
        // Emptied so that the set only holds managers whose windows have not been frozen yet.
        WINDOWS.clear();
    }

    /**
     * Robolectric's phone shows a status bar, as a device does (by default it has none, so no
     * screen is given a status bar inset to keep clear of).
     */
    private static void phoneStatusBar() throws Exception {
        // The class and its members are reached by name and made accessible, then used only
        // through reflection.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method set = systemUi.getDeclaredMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        set.setAccessible(true);
        Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        display.setAccessible(true);
        Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
        standard.setAccessible(true);
        // Both the display lookup and the constant are static, hence the null receivers. The
        // default display's SystemUi gets the standard status bar behavior.
        set.invoke(display.invoke(null), standard.get(null));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException for any other name.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Signs in through qqLogin as the login screen does and saves the user (seeded users: openid-N). */
    public static User signIn(String openid) throws Exception {
        Reply reply = new Reply();
        // The token is "access-" followed by the openid, and User.class is the type that the
        // reply's model is cast back to below.
        NetUtils.getInstance().qqLogin("access-" + openid, openid, "reg", reply, User.class);
        User user = (User) reply.await().model.getModel();
        // The user is stored both in SpUtil preferences under "userentity" and on the application
        // instance.
        SpUtil.putObject(MyApplication.getContext(), "userentity", user);
        MyApplication.getInstance().saveUser(user);
        return user;
    }

    /**
     * Runs the main looper, the phone's clock moving with the real one, until the condition holds;
     * then until the replies of the requests still under way are handled too.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        // One 15 s deadline covers both the wait for the condition and the drain after it, and
        // only the first loop fails when the deadline passes.
        long end = System.currentTimeMillis() + 15000;
        long last = System.currentTimeMillis();
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            // While nothing is at work, the clock moves by the real time elapsed: 35 ms since the
            // last pass advances it 35 ms, and under 10 ms still advances it 10 ms.
            if (working()) {
                // replies come before the screens' delayed posts, however slow the machine is
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // the screens' clock moves with the real one, so their delayed posts come due too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, now - last)));
            }
            last = now;
        }
        // Keeps running the looper while calls are still under way, so their replies are handled
        // before the test continues.
        while (callsUnderWay() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs whatever the final replies posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
