/*
 * Drives the profile-edit screen opened from the Me tab. setUp resets the backend, signs in as
 * openid-1 and grants the camera and storage permissions before any screen opens. open() taps the
 * edit row, follows the started XmModifyActivity and waits until the loaded profile shows. Each
 * test changes fields through the screen's pickers or its avatar dialog, then save() submits,
 * confirms the success pop-up and reads the profile back from the backend. The assertions
 * therefore check what the server stored, including the avatar bytes fetched from the saved URL.
 * failedSaveSaysSo instead ends the session first and expects the failure toast.
 */
package com.belvotia.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XmModifyActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.XUserEntity;
import com.belvotia.utils.SpUtil;

import java.io.File;
import java.nio.file.Files;

import net.solroto.applibrary.numberpicker.view.DatePicker;
import net.solroto.applibrary.numberpicker.view.ScrollerNumberPicker;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: editing my profile from the Me tab: pickers, an avatar from the gallery or the camera, saving. */
@RunWith(RobolectricTestRunner.class)
public class ModifyTest {

    /**
     * Set by open() to the MainActivity from which the edit screen was followed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Steps.start("openid-1");
        // The permissions are granted on the application shadow, so they hold for every activity
        // the test builds afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private XmModifyActivity open() throws Exception {
        main = Steps.meTab();
        Steps.click(main.findViewById(R.id.modify_layout));
        final XmModifyActivity page = Steps.follow(main, XmModifyActivity.class);
        // The birthday field is filled only once the profile request has answered. Callers read
        // the other fields straight after open(), so this wait is what makes those reads see
        // loaded data.
        Backend.await(() -> "1991-02-11".equals(Steps.text(page, R.id.birthet)));
        return page;
    }

    /** The dialog item (a text row) of that text. */
    private static View item(String text) {
        // Every dialog shown so far is scanned, skipping dismissed ones, and each decor view is
        // searched depth first. A missing item fails here with the text in the message, instead of
        // returning null.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View found = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no dialog item " + text);
    }

