/*
 * Covers the rules and error paths the other tests rely on: updating without storage permission,
 * who the follow button is shown for, a like that cannot be undone, the daily vote limit and a
 * reward that is paid. Each test signs in as "openid-1" and reuses the openers in MainTabsTest,
 * HomeTest, ContestTest and ProfileTest, reading server state back through their helpers. All of
 * them except the update test make the installed version current, so no update dialog gets in the
 * way.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.HuodongActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XHotDetailActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.entity.HotEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void updateWithoutStoragePermissionDownloadsNothing() throws Exception {
        // No permissions are granted and the version is not made current, so the prompt shows but
        // cannot download.
        Backend.signIn("openid-1");
        MainActivity main = MainTabsTest.main();
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pop = ShadowDialog.getLatestDialog();
        Screens.click(pop.findViewById(R.id.select_justnow));
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        // The prompt stays open after the refused download, so the user can still update.
        assertTrue(pop.isShowing());
    }

    @Test
    public void followShowsOnlyOnOthersPostsAndOnlyFollows() throws Exception {
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        // #30 is by user 2, whom user 1 follows: tapping does not unfollow
        Screens.click(Screens.row(feed, "#30").findViewById(R.id.guanzhu_layout));
        Screens.idle();
        assertEquals("0", GalleryTest.attent(2));
        // Row #29 must have no follow control; going by the test's name, it is shown only on other
        // users' posts.
        assertEquals(View.GONE, Screens.row(feed, "#29").findViewById(R.id.guanzhu_layout).getVisibility());
    }

    @Test
    public void aLikedHotTopicStaysLiked() throws Exception {
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
        MainActivity main = HomeTest.home();
        // Tapping the hot topic area of post #30 opens the detail screen for today's hot topic.
        Screens.click(Screens.row((RecyclerView) main.findViewById(R.id.redioview), "#30").findViewById(R.id.hot_layout));
        XHotDetailActivity hot = Screens.awaitFollow(main, XHotDetailActivity.class);
        // The like count is read from the server before the tap, so the check does not depend on
        // seed values.
        int likes = HotTopicTest.today().getLikeCount();
        Screens.click(hot.findViewById(R.id.zan_big_layout));
        Screens.await(() -> HotTopicTest.today().getLikeCount() == likes + 1);
        RecyclerView list = hot.findViewById(R.id.hot_recycle);
        // Waits for the detail list to fill, so the second tap hits a settled screen.
        Screens.await(() -> list.getAdapter().getItemCount() == 1);
        Screens.click(hot.findViewById(R.id.zan_big_layout));
        // There is nothing to wait for when nothing is meant to change, so real time and one
        // looper pass give any reply the chance to land.
        Thread.sleep(300);
        Screens.idle();
        HotEntity after = HotTopicTest.today();
        assertEquals(likes + 1, after.getLikeCount());
        // The count stays at likes + 1 and isLike stays "0" after the second tap, so a like cannot
        // be taken back.
        assertEquals("0", after.getIsLike());
    }

    @Test
    public void threeVotesADay() throws Exception {
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
        HuodongActivity contest = ContestTest.open();
        RecyclerView news = contest.findViewById(R.id.zahuopuRecycle);
        // Waits until the contest news list holds 11 items, so rows #13 to #10 can be found.
        Screens.await(() -> news.getAdapter().getItemCount() == 11);
        int sum = ContestTest.stats().getVoteSumCount();
        // Votes for entries 13, 12 and 11 in turn; each must raise the server's vote total by
        // exactly one before the next vote.
        for (int n : new int[] {13, 12, 11}) {
            Screens.click(Screens.row(news, "参赛作品 #" + n + "：").findViewById(R.id.zan_layout));
            // expected is a fresh local for each round because the lambda cannot capture sum,
            // which changes.
            int expected = sum + 1;
            Screens.await(() -> ContestTest.stats().getVoteSumCount() == expected);
            sum = expected;
        }
        // A fourth vote on the same day must be refused with a toast and leave the total
        // unchanged.
        Screens.click(Screens.row(news, "参赛作品 #10：").findViewById(R.id.zan_layout));
        Screens.await(() -> "每天只能投三票".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sum, ContestTest.stats().getVoteSumCount());
    }

    @Test
    public void aRewardWithEnoughIduIsPaid() throws Exception {
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
        XOtherActivity other = ProfileTest.open();
        RecyclerView posts = other.findViewById(R.id.redioview);
        Screens.click(Screens.row(posts, "#板绘新作#").findViewById(R.id.dashang_layout));
        View pop = ProfileTest.pop(other, "dashangPopWindow");
        GridView amounts = pop.findViewById(R.id.dashang_grid);
        // The first amount is labelled "6.66 i度"; after paying it, the balance is expected to be
        // 30 - 6, which is 24.
        assertEquals("6.66 i度", ((TextView) amounts.getChildAt(0).findViewById(R.id.dashang_count)).getText().toString());
        Screens.click(amounts.getChildAt(0).findViewById(R.id.dashang_item_layout));
        Screens.click(pop.findViewById(R.id.dashang_btn));
        Screens.await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        // With enough balance, the recharge panel never appears.
        assertEquals(View.GONE, pop.findViewById(R.id.chongzhi_layout).getVisibility());
        assertEquals(30 - 6, ProfileTest.idu());
    }
}
