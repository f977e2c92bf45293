/*
 * Holds the helpers the create tests share. setUp must run at the start of every test: it clears
 * the static picture lists and album reader, starts the backend, signs in user 1, registers an
 * empty picture store and grants the storage and audio permissions. follow and back move between
 * screens the way the system would, using the intents and results Robolectric records, and lay out
 * and click views with the main looper run after each step. onTop finds pop-up views among all
 * windows, and load makes direct backend calls for checks.
 */
package com.belvotia.create;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;

import com.belvotia.Backend;
import com.belvotia.Reply;
import com.belvotia.appliction.MyApplication;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;

import net.solroto.okhttp.NetCallBack;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

/** Steps the create tests share: sign-in and device set-up, following screens, grid cells, pop-ups. */
final class Steps {

    private Steps() {
    }

    /** Backend at its seed, user 1 signed in, an empty picture store, storage permission granted. */
    static void setUp() throws Exception {
        // the picture lists and the album reader are static: each test starts as a fresh app
        Bimp.tempSelectBitmap.clear();
        // Static lists keep earlier tests' picks unless they are cleared.
        Bimp.fengmianImageList.clear();
        Bimp.selectPath.clear();
        // Reset with the lists so the count of picks starts from zero.
        Bimp.max = 0;
        // The next album read builds a new helper over this test's picture store.
        AlbumHelper.dstroyInstance();
        // Started before signIn, which needs a running backend.
        Backend.start();
        // Every media source reports a 100 ms duration and no preparation delay, so the player can
        // prepare any file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Backend.signIn("openid-1");
        // Follows the backend start so the store is registered before any screen opens.
        Pictures.setUp();
        // Granted up front so screens that check these permissions go on without asking.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    static void idle() {
        // Runs every task now due on the main looper, including ones queued by those tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity started last; the starting screen goes to the background. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> expected) {
        // Consumes the recorded start, so the next call sees the start after it.
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            // Names what actually started, or null if nothing did.
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // Pauses and stops the starting screen, as happens when the new one covers it.
        from.pause().stop();
        // Builds from the very intent that was sent, so the new screen gets its extras.
        ActivityController<T> screen = Robolectric.buildActivity(expected, next).setup();
        idle();
        return screen;
    }

    /** The top screen has finished: it goes away and the one below comes back, with its result if any. */
    static void back(ActivityController<?> top, ActivityController<?> below) {
        if (!top.get().isFinishing()) {
            throw new AssertionError(top.get().getClass().getSimpleName() + " did not finish");
        }
        // peek leaves the request queued; it is consumed only when it belongs to the finishing
        // screen.
        Intent started = shadowOf(below.get()).peekNextStartedActivityForResult() == null ? null
                : shadowOf(below.get()).peekNextStartedActivityForResult().intent;
        // A result goes back only if the screen below started this one for a result.
        if (started != null && started.getComponent().equals(top.get().getComponentName())) {
            shadowOf(below.get()).getNextStartedActivityForResult();
            // Delivers the finished screen's result code and data to the screen below, as
            // onActivityResult.
            shadowOf(below.get()).receiveResult(started, shadowOf(top.get()).getResultCode(),
                    shadowOf(top.get()).getResultIntent());
        }
        top.pause().stop().destroy();
        // The screen below comes back through restart, start and resume, after the top one is
        // destroyed.
        below.restart().start().resume();
        idle();
    }

    /** The view with the id in the cell at the position of a grid. */
    static View cell(AdapterView<?> grid, int position, int id) {
        // Full width 1080 and up to 20000 tall, so many rows can be measured.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // At least 4000 tall, so even a short measure lays out several rows of cells.
        grid.layout(0, 0, 1080, Math.max(grid.getMeasuredHeight(), 4000));
        // Children are indexed from the first visible position: with the first visible at 0,
        // position 3 is child 3.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (cell == null) {
            throw new AssertionError("no cell " + position + " of " + grid.getAdapter().getCount());
        }
        return cell.findViewById(id);
    }

    /** Clicks a view and lets the click settle (ButterKnife's click listeners take one click a frame). */
    static void click(View view) {
        // Runs the click listener right away; work it posts waits for the idle below.
        view.performClick();
        idle();
    }

    /** Runs the main looper until the wait dialog of an upload has gone; its toast on failure. */
    static void awaitUpload() throws Exception {
        // Also true when no dialog has ever shown, since the instanceof test on null fails.
        Backend.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The view with the id in the topmost window (dialog or pop-up) that holds one. */
    static View onTop(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are walked from the last added, the topmost, down.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            // A view in a window that is no longer attached is skipped.
            if (v != null && windows.get(i).isAttachedToWindow()) {
                return v;
            }
        }
        // The failure names the id and the latest toast, which often explains why no pop-up
        // opened.
        throw new AssertionError("no window shows " + MyApplication.getContext().getResources().getResourceEntryName(id)
                + "; toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The payload of a direct call, e.g. a list the screens load. */
    static String load(Consumer<NetCallBack> call) throws Exception {
        Reply reply = new Reply();
        // Hands the Reply to the call as its callback.
        call.accept(reply);
        // Blocks until the reply arrives.
        reply.await();
        // A failed call throws with its fail code instead of returning null.
        if (reply.failCode != null) {
            throw new AssertionError("failed " + reply.failCode);
        }
        return reply.json;
    }
}
