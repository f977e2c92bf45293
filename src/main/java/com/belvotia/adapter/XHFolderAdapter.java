/*
 * Hands FolderAdapter the bucket list and the full image list held in static fields of
 * XcHualangAlbumActivity. The lists are returned as they are, not copied, so the folders show
 * whatever those fields hold when read.
 */
package com.belvotia.adapter;

import android.content.Context;

import com.belvotia.activity.XcHualangAlbumActivity;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * Folder list of the gallery-slot album picker, backed by XcHualangAlbumActivity's static lists.
 */
public class XHFolderAdapter extends FolderAdapter {

	public XHFolderAdapter(Context c) {
		super(c);
	}

	@Override
	protected List<ImageBucket> buckets() {
		return XcHualangAlbumActivity.contentList;
	}

	@Override
	protected List<ImageItem> all() {
		return XcHualangAlbumActivity.allList;
	}
}
