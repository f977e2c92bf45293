/*
 * Tests galleries in two places: the gallery tab of the main screen, and the gallery list opened
 * from the fifth tab, both as one's own galleries and as all of them. On the tab, a row is
 * followed, shared, commented on and opened, and each effect is confirmed through the app's own
 * client via attent() and comments(). The comment popup is private to XHualangFragment, so it is
 * reached by reflection. Every test starts the backend, gives media info to every sound source,
 * and signs in itself, because the two tests need different users.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XcHualangActivity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.fragment.XHualangDetailFragment;
import com.belvotia.fragment.XHualangFragment;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 6: galleries. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Any media source gets 100 ms of media info, so sounds the screens play can be prepared
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainTabsTest.currentVersion();
    }

    static String attent(int userId) throws Exception {
        Reply r = new Reply();
        NetUtils.getInstance().getOtherMsg(userId, r, XOtherEntity.ResultBean.OtherMsg.class);
        // getIsAttent is the author's follow flag as the backend reports it for the signed-in
        // user; the test below treats "0" as followed.
        return ((XOtherEntity.ResultBean.OtherMsg) r.await().model.getModel()).getIsAttent();
    }

    static int comments(int galleryId) throws Exception {
        Reply r = new Reply();
        // The same comment search is used with "1" in HomeTest and "9" in HotTopicTest; "3" is
        // used here for gallery comments, and page 1 of 10 is enough because only the total is
        // read.
        NetUtils.getInstance().searchCommentList(galleryId, "3", 1, 10, r, XcpinglunNewEntity.class);
        return ((XcpinglunNewEntity) r.await().model.getModel()).getTotal();
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void tabListFollowShareCommentAndPage() throws Exception {
        // A user with no follows yet, so following gallery 11's author really changes the flag.
        Backend.signIn("openid-gallery-new");
        MainActivity main = MainTabsTest.main();
        TabHost host = main.findViewById(R.id.tabHost);
        Screens.click(host.getTabWidget().getChildAt(1));
        // The fragment is looked up by the current tab's tag after the tap, so it is the gallery
        // fragment that holds the popup read below.
        XHualangFragment tab = (XHualangFragment) main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
        RecyclerView list = main.findViewById(R.id.hualang_recycle);
        Screens.awaitText(list, "#画廊 13：城市#");

        Screens.click(Screens.row(list, "#画廊 11").findViewById(R.id.guanzhu_layout));
        // Following from gallery 11's row flips user 2's flag to "0", so gallery 11's author is
        // user 2.
        Screens.await(() -> "0".equals(attent(2)));

        TextView shares = Screens.row(list, "#画廊 11").findViewById(R.id.share_tv);
        int shared = Integer.parseInt(shares.getText().toString());
        Screens.click(Screens.row(list, "#画廊 11").findViewById(R.id.share_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing the link item closes the sheet, and the row's share count goes up by one, for
        // example 4 to 5.
        Screens.click(sheet.findViewById(R.id.lianjie_layout));
        Screens.await(() -> !sheet.isShowing());
        assertEquals((shared + 1) + "", ((TextView) Screens.row(list, "#画廊 11").findViewById(R.id.share_tv)).getText().toString());

        // The server total is taken before opening the popup, so the header can be matched
        // exactly, for example "2条评论" when two comments exist.
        int before = comments(11);
        Screens.click(Screens.row(list, "#画廊 11").findViewById(R.id.pinglun_layout));
        // The popup has no accessor in the shown code, so the private popupWindow field is read by
        // reflection.
        java.lang.reflect.Field f = XHualangFragment.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View pop = ((PopupWindow) f.get(tab)).getContentView();
        Screens.awaitText(pop, before + "条评论");
        Screens.quiet();
        ((EditText) pop.findViewById(R.id.send_et)).setText("画廊里的评论");
        Screens.click(pop.findViewById(R.id.send_img));
        // The new comment must reach the server, raising the total by one, and then appear in the
        // popup's list.
        Screens.await(() -> comments(11) == before + 1);
        Screens.awaitText(pop.findViewById(R.id.pinglun_recycle), "画廊里的评论");

        Screens.click(Screens.row(list, "#画廊 11").findViewById(R.id.detail_img));
        XHualangDetailFragment page = Screens.awaitFollow(main, XHualangDetailFragment.class);
        WebView web = page.findViewById(R.id.huodong_view);
        // The URL is passed as the assertion message, so a failure shows which page was actually
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("gallery-11.html"));
    }

    @Test
    public void mineFromMeAndAll() throws Exception {
        Backend.signIn("openid-1");
        MainActivity main = MainTabsTest.main();
        TabHost host = main.findViewById(R.id.tabHost);
        // Tab index 4 is the fifth tab, where the "xm_hualang" entry opens the gallery list.
        Screens.click(host.getTabWidget().getChildAt(4));
        Screens.click(main.findViewById(R.id.xm_hualang));
        XcHualangActivity mine = Screens.follow(main, XcHualangActivity.class);
        RecyclerView list = mine.findViewById(R.id.hualang_recycle);
        Screens.awaitText(list, "#画廊 13：城市#");
        Screens.row(list, "#画廊 12");
        // As openid-1, the list holds galleries 13 and 12 but not 11, whose author is user 2.
        assertFalse(Screens.shows(list, "#画廊 11"));

        // The same activity is launched with enterpage set to "firstPage", which makes it list
        // every gallery, so gallery 11 appears.
        XcHualangActivity all = Robolectric.buildActivity(XcHualangActivity.class,
                new Intent(main, XcHualangActivity.class).putExtra("enterpage", "firstPage")).setup().get();
        RecyclerView allList = all.findViewById(R.id.hualang_recycle);
        Screens.awaitText(allList, "#画廊 13：城市#");
        Screens.row(allList, "#画廊 11");
    }
}
