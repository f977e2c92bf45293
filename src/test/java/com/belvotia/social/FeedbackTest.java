/*
 * Tests the customer-service chat opened from the shop tab's personal page. Messages load newest
 * page first, and a pull fetches the page before it together with the greeting. Sending refuses
 * empty input and otherwise appends the message and clears the box. A second pull after the whole
 * history is shown must add no duplicate rows.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.fragment.XmYijianFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: "联系客服" from the shop's personal page (XmYijianFragment). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even one that failed.
        Screens.settle();
    }

    /** The chat with the shop, opened from the shop tab's personal page. */
    private static ContainerActivity openChat() throws Exception {
        // Tab 3 holds the pcenter button that leads to the personal page; kefu_layout there opens
        // the chat in a ContainerActivity.
        MainActivity main = Screens.mainTab(3);
        main.findViewById(R.id.pcenter).performClick();
        XZPersonActivity person = Screens.follow(main, XZPersonActivity.class);
        person.findViewById(R.id.kefu_layout).performClick();
        ContainerActivity screen = Screens.follow(person, ContainerActivity.class);
        return screen;
    }

    @Test
    public void conversationPagesBackAndSends() throws Exception {
        ContainerActivity screen = openChat();
        XmYijianFragment fragment = Screens.hosted(screen, XmYijianFragment.class);
        assertEquals("联系客服", Screens.text(screen, R.id.titleName));
        final RecyclerView talk = screen.findViewById(R.id.notify_recycle);
        // 12 messages: the last page (2) first; pulling down brings the page before, with the greeting
        Screens.until(() -> Screens.count(talk) == 2);
        // Row 1 is the newest message, number 12, the last of the 2 on the final page.
        assertTrue(Screens.shows(Screens.row(talk, 1), "您好，48 小时内发货哦。 (12)"));
        fragment.onRefresh();
        // 2 shown, plus the previous 10, plus the greeting row, gives 13.
        Screens.until(() -> Screens.count(talk) == 13);
        // The greeting sits at row 0, above every loaded message.
        assertTrue(Screens.shows(Screens.row(talk, 0), "您好！我是小盒"));

        screen.findViewById(R.id.send).performClick();
        // Empty input is refused with a toast and nothing is sent, so no count is awaited here.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        ((EditText) screen.findViewById(R.id.send_et)).setText("包装可以加固吗？");
        screen.findViewById(R.id.send).performClick();
        Screens.until(() -> Screens.count(talk) == 14);
        // The sent message is appended at the end, row 13, after the 13 earlier rows.
        assertTrue(Screens.shows(Screens.row(talk, 13), "包装可以加固吗？"));
        assertEquals("", ((EditText) screen.findViewById(R.id.send_et)).getText().toString());
    }

    /**
     * Guards against a pull after a send fetching messages already on screen, which would push the
     * count past 14.
     */
    @Test
    public void aPullAfterSendingShowsNoMessageTwice() throws Exception {
        ContainerActivity screen = openChat();
        XmYijianFragment fragment = Screens.hosted(screen, XmYijianFragment.class);
        final RecyclerView talk = screen.findViewById(R.id.notify_recycle);
        Screens.until(() -> Screens.count(talk) == 2);
        fragment.onRefresh();
        Screens.until(() -> Screens.count(talk) == 13);
        ((EditText) screen.findViewById(R.id.send_et)).setText("包装可以加固吗？");
        screen.findViewById(R.id.send).performClick();
        Screens.until(() -> Screens.count(talk) == 14);

        // the whole conversation is shown: pulling down again adds nothing
        fragment.onRefresh();
        // The condition holds at once, so nothing is awaited here; the assertion after it carries
        // the check that the pull added no rows.
        Screens.until(() -> true);
        assertEquals(14, Screens.count(talk));
    }
}
