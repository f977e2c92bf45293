/*
 * Exercises the screen reached from main tab 4 through xm_fabu. Posts there show as a grouped list
 * or, after detail_layout is clicked, as a flat list. Each test starts a Backend and signs in. The
 * helpers myPosts and comments query the server directly through NetUtils and a Reply, so tests
 * can confirm that UI actions reached it. The tests depend on seed data described in their own
 * comments: 11 posts with 29 the newest, post 4 with one comment, and post 1 with 13 comments.
 * Screens.until is given the condition each step waits for before it asserts.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XcFabuListActivity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Constants;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5, "我的发布" (XcFabuListActivity): grouped and flat lists, like, delete, the comment pop-up. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        // As an @After method, Screens.settle runs after every test, including failed ones.
        Screens.settle();
    }

    /**
     * Fetches the signed-in user's posts, page 1 with a page size of 20, which holds all 11 seeded
     * posts. reply.await returns the reply, and its model is cast to the list entity.
     */
    static XmZuopinListEntity myPosts() throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().searchMyTopic(0, 1, 20, reply, XmZuopinListEntity.class);
        return (XmZuopinListEntity) reply.await().model.getModel();
    }

    /**
     * Fetches the first page of 10 comments for the given topic, so the server-side comment order
     * can be checked.
     */
    static XcpinglunNewEntity comments(int topicId) throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().searchCommentList(topicId, "1", 1, 10, reply, XcpinglunNewEntity.class);
        return (XcpinglunNewEntity) reply.await().model.getModel();
    }

    @Test
    public void listsLikeDeleteAndTheCommentPopup() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_fabu).performClick();
        final XcFabuListActivity screen = Screens.follow(main, XcFabuListActivity.class);
        final RecyclerView groups = screen.findViewById(R.id.fabu_list_recycle);
        Screens.until(() -> Screens.count(groups) > 0);
        // The grouped list's header counts every post, 11 here, not just the rows on screen.
        assertEquals("共11篇作品", Screens.text(screen, R.id.tuijian_count));

        // the flat list: my 11 posts, newest (29) first, 10 a page
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView posts = screen.findViewById(R.id.fabu_recycle);
        // The flat list pages 10 at a time, so the 11th post only arrives through onLoadMore, as
        // the next test shows.
        Screens.until(() -> Screens.count(posts) == 10);
        assertEquals(View.VISIBLE, posts.getVisibility());

        // like post 29 (1 like so far)
        Screens.row(posts, 0).findViewById(R.id.zan_layout).performClick();
        // The row's like count goes from 1 to 2 straight away, while the server's count is waited
        // for separately.
        assertEquals("2", Screens.text(Screens.row(posts, 0), R.id.dianzan_tv));
        Screens.until(() -> myPosts().getResult().get(0).getLikeCount() == 2);
        assertEquals("0", myPosts().getResult().get(0).getIsLike());

        // delete it after confirming
        Screens.row(posts, 0).findViewById(R.id.zuopin_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del_sure).performClick();
        Screens.until(() -> "共10篇作品".equals(Screens.text(screen, R.id.tuijian_count)));
        // With post 29 deleted, the server's newest remaining post is 27.
        assertEquals(27, myPosts().getResult().get(0).getTopicId());

        // the comments of post 4 (one, by 青柠)
        Screens.idle();
        // Row 8 of the flat list is post 4, whose comments open in a pop-up.
        Screens.row(posts, 8).findViewById(R.id.pinglun_layout).performClick();
        final View pop = Screens.latestPopup().getContentView();
        final RecyclerView list = pop.findViewById(R.id.pinglun_recycle);
        Screens.until(() -> Screens.count(list) == 1);
        assertEquals("1条评论", Screens.text(pop, R.id.pinglun_count));

        ((EditText) pop.findViewById(R.id.send_et)).setText("线条很干净");
        pop.findViewById(R.id.send_img).performClick();
        Screens.until(() -> Screens.count(list) == 2);
        assertEquals("2条评论", Screens.text(pop, R.id.pinglun_count));
        // Sending a comment updates both the pop-up's header and the comment count on the post's
        // row.
        assertEquals("2", Screens.text(Screens.row(posts, 8), R.id.pinglun_count));

        // reply to 青柠's comment
        Screens.row(list, 1).findViewById(R.id.main_layout).performClick();
        // Clicking a comment turns the input into a reply, and its hint names the comment's
        // author.
        assertEquals("回复 青柠:", ((EditText) pop.findViewById(R.id.send_et)).getHint().toString());
        ((EditText) pop.findViewById(R.id.send_et)).setText("谢谢喜欢");
        Screens.idle();
        pop.findViewById(R.id.send_img).performClick();
        Screens.until(() -> Screens.shows(Screens.row(list, 1), "谢谢喜欢"));

        // like it
        Screens.row(list, 1).findViewById(R.id.dianzan_layout).performClick();
        // The like is checked on the server's comment at index 1, and the row then shows the count
        // 1.
        Screens.until(() -> comments(4).getResult().get(1).getCommentLikeCount() == 1);
        assertEquals("1", Screens.text(Screens.row(list, 1), R.id.pinglun_count));

        // an emoji is sent as a comment of its own
        Screens.idle();
        pop.findViewById(R.id.biaoqing_tv).performClick();
        RecyclerView emoji = pop.findViewById(R.id.biaoqing_recycle);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        Screens.row(emoji, 0).findViewById(R.id.fabu_img).performClick();
        Screens.until(() -> "3条评论".equals(Screens.text(pop, R.id.pinglun_count)));
        // The emoji is stored as a comment whose content is biaoqingList[0]. It comes first in the
        // server's list, and the emoji panel hides after sending.
        assertEquals(Constants.ShowMsgActivity.biaoqingList[0], comments(4).getResult().get(0).getContent());
        assertTrue(emoji.getVisibility() != View.VISIBLE);
    }

    @Test
    public void loadMoreServesThePopupWhileItShowsAndCancelKeepsThePost() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_fabu).performClick();
        final XcFabuListActivity screen = Screens.follow(main, XcFabuListActivity.class);
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView posts = screen.findViewById(R.id.fabu_recycle);
        Screens.until(() -> Screens.count(posts) == 10);

        // cancelling the confirmation deletes nothing
        Screens.row(posts, 0).findViewById(R.id.zuopin_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del_cancel).performClick();
        // Cancelling the confirmation leaves the server total at 11.
        assertEquals(11, myPosts().getTotal());

        // the post list pages on; post 1 (13 comments) is the 11th
        screen.onLoadMore();
        Screens.until(() -> Screens.count(posts) == 11);
        Screens.row(posts, 10).findViewById(R.id.pinglun_layout).performClick();
        final View pop = Screens.latestPopup().getContentView();
        final RecyclerView list = pop.findViewById(R.id.pinglun_recycle);
        Screens.until(() -> Screens.count(list) == 10);
        assertEquals("13条评论", Screens.text(pop, R.id.pinglun_count));
        // with the pop-up showing, load-more brings the next comments, not more posts
        screen.onLoadMore();
        Screens.until(() -> Screens.count(list) == 13);
        assertEquals(11, Screens.count(posts));

        // closed again, the detail switch goes back to the grouped list
        pop.findViewById(R.id.close_layout).performClick();
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView groups = screen.findViewById(R.id.fabu_list_recycle);
        Screens.until(() -> Screens.count(groups) > 0 && groups.getVisibility() == View.VISIBLE);
        // Switching back to the grouped list hides the flat list completely (GONE).
        assertEquals(View.GONE, posts.getVisibility());
    }

    @Test
    public void backLeavesMyPostsOnceTheCommentPopupIsClosed() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_fabu).performClick();
        final XcFabuListActivity screen = Screens.follow(main, XcFabuListActivity.class);
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView posts = screen.findViewById(R.id.fabu_recycle);
        Screens.until(() -> Screens.count(posts) == 10);
        Screens.row(posts, 0).findViewById(R.id.pinglun_layout).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only closes the comment pop-up. The second one finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(!Screens.latestPopup().isShowing() && !screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPostOfMoreThanTwoLinesShowsCollapsedAtOnce() throws Exception {
        Reply post = new Reply();
        // A post with three lines of content is created first, so it becomes the newest and takes
        // row 0 of the flat list.
        NetUtils.getInstance().huatiManager(1, Collections.<String>emptyList(), "三行", "第一行\n第二行\n第三行", "0", "", post, null);
        post.await();
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_fabu).performClick();
        final XcFabuListActivity screen = Screens.follow(main, XcFabuListActivity.class);
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView posts = screen.findViewById(R.id.fabu_recycle);
        Screens.until(() -> Screens.count(posts) == 10);

        // the new post, first, shows two lines and the "查看更多" toggle on its first display
        View row = Screens.row(posts, 0);
        Screens.idle();
        // The three-line post starts collapsed: content_small is visible, content_big is gone, and
        // the open_tv toggle shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.content_small).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.content_big).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.open_tv).getVisibility());
    }
}
