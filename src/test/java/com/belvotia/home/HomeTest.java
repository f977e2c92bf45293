/*
 * Tests the Home tab: the feed and its paging, pull-to-refresh, the banner and highlights, likes,
 * follows, the author page, the comment popup, picture-less rows, and the links in the header and
 * title bar. home() is the common entry point and returns only once the first page is shown, which
 * is marked by post #30, the newest. fragment(), popupWindow() and popup() reach the comment popup
 * held privately by HomeFragment, while topic() and comments() read the backend through the app's
 * own client, so screen changes can be matched against stored data. ContestTest and HotTopicTest
 * reuse home() to start from the same screen.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XCardActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.banner.Banner;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.HomeFragment;
import com.belvotia.fragment.XcGaoshiFragment;
import com.belvotia.fragment.XmNewMsgFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainTabsTest.currentVersion();
    }

    /** Main tabs on Home once the first feed page is in. */
    static MainActivity home() throws Exception {
        MainActivity main = MainTabsTest.main();
        // Post #30 is the newest, so its text showing means the first feed page has been bound.
        Screens.awaitText(main.findViewById(R.id.redioview), "#30");
        return main;
    }

    static HomeFragment fragment(MainActivity main) {
        TabHost host = main.findViewById(R.id.tabHost);
        // The fragment is found through the current tab's tag, so this gives HomeFragment only
        // while Home is the selected tab.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    static PopupWindow popupWindow(HomeFragment home) throws Exception {
        // HomeFragment keeps its comment popup in a private field with no accessor in the shown
        // code, so it is read by reflection.
        java.lang.reflect.Field f = HomeFragment.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        return (PopupWindow) f.get(home);
    }

    static View popup(HomeFragment home) throws Exception {
        PopupWindow pop = popupWindow(home);
        // The popup's content is only meaningful while it is shown, so the helper fails early when
        // it is not.
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    static XqCircleTotalEntity.ResultBean topic(int topicId) throws Exception {
        // Topics are searched newest first over up to three pages of ten, covering #30 down to #1;
        // #30 is found on page 1.
        for (int page = 1; page <= 3; page++) {
            Reply feed = new Reply();
            NetUtils.getInstance().circleHuatiManager(page, 10, feed, XqCircleTotalEntity.class);
            for (XqCircleTotalEntity.ResultBean b : ((XqCircleTotalEntity) feed.await().model.getModel()).getResult()) {
                if (b.getTopicId() == topicId) {
                    return b;
                }
            }
        }
        // A topic missing from all three pages fails the calling test rather than returning null.
        throw new AssertionError("no topic " + topicId);
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void feedPagesRefreshesAndShowsBannerAndHighlights() throws Exception {
        Backend.signIn("openid-1");
        MainActivity first = MainTabsTest.main();
        // The first launch is kept until the banner list has been stored under "homebanner"; Home
        // is then opened again in a second activity and its banner is checked there.
        Screens.await(() -> SpUtil.getList(first, "homebanner") != null);
        MainActivity main = home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        Banner banner = feed.getChildAt(0).findViewById(R.id.customViewPager);
        assertTrue(banner.viewPager.getAdapter().getCount() > 0);
        // 11 items are the header row (child 0, which holds the banner) plus a first page of ten
        // posts, #30 to #21.
        assertEquals(11, feed.getAdapter().getItemCount());
        Screens.scrollToEnd(feed);
        // A second page adds ten more: 1 + 20 = 21.
        Screens.await(() -> feed.getAdapter().getItemCount() == 21);

        Reply post = new Reply();
        // A post is created on the server behind the feed's back, so only a refresh can bring it
        // in.
        NetUtils.getInstance().huatiManager(1, Collections.<String>emptyList(), "新的一张画", "刚画完的新作品", "0", "", post, null);
        post.await();
        feed.scrollToPosition(0);
        Screens.idle();
        Screens.pull(feed);
        Screens.awaitText(feed, "刚画完的新作品");
        // A refresh reloads only the first page, so the count drops from 21 back to 11.
        assertEquals(11, feed.getAdapter().getItemCount());

        // the highlights tab of the header row: only highlighted posts (#30, #27, ...)
        Screens.click(feed.getChildAt(0).findViewById(R.id.dongtai_tab));
        RecyclerView highlights = main.findViewById(R.id.jinghuaRecycle);
        assertEquals(View.VISIBLE, highlights.getVisibility());
        assertEquals(View.GONE, feed.getVisibility());
        Screens.awaitText(highlights, "#30");
        // #30 is highlighted but #29 is not, so the highlights list is filtered rather than a copy
        // of the feed.
        assertFalse(Screens.shows(highlights, "#29"));
    }

    @Test
    public void likeFollowAndAuthorProfile() throws Exception {
        // A user who has not yet liked or followed anything, so both actions below change stored
        // state.
        Backend.signIn("openid-home-new");
        MainActivity main = home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        View row = Screens.row(feed, "#30");
        TextView likes = row.findViewById(R.id.dianzan_count);
        int before = Integer.parseInt(likes.getText().toString());
        Screens.click(row.findViewById(R.id.dianzan_layout));
        // The like is confirmed on the server by rescanning the feed pages until #30's count is
        // one higher than the count shown before the tap.
        Screens.await(() -> topic(30).getLikeCount() == before + 1);
        assertEquals("0", topic(30).getIsLike());
        assertEquals((before + 1) + "", ((TextView) Screens.row(feed, "#30").findViewById(R.id.dianzan_count)).getText().toString());

        Screens.click(Screens.row(feed, "#30").findViewById(R.id.guanzhu_layout));
        Screens.await(() -> "0".equals(topic(30).getIsAttent()));

        Screens.click(Screens.row(feed, "#30").findViewById(R.id.head_img));
        XOtherActivity other = Screens.awaitFollow(main, XOtherActivity.class);
        XOtherEntity.ResultBean.OtherMsg msg = (XOtherEntity.ResultBean.OtherMsg) other.getIntent().getBundleExtra("otherBundle").getSerializable("othermsg");
        // #30's author is user 2, and the profile receives that user inside the "otherBundle"
        // extra.
        assertEquals(2, msg.getUserId());
    }

    @Test
    public void commentPopupListsSendsRepliesLikesAndEmoji() throws Exception {
        Backend.signIn("openid-1");
        MainActivity main = home();
        HomeFragment home = fragment(main);
        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(Screens.row(feed, "#30").findViewById(R.id.pinglun_layout));
        View pop = popup(home);
        // #30 starts with no comments, so the popup header reads "0条评论".
        Screens.awaitText(pop, "0条评论");
        Screens.quiet();
        // an empty comment is refused
        Screens.click(pop.findViewById(R.id.send_img));
        // The toast text starts with a space, and the assertion matches it exactly.
        assertEquals(" 请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText send = pop.findViewById(R.id.send_et);
        send.setText("第一条评论");
        Screens.click(pop.findViewById(R.id.send_img));
        Screens.awaitText(pop, "1条评论");
        RecyclerView comments = pop.findViewById(R.id.pinglun_recycle);
        Screens.awaitText(comments, "第一条评论");
        // Sending also updates the comment count on #30's row in the feed beneath the popup.
        assertEquals("1", ((TextView) Screens.row(feed, "#30").findViewById(R.id.pinglun_count)).getText().toString());

        // reply to it
        Screens.click(Screens.row(comments, "第一条评论").findViewById(R.id.main_layout));
        // Tapping a comment turns the next send into a reply, and the hint names the comment's
        // author.
        assertEquals("回复 小林画画:", send.getHint().toString());
        send.setText("楼主的回复");
        Screens.click(pop.findViewById(R.id.send_img));
        Screens.awaitText(comments, "楼主的回复");

        // like the comment
        Screens.click(Screens.row(comments, "第一条评论").findViewById(R.id.dianzan_layout));
        // The comment just liked is the first in the server list, and its like count goes from 0
        // to 1.
        Screens.await(() -> comments(30).get(0).getCommentLikeCount() == 1);

        // an emoji is sent as a comment of its own
        Screens.click(pop.findViewById(R.id.biaoqing_tv));
        RecyclerView emoji = pop.findViewById(R.id.biaoqing_recycle);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        Screens.click(emoji.getChildAt(0).findViewById(R.id.fabu_img));
        // The count goes 1, then still 1 after the reply, then 2 after the emoji, so replies are
        // not counted and an emoji is a comment of its own.
        Screens.awaitText(pop, "2条评论");
    }

    @Test
    public void feedRefreshesAfterTheCommentsAreClosedByAnOutsideTap() throws Exception {
        Backend.signIn("openid-1");
        MainActivity main = home();
        HomeFragment home = fragment(main);
        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(Screens.row(feed, "#30").findViewById(R.id.pinglun_layout));
        Screens.awaitText(popup(home), "0条评论");
        Screens.quiet();
        // an outside tap dismisses the popup itself
        popupWindow(home).dismiss();
        Screens.idle();

        Reply post = new Reply();
        NetUtils.getInstance().huatiManager(1, Collections.<String>emptyList(), "新的一张画", "刚画完的新作品", "0", "", post, null);
        post.await();
        feed.scrollToPosition(0);
        Screens.idle();
        Screens.pull(feed);
        // The feed must still refresh after the popup was closed this way; the post is created on
        // the server just as in feedPagesRefreshesAndShowsBannerAndHighlights.
        Screens.awaitText(feed, "刚画完的新作品");
    }

    @Test
    public void aPostWithoutPicturesShowsNoneAfterScrolling() throws Exception {
        Backend.signIn("openid-1");
        MainActivity main = home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        // #29 to #26 above it show pictures; #25 has none
        View row = Screens.row(feed, "#25");
        // Row views are reused while scrolling; rows #29 to #26 show pictures, so every picture
        // view must be hidden again when #25, which has none, is bound.
        assertEquals(View.GONE, row.findViewById(R.id.huati_img).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.type4_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.type9_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.count_tv).getVisibility());
    }

    static java.util.List<XcpinglunNewEntity.ResultBeanX> comments(int topicId) throws Exception {
        Reply list = new Reply();
        // The same search with "3" reads gallery comments in GalleryTest; here it returns the
        // first ten comments of a topic.
        NetUtils.getInstance().searchCommentList(topicId, "1", 1, 10, list, XcpinglunNewEntity.class);
        return ((XcpinglunNewEntity) list.await().model.getModel()).getResult();
    }

    @Test
    public void bubbleCardNoticeAndPictures() throws Exception {
        Backend.signIn("openid-1");
        MainActivity main = home();
        com.belvotia.widgets.MyMessageButton bubble = main.findViewById(R.id.msg_btn);
        // The message bubble is shown only once its data has loaded, so its visibility is awaited
        // before the tap.
        Screens.await(() -> bubble.getVisibility() == View.VISIBLE);
        Screens.click(bubble);
        ContainerActivity messages = Screens.awaitFollow(main, ContainerActivity.class);
        assertTrue(Screens.fragment(messages) instanceof XmNewMsgFragment);

        Screens.click(main.findViewById(R.id.card_create_img));
        Screens.follow(main, XCardActivity.class);

        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(feed.getChildAt(0).findViewById(R.id.gaoshi));
        ContainerActivity notice = Screens.follow(main, ContainerActivity.class);
        assertTrue(Screens.fragment(notice) instanceof XcGaoshiFragment);
        // The notice screen's list is loaded asynchronously, so the text of the first notice is
        // awaited.
        Screens.awaitText(notice.findViewById(android.R.id.content), "公告 1");

        Screens.click(Screens.row(feed, "#29").findViewById(R.id.huati_img));
        XmGalleryActivity pictures = Screens.follow(main, XmGalleryActivity.class);
        // Post #29 carries one picture, so the gallery receives a list of one URL.
        assertEquals(1, pictures.getIntent().getBundleExtra("circle").getStringArrayList("imgUrlList").size());
    }
}