    private static View find(View view, String text) {
        // Matches on the whole text, not a substring as Steps.dialogWith does, so an option has to
        // be named exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the dialog Robolectric recorded last, which is the picker the preceding tap opened.
     */
    private static Dialog latest() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static File picture(String name) throws Exception {
        // Each file holds "picture " plus its name, so different photos have different bytes to
        // compare with what the server later serves.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("picture " + name).getBytes("UTF-8"));
        return file;
    }

    private static byte[] served(String url) throws Exception {
        // Blocking OkHttp GET that reads the whole body. Comparing these bytes with the local file
        // shows the upload reached the server intact.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Saves, confirms the pop-up, and waits for the Me tab to reload the avatar. */
    private XUserEntity save(XmModifyActivity page) throws Exception {
        Steps.click(page.findViewById(R.id.start_img));
        // Waiting for the success pop-up means the server has answered before it is confirmed.
        // dialogWith is called twice because the await only takes a condition.
        Backend.await(() -> Steps.dialogWith(R.id.content_tv, "您的资料已修改成功！") != null);
        Steps.click(Steps.dialogWith(R.id.content_tv, "您的资料已修改成功！").findViewById(R.id.select_justnow));
        // Confirming the pop-up must finish the edit screen.
        assertTrue(page.isFinishing());
        final XUserEntity saved = Steps.profile();
        // The Me tab stores the reloaded avatar URL under "myheadimgurl". Waiting until it equals
        // the server's value keeps later steps from racing that reload.
        Backend.await(() -> saved.getAvatar().equals(SpUtil.getString(MyApplication.getContext(), "myheadimgurl")));
        return saved;
    }

    @Test
    public void pickersAndGalleryAvatarAreSaved() throws Exception {
        final XmModifyActivity page = open();
        assertEquals("小林画画", ((TextView) page.findViewById(R.id.nameet)).getText().toString());
        assertEquals("男", Steps.text(page, R.id.sexet));
        assertEquals("上海/上海市/徐汇区", Steps.text(page, R.id.cityet));

        Steps.click(page.findViewById(R.id.sex_layout));
        ((ScrollerNumberPicker) latest().findViewById(R.id.scroll_pic)).setDefault(1);
        Steps.click(latest().findViewById(R.id.sex_next));
        assertEquals("女", Steps.text(page, R.id.sexet));

        Steps.click(page.findViewById(R.id.birth_layout));
        // The DatePicker is found by type in the dialog's view tree. The expected birthday is read
        // back from the picker after moving the day wheel to index 4, so the test does not depend
        // on which date was preselected.
        DatePicker date = find(latest().getWindow().getDecorView(), DatePicker.class);
        date.dayPicker.setDefault(4);
        String birthday = date.getSelectDateStr();
        // The birthday dialog's confirm button also uses the id city_next.
        Steps.click(latest().findViewById(R.id.city_next));
        assertEquals(birthday, Steps.text(page, R.id.birthet));

        Steps.click(page.findViewById(R.id.city_layout));
        net.solroto.applibrary.numberpicker.view.CityPicker cities = find(latest().getWindow().getDecorView(),
                net.solroto.applibrary.numberpicker.view.CityPicker.class);
        // Province, city and county joined by slashes, the same three-part form the field showed
        // before editing.
        String city = cities.getPovinceStr() + "/" + cities.getCityStr() + "/" + cities.getCounyStr();
        Steps.click(latest().findViewById(R.id.city_next));
        assertEquals(city, Steps.text(page, R.id.cityet));

        // the avatar from the gallery
        Steps.click(page.findViewById(R.id.my_headimg));
        Steps.click(item("相册"));
        // Consumes the gallery intent, so receiveResult can answer that exact request with the
        // local file's URI.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = picture("gallery.png");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Saving before the upload has finished would store the old avatar, so the test polls
        // headPath first.
        Backend.await(() -> uploaded(page));

        XUserEntity saved = save(page);
        assertEquals("2", saved.getSex());
        assertEquals(birthday, saved.getBirthday());
        assertEquals(city, saved.getCity());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(saved.getAvatar()));
    }

    @Test
    public void cameraAvatarIsUploadedAndSaved() throws Exception {
        // The camera path is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final XmModifyActivity page = open();
        Steps.click(page.findViewById(R.id.my_headimg));
        Steps.click(item("相机"));
        Intent shot = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera result carries no data, so the screen can only find the photo through the
        // output it named in this extra.
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera writes the photo to the file the screen named
        File photo = new File(page.path);
        Files.write(photo.toPath(), "camera picture".getBytes("UTF-8"));
        // A null result intent, like a camera app that only writes to EXTRA_OUTPUT.
        shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
        Backend.await(() -> uploaded(page));

        XUserEntity saved = save(page);
        assertArrayEquals("camera picture".getBytes("UTF-8"), served(saved.getAvatar()));
        // Changing only the avatar leaves the loaded birthday as it was on the server.
        assertEquals("1991-02-11", saved.getBirthday());
    }

    @Test
    public void failedSaveSaysSo() throws Exception {
        XmModifyActivity page = open();
        // the session ends on the server meanwhile
        com.belvotia.Reply out = new com.belvotia.Reply();
        // Logging out through NetUtils and awaiting the reply ends the server session before save
        // is tapped, so the update request fails.
        com.belvotia.http.NetUtils.getInstance().loginOut(out, null);
        out.await();
        Steps.click(page.findViewById(R.id.start_img));
        Backend.await(() -> "更新失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean uploaded(XmModifyActivity page) {
        // headPath is private, so it is read by reflection.
        String head = org.robolectric.util.ReflectionHelpers.getField(page, "headPath");
        // A path elsewhere under /files/ counts as uploaded, one under /files/img/ does not:
        // a/files/img/p.png gives false, a/files/p.png gives true.
        return head.contains("/files/") && !head.contains("/files/img/");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the view itself when it already matches. Otherwise it
        // returns the first match in child order, or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
