/*
 * Tests the hot topic screen reached from post #30 on Home: its comments and replies, paging,
 * likes including the held burst, sharing, picture downloads and past topics. today() and
 * comments() read the backend through the app's own client, so on-screen results can be matched
 * against stored state; open() taps into the screen and checks that it is today's topic rather
 * than a past one. Every test starts the backend, gives media info to every sound source and signs
 * in as openid-1 before any screen opens.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XHotDetailActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.fragment.XHotListFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 4: the hot topic from Home. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
    }

    static List<XcpinglunNewEntity.ResultBeanX> comments(long hotId) throws Exception {
        Reply list = new Reply();
        // The comment search takes an int id, so the topic's long id is cast; "9" selects the same
        // comment kind the hot topic screen sends.
        NetUtils.getInstance().searchCommentList((int) hotId, "9", 1, 10, list, XcpinglunNewEntity.class);
        return ((XcpinglunNewEntity) list.await().model.getModel()).getResult();
    }

    static HotEntity today() throws Exception {
        Reply hot = new Reply();
        NetUtils.getInstance().getTodayHot(hot, HotEntity.class);
        return (HotEntity) hot.await().model.getModel();
    }

    private XHotDetailActivity open() throws Exception {
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(Screens.row(feed, "#30").findViewById(R.id.hot_layout));
        XHotDetailActivity hot = Screens.awaitFollow(main, XHotDetailActivity.class);
        // The default passed is true, so the check only passes when the extra is really present
        // and false.
        assertFalse(hot.getIntent().getBooleanExtra("isHistory", true));
        return hot;
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void commentsRepliesPagingAndLike() throws Exception {
        HotEntity today = today();
        XHotDetailActivity hot = open();
        RecyclerView list = hot.findViewById(R.id.hot_recycle);
        Screens.awaitText(list, "#" + today.getTitle() + "#");
        // 11 items are the topic row plus a first page of ten comments.
        Screens.await(() -> list.getAdapter().getItemCount() == 11);
        Screens.scrollToEnd(list);
        // Loading the next page adds the remaining two comments, giving 13.
        Screens.await(() -> list.getAdapter().getItemCount() == 13);

        Screens.click(hot.findViewById(R.id.comment_layout));
        EditText send = hot.findViewById(R.id.send_et);
        send.setText("热题的新评论");
        Screens.click(hot.findViewById(R.id.send_img));
        // New comments come first on the server, so the sent text must be the first comment.
        Screens.await(() -> "热题的新评论".equals(comments(today.getId()).get(0).getContent()));
        // The list is scrolled to position 1, just under the topic row, and left idle on every
        // try, because the new comment may only be bound after a reload.
        Screens.await(() -> {
            list.scrollToPosition(1);
            Screens.idle();
            return Screens.shows(list, "热题的新评论");
        });
        Screens.click(Screens.row(list, "热题的新评论").findViewById(R.id.time_layout));
        assertEquals("回复 小林画画:", send.getHint().toString());
        send.setText("回复一下");
        Screens.click(hot.findViewById(R.id.send_img));
        // The reply is stored under the comment it answers, not as a new top-level comment.
        Screens.await(() -> comments(today.getId()).get(0).getReplyresults().getResults().size() == 1);
        assertEquals("回复一下", comments(today.getId()).get(0).getReplyresults().getResults().get(0).getContent());

        // a like of the topic: counted, and the list folds to the topic
        Screens.click(hot.findViewById(R.id.zan_big_layout));
        Screens.await(() -> today().getLikeCount() == today.getLikeCount() + 1);
        // Liking the topic folds the list down to the topic row alone, one item.
        Screens.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("0", today().getIsLike());
    }

    @Test
    public void eachCommentOpensOnItsOwnFirstPageOfReplies() throws Exception {
        HotEntity today = today();
        // Only the two newest comments are used, so the fixture must have at least two.
        List<XcpinglunNewEntity.ResultBeanX> top = comments(today.getId());
        // eleven replies under each of the two newest comments: two pages each
        String[] who = {"甲", "乙"};
        for (int c = 0; c < 2; c++) {
            for (int i = 1; i <= 11; i++) {
                Reply saved = new Reply();
                // Eleven replies each is one more than a page of ten, so each comment's replies
                // span two pages.
                NetUtils.getInstance().huatiCommentReply(who[c] + "的回复 (" + i + ")", top.get(c).getCommentId(), "9", top.get(c).getUserId(), saved, null);
                saved.await();
            }
        }
        // today's topic as an earlier start cached it, so the feed shows it however its replies race
        SpUtil.putObject(MyApplication.getContext(), "hotTodayEntity", today);
        XHotDetailActivity hot = open();
        RecyclerView list = hot.findViewById(R.id.hot_recycle);
        Screens.awaitText(list, "#" + today.getTitle() + "#");
        for (int c = 0; c < 2; c++) {
            final String comment = top.get(c).getContent(), tenth = who[c] + "的回复 (10)";
            Screens.click(Screens.row(list, comment).findViewById(R.id.open_layout));
            Screens.await(() -> {
                list.scrollToPosition(1);
                Screens.idle();
                // Reply 10 is the last of the first page, so seeing it under each comment shows
                // that each opened on its own first page.
                return Screens.shows(Screens.row(list, comment), tenth);
            });
        }
    }

    @Test
    public void heldLikeSharePicturesAndPastTopics() throws Exception {
        HotEntity today = today();
        XHotDetailActivity hot = open();
        RecyclerView list = hot.findViewById(R.id.hot_recycle);
        Screens.awaitText(list, "#" + today.getTitle() + "#");

        // holding the big like keeps launching the burst
        View big = hot.findViewById(R.id.zan_big_layout);
        long t = SystemClock.uptimeMillis();
        // The touch is sent by hand and released only after the burst counter has climbed, to
        // model a held press.
        big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // SuperLikeLayout keeps its burst count in a private field, so it is read by reflection.
        java.lang.reflect.Field combo = com.sum.slike.SuperLikeLayout.class.getDeclaredField("combo");
        combo.setAccessible(true);
        View burst = hot.findViewById(R.id.zan_super_layout);
        // A count of at least 2 shows that the burst repeated while the finger stayed down.
        Screens.await(() -> combo.getInt(burst) >= 2);
        // The up event is stamped 500 ms after the down event, ending the hold.
        big.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));

        // share to QQ through the share sheet
        Screens.click(hot.findViewById(R.id.share_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.click(sheet.findViewById(R.id.lianjie_layout));
        Screens.await(() -> !sheet.isShowing());

        // download the topic's pictures
        Screens.click(list.getChildAt(0).findViewById(R.id.down_img));
        DownloadManager dm = (DownloadManager) hot.getSystemService(Context.DOWNLOAD_SERVICE);
        // introductionPic is a comma-separated list of URLs, and one download is requested per
        // URL; "a,b" gives two requests.
        assertEquals(today.getIntroductionPic().split(",").length, shadowOf(dm).getRequestCount());
        // The first request is for the first URL in the list, so the order is kept.
        assertEquals(today.getIntroductionPic().split(",")[0], shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // past topics, and one of them opened as history
        Screens.click(hot.findViewById(R.id.cancle));
        ContainerActivity past = Screens.follow(hot, ContainerActivity.class);
        assertTrue(Screens.fragment(past) instanceof XHotListFragment);
        RecyclerView topics = past.findViewById(R.id.hot_reyccle);
        // The list needs more than one row before child 1 can be tapped.
        Screens.await(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 1);
        Screens.click(topics.getChildAt(1));
        XHotDetailActivity old = Screens.awaitFollow(past, XHotDetailActivity.class);
        assertTrue(old.getIntent().getBooleanExtra("isHistory", false));
        // A past topic is flagged with isHistory, and its button for past topics is hidden.
        assertEquals(View.GONE, old.findViewById(R.id.cancle).getVisibility());
    }
}
