/*
 * Opens another user's profile from the Home feed and drives its posts, follow button, comments,
 * galleries and reward flow. open() reaches the profile through HomeTest.home(), and pop() and
 * getField() read the profile's private PopupWindow fields by name, so those names must match the
 * activity's fields. idu() asks the server for the signed-in user's balance, which is how the
 * reward tests check that nothing or something was paid. Each test signs in with its own openid
 * before opening the profile.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.entity.XUserEntity;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 8: another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Makes the installed version current so no update dialog covers the profile screens.
        MainTabsTest.currentVersion();
    }

    /** The profile of the author of post #30 (user 2, 墨白), opened from Home. */
    static XOtherActivity open() throws Exception {
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(Screens.row(feed, "#30").findViewById(R.id.head_img));
        // awaitFollow is used because the profile starts only after the click's work has run, not
        // during the click itself.
        XOtherActivity other = Screens.awaitFollow(main, XOtherActivity.class);
        // Waits for the author's post to be on screen, so callers can look up its row at once.
        Screens.awaitText(other.findViewById(R.id.redioview), "#板绘新作#");
        return other;
    }

    static View pop(XOtherActivity other, String name) throws Exception {
        // Reads the private field by name; getDeclaredField throws NoSuchFieldException if
        // XOtherActivity has no field of that name.
        java.lang.reflect.Field f = XOtherActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return ((PopupWindow) f.get(other)).getContentView();
    }

    static int idu() throws Exception {
        Reply r = new Reply();
        NetUtils.getInstance().getUserMsg(r, XUserEntity.class);
        // The balance is the extendF3 value of the user the server returns for the signed-in
        // account.
        return ((XUserEntity) r.await().model.getModel()).getExtendF3();
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void postsGalleriesFollowAndComments() throws Exception {
        // A separate account is used here, so the follow and the comment start from a clean state.
        Backend.signIn("openid-gallery-new");
        XOtherActivity other = open();
        RecyclerView posts = other.findViewById(R.id.redioview);
        // The first row of the posts list is the author's header, which shows the name and holds
        // the follow and gallery controls.
        assertEquals("墨白", ((android.widget.TextView) posts.getChildAt(0).findViewById(R.id.xm_name)).getText().toString());

        Screens.click(posts.getChildAt(0).findViewById(R.id.xm_qiandao));
        // The follow is done once GalleryTest.attent(2) reads "0", the value RulesTest also reads
        // for a user being followed.
        Screens.await(() -> "0".equals(GalleryTest.attent(2)));

        Screens.click(Screens.row(posts, "#板绘新作#").findViewById(R.id.pinglun_layout));
        View pop = pop(other, "popupWindow");
        Screens.awaitText(pop, "0条评论");
        // Lets every running request finish and its reply be handled before typing, so no late
        // reply lands while the comment is being sent.
        Screens.quiet();
        ((EditText) pop.findViewById(R.id.send_et)).setText("主页里的评论");
        Screens.click(pop.findViewById(R.id.send_img));
        // The comment counts as sent only once the server lists one comment on post 30.
        Screens.await(() -> HomeTest.comments(30).size() == 1);
        Screens.awaitText(pop, "1条评论");
        ((PopupWindow) getField(other, "popupWindow")).dismiss();

        // Scrolls back to the header row, because the comment row may have pushed it off screen.
        posts.scrollToPosition(0);
        Screens.idle();
        Screens.click(posts.getChildAt(0).findViewById(R.id.hualang_tv));
        RecyclerView galleries = other.findViewById(R.id.hualang_recycle);
        // Galleries load asynchronously, so both visibility and content are waited for before the
        // absent one is checked.
        Screens.await(() -> galleries.getVisibility() == View.VISIBLE && Screens.shows(galleries, "画廊 11"));
        assertFalse(Screens.shows(galleries, "画廊 13"));
    }

    @Test
    public void backAfterTheCommentsWereClosedLeavesTheProfile() throws Exception {
        Backend.signIn("openid-3");
        XOtherActivity other = open();
        RecyclerView posts = other.findViewById(R.id.redioview);
        Screens.click(Screens.row(posts, "#板绘新作#").findViewById(R.id.pinglun_layout));
        Screens.awaitText(pop(other, "popupWindow"), "0条评论");
        // closed the way a tap outside it closes it
        ((PopupWindow) getField(other, "popupWindow")).dismiss();
        // With the comments popup already closed, one Back press must finish the profile and not
        // be used up by the popup.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    static Object getField(Object o, String name) throws Exception {
        // Looks only at fields declared by the object's own runtime class, not by its
        // superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void rewardWithoutEnoughIduTurnsToRechargeThatStaysUnpaid() throws Exception {
        // This account starts with no balance, which is why the reward turns into a recharge.
        Backend.signIn("openid-3");
        XOtherActivity other = open();
        RecyclerView posts = other.findViewById(R.id.redioview);
        Screens.click(Screens.row(posts, "#板绘新作#").findViewById(R.id.dashang_layout));
        View pop = pop(other, "dashangPopWindow");
        // nothing chosen yet
        Screens.click(pop.findViewById(R.id.dashang_btn));
        assertEquals("请先选择打赏i度", ShadowToast.getTextOfLatestToast());
        GridView amounts = pop.findViewById(R.id.dashang_grid);
        Screens.click(amounts.getChildAt(0).findViewById(R.id.dashang_item_layout));
        Screens.click(pop.findViewById(R.id.dashang_btn));
        // Waits for the recharge panel to replace the reward panel, which the toast and the GONE
        // check then confirm.
        Screens.await(() -> pop.findViewById(R.id.chongzhi_layout).getVisibility() == View.VISIBLE);
        assertEquals("i度不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pop.findViewById(R.id.dashang_layout).getVisibility());
        assertEquals(0, idu());

        // recharge: agreement first, then WeChat pay, which this phone can't do
        GridView packs = pop.findViewById(R.id.chongzhi_grid);
        // A recharge pack is chosen, but the agreement box is not ticked yet, so the first press
        // is refused.
        Screens.click(packs.getChildAt(0).findViewById(R.id.idu_layout));
        Screens.click(pop.findViewById(R.id.chongzhi_btn));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pop.findViewById(R.id.chongzhi_check)).setChecked(true);
        Screens.click(pop.findViewById(R.id.chongzhi_btn));
        // Robolectric's device has no WeChat, so paying stops here and the balance must stay 0.
        assertEquals("该设备不支持微信支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, idu());
    }
}
