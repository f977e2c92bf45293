/*
 * Holds static helpers shared by the home tests, built on Robolectric's paused main looper. click,
 * follow and awaitFollow run the looper after acting, and await, awaitText and quiet poll a
 * condition while moving the looper's clock on. texts and shows read the visible text under a view
 * through collect, and row, scrollToEnd and pull move lists the way a user would. All of them
 * touch only the main looper and the objects passed in.
 */
package com.belvotia.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotia.Backend;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Small helpers for the home tests: follow started screens, read texts, wait for them. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        // Runs only the tasks already due; the looper's clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the phone's clock run a second so the frames the screens asked for are drawn while the
     * test's app still exists (a frame left over runs at the next test's start, without an app).
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Clicks the view and runs the main looper. ButterKnife's debouncer is a static flag reset by a
     * posted runnable, which a test that ends before idling leaves closed: it is opened first.
     */
    static void click(View v) {
        try {
            // Sets ButterKnife's static "enabled" flag back to true; if the field is renamed, the
            // reflection fails and the test stops with an IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The looper runs after the click, so work the click posts, including the debouncer's
        // reset, is done before returning.
        v.performClick();
        idle();
    }

    /** Builds the screen the activity started last (asserting it is of the class given). */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once; with nothing started, the message reads "but got null".
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        T t = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return t;
    }

    /** Waits until the started intent shows up, then builds it. */
    static <T extends Activity> T awaitFollow(final Activity from, Class<T> screen) throws Exception {
        // A one-slot array holds the intent, because the lambda cannot assign a local variable.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!screen.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next[0]);
        }
        T t = Robolectric.buildActivity(screen, next[0]).setup().get();
        idle();
        return t;
    }

    /** The fragment a container activity shows in container_fl. */
    static Fragment fragment(Activity a) {
        // Returns the first fragment the support manager holds and throws
        // IndexOutOfBoundsException if it holds none.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** The texts of the visible TextViews under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /**
     * Matches by substring, so shows(view, "#30") is also true for a view showing "#300".
     */
    static boolean shows(View view, String text) {
        for (String s : texts(view)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like Backend.await, but the phone's clock runs too (50 ms a step), so delayed work the
     * screens post (the Home feed starts 500 ms after setup) comes due.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The 15 s limit is real time; each round sleeps 10 ms and moves the looper 50 ms, so work
        // posted 500 ms ahead comes due after about ten rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Waits until no request of the app is under way and their replies are handled. */
    static void quiet() throws Exception {
        // Reads the private "client" field of the OkHttpUtils singleton, so a rename of that field
        // breaks every caller.
        java.lang.reflect.Field f = com.belvotia.utils.OkHttpUtils.class.getDeclaredField("client");
        f.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(com.belvotia.utils.OkHttpUtils.getInstance());
        // runningCallsCount counts calls under way, and the idle that follows handles the replies
        // they posted to the main thread.
        await(() -> client.dispatcher().runningCallsCount() == 0);
        idle();
    }

    static void awaitText(final View view, final String text) throws Exception {
        try {
            await(() -> shows(view, text));
        } catch (AssertionError e) {
            // The timeout is rethrown with the texts actually shown, so a failure says what was on
            // screen instead.
            throw new AssertionError("\"" + text + "\" not in " + texts(view));
        }
    }

    /** The list's row (a direct child) that shows the text, scrolling down to it as a user does. */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        // Tries at most 40 times, scrolling a third of the list's height plus one pixel each time,
        // for example 301 px for a 900 px list; the extra pixel keeps a zero-height list moving.
        for (int tries = 0; tries < 40; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            // Only rows currently laid out are children, so scrolling brings further rows into
            // view for the next pass.
            list.scrollBy(0, list.getHeight() / 3 + 1);
            idle();
        }
        throw new AssertionError("\"" + text + "\" not in " + texts(list));
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        // Up to 30 scrolls of 2000 px while the list can still go down, then one more pixel at the
        // end so scroll listeners see a move at the bottom.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 2000);
            idle();
        }
        list.scrollBy(0, 1);
        idle();
    }

    /** Pulls the list down at its top, as a user does to refresh. */
    static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        // The drag is sized in dp: the pointer moves 100 dp down from (10, 10), which is 100 times
        // the screen density in pixels, then lifts there.
        float d = list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 10 + 100 * d, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 10 + 100 * d, 0));
        idle();
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, and so is a null
        // child.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so texts() holds only non-empty strings, in depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
