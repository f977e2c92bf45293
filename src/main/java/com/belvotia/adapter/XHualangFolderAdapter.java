/*
 * Hands FolderAdapter the bucket list and the full image list held in static fields of
 * XcGalleryAlbumActivity. The lists are returned as they are, not copied, so the folders reflect
 * those fields at read time.
 */
package com.belvotia.adapter;

import android.content.Context;

import com.belvotia.activity.XcGalleryAlbumActivity;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * Folder list of the gallery (contest entry) album picker, backed by XcGalleryAlbumActivity's static lists.
 */
public class XHualangFolderAdapter extends FolderAdapter {

	public XHualangFolderAdapter(Context c) {
		super(c);
	}

	@Override
	protected List<ImageBucket> buckets() {
		return XcGalleryAlbumActivity.contentList;
	}

	@Override
	protected List<ImageItem> all() {
		return XcGalleryAlbumActivity.allList;
	}
}
