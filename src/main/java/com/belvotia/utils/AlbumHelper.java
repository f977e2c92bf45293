/*
 * Keeps one lazily created instance. After init supplies a ContentResolver, it queries MediaStore
 * for images, newest first, and files each one under its bucket id, attaching a thumbnail path
 * from a separate thumbnail query when there is one. The result stays cached in bucketList until a
 * call asks for a refresh, and dstroyInstance drops the instance together with its cache.
 */
package com.belvotia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the pictures of the device from MediaStore and groups them by folder (bucket).
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private ContentResolver cr;

    /**
     * Buckets in the order of their newest picture.
     */
    private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

    /**
     * Set after the first build even when the query returned no cursor, so an empty result is
     * cached too.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * 销毁单例，下次 getHelper() 重新读取相册
     */
    public static void dstroyInstance() {
        instance = null;
    }

    /**
     * Must run before the first getImagesBucketList, which queries through cr; later calls keep
     * the first resolver.
     */
    public void init(Context context) {
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * @param refresh true re-reads MediaStore; false returns the buckets read earlier by this
     *                instance, reading them on the first call
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // The returned list is a new copy, but the ImageBucket objects in it are the cached ones.
        // A refresh creates new buckets and leaves lists handed out earlier unchanged.
        return new ArrayList<ImageBucket>(bucketList.values());
    }

    private void buildImagesBucketList() {
        bucketList.clear();
        Map<String, String> thumbnails = getThumbnails();
        String[] columns = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // The DESC sort puts each bucket's images newest first, and because buckets enter the
        // LinkedHashMap when first met, it also fixes the order of the buckets.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur != null) {
            try {
                int idIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cur.moveToNext()) {
                    String path = cur.getString(dataIndex);
                    // Rows without a file path are skipped and not counted.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String id = cur.getString(idIndex);
                    String bucketId = cur.getString(bucketIdIndex);
                    ImageBucket bucket = bucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        // The bucket name comes from the first row met for that bucket id.
                        bucket.bucketName = cur.getString(bucketNameIndex);
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucketList.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.setImageId(id);
                    item.setImagePath(path);
                    // Null when the thumbnail query had no row for this image.
                    item.setThumbnailPath(thumbnails.get(id));
                    bucket.imageList.add(item);
                    // count grows together with imageList, so both hold the same number of images.
                    bucket.count++;
                }
            } finally {
                cur.close();
            }
        }
        hasBuildImagesBucketList = true;
    }

    /**
     * image id -> thumbnail file, for the pictures that have one
     */
    private Map<String, String> getThumbnails() {
        Map<String, String> thumbnails = new HashMap<String, String>();
        String[] columns = new String[]{
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA};
        Cursor cur = null;
        try {
            cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
            if (cur != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // and the catch below then returns an empty map.
                int imageIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                while (cur.moveToNext()) {
                    String path = cur.getString(dataIndex);
                    if (!TextUtils.isEmpty(path)) {
                        // A repeated image id keeps the last path seen.
                        thumbnails.put(cur.getString(imageIdIndex), path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Newer systems may not serve the thumbnail table; the pictures are then decoded from
            // their own files.
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return thumbnails;
    }
}
