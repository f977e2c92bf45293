/*
 * Checks three more "我的" screens hosted in ContainerActivity. The contest list separates running
 * entries from ended ones, and only ended ones raise a dialog pointing to customer service. The
 * works list is reached from XmFabuFragment and likes and deletes a post, checked against
 * MyPostsTest.myPosts. The galleries list ends in an add tile that opens the create-gallery grid.
 * Screens that nothing else starts are built directly through open.
 */
package com.belvotia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.fragment.XmAddHualangFragment;
import com.belvotia.fragment.XmFabuFragment;
import com.belvotia.fragment.XmHualangFragment;
import com.belvotia.fragment.XmHuoDongFragment;
import com.belvotia.fragment.XmZuopinListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: my contest entries (XmHuoDongFragment), my works (XmZuopinListFragment), adding a gallery (XmAddHualangFragment). */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.settle();
    }

    /** The container as ContainerActivity.startActivity opens it, for screens no other screen starts. */
    private static ContainerActivity open(Class<?> fragment) {
        // Names the fragment under EXTRA_FRAGMENT_CLASS_NAME and runs the activity through setup,
        // so it is created, started and resumed before idle lets pending work run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS_NAME, fragment.getName());
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        Screens.idle();
        return screen;
    }

    @Test
    public void contestEntriesShowTheirStateAndEndedOnesPointToTheService() throws Exception {
        MainActivity main = Screens.mainTab(4);
        main.findViewById(R.id.xm_huodong).performClick();
        ContainerActivity screen = Screens.follow(main, ContainerActivity.class);
        Screens.hosted(screen, XmHuoDongFragment.class);
        assertEquals("我的活动", Screens.text(screen, R.id.titleName));
        RecyclerView list = screen.findViewById(R.id.fabu_recycle);
        // There are three entries: row 0 is still running and row 1 has ended.
        assertEquals(3, Screens.count(list));
        assertTrue(Screens.shows(Screens.row(list, 0), "距离活动结束"));
        assertTrue(Screens.shows(Screens.row(list, 1), "活动已结束"));

        // the running one opens nothing; an ended one asks to contact the service
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.row(list, 0).findViewById(R.id.huodong_item_layout).performClick();
        // Comparing against the dialog from before the click shows the running entry raised none;
        // if both are null, assertEquals still passes.
        assertEquals(before, ShadowDialog.getLatestDialog());
        Screens.row(list, 1).findViewById(R.id.huodong_item_layout).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(pop.getWindow().getDecorView(), "活动详情请咨询客服"));
        // kefu_img in the dialog dismisses it.
        pop.findViewById(R.id.kefu_img).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void myWorksListLikeAndDelete() throws Exception {
        // XmFabuFragment is opened directly, and its count must read 11 before the detail switch
        // is used.
        ContainerActivity posts = open(XmFabuFragment.class);
        Screens.until(() -> "共11篇作品".equals(Screens.text(posts, R.id.tuijian_count)));
        posts.findViewById(R.id.detail_layout).performClick();
        // Here the detail switch starts a second container hosting XmZuopinListFragment, rather
        // than swapping lists in place as XcFabuListActivity does.
        ContainerActivity works = Screens.follow(posts, ContainerActivity.class);
        Screens.hosted(works, XmZuopinListFragment.class);
        final RecyclerView list = works.findViewById(R.id.fabu_recycle);
        Screens.until(() -> Screens.count(list) == 10);
        assertEquals("共11篇作品", Screens.text(works, R.id.tuijian_count));

        // like post 29 (1 like): the count follows the server's answer
        Screens.row(list, 0).findViewById(R.id.zan_layout).performClick();
        // The label is awaited rather than read at once, because here the count follows the
        // server's answer.
        Screens.until(() -> "2".equals(Screens.text(Screens.row(list, 0), R.id.dianzan_tv)));
        // MyPostsTest's helper reads the server's list of my posts.
        assertEquals(2, MyPostsTest.myPosts().getResult().get(0).getLikeCount());

        // delete it after confirming
        Screens.row(list, 0).findViewById(R.id.zuopin_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del_sure).performClick();
        Screens.until(() -> "共10篇作品".equals(Screens.text(works, R.id.tuijian_count)));
        // With 29 deleted, 27 is the newest post.
        assertEquals(27, MyPostsTest.myPosts().getResult().get(0).getTopicId());
    }

    @Test
    public void myGalleriesOpenTheCreateGalleryGrid() throws Exception {
        ContainerActivity galleries = open(XmHualangFragment.class);
        RecyclerView list = galleries.findViewById(R.id.fabu_recycle);
        // There are three rows, the last being the add tile, whose add_img is visible.
        assertEquals(3, Screens.count(list));
        View add = Screens.row(list, 2).findViewById(R.id.add_img);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        ContainerActivity create = Screens.follow(galleries, ContainerActivity.class);
        Screens.hosted(create, XmAddHualangFragment.class);
        assertEquals("创建画廊", Screens.text(create, R.id.titleName));
        // The create screen offers a grid of 9 items in tuijian_recycle.
        assertEquals(9, Screens.count((RecyclerView) create.findViewById(R.id.tuijian_recycle)));
    }
}
