/*
 * Opens the sign-in fragment inside ContainerActivity against the test Backend and pages its month
 * calendar with the arrow buttons. setUp starts the backend, signs in openid-1, reads back the
 * intent that ContainerActivity.startActivity queued and builds the activity from it, then waits
 * until yesterday is marked and the current month's title shows. Slide animations never finish by
 * themselves here, so idle advances the main looper and calls frame, which ends the slide through
 * onAnimationEnd. Every check after an arrow click runs after idle.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.fragment.XmQiandaoFragment;
import com.belvotia.newCalender.CalendarView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in screen's month calendar (seed: user 1 signed yesterday, not tomorrow). */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    private ContainerActivity screen;
    private CalendarView calendar;
    private TextView month;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");

        Bundle args = new Bundle();
        args.putString("username", "画手一号");
        ContainerActivity.startActivity(RuntimeEnvironment.getApplication(), XmQiandaoFragment.class, args);
        // Under Robolectric startActivity only records the intent; building from it gives the
        // activity the fragment class and the username bundle.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        calendar = screen.findViewById(R.id.newcalendar);
        month = screen.findViewById(R.id.month_tv);
        // the month grids are rebuilt when a slide ends; the sign list shows next month, then this one
        Backend.await(() -> {
            // Idling inside the poll lets each wait round also end slides, so the grids rebuilt
            // after a slide become visible to marked.
            idle();
            return marked(day(-1)) && title(0).equals(month.getText().toString());
        });
        idle();
    }

    private void idle() {
        // Three rounds of 50 ms plus an ended slide, so work posted by one round's slide end is
        // run and ended in a later round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame();
        }
    }

    /** Ends the last month slide, as the next frame on a phone would (they don't run here). */
    private void frame() {
        // With no in-animation set there is no slide to end.
        if (calendar.viewFlipper.getInAnimation() != null) {
            calendar.onAnimationEnd(calendar.viewFlipper.getInAnimation());
        }
    }

    private static Date day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the first of a month -1 gives the
        // last day of the month before.
        c.add(Calendar.DATE, fromToday);
        return c.getTime();
    }

    private static String title(int months) {
        Calendar c = Calendar.getInstance();
        // Months are counted from the first of the month, so title(13) names the month after this
        // one, a year ahead, matching thirteen right clicks.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(c.getTime());
    }

    /** Whether the month on screen shows the day with the signed mark. */
    private boolean marked(Date date) {
        // The flipper's current view is the month on screen; dates are compared as yyyy-MM-dd
        // strings so the time of day never matters.
        GridView grid = (GridView) calendar.viewFlipper.getCurrentView();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (f.format((Date) grid.getAdapter().getItem(i)).equals(f.format(date))) {
                LinearLayout cell = (LinearLayout) grid.getAdapter().getView(i, null, grid);
                Drawable background = cell.getChildAt(0).getBackground();
                // Marked means the cell's first child has a background created from
                // R.mipmap.xm_qiandao_bg; no background or another resource counts as unmarked.
                return background != null && shadowOf(background).getCreatedFromResId() == R.mipmap.xm_qiandao_bg;
            }
        }
        // A date that isn't in the shown month's grid counts as unmarked.
        return false;
    }

    @Test
    public void signedDaysAreMarkedAndArrowsPageWholeMonthsAcrossTheYear() {
        assertEquals(title(0), month.getText().toString());
        assertFalse(marked(day(1)));

        // Thirteen clicks right always cross a year end; the loop after it goes back fifteen
        // months to -2, checking at month 0 that yesterday is still marked.
        for (int i = 1; i <= 13; i++) {
            screen.findViewById(R.id.right_img).performClick();
            idle();
            assertEquals(title(i), month.getText().toString());
        }
        for (int i = 12; i >= -2; i--) {
            screen.findViewById(R.id.left_img).performClick();
            idle();
            assertEquals(title(i), month.getText().toString());
            if (i == 0) {
                assertTrue("marks kept over paging", marked(day(-1)));
            }
        }
        // The calendar's own mTitle must agree with month_tv after the last page back.
        assertEquals(title(-2), calendar.mTitle.getText().toString());
    }
}
