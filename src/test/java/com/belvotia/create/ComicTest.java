/*
 * Each test first adds pictures to the Comic album, then builds XcCreateManhuaActivity and moves
 * between it and its pickers with the Steps helpers. A cell's baoming_img is tapped, the picker it
 * started is followed, toggle_button cells are ticked, next confirms the choice, and Steps.back
 * returns to the creating screen. Results are read back through NetUtils list and detail calls,
 * not from the screen.
 */
package com.belvotia.create;

import static com.belvotia.create.Steps.cell;
import static com.belvotia.create.Steps.click;
import static com.belvotia.create.Steps.follow;
import static com.belvotia.create.Steps.onTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.R;
import com.belvotia.activity.XcCreateManhuaActivity;
import com.belvotia.activity.XcManhuaAlbumActivity;
import com.belvotia.activity.XcManhuaPicAlbumActivity;
import com.belvotia.http.NetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Uploading a comic: pages, a cover and a title. */
@RunWith(RobolectricTestRunner.class)
public class ComicTest {

    @Before
    public void setUp() throws Exception {
        Steps.setUp();
    }

    @Test
    public void uploadComic() throws Exception {
        // Pickers list pictures newest first (GalleryTest's slot check relies on this), so cover
        // is cell 0, page2 is cell 1 and page1 is cell 2.
        Pictures.add("Comic", "page1", 300, 400);
        Pictures.add("Comic", "page2", 300, 400);
        Pictures.add("Comic", "cover", 300, 400);
        ActivityController<XcCreateManhuaActivity> create = Robolectric.buildActivity(XcCreateManhuaActivity.class).setup();

        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaAlbumActivity> pages = follow(create, XcManhuaAlbumActivity.class);
        GridView pageGrid = pages.get().findViewById(R.id.myGrid);
        // Cells 2 and 1 are page1 and page2; the detail check at the end expects exactly these two
        // pages.
        click(cell(pageGrid, 2, R.id.toggle_button));
        click(cell(pageGrid, 1, R.id.toggle_button));
        click(pages.get().findViewById(R.id.next));
        Steps.back(pages, create);

        // The cover is chosen through fengmian_grid, which opens XcManhuaPicAlbumActivity rather
        // than the page picker.
        click(cell((GridView) create.get().findViewById(R.id.fengmian_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaPicAlbumActivity> cover = follow(create, XcManhuaPicAlbumActivity.class);
        click(cell((GridView) cover.get().findViewById(R.id.myGrid), 0, R.id.toggle_button));
        click(cover.get().findViewById(R.id.next));
        Steps.back(cover, create);
        assertEquals(1, ((GridView) create.get().findViewById(R.id.fengmian_grid)).getAdapter().getCount());

        ((TextView) create.get().findViewById(R.id.manhua_title)).setText("小猫的一天");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        // select_justnow is looked up in whatever shows on top once the upload is done, and
        // tapping it is expected to finish the creating screen.
        click(onTop(R.id.select_justnow));
        assertTrue(create.get().isFinishing());

        // Page 1 with 10 items is read, and its first result is taken to be the comic just
        // uploaded; this relies on the newest comic being listed first.
        JSONObject list = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().getManhuaList(1, 10, cb, null)));
        JSONObject comic = list.getJSONArray("result").getJSONObject(0);
        assertEquals("小猫的一天", comic.getString("cartName"));
        // The uploaded cover's address keeps the picked file's name ending, which ties it to the
        // picture named cover.
        assertTrue(comic.getString("picUrl").endsWith("-cover.png"));
        JSONObject pagesShown = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().getManhuaDetail(comic.getIntValue("cartId"), cb, null)));
        // The cartId from the list fetches the detail, whose content is comma-separated with one
        // entry per page: 2, for page1 and page2.
        assertEquals(2, pagesShown.getString("content").split(",").length);
    }

    @Test
    public void uploadNeedsPagesCoverAndTitle() throws Exception {
        Pictures.add("Comic", "page1", 300, 400);
        // With only page1 and cover in the album, cover is cell 0 and page1 is cell 1.
        Pictures.add("Comic", "cover", 300, 400);
        ActivityController<XcCreateManhuaActivity> create = Robolectric.buildActivity(XcCreateManhuaActivity.class).setup();
        ((TextView) create.get().findViewById(R.id.manhua_title)).setText("标题");
        click(create.get().findViewById(R.id.create_tv));
        // A title alone is refused first, for missing pages. Each later step adds the missing
        // part, so the toasts show the checks run in the order pages, cover, title.
        assertEquals("请添加漫画内容", ShadowToast.getTextOfLatestToast());

        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaAlbumActivity> pages = follow(create, XcManhuaAlbumActivity.class);
        click(cell((GridView) pages.get().findViewById(R.id.myGrid), 1, R.id.toggle_button));
        click(pages.get().findViewById(R.id.next));
        Steps.back(pages, create);
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("请添加漫画封面", ShadowToast.getTextOfLatestToast());

        click(cell((GridView) create.get().findViewById(R.id.fengmian_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaPicAlbumActivity> cover = follow(create, XcManhuaPicAlbumActivity.class);
        click(cell((GridView) cover.get().findViewById(R.id.myGrid), 0, R.id.toggle_button));
        click(cover.get().findViewById(R.id.next));
        Steps.back(cover, create);
        ((TextView) create.get().findViewById(R.id.manhua_title)).setText("");
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("请添加漫画标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCoverThatFailsToUploadStopsTheComic() throws Exception {
        Pictures.add("Comic", "page1", 300, 400);
        String gone = Pictures.add("Comic", "cover", 300, 400);
        ActivityController<XcCreateManhuaActivity> create = Robolectric.buildActivity(XcCreateManhuaActivity.class).setup();
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaAlbumActivity> pages = follow(create, XcManhuaAlbumActivity.class);
        click(cell((GridView) pages.get().findViewById(R.id.myGrid), 1, R.id.toggle_button));
        click(pages.get().findViewById(R.id.next));
        Steps.back(pages, create);
        click(cell((GridView) create.get().findViewById(R.id.fengmian_grid), 0, R.id.baoming_img));
        ActivityController<XcManhuaPicAlbumActivity> cover = follow(create, XcManhuaPicAlbumActivity.class);
        click(cell((GridView) cover.get().findViewById(R.id.myGrid), 0, R.id.toggle_button));
        click(cover.get().findViewById(R.id.next));
        Steps.back(cover, create);

        // The file is deleted only after the picker accepted it, so the screen holds a path whose
        // file is gone. assertTrue also proves the file existed.
        assertTrue(new File(gone).delete());
        ((TextView) create.get().findViewById(R.id.manhua_title)).setText("没有封面");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.get().isFinishing());
        String list = Steps.load(cb -> NetUtils.getInstance().getManhuaList(1, 10, cb, null));
        // No comic with that title appears, so nothing was created when the cover failed.
        assertTrue(!list.contains("没有封面"));
    }
}
