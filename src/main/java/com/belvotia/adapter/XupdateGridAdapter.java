/*
 * Adds no behaviour to AlbumGridViewAdapter; the constructor passes on unchanged the full list of
 * pictures and the list of those already chosen.
 */
package com.belvotia.adapter;

import android.content.Context;

import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * Grid of the upload screen over the pictures already chosen: the album grid without a detail
 * screen, so a tap anywhere on a cell flips its toggle and reports the new state to
 * OnItemClickListener, which applies the limit and edits the lists.
 */
public class XupdateGridAdapter extends AlbumGridViewAdapter {

	public XupdateGridAdapter(Context c, List<ImageItem> dataList,
			List<ImageItem> selectedDataList) {
		super(c, dataList, selectedDataList);
	}
}
