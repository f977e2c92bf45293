/*
 * Checks the home banner's wraparound paging and what tapping each picture opens. setUp signs in
 * through the login screen so the banners are cached, opens the main tabs, waits for a laid-out
 * page, then runs the clock past the home screen's delayed banner restart. page() finds the page
 * on screen, tap() returns the link its click opened, and waitTurn() and slide() move the looper
 * and the pager's scroll on, because no frames are drawn. The test then walks the pager across
 * both copied ends.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XLoginActivity;
import com.belvotia.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The home banner (seed: picture 1 opens nothing, picture 2 opens https://example.com/guide). */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Set in setUp and used by every helper.
     */
    private MainActivity main;
    /**
     * Assigned inside the wait lambda in setUp, which is why it is a field and not a local.
     */
    private Banner banner;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // signed in through the login screen, which caches the banners before the main tabs open
        System.setProperty("belvotia.qq.openid", "openid-1");
        XLoginActivity login = Robolectric.buildActivity(XLoginActivity.class).setup().get();
        // performClick is called directly and not through Screens.click, since this class is in
        // another package.
        login.findViewById(R.id.qq_login).performClick();
        // Backend.await polls without moving the looper's clock, which is enough for the login
        // reply.
        Backend.await(login::isFinishing);
        System.clearProperty("belvotia.qq.openid");
        // the home screen plays a sound: a playable medium for MediaPlayer.create
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the banner exists, has an adapter and shows a laid-out page, so page() has
        // something to return when the test starts.
        Backend.await(() -> {
            banner = main.findViewById(R.id.customViewPager);
            return banner != null && banner.viewPager.getAdapter() != null && page() != null;
        });
        // let the home screen's other replies, and its HOME_BANNER post 1 s later (both start the
        // banner again), land first
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The page on screen. */
    private View page() {
        ViewPager pager = banner.viewPager;
        // lay out the pager as the next frame would
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        // Measures and lays out with the pager's current size, so child positions match what the
        // next frame would draw.
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child that has a width and whose left edge equals the
            // pager's scroll offset; with none, null is returned.
            if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return null;
    }

    /** Taps the page on screen; the link it opened, or null. */
    private String tap() {
        ShadowActivity shadow = shadowOf(main);
        // The loop body is empty on purpose: it drains every intent started earlier, so the one
        // read after the click comes from this tap alone.
        while (shadow.getNextStartedActivity() != null) {
        }
        page().performClick();
        Intent started = shadow.getNextStartedActivity();
        // The link is the intent's data string; a page that starts nothing gives null.
        return started == null ? null : started.getDataString();
    }

    /** Waits for the next turn; the page slides in as the pager is drawn. */
    private void waitTurn() {
        int before = banner.viewPager.getCurrentItem();
        // Moves the clock up to 120 times 50 ms, six seconds at most, until the current item
        // changes.
        for (int i = 0; i < 120 && banner.viewPager.getCurrentItem() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        slide();
    }

    private void slide() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the pager's scroller by hand, since nothing is drawn to do
            // so; 20 steps move 1 s in all.
            banner.viewPager.computeScroll();
        }
    }

    @Test
    public void swipesAndAutoPlayWrapRoundAndTapsNameThePictureFromOne() {
        ViewPager pager = banner.viewPager;
        // Two pictures plus a copy at each end make 4 pages, with the real pictures at 1 and 2.
        assertEquals("two pictures and a copy at each end", 4, pager.getAdapter().getCount());
        // Paging starts on the first real picture, which opens nothing when tapped.
        assertEquals(1, pager.getCurrentItem());
        assertNull(tap());

        // a swipe back from picture 1 lands on the copy of the last picture, then on the picture
        pager.setCurrentItem(0);
        slide();
        // After sliding onto copy 0, the pager jumps to 2, the real last picture.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("https://example.com/guide", tap());

        // the turn after the last picture shows the copy of the first, then the first
        waitTurn();
        // From 2, the next turn goes to copy 3 and then jumps to 1.
        assertEquals(1, pager.getCurrentItem());
        assertNull(tap());
        waitTurn();
        // The turn after that goes back to picture 2, whose tap opens the guide link again.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("https://example.com/guide", tap());
    }
}
