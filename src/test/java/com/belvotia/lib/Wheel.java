/*
 * Fakes one finger gesture on a ScrollerNumberPicker and then runs its settle animation by hand.
 * The finger goes down at y 600, moves just past the touch slop, moves up by the given rows, stays
 * at that point for holdMs and lifts. A long hold leaves no speed at the lift, so the wheel just
 * settles; a hold of 0 flings it.
 */
package com.belvotia.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import net.solroto.applibrary.numberpicker.view.ScrollerNumberPicker;

import java.time.Duration;

/** Drags a picker wheel with a finger and lets it come to rest. */
final class Wheel {
    private Wheel() {
    }

    /** Moves the finger up by rows (of 40dp; later items come to the middle), holds still, lifts it. */
    static void drag(ScrollerNumberPicker picker, float rows) {
        drag(picker, rows, 990);
    }

    /** A hold of 0 ms flings the wheel on. */
    static void drag(ScrollerNumberPicker picker, float rows, int holdMs) {
        // Start lies slop+1 px above the down point, so the first move passes the slop and the row
        // distance is measured from there.
        float start = 600 - ViewConfiguration.get(picker.getContext()).getScaledTouchSlop() - 1;
        // Rows are 40dp each; at density 1, 2 rows put end 80 px above start.
        float end = start - rows * 40 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        send(picker, t, t, MotionEvent.ACTION_DOWN, 600);
        send(picker, t, t + 10, MotionEvent.ACTION_MOVE, start);
        send(picker, t, t + 20, MotionEvent.ACTION_MOVE, end);
        // A second move at the same y after the hold leaves the speed near zero when the finger
        // lifts.
        send(picker, t, t + 20 + holdMs, MotionEvent.ACTION_MOVE, end);
        send(picker, t, t + 30 + holdMs, MotionEvent.ACTION_UP, end);
        // the settle animation runs when the wheel is drawn
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Eighty rounds of 50 ms give 4 s of main-looper time, and computeScroll steps the
            // settle each round.
            picker.computeScroll();
        }
    }

    private static void send(ScrollerNumberPicker picker, long down, long time, int action, float y) {
        // x stays at 10 and metaState at 0; each event is recycled once the picker has handled it.
        MotionEvent event = MotionEvent.obtain(down, time, action, 10, y, 0);
        picker.onTouchEvent(event);
        event.recycle();
    }
}
