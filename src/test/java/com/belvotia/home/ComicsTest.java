/*
 * Opens the comics list from the first item of the home feed, then a comic's detail, and checks
 * what it shows and that a like reaches the backend. Each test starts the backend, sets up the
 * media player shadow and signs in user 1. Comic data is read directly with comic(id), so screen
 * counts can be checked against the stored values. A refresh after a direct upload checks that
 * each row is filled from its own comic.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.MainhuaContainerActivity;
import com.belvotia.entity.XcManhuaDetailEntity;
import com.belvotia.fragment.XcMainhuaDetailFragment;
import com.belvotia.fragment.XcManhuaFragment;
import com.belvotia.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 5: comics from Home. */
@RunWith(RobolectricTestRunner.class)
public class ComicsTest {

    @Before
    public void setUp() throws Exception {
        // Started before signIn, which needs a running backend.
        Backend.start();
        // Every media source reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainTabsTest.currentVersion();
        Backend.signIn("openid-1");
    }

    static XcManhuaDetailEntity comic(int id) throws Exception {
        Reply r = new Reply();
        NetUtils.getInstance().getManhuaDetail(id, r, XcManhuaDetailEntity.class);
        // Blocks until the reply arrives and casts its model, so a failed load throws here.
        return (XcManhuaDetailEntity) r.await().model.getModel();
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    @Test
    public void listDetailAndLike() throws Exception {
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        // The first feed row's comics entry opens the list.
        Screens.click(feed.getChildAt(0).findViewById(R.id.manhua));
        ContainerActivity comics = Screens.follow(main, ContainerActivity.class);
        assertTrue(Screens.fragment(comics) instanceof XcManhuaFragment);
        RecyclerView list = comics.findViewById(R.id.tuijian_recycle);
        Screens.awaitText(list, "第13话");
        // Read from the backend before the detail opens, to compare with what the screen shows.
        int likes = comic(13).getLikeCount();

        Screens.click(Screens.row(list, "第13话").findViewById(R.id.muanhua_layout));
        MainhuaContainerActivity detail = Screens.follow(comics, MainhuaContainerActivity.class);
        assertTrue(Screens.fragment(detail) instanceof XcMainhuaDetailFragment);
        Screens.awaitText(detail.findViewById(android.R.id.content), "画室物语 第13话");
        assertTrue(Screens.shows(detail.findViewById(android.R.id.content), "浏览量 "));
        assertEquals(likes + "", ((android.widget.TextView) detail.findViewById(R.id.dianzan_count)).getText().toString());

        Screens.click(detail.findViewById(R.id.zan_layout));
        // The count on screen rises at once: 12 likes become 13.
        assertEquals((likes + 1) + "", ((android.widget.TextView) detail.findViewById(R.id.dianzan_count)).getText().toString());
        // The backend's count catches up later, so it is polled until it equals likes + 1.
        Screens.await(() -> comic(13).getLikeCount() == likes + 1);
    }

    @Test
    public void aRowShowsItsOwnComicsTextsAfterARefresh() throws Exception {
        MainActivity main = HomeTest.home();
        RecyclerView feed = main.findViewById(R.id.redioview);
        Screens.click(feed.getChildAt(0).findViewById(R.id.manhua));
        ContainerActivity comics = Screens.follow(main, ContainerActivity.class);
        RecyclerView list = comics.findViewById(R.id.tuijian_recycle);
        Screens.awaitText(list, "一部轻松的短篇漫画 #13");
        // uploaded as the upload screen does: with no description
        Reply r = new Reply();
        // Reuses comic 13's page list, and the first page becomes the cover: pages "p1,p2" give
        // cover "p1".
        String pages = comic(13).getContent();
        NetUtils.getInstance().createManhua("无描述的漫画", pages, pages.split(",")[0], r, null);
        r.await();
        ((XcManhuaFragment) Screens.fragment(comics)).onRefresh();
        Screens.awaitText(list, "无描述的漫画");
        android.view.View row = Screens.row(list, "无描述的漫画");
        // A comic uploaded with no description shows an empty text, not another row's text.
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void likingAComicWhoseDetailDidNotLoadDoesNothing() throws Exception {
        MainActivity main = HomeTest.home();
        // no comic 999: the detail's load fails (404)
        Bundle args = new Bundle();
        // No comic has id 999, so the detail's load fails.
        args.putInt("cardId", 999);
        MainhuaContainerActivity.startActivity(main, XcMainhuaDetailFragment.class, args);
        MainhuaContainerActivity detail = Screens.follow(main, MainhuaContainerActivity.class);
        Screens.quiet();
        Screens.click(detail.findViewById(R.id.zan_layout));
        // The count stays empty, since no like count was loaded to add to.
        assertEquals("", ((android.widget.TextView) detail.findViewById(R.id.dianzan_count)).getText().toString());
    }
}
