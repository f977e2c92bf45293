/*
 * Static helpers shared by the social tests, all working on the main looper that Robolectric runs.
 * A test builds the main tabs with mainTab, clicks, and turns the recorded start intent into a
 * live activity with follow. It finds the fragment inside with hosted and polls with until while
 * answers arrive. row forces a layout so that adapter positions have bound views. shows searches
 * those views for visible text. settle runs in tearDown to drain answers that arrive late.
 */
package com.belvotia.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.activity.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Small steps the social tests share: open the main tabs, follow a started screen, find rows and texts. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // Runs the tasks queued on the main looper at the time of the call. Answers posted later
        // by other threads need another call, which is why until and settle call it again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main tabs with the given tab shown (4 = "我的"). */
    static MainActivity mainTab(int tab) throws Exception {
        // setup() takes the activity through create, start and resume. The tab switch is idled so
        // that the chosen tab's posted work runs before the caller clicks anything.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.TabHost) main.findViewById(com.belvotia.R.id.tabHost)).setCurrentTab(tab);
        idle();
        return main;
    }

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns. Following the same start twice
        // therefore fails on the second call, and the message then shows null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // The activity is built with the captured intent, so it receives the caller's extras.
        // Tests read these back, for example "kind".
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** The fragment a container activity hosts. */
    static <T extends Fragment> T hosted(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type among this manager's fragments. Fragments held by
        // a child fragment manager are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper (at least once, for the tasks a click posts) until the condition holds. */
    static void until(Callable<Boolean> done) throws Exception {
        // Idling before Backend.await makes a click's posted tasks run even if the condition is
        // already true. How long the polling waits and how it fails are defined by Backend.await.
        idle();
        Backend.await(done);
    }

    /**
     * Lets the answers still on their way be handled in this test: the network layer posts them to the
     * main looper, and one arriving in the next test would reach this test's screens.
     */
    static void settle() throws InterruptedException {
        // Always waits the full 400 ms, idling about every 20 ms, even when nothing is pending.
        // Each test therefore costs at least that much.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    static int count(final RecyclerView list) {
        // Gives 0 until an adapter is set. A condition like count == 11 then keeps being polled
        // instead of throwing before the first answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at the adapter position, bound (the list is laid out large enough). */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for positions it has laid out. A fixed 1080 by 20000
        // pixel layout makes every row up to that height bound. Positions below that height give a
        // null holder, which becomes the AssertionError. Callers fetch the row again after each
        // change instead of keeping a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown of " + count(list));
        }
        return holder.itemView;
    }

    /** The content of the pop-up window shown last. */
    static android.widget.PopupWindow latestPopup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window's decor view, so it also finds views outside the fragment
        // container, such as the send box.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Whether a visible text under the view contains the text. */
    static boolean shows(View view, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so hidden text never
        // matches. Matching is a substring test, done depth first. For example, "NEW 1" matches a
        // TextView that reads "NEW 1".
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
