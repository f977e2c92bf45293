/*
 * A Camera-album picture is opened from XcGalleryAlbumActivity by tapping its image_view, checked
 * in XImgDetailActivity, and closed with cancle. It is then ticked, to show that the visit to the
 * detail screen leaves the picker working and selects nothing.
 */
package com.belvotia.create;

import static com.belvotia.create.Steps.cell;
import static com.belvotia.create.Steps.click;
import static com.belvotia.create.Steps.follow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.activity.XImgDetailActivity;
import com.belvotia.activity.XcCreateHuodongActivity;
import com.belvotia.activity.XcGalleryAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The detail of a picture, opened from a picker. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        Steps.setUp();
    }

    @Test
    public void pictureDetailFromThePicker() throws Exception {
        String path = Pictures.add("Camera", "w1", 300, 300);
        // Any contest id works here, since nothing is submitted.
        Intent intent = new Intent().putExtra("activityId", 2);
        ActivityController<XcCreateHuodongActivity> create = Robolectric.buildActivity(XcCreateHuodongActivity.class, intent).setup();
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcGalleryAlbumActivity> album = follow(create, XcGalleryAlbumActivity.class);
        GridView photos = album.get().findViewById(R.id.myGrid);
        // Tapping image_view, unlike toggle_button, opens the detail screen instead of selecting
        // the picture.
        click(cell(photos, 0, R.id.image_view));

        ActivityController<XImgDetailActivity> detail = follow(album, XImgDetailActivity.class);
        // The path arrives exactly as Pictures.add returned it.
        assertEquals(path, detail.getIntent().getStringExtra("imgpath"));
        assertEquals("图片详情", ((TextView) detail.get().findViewById(R.id.title_tv)).getText().toString());
        click(detail.get().findViewById(R.id.cancle));
        Steps.back(detail, album);
        click(cell(photos, 0, R.id.toggle_button));
        // One tick after returning reads as 1 of 8, so opening the detail screen did not select
        // the picture.
        assertEquals("完成(1/8)", ((TextView) album.get().findViewById(R.id.ok_button)).getText().toString());
    }
}
