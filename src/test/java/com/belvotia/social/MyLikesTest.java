/*
 * Drives "我的喜欢" from main tab 4 through its grouped list, which is shown first, and its flat list,
 * which is shown after the detail switch. Each like or unlike on screen is checked against the
 * server's list, read through myLikes. The test then opens an author's profile, posts a comment in
 * the pop-up, closes it, and leaves with the back key.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.activity.XcLikeListActivity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5, "我的喜欢" (XcLikeListActivity): grouped and flat lists, like, a profile, the comment pop-up. */
@RunWith(RobolectricTestRunner.class)
public class MyLikesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.settle();
    }

    /**
     * Reads the liked posts straight from the server through NetUtils, blocking on a Reply, so
     * that the screen can be compared with what the server holds.
     */
    static XmZuopinListEntity myLikes() throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().allZanList(1, 0, 1, 20, reply, XmZuopinListEntity.class);
        return (XmZuopinListEntity) reply.await().model.getModel();
    }

    @Test
    public void groupedAndFlatListsLikeProfileAndComment() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_xihuan).performClick();
        final XcLikeListActivity screen = Screens.follow(main, XcLikeListActivity.class);
        assertEquals("我的喜欢", Screens.text(screen, R.id.title_tv));
        // the grouped list shows first: the 12 posts I liked
        final RecyclerView groups = screen.findViewById(R.id.fabu_list_recycle);
        // The grouped list fills in asynchronously; any row is enough, because the total is
        // checked through tuijian_count.
        Screens.until(() -> Screens.count(groups) > 0);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals("共12篇作品", Screens.text(screen, R.id.tuijian_count));

        // unlike the newest liked post from its group
        RecyclerView firstGroup = Screens.row(groups, 0).findViewById(R.id.zuopin_recycle);
        // Row 0 of the first group is the newest liked post; the server's total is polled until it
        // falls from 12 to 11.
        Screens.row(firstGroup, 0).findViewById(R.id.zan_layout).performClick();
        Screens.until(() -> myLikes().getTotal() == 11);

        // the flat list: 11 left, newest (17) first; like and unlike it there
        screen.findViewById(R.id.detail_layout).performClick();
        final RecyclerView posts = screen.findViewById(R.id.fabu_recycle);
        // The flat list's first page holds 10 of the 11 remaining posts, and the grouped list is
        // hidden while it shows.
        Screens.until(() -> Screens.count(posts) == 10);
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals(17, myLikes().getResult().get(0).getTopicId());
        String likes = Screens.text(Screens.row(posts, 0), R.id.dianzan_tv);
        Screens.row(posts, 0).findViewById(R.id.zan_layout).performClick();
        // This is checked right after the click with no wait: the row lowers its own count by one,
        // and only then is the server's total polled for 10.
        assertEquals(String.valueOf(Integer.parseInt(likes) - 1), Screens.text(Screens.row(posts, 0), R.id.dianzan_tv));
        Screens.until(() -> myLikes().getTotal() == 10);

        // the author's profile
        Screens.row(posts, 1).findViewById(R.id.title_layout).performClick();
        // Only the started intent is checked, not a running profile screen.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(XOtherActivity.class.getName(), other.getComponent().getClassName());

        // comment on post 16 (row 1), then close the pop-up
        Screens.idle();
        Screens.row(posts, 1).findViewById(R.id.pinglun_layout).performClick();
        // The pop-up's views are looked up through its content view, since they are not part of
        // the activity's layout.
        final View pop = Screens.latestPopup().getContentView();
        // The count label is filled once the comments have loaded, so the send below comes after
        // that first load.
        Screens.until(() -> Screens.text(pop, R.id.pinglun_count).endsWith("条评论"));
        ((EditText) pop.findViewById(R.id.send_et)).setText("配色好舒服");
        pop.findViewById(R.id.send_img).performClick();
        final RecyclerView list = pop.findViewById(R.id.pinglun_recycle);
        Screens.until(() -> Screens.count(list) == 1 && Screens.shows(Screens.row(list, 0), "配色好舒服"));
        // Post 16 had no comments, so the new one is the only row and the label reads 1.
        assertEquals("1条评论", Screens.text(pop, R.id.pinglun_count));
        pop.findViewById(R.id.close_layout).performClick();
        // With the pop-up already closed, the first back key ends the activity.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
