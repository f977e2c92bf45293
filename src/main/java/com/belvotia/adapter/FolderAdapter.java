/*
 * Feeds the album picker's folder list from XcManhuaAlbumActivity's static allList and
 * contentList. Every read goes through buckets() and all(), so rows use the lists as they are at
 * bind time, and a subclass can override both. Each row's cover is the first image of its list,
 * loaded through BitmapCache with the same tag check as the grid adapter. A tap on a row reports
 * the folder name and the list position to OnCamareSelectListener.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.activity.XcManhuaAlbumActivity;
import com.belvotia.utils.BitmapCache;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * Folder list of the comic album picker, backed by XcManhuaAlbumActivity's static lists. Row 0 is
 * "最近照片" (all photos, allList) and row n shows contentList[n - 1].
 */
public class FolderAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Context mContext;
	private OnCamareSelectListener mOnCamareSelectListener;
	/**
	 * Sets the bitmap only when the loaded path still equals the view's tag.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				} else {
					Log.e(TAG, "callback, bmp not match");
				}
			} else {
				Log.e(TAG, "callback, bmp null");
			}
		}
	};

	public FolderAdapter(Context c) {
		this.mContext = c;
	}

	protected List<ImageBucket> buckets() {
		return XcManhuaAlbumActivity.contentList;
	}

	protected List<ImageItem> all() {
		return XcManhuaAlbumActivity.allList;
	}

	@Override
	public int getCount() {
		// One extra row for the all-photos entry ahead of the folders.
		return (buckets() == null ? 0 : buckets().size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a bucket; callers map it through the n - 1 rule.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One cache per adapter, shared by all rows.
	 */
	BitmapCache cache = new BitmapCache();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_select_folder, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.file_image);
			holder.folderName = (TextView) convertView
					.findViewById(R.id.name);
			holder.fileNum = (TextView) convertView
					.findViewById(R.id.filenum);
			holder.allbum_layout = (LinearLayout) convertView
					.findViewById(R.id.allbum_layout);
			holder.imageView.setAdjustViewBounds(true);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String folder;
		List<ImageItem> images;
		int count;
		if (position == 0) {
			folder = "最近照片";
			images = all();
			count = images == null ? 0 : images.size();
		} else {
			// position - 1 skips the all-photos row: row 2 reads contentList[1].
			ImageBucket bucket = buckets().get(position - 1);
			folder = bucket.bucketName;
			images = bucket.imageList;
			// Folders show the bucket's stored count, while the all-photos row counts allList
			// directly.
			count = bucket.count;
		}
		holder.folderName.setText(folder);
		holder.fileNum.setText(count + " 张照片");

		if (images == null || images.isEmpty()) {
			// Clearing the tag makes any late callback for an earlier image fail the match, so an
			// empty folder keeps the placeholder.
			holder.imageView.setTag(null);
			holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		} else {
			ImageItem item = images.get(0);
			// The tag must be set before displayBmp so the callback can match this row.
			holder.imageView.setTag(item.imagePath);
			cache.displayBmp(holder.imageView, item.thumbnailPath,
					item.imagePath, callback);
		}

		holder.allbum_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				if (mOnCamareSelectListener != null) {
					// folder and position are final locals captured per bind, so a recycled row
					// reports the row it shows now; with three buckets, a tap on row 2 reports
					// contentList[1]'s name and 2.
					mOnCamareSelectListener.onCamareSelect(folder, position);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView imageView;
		public TextView folderName;
		public TextView fileNum;
		public LinearLayout allbum_layout;
	}

	/**
	 * folderPos is the list position, so 0 means all photos and n means contentList[n - 1].
	 */
	public interface OnCamareSelectListener {
		void onCamareSelect(String folderName, int folderPos);
	}

	public void setOnCamareSelectListener(
			OnCamareSelectListener onCamareSelectListener) {
		mOnCamareSelectListener = onCamareSelectListener;
	}

}
