/*
 * Drives the three album pickers under Robolectric against a fake MediaStore provider and checks
 * what lands in Bimp's static lists. setUp registers Media under the MediaStore authority and
 * empties the lists, and clear runs again after every test because the lists are static and would
 * otherwise carry picks into the next test. Each test sets Media.count before building its
 * activity, since the picker reads the provider while it is set up. tap clicks a cell's toggle and
 * then reads the checked state from a freshly built view, so it reports what the adapter now binds
 * for that position.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvotia.R;
import com.belvotia.activity.AlbumActivity;
import com.belvotia.activity.XcGalleryAlbumActivity;
import com.belvotia.activity.XcManhuaPicAlbumActivity;
import com.belvotia.utils.Bimp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bimp's selection as the album pickers fill it: PublicWay.num 9, gallerynum 8, manhuanum 1. */
@RunWith(RobolectricTestRunner.class)
public class BimpTest {
    /** Device pictures /sdcard/DCIM/p0.jpg ... newest first. */
    public static class Media extends ContentProvider {
        /**
         * Rows the next image query returns; static, so each test sets it before the picker is
         * built.
         */
        static int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rows follow the caller's projection, so every column the picker asks for exists:
            // DATA holds a path and every other column holds "1".
            MatrixCursor cursor = new MatrixCursor(projection);
            // Thumbnail URIs get the empty cursor; other queries get count rows, row i at
            // p<i>.jpg, so count 3 gives p0, p1 and p2.
            if (!uri.getPath().contains("thumbnails")) {
                for (int i = 0; i < count; i++) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    for (String column : projection) {
                        row.add(column.equals(MediaStore.Images.Media.DATA) ? "/sdcard/DCIM/p" + i + ".jpg" : "1");
                    }
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY routes the pickers' MediaStore queries to Media
        // instead of a real store.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        clear();
    }

    @After
    public void clear() {
        Bimp.tempSelectBitmap.clear();
        Bimp.fengmianImageList.clear();
        Bimp.selectPath.clear();
    }

    /** Taps the check of the picture at position, as the grid shows it now. */
    private static boolean tap(Activity picker, int position) {
        GridView grid = picker.findViewById(R.id.myGrid);
        ListAdapter adapter = grid.getAdapter();
        // A null convertView makes the adapter inflate a new cell; performClick runs the toggle's
        // listener, which updates the selection.
        adapter.getView(position, null, grid).findViewById(R.id.toggle_button).performClick();
        // A second getView shows the selection as the picker now holds it, so a refused pick reads
        // false even though its toggle was clicked.
        return adapter.getView(position, null, grid).<ToggleButton>findViewById(R.id.toggle_button).isChecked();
    }

    private static String label(Activity picker) {
        return ((TextView) picker.findViewById(R.id.ok_button)).getText().toString();
    }

    @Test
    public void publishPickerRefusesTheTenthAndHandsNineToBimp() {
        Media.count = 10;
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        for (int i = 0; i < 9; i++) {
            assertTrue(tap(picker, i));
        }
        // The tenth pick is refused with the limit toast and the label stays at 9/9.
        assertFalse(tap(picker, 9));
        assertEquals(picker.getString(R.string.only_choose_num), ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", label(picker));
        // Unchecking p0 frees one slot, so p9 fits; selectPath then holds p1 to p9, nine paths
        // without p0.
        assertFalse("unchecked", tap(picker, 0));
        assertTrue("room again", tap(picker, 9));
        assertEquals(9, Bimp.selectPath.size());
        assertFalse(Bimp.selectPath.contains("/sdcard/DCIM/p0.jpg"));

        // The ok button copies the selection into tempSelectBitmap in pick order, so index 8 is
        // p9, the last one added, and finishes with RESULT_OK.
        picker.findViewById(R.id.ok_button).performClick();
        assertEquals(9, Bimp.tempSelectBitmap.size());
        assertEquals("/sdcard/DCIM/p9.jpg", Bimp.tempSelectBitmap.get(8).getImagePath());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void galleryPickerStopsAtEightAndATapWhenFullDropsThatPick() {
        // Nine pictures, one more than the gallery picker's limit of eight.
        Media.count = 9;
        XcGalleryAlbumActivity picker = Robolectric.buildActivity(XcGalleryAlbumActivity.class).setup().get();
        for (int i = 0; i < 8; i++) {
            assertTrue(tap(picker, i));
        }
        assertFalse(tap(picker, 8));
        assertEquals(picker.getString(R.string.only_choose_num), ShadowToast.getTextOfLatestToast());
        assertEquals("完成(8/8)", label(picker));
        // Tapping a checked picture while full drops it rather than refusing, leaving 7 of 8.
        assertFalse(tap(picker, 3));
        assertEquals("完成(7/8)", label(picker));
        assertEquals(7, Bimp.selectPath.size());
    }

    @Test
    public void comicCoverPickerKeepsOnlyTheLatestPick() {
        // The cover picker holds one: a second tap replaces the first pick, where the other
        // pickers refuse.
        Media.count = 3;
        XcManhuaPicAlbumActivity picker = Robolectric.buildActivity(XcManhuaPicAlbumActivity.class).setup().get();
        assertTrue(tap(picker, 0));
        assertTrue(tap(picker, 2));
        GridView grid = picker.findViewById(R.id.myGrid);
        ToggleButton first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button);
        assertFalse("the first pick was replaced", first.isChecked());
        assertEquals("完成(1/1)", label(picker));
        // Ok puts the single pick, p2, into fengmianImageList.
        picker.findViewById(R.id.ok_button).performClick();
        assertEquals(1, Bimp.fengmianImageList.size());
        assertEquals("/sdcard/DCIM/p2.jpg", Bimp.fengmianImageList.get(0).getImagePath());
    }
}
