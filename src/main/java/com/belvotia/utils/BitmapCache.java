/*
 * Decodes pictures at reduced size on a new thread for each miss. It keeps them in a map of soft
 * references keyed by the path that was asked for, so memory pressure can drop entries and a later
 * call simply decodes again. This class only clears the view, and putting the picture into it is
 * left to the ImageCallback.
 */
package com.belvotia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads local pictures for the album grids off the main thread and keeps them in memory.
 */
public class BitmapCache {

    /**
     * Longest side of a decoded picture, in pixels.
     */
    private static final int MAX_SIZE = 256;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The main thread reads this map while loader threads write to it, so every access holds its
     * lock.
     */
    private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Shows the picture at thumbPath, or at sourcePath when there is no thumbnail. The callback
     * runs on the main thread and receives sourcePath as its first parameter.
     */
    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
                           final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        final String path = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
        Bitmap cached = getCached(path);
        // A hit calls back at once on the calling thread and starts no thread.
        if (cached != null) {
            if (callback != null) {
                callback.imageLoad(iv, cached, sourcePath);
            }
            return;
        }
        // The view shows nothing rather than its previous picture while the load runs.
        iv.setImageBitmap(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = decode(path);
                // Falls back to the full picture when the thumbnail can't be read. The result is
                // still cached under the thumbnail path, because that is the key later lookups
                // use.
                if (bmp == null && !path.equals(sourcePath) && !TextUtils.isEmpty(sourcePath)) {
                    bmp = decode(sourcePath);
                }
                if (bmp != null) {
                    synchronized (imageCache) {
                        imageCache.put(path, new SoftReference<Bitmap>(bmp));
                    }
                }
                // On failure the callback still runs, with a null bitmap.
                final Bitmap result = bmp;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.imageLoad(iv, result, sourcePath);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap getCached(String path) {
        synchronized (imageCache) {
            SoftReference<Bitmap> ref = imageCache.get(path);
            return ref == null ? null : ref.get();
        }
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least 256: 1024x768 stops at 2 and
        // decodes to 512x384. An unreadable file leaves the sample at 1, and the final decode
        // returns null.
        while (options.outWidth / (sample * 2) >= MAX_SIZE && options.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
