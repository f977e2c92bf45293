/*
 * Covers two pages of "我的" opened from main tab 4: comments about me, and the fans and follows
 * tabs of one container. The fans test follows a fan back, moves to the follows tab, pages it,
 * unfollows two users, opens a profile and returns, checking the counts on each screen against the
 * changes made. The last test spoils the stored token for one load-more and then checks that the
 * failed page is fetched again rather than skipped.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.entity.User;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.fragment.XmCountFragment;
import com.belvotia.fragment.XmPinglunFragment;
import com.belvotia.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4 of "我的": comments about me (XmPinglunFragment), follows and fans (XmCountFragment). */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.settle();
    }

    @Test
    public void commentsAboutMeShowTheirRows() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.pinglun_layout).performClick();
        ContainerActivity screen = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(screen, XmPinglunFragment.class);
        assertEquals("评 论", Screens.text(screen, R.id.titleName));
        RecyclerView list = screen.findViewById(R.id.notify_recycle);
        // There are five rows, and each click toasts the position of its own row, so 2 and 3 below
        // are positions, not ids.
        assertEquals(5, Screens.count(list));
        Screens.row(list, 2).findViewById(R.id.main).performClick();
        assertEquals("点击了2", ShadowToast.getTextOfLatestToast());
        Screens.row(list, 3).findViewById(R.id.delete).performClick();
        assertEquals("删除了3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fansAndFollowsFollowUnfollowAndOpenAProfile() throws Exception {
        final MainActivity main = Screens.mainTab(4);
        // The fans count on 我的 must load before the page is opened, so that the page title can be
        // compared with the known 12.
        Screens.until(() -> "12".equals(Screens.text(main, R.id.xm_fensicount)));
        main.findViewById(R.id.xm_fensi_layout).performClick();
        final ContainerActivity screen = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(screen, XmCountFragment.class);
        assertEquals("我的粉丝（12）", Screens.text(screen, R.id.fensi_tv));
        final RecyclerView fans = screen.findViewById(R.id.fensi_recycle);
        // The first page shows 10 of the 12 fans.
        Screens.until(() -> Screens.count(fans) == 10);
        // the newest fan (秋水, user 14) is not followed back; 夏至 (13) is
        assertTrue(Screens.shows(Screens.row(fans, 0), "秋水"));
        assertEquals("关注", Screens.text(Screens.row(fans, 0), R.id.guanzhu_state));
        assertEquals("已互相关注", Screens.text(Screens.row(fans, 1), R.id.guanzhu_state));
        // Following 秋水 back relabels the same row as 已互相关注 in place.
        Screens.row(fans, 0).findViewById(R.id.guanzhu_state).performClick();
        Screens.until(() -> "已互相关注".equals(Screens.text(Screens.row(fans, 0), R.id.guanzhu_state)));

        // the follows tab: now 13, the newest one first
        screen.findViewById(R.id.guanzhu_layout).performClick();
        final RecyclerView follows = screen.findViewById(R.id.guanzhu_recycle);
        // The 13 follows are the 12 from before plus 秋水, just followed back; the tab shows a first
        // page of 10.
        Screens.until(() -> "我的关注（13）".equals(Screens.text(screen, R.id.guanzhu_tv)) && Screens.count(follows) == 10);
        assertTrue(Screens.shows(Screens.row(follows, 0), "秋水"));
        // Load-more is called on the hosted fragment, which brings the last 3 follows.
        Screens.hosted(screen, XmCountFragment.class).onLoadMore();
        Screens.until(() -> Screens.count(follows) == 13);
        // unfollow 夏至 (13) and 云朵 (12)
        Screens.row(follows, 1).findViewById(R.id.guanzhu_state).performClick();
        // An unfollow keeps the row and relabels it 关注, so rows stay in place: row 2 is still 云朵
        // for the next click.
        Screens.until(() -> "我的关注（12）".equals(Screens.text(screen, R.id.guanzhu_tv)));
        assertEquals("关注", Screens.text(Screens.row(follows, 1), R.id.guanzhu_state));
        Screens.row(follows, 2).findViewById(R.id.guanzhu_state).performClick();
        Screens.until(() -> "我的关注（11）".equals(Screens.text(screen, R.id.guanzhu_tv)));

        // a profile opens from the avatar
        Screens.idle();
        // The rows run 14, 13, 12, 11 from the top, so row 3 is user 11, as the id read from the
        // intent confirms.
        Screens.row(follows, 3).findViewById(R.id.fensi_head_img).performClick();
        // The profile is checked through the started intent; the user travels as a Serializable
        // under otherBundle / othermsg.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(XOtherActivity.class.getName(), other.getComponent().getClassName());
        XOtherEntity.ResultBean.OtherMsg msg = (XOtherEntity.ResultBean.OtherMsg)
                other.getBundleExtra("otherBundle").getSerializable("othermsg");
        assertEquals(11, msg.getUserId());

        // back: "我的" reloads its counts
        screen.findViewById(R.id.x_back_layout).performClick();
        // Once 我的 reloads after the container closes, it shows 11 follows (13 minus two unfollows)
        // and the unchanged 12 fans.
        Screens.until(() -> "11".equals(Screens.text(main, R.id.xm_guanzhucount)) && "12".equals(Screens.text(main, R.id.xm_fensicount)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadMoreOfFansSkipsNoPage() throws Exception {
        final MainActivity main = Screens.mainTab(4);
        Screens.until(() -> "12".equals(Screens.text(main, R.id.xm_fensicount)));
        main.findViewById(R.id.xm_fensi_layout).performClick();
        ContainerActivity screen = Screens.follow(main, ContainerActivity.class);
        XmCountFragment count = Screens.hosted(screen, XmCountFragment.class);
        final RecyclerView fans = screen.findViewById(R.id.fensi_recycle);
        Screens.until(() -> Screens.count(fans) == 10);

        // the sign-in has run out during a load-more (401), then I am signed in again
        User me = (User) SpUtil.getObject(screen, "userentity");
        // The signed-in user is stored under userentity; swapping only its token makes the next
        // request fail while everything else stays the same.
        String token = me.getToken();
        me.setToken("expired");
        SpUtil.putObject(screen, "userentity", me);
        count.onLoadMore();
        Screens.until(() -> true);
        // The failed load-more must leave the first 10 rows exactly as they were.
        assertEquals(10, Screens.count(fans));
        // The saved token is put back before the retry.
        me.setToken(token);
        SpUtil.putObject(screen, "userentity", me);

        // the next load-more brings the last 2 fans
        count.onLoadMore();
        // With 12 fans at 10 a page, page 2 holds the last 2. Reaching 12 shows the failed attempt
        // did not move on to a later page.
        Screens.until(() -> Screens.count(fans) == 12);
    }
}
