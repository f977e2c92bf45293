/*
 * XcCreateHualangActivity is reached from XcHualangActivity's create_tv. Each pic_grid slot is
 * filled by tapping it, ticking a picture in XcHualangAlbumActivity and going back. moban1_tv
 * gives four slots and moban2_tv eight, and the create checks test the picture count before the
 * title. Results are read from searchTotalHualang, from toasts, or from each slot's ImageItem
 * path, where an empty slot reads "add".
 */
package com.belvotia.create;

import static com.belvotia.create.Steps.cell;
import static com.belvotia.create.Steps.click;
import static com.belvotia.create.Steps.follow;
import static com.belvotia.create.Steps.onTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.R;
import com.belvotia.activity.XcCreateHualangActivity;
import com.belvotia.activity.XcHualangActivity;
import com.belvotia.activity.XcHualangAlbumActivity;
import com.belvotia.banner.Banner;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.ImageItem;
import com.belvotia.widgets.XcHualangEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Creating a gallery from the gallery list. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        Steps.setUp();
    }

    private ActivityController<XcCreateHualangActivity> openCreate() {
        Intent intent = new Intent().putExtra("enterpage", "firstPage");
        ActivityController<XcHualangActivity> list = Robolectric.buildActivity(XcHualangActivity.class, intent).setup();
        // create_tv on the list starts the create screen, which the test then follows into.
        click(list.get().findViewById(R.id.create_tv));
        return follow(list, XcCreateHualangActivity.class);
    }

    /** Opens the picker of the slot and picks its picture at the position. */
    private static ActivityController<XcHualangAlbumActivity> pick(ActivityController<XcCreateHualangActivity> create,
                                                                   int slot, int picture) {
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), slot, R.id.baoming_img));
        ActivityController<XcHualangAlbumActivity> album = follow(create, XcHualangAlbumActivity.class);
        // The picker is left open after the tick; the caller confirms with next and goes back
        // itself, which lets the refusal test read the toast while still in the picker.
        click(cell((GridView) album.get().findViewById(R.id.myGrid), picture, R.id.toggle_button));
        return album;
    }

    /** The four-picture template with a camera picture picked into each slot. */
    private ActivityController<XcCreateHualangActivity> fillFour() throws Exception {
        for (int i = 0; i < 4; i++) {
            Pictures.add("Camera", "p" + i, 320, 240);
        }
        ActivityController<XcCreateHualangActivity> create = openCreate();
        click(create.get().findViewById(R.id.moban1_tv));
        for (int slot = 0; slot < 4; slot++) {
            // Pictures are listed newest first, so slot i takes position i and slots 0 to 3 hold
            // p3, p2, p1 and p0.
            ActivityController<XcHualangAlbumActivity> album = pick(create, slot, slot);
            click(album.get().findViewById(R.id.next));
            Steps.back(album, create);
        }
        return create;
    }

    @Test
    public void createGalleryOfFour() throws Exception {
        ActivityController<XcCreateHualangActivity> create = fillFour();
        ((TextView) create.get().findViewById(R.id.xiugai_title)).setText("四季画展");
        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("一年四季的写生");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        click(onTop(R.id.select_justnow));
        assertTrue(create.get().isFinishing());

        JSONObject list = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().searchTotalHualang(1, 10, cb, null)));
        // The array is read under "rsult", the key this list's answer is expected to carry, and
        // its first entry is taken to be the gallery just created.
        JSONObject first = list.getJSONArray("rsult").getJSONObject(0);
        assertEquals("四季画展", first.getString("title"));
        assertEquals("一年四季的写生", first.getString("describeInfo"));
        // There are four comma-separated image paths, one per slot of the template.
        assertEquals(4, first.getString("imgpath").split(",").length);
    }

    private static String slot(ActivityController<XcCreateHualangActivity> create, int i) {
        return ((ImageItem) ((GridView) create.get().findViewById(R.id.pic_grid)).getAdapter().getItem(i)).getImagePath();
    }

    @Test
    public void aTooSmallPictureIsRefused() throws Exception {
        // 150 by 400 is refused, while 320 by 240 is accepted in the other tests.
        Pictures.add("Camera", "small", 150, 400);
        ActivityController<XcCreateHualangActivity> create = openCreate();
        ActivityController<XcHualangAlbumActivity> album = pick(create, 0, 0);
        assertEquals("请上传合理尺寸图片", ShadowToast.getTextOfLatestToast());
        click(album.get().findViewById(R.id.next));
        Steps.back(album, create);
        // The refused picture never reaches the slot, which still reads "add".
        assertEquals("add", slot(create, 0));
    }

    @Test
    public void createNeedsEverySlotAndATitle() throws Exception {
        for (int i = 0; i < 4; i++) {
            Pictures.add("Camera", "p" + i, 320, 240);
        }
        ActivityController<XcCreateHualangActivity> create = openCreate();
        // Without a template tap, three filled slots are one short of the four that the first
        // toast asks for.
        for (int slot = 0; slot < 3; slot++) {
            ActivityController<XcHualangAlbumActivity> album = pick(create, slot, slot);
            click(album.get().findViewById(R.id.next));
            Steps.back(album, create);
        }
        ((TextView) create.get().findViewById(R.id.xiugai_title)).setText("画展");
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("少于4张图片", ShadowToast.getTextOfLatestToast());

        click(create.get().findViewById(R.id.moban2_tv));
        // moban2_tv turns the grid into eight slots and leaves five of them empty, hence the
        // eight-picture toast.
        assertEquals(8, ((GridView) create.get().findViewById(R.id.pic_grid)).getAdapter().getCount());
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("少于8张图片", ShadowToast.getTextOfLatestToast());

        click(create.get().findViewById(R.id.moban1_tv));
        for (int slot = 0; slot < 4; slot++) {
            ActivityController<XcHualangAlbumActivity> album = pick(create, slot, slot);
            click(album.get().findViewById(R.id.next));
            Steps.back(album, create);
        }
        ((TextView) create.get().findViewById(R.id.xiugai_title)).setText("");
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // With the picture count satisfied, the missing title is the last check to fail; slot 3
        // holding p0 confirms the newest-first order.
        assertTrue(slot(create, 3).endsWith("p0.png"));
    }

    @Test
    public void aSmallDragOfTheTemplatesKeepsThePictures() throws Exception {
        ActivityController<XcCreateHualangActivity> create = fillFour();
        // the template pager is moved a little and let go on the same template
        ViewPager pager = ((Banner) create.get().findViewById(R.id.customViewPager)).viewPager;
        // beginFakeDrag returns false if a drag is already under way, in which case the drag below
        // would do nothing.
        assertTrue(pager.beginFakeDrag());
        // Moving 30 pixels one way and then back leaves no net offset, so the release keeps the
        // same page.
        pager.fakeDragBy(-30);
        pager.fakeDragBy(30);
        pager.endFakeDrag();
        Steps.idle();
        // Page 1 is the template that fillFour left in place, and every slot still holds a picked
        // .png.
        assertEquals(1, pager.getCurrentItem());
        for (int slot = 0; slot < 4; slot++) {
            assertTrue(slot(create, slot).endsWith(".png"));
        }
    }

    @Test
    public void aPhotoFromTheCameraFillsTheTappedSlot() throws Exception {
        String photo = Pictures.add("Camera", "shot", 320, 240);
        ActivityController<XcCreateHualangActivity> create = openCreate();
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 1, R.id.baoming_img));
        ActivityController<XcHualangAlbumActivity> album = follow(create, XcHualangAlbumActivity.class);
        // next_img starts the camera for a result instead of confirming a pick.
        click(album.get().findViewById(R.id.next_img));
        // the camera answers with the photo it stored (the store's first picture) and its preview
        Intent camera = shadowOf(album.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(album.get()).getNextStartedActivity().getAction());
        // Id 1 on the external images URI is taken to be the store's only picture, photo; the data
        // extra is the small preview a camera returns.
        Intent shot = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
                .putExtra("data", Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        shadowOf(album.get()).receiveResult(camera, Activity.RESULT_OK, shot);
        // Handling the result starts no further activity.
        assertNull(shadowOf(album.get()).getNextStartedActivity());
        Steps.back(album, create);
        assertEquals(4, ((GridView) create.get().findViewById(R.id.pic_grid)).getAdapter().getCount());
        // The photo lands in the tapped slot 1, not in the first empty slot.
        assertEquals(photo, slot(create, 1));
    }
}
