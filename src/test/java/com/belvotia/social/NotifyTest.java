/*
 * Robolectric tests for the notification list and a notification's reply thread, run against the
 * in-process Backend. Each test starts the backend as user openid-1, opens the "我的" tab and taps
 * into the list. It then waits through Screens.until for answers that the network layer posts to
 * the main looper. Direct NetUtils calls with a Reply, each awaited, set up server data or check
 * it behind the screens, for example a like from another user or a notice removed in advance.
 * tearDown drains late answers so that none reach the next test's screens.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.SendMsgContainerActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.fragment.XmNotifyFragment;
import com.belvotia.fragment.XmNotifySendFragment;
import com.belvotia.Reply;
import com.belvotia.entity.XmNotifyEntity;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the notifications of "我的" (XmNotifyFragment) and the thread of one (XmNotifySendFragment). */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    /**
     * Every test begins signed in as openid-1. The second test switches to openid-3 for one call
     * and then switches back before it opens any screen.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        // Screens.settle idles the looper for a fixed 400 ms. Without it, an answer still in
        // flight could arrive after the next test has built its screens.
        Screens.settle();
    }

    /**
     * Shared entry path: tab 4, then the notifications button, then the ContainerActivity it
     * starts. Screens.hosted throws an AssertionError unless that activity hosts an
     * XmNotifyFragment.
     */
    private ContainerActivity openNotifications() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.tongzhi_layout).performClick();
        ContainerActivity screen = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(screen, XmNotifyFragment.class);
        // the hosted screen's title bar sits below the translucent status bar
        int[] at = new int[2];
        screen.findViewById(R.id.container_fl).getLocationInWindow(at);
        // getDimensionPixelSize throws if the platform dimen is not found. Because the assert also
        // demands bar > 0, a zero height fails instead of passing the position check trivially.
        int bar = screen.getResources().getDimensionPixelSize(screen.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(bar > 0 && at[1] >= bar);
        return screen;
    }

    @Test
    public void listPagesDeletesOpensThePostAndRepliesInTheThread() throws Exception {
        // The expected counts come from the seeded data. The list shows 1 official row plus the
        // first page of 10 notifications, so 11 rows. After loading more it shows 1 + 13, so 14
        // rows.
        final ContainerActivity screen = openNotifications();
        final XmNotifyFragment fragment = Screens.hosted(screen, XmNotifyFragment.class);
        final RecyclerView list = screen.findViewById(R.id.notify_recycle);
        // the official row, then the first page of 10 of the 13 seeded notifications, newest first
        Screens.until(() -> Screens.count(list) == 11);
        assertTrue(Screens.shows(Screens.row(list, 0), "兴趣盒官方"));
        assertTrue(Screens.shows(Screens.row(list, 1), "欢迎来到小盒"));
        assertTrue(Screens.shows(Screens.row(list, 2), "评论了你：画得真好！"));
        // Calls the fragment's load-more hook directly instead of scrolling the list.
        fragment.onLoadMore();
        Screens.until(() -> Screens.count(list) == 14);

        // delete the comment notification of user 4 (row 2): the list reloads from page 1
        Screens.row(list, 2).findViewById(R.id.delete).performClick();
        // After the delete the list holds 11 rows again, which shows the reload went back to page
        // 1. Row 2 now shows the notice that was next in order.
        Screens.until(() -> Screens.count(list) == 11 && Screens.shows(Screens.row(list, 2), "赞了你的作品"));
        Reply all = new Reply();
        // Reads the server with a page size of 20, so all notices fit on one page. 13 seeded minus
        // the deleted one gives 12, which proves the delete reached the server and not just the
        // list.
        NetUtils.getInstance().notify(1, 20, all, XmNotifyEntity.class);
        assertEquals(12, ((XmNotifyEntity) all.await().model.getModel()).getResult().size());

        // "赞了你的作品" names post 1: open it
        Screens.row(list, 2).findViewById(R.id.next_layout).performClick();
        // The click's work is posted, so the test waits until a started activity is recorded. Only
        // then does Screens.follow consume that activity.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        XmGalleryActivity gallery = Screens.follow(screen, XmGalleryActivity.class);
        // A post notice opens the gallery with kind "open". The second test shows that a gallery
        // notice uses "hualangopen" instead.
        assertEquals("open", gallery.getIntent().getStringExtra("kind"));

        // the thread of user 2's comment on post 1: its notice, then the 5 replies between us
        Screens.row(list, 3).findViewById(R.id.notify_item_layout).performClick();
        SendMsgContainerActivity thread = Screens.follow(screen, SendMsgContainerActivity.class);
        Screens.hosted(thread, XmNotifySendFragment.class);
        final RecyclerView replies = thread.findViewById(R.id.notify_recycle);
        // 6 rows: the notice itself plus the 5 seeded replies. Sending one reply makes 7, and the
        // new reply is the last row, at position 6.
        Screens.until(() -> Screens.count(replies) == 6);
        ((EditText) thread.findViewById(R.id.send_et)).setText("谢谢你");
        thread.findViewById(R.id.send_img).performClick();
        Screens.until(() -> Screens.count(replies) == 7);
        assertTrue(Screens.shows(Screens.row(replies, 6), "谢谢你"));
    }

    @Test
    public void enterFollowsTheKindOfContentAndAFailedDeleteKeepsTheRow() throws Exception {
        // 青柠 (3) likes my gallery 12: a gallery notice is the newest one
        Backend.signIn("openid-3");
        Reply like = new Reply();
        // The like is made as user 3 so that the notification goes to user 1. The test awaits it
        // before switching back, so the notice exists before the list loads.
        NetUtils.getInstance().allZan(12, "3", like, null);
        like.await();
        Backend.signIn("openid-1");

        final ContainerActivity screen = openNotifications();
        final RecyclerView list = screen.findViewById(R.id.notify_recycle);
        Screens.until(() -> Screens.count(list) == 11);
        // Row 1 is the newest notice, the gallery like, because row 0 is always the official row.
        Screens.row(list, 1).findViewById(R.id.next_layout).performClick();
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        XmGalleryActivity gallery = Screens.follow(screen, XmGalleryActivity.class);
        assertEquals("hualangopen", gallery.getIntent().getStringExtra("kind"));

        // the official welcome (a vote-type notice) opens nothing
        Screens.row(list, 2).findViewById(R.id.next_layout).performClick();
        // Nothing is awaited here, because the expected result is that nothing starts. Idling,
        // sleeping 300 ms and idling again gives a posted answer time to arrive.
        // getNextStartedActivity then returns null only if no start happened.
        Screens.idle();
        Thread.sleep(300);
        Screens.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // a notice already gone on the server: the delete fails and the row stays
        Reply gone = new Reply();
        // Notice 13 is removed on the server directly, while the list loaded earlier still shows
        // it. The UI delete that follows therefore gets a failure answer.
        NetUtils.getInstance().notifyDelNew(13, gone, null);
        gone.await();
        Screens.row(list, 2).findViewById(R.id.delete).performClick();
        // A fixed wait instead of until, since the expected state is "unchanged". The count stays
        // 11 and row 2 still shows the welcome notice.
        Thread.sleep(300);
        Screens.idle();
        assertEquals(11, Screens.count(list));
        assertTrue(Screens.shows(Screens.row(list, 2), "欢迎来到小盒"));
    }
}
