/*
 * Robolectric test of topics and votes, entered from the home feed's header row. It pages the
 * topic list (12 topics, 10 a page), then opens the newest topic, whose detail list starts with a
 * header row. On that topic it votes through a confirm dialog, comments, replies and sends an
 * emoji. Each step waits for the server answer before reading the rows again. The last step reads
 * the comments straight from the server through NetUtils to check what the emoji was saved as.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.HuatiContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.entity.XcHuatiCommentEntity;
import com.belvotia.fragment.XmHuatiConFragment;
import com.belvotia.fragment.XmHuatiFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: topics and votes from the home feed's header (XmHuatiFragment -> HuatiContainerActivity + XmHuatiConFragment). */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.settle();
    }

    /** The home feed shown (posts or highlights); its header row holds the topics entry. */
    private static RecyclerView homeFeed(MainActivity main) {
        // The home tab shows one of two feeds. Whichever is visible is used, because both begin
        // with the header row that holds the topics entry.
        RecyclerView posts = main.findViewById(R.id.redioview);
        return posts.getVisibility() == View.VISIBLE ? posts : (RecyclerView) main.findViewById(R.id.jinghuaRecycle);
    }

    private static void vote(View header, int option) {
        header.findViewById(option).performClick();
        // Assumes the option click shows its dialog synchronously. Otherwise getLatestDialog would
        // still be an older dialog or null. Confirming is done with the dialog's select_justnow
        // view.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_justnow).performClick();
    }

    @Test
    public void listDetailVoteCommentsAndReplies() throws Exception {
        final MainActivity main = Screens.mainTab(0);
        // Waits for any feed row, so that row 0, the header, can be bound.
        Screens.until(() -> Screens.count(homeFeed(main)) > 0);
        Screens.row(homeFeed(main), 0).findViewById(R.id.huati).performClick();
        final ContainerActivity topics = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(topics, XmHuatiFragment.class);
        final RecyclerView list = topics.findViewById(R.id.fabu_recycle);
        // 12 topics, newest first, 10 a page
        Screens.until(() -> Screens.count(list) == 10);
        assertTrue(Screens.shows(Screens.row(list, 0), "周末画画吗？"));
        Screens.hosted(topics, XmHuatiFragment.class).onLoadMore();
        // 10 rows after the first page, then 12 after onLoadMore, since 12 topics come 10 to a
        // page.
        Screens.until(() -> Screens.count(list) == 12);

        // topic 12: no comments yet, so its header row stands alone
        Screens.row(list, 0).findViewById(R.id.huati_item_layout).performClick();
        Screens.until(() -> shadowOf(topics).peekNextStartedActivity() != null);
        final HuatiContainerActivity detail = Screens.follow(topics, HuatiContainerActivity.class);
        Screens.hosted(detail, XmHuatiConFragment.class);
        final RecyclerView comments = detail.findViewById(R.id.pinglun_recycle);
        // 1 row: the header of topic 12 alone, since it has no comments yet.
        Screens.until(() -> Screens.count(comments) == 1);
        View header = Screens.row(comments, 0);
        assertEquals("周末画画吗？", Screens.text(header, R.id.title));
        assertEquals("42", Screens.text(header, R.id.shouhui_tv));
        assertEquals("32", Screens.text(header, R.id.banhui_tv));

        // vote for the second option; a second ticket is refused
        vote(header, R.id.banhui_tv);
        // Votes for the second option: its count goes from 32 to 33. Each check fetches row 0
        // again, because rebinding can replace the view.
        Screens.until(() -> "33".equals(Screens.text(Screens.row(comments, 0), R.id.banhui_tv)));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        vote(Screens.row(comments, 0), R.id.shouhui_tv);
        Screens.until(() -> "已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        // The second ticket is refused with a toast, and the first option keeps its seeded 42.
        assertEquals("42", Screens.text(Screens.row(comments, 0), R.id.shouhui_tv));

        // an empty comment is refused, a written one is shown under the header
        EditText input = detail.findViewById(R.id.send_et);
        detail.findViewById(R.id.send_img).performClick();
        // Asserted without waiting, so the empty-comment check runs on the click itself.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("两个都喜欢");
        detail.findViewById(R.id.send_img).performClick();
        Screens.until(() -> Screens.shows(Screens.row(comments, 0), "两个都喜欢"));
        // The header's comment count now reads 1.
        assertTrue(Screens.shows(Screens.row(comments, 0), "1条评论"));

        // reply to it
        Screens.row(comments, 0).findViewById(R.id.comment_layout).performClick();
        // Tapping the comment turns the next send into a reply to it. The hint names the
        // commenter.
        assertEquals("回复 小林画画:", input.getHint().toString());
        input.setText("再补充一句");
        detail.findViewById(R.id.send_img).performClick();
        Screens.until(() -> Screens.shows(Screens.row(comments, 0), "再补充一句"));

        // an emoji goes out as a new comment
        detail.findViewById(R.id.biaoqing_tv).performClick();
        RecyclerView emoji = detail.findViewById(R.id.biaoqing_recycle);
        Screens.row(emoji, 1).findViewById(R.id.fabu_img).performClick();
        // The emoji comment raises the list to 2 rows, and the header's count to 2. The emoji
        // panel is hidden again after the pick.
        Screens.until(() -> Screens.count(comments) == 2);
        assertTrue(Screens.shows(Screens.row(comments, 0), "2条评论"));
        assertEquals(View.GONE, emoji.getVisibility());
        Reply saved = new Reply();
        NetUtils.getInstance().searchCommentList(12, "2", 1, 10, saved, XcHuatiCommentEntity.class);
        XcHuatiCommentEntity all = (XcHuatiCommentEntity) saved.await().model.getModel();
        // Page 1 of the saved comments starts with the emoji comment. Its content equals
        // biaoqingList[1], the entry at the emoji row that was tapped.
        assertEquals(Constants.ShowMsgActivity.biaoqingList[1], all.getResult().get(0).getContent());
    }
}
