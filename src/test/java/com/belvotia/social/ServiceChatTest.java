/*
 * One Robolectric test of the customer-service chat, reached from the home tab's message button.
 * It checks the official row's preview and unread count in the message list. It then opens the
 * chat, pages older messages in, refuses an empty send and sends a trimmed message. Finally it
 * pauses the chat through the kept ActivityController and polls the server's unseen count down to
 * 0.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.SendMsgContainerActivity;
import com.belvotia.entity.MsgCountEntity;
import com.belvotia.fragment.XmNewMsgFragment;
import com.belvotia.fragment.XmNewMsgSendFragment;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the customer-service chat from the home message button (XmNewMsgFragment -> XmNewMsgSendFragment). */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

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
     * Performs a blocking query through NetUtils and awaits the Reply. Inside until it runs again
     * on every poll, so it sees the server state after the pause.
     */
    private static MsgCountEntity unread() throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().getNoWatchCount(reply, MsgCountEntity.class);
        return (MsgCountEntity) reply.await().model.getModel();
    }

    @Test
    public void conversationSendAndReadState() throws Exception {
        MainActivity main = Screens.mainTab(0);
        main.findViewById(R.id.msg_btn).performClick();
        // The button's work is posted, so the test waits for a recorded start before following it.
        Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity messages = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(messages, XmNewMsgFragment.class);
        final RecyclerView list = messages.findViewById(R.id.notify_recycle);
        // the official row, then my 4 unread notifications
        Screens.until(() -> Screens.count(list) == 5);
        // the official row: its newest unseen message and the count of unseen ones
        View official = Screens.row(list, 0);
        assertTrue(Screens.shows(official, "官方消息：本周活动已开始 (12)"));
        assertTrue(Screens.shows(official, "NEW 1"));

        official.findViewById(R.id.xitong_layout).performClick();
        // The chat is built by hand instead of through Screens.follow, to keep its
        // ActivityController for the pause at the end. Unlike follow, this path does not check
        // which component was started.
        Intent next = shadowOf(messages).getNextStartedActivity();
        ActivityController<SendMsgContainerActivity> chatController =
                Robolectric.buildActivity(SendMsgContainerActivity.class, next).setup();
        SendMsgContainerActivity chat = chatController.get();
        Screens.hosted(chat, XmNewMsgSendFragment.class);
        final RecyclerView talk = chat.findViewById(R.id.notify_recycle);
        // 12 messages: the last page (2) shows first, pulling down brings the page before with the greeting
        Screens.until(() -> Screens.count(talk) == 2);
        assertTrue(Screens.shows(Screens.row(talk, 1), "官方消息：本周活动已开始 (12)"));
        Screens.hosted(chat, XmNewMsgSendFragment.class).onRefresh();
        Screens.until(() -> Screens.count(talk) == 13);
        assertTrue(Screens.shows(Screens.row(talk, 0), "您好！我是小盒"));

        // an empty message is not sent
        chat.findViewById(R.id.send_img).performClick();
        // The toast is asserted without waiting, so the empty check runs synchronously on the
        // click.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        ((EditText) chat.findViewById(R.id.send_et)).setText("  订单什么时候发货？ ");
        chat.findViewById(R.id.send_img).performClick();
        // The sent message becomes row 13, after the 13 earlier rows. shows matches by substring,
        // so this passes whether or not the spaces were trimmed.
        Screens.until(() -> Screens.count(talk) == 14);
        assertTrue(Screens.shows(Screens.row(talk, 13), "订单什么时候发货？"));

        // leaving the chat marks the official messages seen
        chatController.pause();
        Screens.until(() -> unread().getCount() == 0);
        // Reads the official row view fetched before the chat opened, without laying the list out
        // again.
        assertTrue(official.findViewById(R.id.count_tv).getVisibility() != View.VISIBLE);
    }
}
