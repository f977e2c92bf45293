/*
 * Exercises the main tabs for the user signed in as "openid-1": switching tabs, refreshing Home
 * when its tab is tapped again, opening publishing from the centre image, caching banners, the
 * update prompt and leaving with two Back presses. main() builds and idles the activity;
 * currentVersion() must run before it whenever the update dialog must not appear. ProfileTest and
 * RulesTest reuse both helpers, so their behaviour is shared across those classes.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XuxiugaiActivity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.FindFragment;
import com.belvotia.fragment.HomeFragment;
import com.belvotia.fragment.MeFragment;
import com.belvotia.fragment.XHualangFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        // Every test here starts already signed in, so MainActivity opens with a user in place.
        Backend.signIn("openid-1");
    }

    /**
     * Builds the activity through setup, which runs create, start, resume and visible, then runs
     * the main looper so work posted while starting is handled.
     */
    static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    /** The installed app is the server's latest version, so no update prompt shows. */
    static void currentVersion() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the installed versionName to "2.1.0", the version the update prompt names, so the
        // check finds nothing newer; tests that skip this call do get the prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
    }

    /**
     * Sends a raw down and up pair at (1, 1) instead of calling performClick, so the tab widget
     * receives a real touch, which is how the Home tab is tapped again below.
     */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idle();
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void tabsSwitchReselectRefreshesHomeAndCentreOpensPublishing() throws Exception {
        currentVersion();
        final MainActivity main = main();
        TabHost host = main.findViewById(R.id.tabHost);
        // The array is indexed by tab position; position 2 is the centre image and holds no
        // fragment, so the loop never visits it.
        Class<?>[] shown = {HomeFragment.class, XHualangFragment.class, null, FindFragment.class, MeFragment.class};
        // The tabs are visited in the order 1, 3, 4, 0, so the loop ends on Home, ready for the
        // reselect check.
        for (int i : new int[] {1, 3, 4, 0}) {
            Screens.click(host.getTabWidget().getChildAt(i));
            assertEquals(i, host.getCurrentTab());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getClass() == shown[i]);
        }
        final View home = main.findViewById(R.id.home_layout);
        Screens.awaitText(home, "#30");
        // a new post of mine shows on top once Home is tapped again
        Reply post = new Reply();
        // Publishes a post as the signed-in user straight through the network layer; the Reply is
        // waited on so the post exists before the feed is checked.
        NetUtils.getInstance().huatiManager(1, Collections.<String>emptyList(), "新的一张画", "刚画完的新作品", "0", "", post, null);
        post.await();
        // The new post is not on screen yet, because the feed was loaded before the post was made.
        assertFalse(Screens.shows(home, "刚画完的新作品"));
        touch(host.getTabWidget().getChildAt(0));
        Screens.awaitText(home, "刚画完的新作品");

        // the centre image, labelled, opens publishing; coming back published shows Home
        assertTrue(Screens.shows(main.findViewById(R.id.main_layout), "发布"));
        // Switches to the Me tab first, so the return to tab 0 below is really caused by the
        // result.
        Screens.click(host.getTabWidget().getChildAt(4));
        Screens.click(main.findViewById(R.id.main_image_center));
        // The centre image starts publishing for a result; passing RESULT_OK back must switch the
        // tabs to Home.
        Intent publish = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(XuxiugaiActivity.class.getName(), publish.getComponent().getClassName());
        shadowOf(main).receiveResult(publish, Activity.RESULT_OK, null);
        assertEquals(0, host.getCurrentTab());
    }

    @Test
    public void bannersAreCachedByType() throws Exception {
        currentVersion();
        final MainActivity main = main();
        // Waits on the manhua banner list; the loop below then requires all four lists to be
        // non-empty.
        Screens.await(() -> SpUtil.getList(main, "manhuaBanner") != null && !SpUtil.getList(main, "manhuaBanner").isEmpty());
        // Each preference key is paired with the bannerType its entries must carry, for example
        // every entry under "Shopbanner" has type "2".
        String[][] keys = {{"homebanner", "1"}, {"Shopbanner", "2"}, {"manhuaBanner", "3"}, {"activityBanner", "4"}};
        for (String[] key : keys) {
            List<?> list = SpUtil.getList(main, key[0]);
            assertFalse(key[0], list.isEmpty());
            for (Object b : list) {
                assertEquals(key[1], ((XqCircleTotalEntity.ResultBean.BannerEntity) b).getBannerType());
            }
        }
    }

    @Test
    public void updateShowsAndDownloadsAndHoldsBack() throws Exception {
        // Storage permissions are granted so the update can download; RulesTest shows that without
        // them nothing is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // currentVersion() is not called, so the installed version differs from the server's and
        // the prompt appears.
        final MainActivity main = main();
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(pop.getWindow().getDecorView(), "V 2.1.0"));
        assertTrue(Screens.shows(pop.getWindow().getDecorView(), "优化画廊浏览"));
        // Back while the prompt shows only asks to update
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请先更新软件", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Confirming the update must queue exactly one DownloadManager request for the 2.1.0
        // package.
        Screens.click(pop.findViewById(R.id.select_justnow));
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        String url = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
        assertTrue(url, url.endsWith("belvotia-2.1.0.apk"));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        currentVersion();
        MainActivity main = main();
        assertNotNull(main);
        // The first Back only warns with a toast; the second one finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
