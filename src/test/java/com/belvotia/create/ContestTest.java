/*
 * Drives the contest-entry screen under Robolectric, from picking pictures through submitting, and
 * then checks what the server recorded. Each submitting test seeds pictures with Pictures.add and
 * opens XcCreateHuodongActivity with an "activityId" extra. It picks pictures in
 * XcGalleryAlbumActivity, which it reaches through follow, and returns with Steps.back. It then
 * fills the text field and clicks create_tv. Outcomes are read from the latest toast, the view
 * shown on top, the screen's finishing state, and a fresh list fetched through NetUtils. The tests
 * cover a successful entry, each validation toast, the private and public boxes excluding each
 * other, and an entry whose picked file was deleted.
 */
package com.belvotia.create;

import static com.belvotia.create.Steps.cell;
import static com.belvotia.create.Steps.click;
import static com.belvotia.create.Steps.follow;
import static com.belvotia.create.Steps.onTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.R;
import com.belvotia.activity.XcCreateHuodongActivity;
import com.belvotia.activity.XcGalleryAlbumActivity;
import com.belvotia.http.NetUtils;
import com.belvotia.widgets.XcHualangEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Submitting a work to the current contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    @Before
    public void setUp() throws Exception {
        // Every test in this class starts from the state that Steps.setUp prepares, so this call
        // must run before anything else.
        Steps.setUp();
    }

    @Test
    public void submitContestWork() throws Exception {
        // Two 300x300 pictures go into the "Camera" album, and the album grid below picks both, at
        // cells 0 and 1.
        Pictures.add("Camera", "w1", 300, 300);
        Pictures.add("Camera", "w2", 300, 300);
        // the contest screen opens it for the first contest of its list (HuodongActivity "pcenter")
        int contestId = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().getActivityTotalList(1, 10, cb, null)))
                .getJSONArray("result").getJSONObject(0).getIntValue("activityId");
        // The id comes from the first contest on page 1 (page size 10) of the contest list, so the
        // entry goes to a contest the server knows. The entry's activityId is compared against it
        // at the end.
        Intent intent = new Intent().putExtra("activityId", contestId);
        ActivityController<XcCreateHuodongActivity> create = Robolectric.buildActivity(XcCreateHuodongActivity.class, intent).setup();
        ((CheckBox) create.get().findViewById(R.id.simi_check)).setChecked(true);

        // Clicking baoming_img in cell 0 of pic_grid starts the album screen, and follow then
        // picks that screen up.
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcGalleryAlbumActivity> album = follow(create, XcGalleryAlbumActivity.class);
        GridView photos = album.get().findViewById(R.id.myGrid);
        click(cell(photos, 0, R.id.toggle_button));
        click(cell(photos, 1, R.id.toggle_button));
        click(album.get().findViewById(R.id.next));
        Steps.back(album, create);
        // The count is 3 for two picked pictures: the grid keeps one cell besides the pictures.
        assertEquals(3, ((GridView) create.get().findViewById(R.id.pic_grid)).getAdapter().getCount());

        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("雪中的小屋");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        // The entry number is read from the view on top after the upload, before select_justnow is
        // clicked.
        String number = ((TextView) onTop(R.id.content_tv)).getText().toString();
        click(onTop(R.id.select_justnow));
        // Clicking select_justnow finishes the create screen.
        assertTrue(create.get().isFinishing());

        // The list is fetched with "createDate" as its order key, and the test expects result 0 to
        // be the entry it just submitted.
        JSONObject list = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().getActivityList("createDate", 1, 10, cb, null)));
        JSONObject entry = list.getJSONArray("result").getJSONObject(0);
        assertEquals("您的参赛编号：" + entry.getIntValue("id"), number);
        assertEquals("雪中的小屋", entry.getString("content"));
        assertEquals(contestId, entry.getIntValue("activityId"));
        // imgpath holds one comma-separated path per uploaded picture, so two picked pictures give
        // 2 parts.
        assertEquals(2, entry.getString("imgpath").split(",").length);
    }

    @Test
    public void submitNeedsPicturesTextAndAContest() throws Exception {
        Pictures.add("Camera", "w1", 300, 300);
        // Contest 99 is used as one the server does not know. The first two checks fail locally,
        // before any upload.
        Intent intent = new Intent().putExtra("activityId", 99);
        ActivityController<XcCreateHuodongActivity> create = Robolectric.buildActivity(XcCreateHuodongActivity.class, intent).setup();
        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("作品");
        click(create.get().findViewById(R.id.create_tv));
        // Text is present but no picture has been picked yet, so the picture toast appears.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcGalleryAlbumActivity> album = follow(create, XcGalleryAlbumActivity.class);
        click(cell((GridView) album.get().findViewById(R.id.myGrid), 0, R.id.toggle_button));
        click(album.get().findViewById(R.id.next));
        Steps.back(album, create);
        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("");
        click(create.get().findViewById(R.id.create_tv));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        // a contest the server does not know
        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("作品");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        // The rejected upload shows the failure toast and leaves the screen open, so the user can
        // retry.
        assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.get().isFinishing());
    }

    @Test
    public void privateAndPublicExcludeEachOther() throws Exception {
        Intent intent = new Intent().putExtra("activityId", 99);
        ActivityController<XcCreateHuodongActivity> create = Robolectric.buildActivity(XcCreateHuodongActivity.class, intent).setup();
        CheckBox open = create.get().findViewById(R.id.gongkai_check);
        CheckBox hidden = create.get().findViewById(R.id.simi_check);
        // Checking the private box clears the public one. Clicking it again unchecks private and
        // turns public back on.
        click(hidden);
        assertFalse(open.isChecked());
        click(hidden);
        assertTrue(open.isChecked() && !hidden.isChecked());
    }

    @Test
    public void aPictureThatFailsToUploadStopsTheEntry() throws Exception {
        // The returned path is kept so that this file can be deleted after it has been picked.
        String gone = Pictures.add("Camera", "w1", 300, 300);
        Pictures.add("Camera", "w2", 300, 300);
        int contestId = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().getActivityTotalList(1, 10, cb, null)))
                .getJSONArray("result").getJSONObject(0).getIntValue("activityId");
        Intent intent = new Intent().putExtra("activityId", contestId);
        ActivityController<XcCreateHuodongActivity> create = Robolectric.buildActivity(XcCreateHuodongActivity.class, intent).setup();
        click(cell((GridView) create.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<XcGalleryAlbumActivity> album = follow(create, XcGalleryAlbumActivity.class);
        click(cell((GridView) album.get().findViewById(R.id.myGrid), 0, R.id.toggle_button));
        click(cell((GridView) album.get().findViewById(R.id.myGrid), 1, R.id.toggle_button));
        click(album.get().findViewById(R.id.next));
        Steps.back(album, create);

        // The file is deleted after selection but before submitting, so uploading that one picture
        // fails.
        assertTrue(new File(gone).delete());
        ((XcHualangEditText) create.get().findViewById(R.id.xiugai_content)).mEdText.setText("少了一张");
        click(create.get().findViewById(R.id.create_tv));
        Steps.awaitUpload();
        assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        String list = Steps.load(cb -> NetUtils.getInstance().getActivityList("createDate", 1, 10, cb, null));
        // No entry with this text reaches the server, so one failed picture stops the whole entry
        // rather than submitting the rest.
        assertTrue(!list.contains("少了一张"));
    }
}
