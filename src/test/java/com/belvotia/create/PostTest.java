/*
 * Drives the publish screen as a user would, from the main tabs' centre button through the album,
 * the gallery preview and the voice recorder, then checks what the backend stored through direct
 * NetUtils calls. Before each test, Steps.setUp resets the static picture lists, starts the
 * backend, signs in user 1 and registers an empty picture store. setUp then swaps the microphone
 * for a source that yields data in real time. Each test adds its pictures with Pictures.add before
 * opening the screen, because the album reads the store when it is built. Screens are moved
 * between with Steps.follow and Steps.back, which need the right activity to have started or
 * finished first.
 */
package com.belvotia.create;

import static com.belvotia.create.Steps.cell;
import static com.belvotia.create.Steps.click;
import static com.belvotia.create.Steps.follow;
import static com.belvotia.create.Steps.idle;
import static com.belvotia.create.Steps.onTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.R;
import com.belvotia.Record.FileUtils;
import com.belvotia.activity.AlbumActivity;
import com.belvotia.activity.GalleryActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XuxiugaiActivity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** Publishing a post from the centre button of the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * Must run first so every test starts from the seeded backend and an empty picture store.
     */
    @Before
    public void setUp() throws Exception {
        Steps.setUp();
        // The microphone gives a tone in real time, 10 ms a read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Blocks for real time, so the length of a take follows the wall clock and not
                    // the looper.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes, so the recorder gets nothing more once
                    // its thread is stopped.
                    return 0;
                }
                // At most 320 bytes every 10 ms, about 32000 bytes a second, so a 300 ms hold
                // gives roughly 30 reads, about 9600 bytes.
                int n = Math.min(size, 320);
                for (int i = 0; i < n; i++) {
                    // A byte ramp that wraps: i=40 gives 280, stored as 24.
                    data[offset + i] = (byte) (i * 7);
                }
                return n;
            }
        });
    }

    @After
    public void tearDown() {
        // The source is static; clearing it keeps it out of later tests.
        ShadowAudioRecord.clearSource();
    }

    private ActivityController<XuxiugaiActivity> openPublish() {
        // setup() takes MainActivity through create, start and resume before the click.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.main_image_center));
        // Fails unless the click started XuxiugaiActivity.
        return follow(main, XuxiugaiActivity.class);
    }

    /**
     * Holds the record button for 300 ms and lets go; the voice pop-up opens. The main looper
     * stays still while the button is held: idling it during the button's pulse animation runs
     * the paused clock far ahead and the take would pass its 15 s limit.
     */
    private void record(XuxiugaiActivity xu) throws Exception {
        View button = xu.findViewById(R.id.xu_xiugai_luyin);
        // The down and up events both land at (5, 5) inside the button, so the release counts as
        // ending the press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(300);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Only after the release is the looper run, which lets the pop-up show.
        idle();
    }

    /** The screen's player of the voice note (the screen shows nothing else of the playback). */
    private static MediaPlayer player(XuxiugaiActivity xu) throws Exception {
        // Reads the private field by name; it throws NoSuchFieldException if the field is not
        // there.
        Field field = XuxiugaiActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(xu);
    }

    @Test
    public void publishPostWithPicturesAndVoice() throws Exception {
        // Added in order c, a, b, so their date_added values rise in that order.
        Pictures.add("Trip", "c", 300, 300);
        Pictures.add("Camera", "a", 300, 300);
        Pictures.add("Camera", "b", 300, 300);
        ActivityController<XuxiugaiActivity> xu = openPublish();
        // the player behaves as on a device: a call in the wrong state fails
        shadowOf(player(xu.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        GridView grid = xu.get().findViewById(R.id.pic_grid);
        // With no pictures picked, cell 0 is the add tile.
        click(cell(grid, 0, R.id.baoming_img));

        // one picture of the folder "Trip" (folder rows: recent photos, Camera, Trip), then two of all photos
        ActivityController<AlbumActivity> album = follow(xu, AlbumActivity.class);
        GridView photos = album.get().findViewById(R.id.myGrid);
        ListView folders = album.get().findViewById(R.id.camare_list);
        // Opens the folder list over the album grid.
        click(album.get().findViewById(R.id.camera_layout));
        click(cell(folders, 2, R.id.allbum_layout));
        assertEquals("Trip", ((TextView) album.get().findViewById(R.id.camare_name)).getText().toString());
        // Picks c, the only picture in Trip.
        click(cell(photos, 0, R.id.toggle_button));
        click(album.get().findViewById(R.id.camera_layout));
        click(cell(folders, 0, R.id.allbum_layout));
        // For the URL order c, b, a checked below, cells 0 and 1 here must be b and a, the newest
        // first.
        click(cell(photos, 0, R.id.toggle_button));
        click(cell(photos, 1, R.id.toggle_button));
        // The button counts the 3 picks out of the limit of 9.
        assertEquals("完成(3/9)", ((TextView) album.get().findViewById(R.id.ok_button)).getText().toString());
        click(album.get().findViewById(R.id.ok_button));
        Steps.back(album, xu);
        // Three pictures plus the add tile.
        assertEquals(4, grid.getAdapter().getCount());

        ((CheckBox) xu.get().findViewById(R.id.type2_check)).setChecked(true);
        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("秋天的湖");
        ((CheckBox) xu.get().findViewById(R.id.simi_check)).setChecked(true);
        ((CheckBox) xu.get().findViewById(R.id.gongkai_check)).setChecked(true);

        // record, listen, redo, record again
        record(xu.get());
        // Only after record returns and the looper has run is the take on disk.
        List<File> takes = FileUtils.getWavFiles();
        assertEquals(1, takes.size());
        // A WAV header alone is 44 bytes, so a larger file holds audio samples.
        assertTrue(takes.get(0).length() > 44);
        click(onTop(R.id.pop_shiting));
        // Under EMULATE a call made in the wrong state fails, so playing proves the player was
        // prepared in order.
        assertTrue(player(xu.get()).isPlaying());
        click(onTop(R.id.pop_chongshu));
        // Redo deletes the first take before the second is recorded.
        assertEquals(0, FileUtils.getWavFiles().size());
        record(xu.get());
        click(onTop(R.id.pop_shiting));
        assertTrue(player(xu.get()).isPlaying());
        // Tapping the pop-up's layout keeps the second take, the one checked by the next line.
        click(onTop(R.id.pop_layout));
        assertEquals(1, FileUtils.getWavFiles().size());
        // Read now, to compare with the file the server serves back.
        byte[] note = java.nio.file.Files.readAllBytes(FileUtils.getWavFiles().get(0).toPath());

        click(xu.get().findViewById(R.id.fabu_img));
        // Returns when the upload's progress dialog has gone.
        Steps.awaitUpload();
        click(onTop(R.id.update_shouye));
        assertEquals(MainActivity.class.getName(),
                shadowOf(xu.get()).getNextStartedActivity().getComponent().getClassName());

        // Newest posts come first, so result[0] is the post just made.
        JSONObject feed = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().circleHuatiManager(1, 10, cb, null)));
        JSONObject post = feed.getJSONArray("result").getJSONObject(0);
        assertEquals("秋天的湖", post.getString("title"));
        String[] urls = post.getString("imgpath").split(",");
        // muchPicCount is asserted as 4 while imgpath lists only the 3 pictures.
        assertEquals(4, post.getIntValue("muchPicCount"));
        assertEquals(3, urls.length);
        // Server names end in -<name>.png, and the order is the pick order: c, then b, then a.
        assertTrue(urls[0].endsWith("-c.png") && urls[1].endsWith("-b.png") && urls[2].endsWith("-a.png"));
        // the voice note was uploaded and the post holds its URL
        okhttp3.Request audio = new okhttp3.Request.Builder().url(post.getString("audiopath")).build();
        // A separate OkHttpClient fetches the stored voice note, which must match the local take
        // byte for byte.
        org.junit.Assert.assertArrayEquals(note, new okhttp3.OkHttpClient().newCall(audio).execute().body().bytes());
        JSONObject mine = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().searchMyTopic(0, 1, 10, cb, null)));
        // The same post heads the signed-in user's own list.
        assertEquals(post.getIntValue("topicId"), mine.getJSONArray("result").getJSONObject(0).getIntValue("topicId"));
    }

    /** Opens the album from the add tile and picks the first n pictures. */
    private static void pickPictures(ActivityController<XuxiugaiActivity> xu, int n) {
        GridView grid = xu.get().findViewById(R.id.pic_grid);
        // The last cell is always the add tile, both on an empty grid and after earlier picks.
        click(cell(grid, grid.getAdapter().getCount() - 1, R.id.baoming_img));
        ActivityController<AlbumActivity> album = follow(xu, AlbumActivity.class);
        for (int i = 0; i < n; i++) {
            // Picks the first n cells of the grid the album opens with; the grid is looked up
            // again on each pass.
            click(cell((GridView) album.get().findViewById(R.id.myGrid), i, R.id.toggle_button));
        }
        click(album.get().findViewById(R.id.ok_button));
        Steps.back(album, xu);
    }

    @Test
    public void previewAndRemoveAPicture() throws Exception {
        for (int i = 0; i < 3; i++) {
            Pictures.add("Camera", "p" + i, 200, 200);
        }
        ActivityController<XuxiugaiActivity> xu = openPublish();
        pickPictures(xu, 3);
        GridView grid = xu.get().findViewById(R.id.pic_grid);
        // Tapping a picture, not the add tile, opens the gallery preview.
        click(cell(grid, 1, R.id.baoming_img));
        ActivityController<GalleryActivity> gallery = follow(xu, GalleryActivity.class);
        TextView page = gallery.get().findViewById(R.id.page_tv);
        // The gallery shows 1/3 here even though cell 1 was tapped.
        assertEquals("1/3", page.getText().toString());
        click(gallery.get().findViewById(R.id.delete_tv));
        // After the delete the count drops to 2.
        assertEquals("1/2", page.getText().toString());
        click(gallery.get().findViewById(R.id.ok_button));
        Steps.back(gallery, xu);
        // Two pictures plus the add tile, which stays last with the path "add".
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("add", ((ImageItem) grid.getAdapter().getItem(2)).getImagePath());
    }

    @Test
    public void publishNeedsPicturesTitleAndTheLayoutsCount() throws Exception {
        for (int i = 0; i < 3; i++) {
            Pictures.add("Camera", "p" + i, 200, 200);
        }
        ActivityController<XuxiugaiActivity> xu = openPublish();
        View publish = xu.get().findViewById(R.id.fabu_img);
        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("标题");
        click(publish);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        pickPictures(xu, 2);
        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("");
        click(publish);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("标题");
        ((CheckBox) xu.get().findViewById(R.id.type2_check)).setChecked(true);
        // Two pictures with type2 checked get the toast asking for 3~4.
        click(publish);
        assertEquals("请选择3~4张图", ShadowToast.getTextOfLatestToast());
        ((CheckBox) xu.get().findViewById(R.id.type3_check)).setChecked(true);
        click(publish);
        // Checking type3 clears type2 and asks for 7~9, so the type boxes are exclusive.
        assertEquals("请选择7~9张图", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) xu.get().findViewById(R.id.type2_check)).isChecked());
    }

    @Test
    public void albumTakesAtMostNinePictures() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten pictures, one more than the album allows.
            Pictures.add("Camera", "p" + i, 100, 100);
        }
        ActivityController<XuxiugaiActivity> xu = openPublish();
        click(cell((GridView) xu.get().findViewById(R.id.pic_grid), 0, R.id.baoming_img));
        ActivityController<AlbumActivity> album = follow(xu, AlbumActivity.class);
        GridView photos = album.get().findViewById(R.id.myGrid);
        for (int i = 0; i < 10; i++) {
            click(cell(photos, i, R.id.toggle_button));
        }
        // The tenth tap is refused with the only_choose_num toast.
        assertEquals(album.get().getString(R.string.only_choose_num), ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", ((TextView) album.get().findViewById(R.id.ok_button)).getText().toString());
        click(album.get().findViewById(R.id.ok_button));
        Steps.back(album, xu);
        GridView grid = xu.get().findViewById(R.id.pic_grid);
        // Nine here, against four for three pictures, so the add tile is gone once nine are
        // picked.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void aPrivatePostIsOnlyInMyPosts() throws Exception {
        Pictures.add("Camera", "a", 200, 200);
        ActivityController<XuxiugaiActivity> xu = openPublish();
        pickPictures(xu, 1);
        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("只给自己看");
        ((CheckBox) xu.get().findViewById(R.id.simi_check)).setChecked(true);
        click(xu.get().findViewById(R.id.fabu_img));
        Steps.awaitUpload();
        // The result pop-up's other button stays on the screen and leaves only the add tile.
        click(onTop(R.id.update_zaifa));
        assertEquals(1, ((GridView) xu.get().findViewById(R.id.pic_grid)).getAdapter().getCount());

        // A page of 50 is searched, so the private title would show if the feed held it.
        String feed = Steps.load(cb -> NetUtils.getInstance().circleHuatiManager(1, 50, cb, null));
        assertTrue(!feed.contains("只给自己看"));
        JSONObject mine = JSON.parseObject(Steps.load(cb -> NetUtils.getInstance().searchMyTopic(0, 1, 10, cb, null)));
        JSONObject post = mine.getJSONArray("result").getJSONObject(0);
        assertEquals("只给自己看", post.getString("title"));
    }

    @Test
    public void aPictureThatFailsToUploadStopsThePost() throws Exception {
        String gone = Pictures.add("Camera", "a", 200, 200);
        Pictures.add("Camera", "b", 200, 200);
        ActivityController<XuxiugaiActivity> xu = openPublish();
        pickPictures(xu, 2);
        // Deleted after picking, so the screen holds a path whose file no longer exists; the
        // assert proves the delete took place.
        assertTrue(new File(gone).delete());
        ((TextView) xu.get().findViewById(R.id.xiugai_title)).setText("少了一张");
        click(xu.get().findViewById(R.id.fabu_img));
        Steps.awaitUpload();
        // The failed picture upload ends in this toast instead of a post.
        assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());

        String feed = Steps.load(cb -> NetUtils.getInstance().circleHuatiManager(1, 50, cb, null));
        // No post with this title reached the feed.
        assertTrue(!feed.contains("少了一张"));
    }
}
