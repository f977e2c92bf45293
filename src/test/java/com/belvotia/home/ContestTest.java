/*
 * Exercises the contest screen reached from the first Home row: its entry list and header figures,
 * an entry's page, daily voting, the hot list, background music, the ranking screen and search.
 * Each test opens the contest through open(), which prepares the shared music player and then taps
 * through Home, so every test starts from the same screen. stats() reads the contest figures
 * straight from the backend, so the header and vote counts can be checked against the server. A
 * fresh backend and an openid-1 session are set up before each test, and screens are settled after
 * it.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import android.media.MediaPlayer;

import com.belvotia.activity.HuodongActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.PhbContainerActivity;
import com.belvotia.activity.XActivityDetailActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.utils.SpUtil;
import com.belvotia.entity.XActivityMsgEntity;
import com.belvotia.fragment.XPhbFragment;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 7: contests from Home. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    @Before
    public void setUp() throws Exception {
        // The session is signed in before any screen opens, so every screen below loads as
        // openid-1.
        Backend.start();
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
    }

    static XActivityMsgEntity stats() throws Exception {
        Reply r = new Reply();
        // The backend is asked directly through the app's client; the model of the awaited reply
        // is cast to the entity type requested, giving server-side figures to compare with the
        // header.
        NetUtils.getInstance().getActivityMsg(2, r, XActivityMsgEntity.class);
        return (XActivityMsgEntity) r.await().model.getModel();
    }

    static HuodongActivity open() throws Exception {
        // the app's background music, ready to play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // This is the application-wide player, prepared and looping before the contest opens,
        // which is why rankingBothTabsAndMusic can expect it to be playing right after open().
        MediaPlayer player = MyApplication.getInstance().mediaPlayer;
        player.setDataSource("https://music.example/bgm.mp3");
        player.setLooping(true);
        player.prepare();
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        // Child 0 of the Home feed is its header row, and its jia view is the way into the
        // contest.
        Screens.click(feed.getChildAt(0).findViewById(R.id.jia));
        return Screens.follow(main, HuodongActivity.class);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void listsStatisticsEntryAndVoting() throws Exception {
        HuodongActivity contest = open();
        RecyclerView news = contest.findViewById(R.id.zahuopuRecycle);
        // 11 items are the header row plus a first page of ten entries; the header later reports
        // 13 entries.
        Screens.await(() -> news.getAdapter().getItemCount() == 11);
        Screens.row(news, "参赛作品 #13");
        // the header: the contest's dates (from its entries) and figures
        news.scrollToPosition(0);
        Screens.idle();
        XActivityMsgEntity stats = stats();
        // The header is filled in asynchronously, so its count is awaited rather than read at
        // once.
        Screens.await(() -> text(news.getChildAt(0), R.id.activity_count).equals("13"));
        // The header's total must match the vote sum the backend reports for the contest.
        assertEquals(stats.getVoteSumCount() + "", text(news.getChildAt(0), R.id.zan_count_tv));
        assertTrue(text(news.getChildAt(0), R.id.time_tv).startsWith("活动时间"));
        Screens.scrollToEnd(news);
        // After scrolling to the end, the remaining three of the 13 entries are appended: 1 + 13 =
        // 14 items.
        Screens.await(() -> news.getAdapter().getItemCount() == 14);

        // an entry's page
        news.scrollToPosition(0);
        Screens.idle();
        Screens.click(Screens.row(news, "参赛作品 #13").findViewById(R.id.shop_img));
        XActivityDetailActivity entry = Screens.follow(contest, XActivityDetailActivity.class);
        // The entry page shows the entry's title, a full-width colon, and its text.
        assertEquals("参赛作品 #13：雪中的小镇", text(entry.getWindow().getDecorView(), R.id.activity_content));

        // a vote, once a day per entry
        View row = Screens.row(news, "参赛作品 #13");
        // The count is read before voting, so the check below expects exactly one more, for
        // example 5 becoming 6.
        int votes = Integer.parseInt(text(row, R.id.zan_count));
        Screens.click(row.findViewById(R.id.zan_layout));
        Screens.await(() -> text(Screens.row(news, "参赛作品 #13"), R.id.zan_count).equals((votes + 1) + ""));
        // The vote is stored on the server too: the fresh sum is the one read before voting plus
        // one.
        assertEquals(stats.getVoteSumCount() + 1, stats().getVoteSumCount());
        Screens.click(Screens.row(news, "参赛作品 #13").findViewById(R.id.zan_layout));
        // A second vote for the same entry on the same day is refused with a toast instead of
        // being counted.
        Screens.await(() -> "今天已经投过票了".equals(ShadowToast.getTextOfLatestToast()));

        // the hot list: most liked first
        news.scrollToPosition(0);
        Screens.idle();
        // The hot tab sits in the header row, so the list is scrolled back to the top and left
        // idle before child 0 is used.
        Screens.click(news.getChildAt(0).findViewById(R.id.hot_tab));
        RecyclerView hot = contest.findViewById(R.id.hotRecycle);
        assertEquals(View.VISIBLE, hot.getVisibility());
        Screens.await(() -> hot.getAdapter().getItemCount() == 11);
        // The first row containing "参赛作品" in the hot list is #11, not #13, showing the list is
        // ordered by likes rather than by number.
        assertTrue(Screens.shows(Screens.row(hot, "参赛作品"), "参赛作品 #11"));
        // The two lists share a place on screen: showing the hot list hides the newest list.
        assertEquals(View.GONE, news.getVisibility());
    }

    @Test
    public void rankingBothTabsAndMusic() throws Exception {
        HuodongActivity contest = open();
        MediaPlayer player = MyApplication.getInstance().mediaPlayer;
        assertTrue(player.isPlaying());
        // The music button toggles the shared player and stores the choice under "isActionState".
        Screens.click(contest.findViewById(R.id.yinyue_button));
        assertFalse(player.isPlaying());
        // The default passed is the opposite of the expected value, so the check cannot pass
        // merely because nothing was stored.
        assertFalse(SpUtil.getBoolean(contest, "isActionState", true));
        Screens.click(contest.findViewById(R.id.yinyue_button));
        assertTrue(player.isPlaying());
        assertTrue(SpUtil.getBoolean(contest, "isActionState", false));

        Screens.click(contest.findViewById(R.id.paihangbang));
        PhbContainerActivity ranking = Screens.follow(contest, PhbContainerActivity.class);
        // The ranking container must host XPhbFragment.
        assertTrue(Screens.fragment(ranking) instanceof XPhbFragment);
        RecyclerView list = ranking.findViewById(R.id.tuijian_recycle);
        // The adapter may still be null while the first page loads, so it is checked before its
        // count is read.
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        Screens.awaitText(list, "获赞总数");
        Screens.click(ranking.findViewById(R.id.hot_tab));
        // Switching to the hot tab changes the score column from total likes to overall score.
        Screens.awaitText(list, "综合得分");
    }

    @Test
    public void searchWithANumberTooLongAsksForAWorkNumber() throws Exception {
        HuodongActivity contest = open();
        RecyclerView news = contest.findViewById(R.id.zahuopuRecycle);
        Screens.await(() -> news.getAdapter().getItemCount() == 11);
        news.scrollToPosition(0);
        Screens.idle();
        Screens.await(() -> text(news.getChildAt(0), R.id.activity_count).equals("13"));
        View header = news.getChildAt(0);
        ((android.widget.EditText) header.findViewById(R.id.search_et)).setText("99999999999");
        Screens.click(header.findViewById(R.id.search_layout));
        assertEquals("请先输入作品编号", ShadowToast.getTextOfLatestToast());
    }
}
