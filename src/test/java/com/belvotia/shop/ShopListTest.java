/*
 * Exercises the shop tab's product list as one paged flow: it waits for the first page, scrolls
 * past the end to load the rest, checks that a short page stops further loading, and pulls down to
 * refresh. Item counts include the banner header, so each count is one more than the number of
 * goods shown.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.MainActivity;
import com.belvotia.adapter.XZShopAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the shop tab lists products page by page under the cached shop banners. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    @Test
    public void shopTabListsPagesLoadsMoreAndRefreshes() throws Exception {
        MainActivity main = Screens.shopTab();
        final XRecyclerView list = main.findViewById(R.id.snr_recycler_view);
        // the banner header and the first page of 10 of the 13 seeded goods
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        Screens.frames();
        assertTrue(Screens.texts(list).contains("樱花水彩颜料 24 色"));
        assertTrue(Screens.texts(list).contains("¥ 39.0"));
        // the header shows the one cached shop banner
        assertEquals(1, ((XZShopAdapter) list.getAdapter()).homeBanner.viewPager.getAdapter().getCount());

        // Scrolling far past the end loads the next page, which holds the remaining 3 goods, so
        // the count goes from 11 to 14 (1 header plus 13 goods).
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 14);
        // a short last page turns load-more off
        list.scrollBy(0, -100000);
        // Another scroll to the bottom would ask for a further page if load-more were still on;
        // after idle, the count staying at 14 shows that it is off.
        list.scrollBy(0, 100000);
        Screens.idle();
        assertEquals(14, list.getAdapter().getItemCount());

        list.scrollBy(0, -100000);
        // A refresh starts again from the first page, so the list drops back to the header plus 10
        // goods.
        pull(list);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Sends one drag from y=10 down to y=400 as three touch events that share the same down time.
     * It is sent while the list is at its top, so the gesture acts as a pull-to-refresh.
     */
    private static void pull(XRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
