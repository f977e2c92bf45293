package com.belvotia.create;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.belvotia.appliction.MyApplication;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The device's picture store for tests: a MediaStore provider over an in-memory table, filled
 * with real PNG files written to disk.
 */
public final class Pictures {

    /**
     * Only static helpers, so no instances.
     */
    private Pictures() {
    }

    /** Registers an empty picture store; call in @Before. */
    public static void setUp() {
        // Each call builds a new Store, whose onCreate opens a new in-memory database, so the
        // table starts empty.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
    }

    /** Writes a w x h PNG into the folder and adds it to the picture store; returns its path. */
    public static String add(String folder, String name, int w, int h) throws Exception {
        // Pictures go under the cache directory in DCIM/<folder>, and the folder name becomes the
        // bucket, so two calls with the same folder share one bucket.
        File dir = new File(MyApplication.getContext().getCacheDir(), "DCIM/" + folder);
        // Creates missing parent folders; if the folder already exists nothing changes.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            // Draws one red pixel per column along the diagonal, at row x*h/w; for w=300, h=50,
            // column 60 gets row 10.
            image.setRGB(x, x * h / w, 0xff0000);
        }
        ImageIO.write(image, "png", file);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Images.Media.SIZE, file.length());
        // The bucket id is the folder name's hash as text, so every picture of one folder gets the
        // same id.
        v.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.hashCode()));
        v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        // Seconds since the epoch plus a counter bumped per picture: three pictures added in the
        // same second get t, t+1, t+2.
        long now = System.currentTimeMillis() / 1000 + Store.added++;
        v.put(MediaStore.Images.Media.DATE_ADDED, now);
        v.put(MediaStore.Images.Media.DATE_MODIFIED, now);
        // Goes to Store.insert, which records the row under its next _id.
        MyApplication.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file.getAbsolutePath();
    }

    /** MediaStore images table; thumbnails are not kept. */
    public static class Store extends ContentProvider {
        /**
         * Shared by all Store instances and only bumped in add.
         */
        static int added;
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path asks SQLite for an in-memory database, which is gone with the provider.
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore constants used as keys in add, so inserted values
            // land in their own columns.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " _display_name TEXT, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any thumbnail lookup gets an empty cursor with the two thumbnail columns, so callers
            // always find no thumbnail.
            if (uri.getPath().contains("thumbnails")) {
                return new MatrixCursor(new String[]{MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails.DATA});
            }
            // A URI ending in an id, such as .../images/media/5, selects row 5 only and replaces
            // any selection passed in.
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = "_id = " + uri.getLastPathSegment();
            }
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended; SQLite gives -1 when the insert
            // fails.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }
    }
}
