/*
 * Binds a list of ImageItem to grid cells with a cached thumbnail, a ToggleButton and a check-mark
 * button. Each getView resets the cell to the placeholder, tags the ImageView with the item's path
 * and asks BitmapCache to load it; callback draws the bitmap only if the tag still matches. The
 * check state is recomputed from selectedDataList on every bind, so the grid reflects whatever the
 * caller has stored there. Toggle taps are passed out through OnItemClickListener with the
 * position, the new checked state and the check-mark button the caller may restyle.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.belvotia.R;
import com.belvotia.utils.BitmapCache;
import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * Picture grid of the album pickers. Each cell shows one ImageItem of dataList with a check mark
 * that follows selectedDataList, the caller's own selection list. A tap on the check reports the
 * toggle's new state to OnItemClickListener; the caller applies its limit and edits the list.
 * A tap on the picture opens its detail through OnDetailListener.
 */
public class AlbumGridViewAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Context mContext;
	private List<ImageItem> dataList;
	private List<ImageItem> selectedDataList;
	private BitmapCache cache;
	private OnItemClickListener mOnItemClickListener;
	private OnDetailListener mOnDetailListener;

	/**
	 * Sets the bitmap only while the view's tag still names the loaded path, so a recycled cell
	 * never shows the picture of a row it no longer displays.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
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

	/**
	 * Both lists are kept by reference: the grid shows later changes to them on the next refresh.
	 */
	public AlbumGridViewAdapter(Context c, List<ImageItem> dataList,
			List<ImageItem> selectedDataList) {
		mContext = c;
		cache = new BitmapCache();
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	@Override
	public int getCount() {
		// A null dataList shows an empty grid, but getItem and getView index it directly and need
		// it non-null.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		public ImageView imageView;
		public ToggleButton toggleButton;
		public Button choosetoggle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_select_imageview, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_view);
			viewHolder.toggleButton = (ToggleButton) convertView
					.findViewById(R.id.toggle_button);
			viewHolder.choosetoggle = (Button) convertView
					.findViewById(R.id.choosedbt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ImageItem item = dataList.get(position);
		String path = item.getImagePath();
		// The placeholder goes in first so a recycled cell does not show the previous row's
		// picture while this one loads.
		viewHolder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		if (!TextUtils.isEmpty(path)) {
			// The tag must be set before displayBmp so the callback can match this cell.
			viewHolder.imageView.setTag(path);
			cache.displayBmp(viewHolder.imageView, item.thumbnailPath, path, callback);
		}

		// Both the ToggleButton and the check-mark background are set from the same test, keeping
		// the two in step on each bind.
		boolean selected = isSelected(item);
		viewHolder.toggleButton.setChecked(selected);
		viewHolder.choosetoggle.setBackgroundResource(selected ? R.mipmap.xu_select : R.mipmap.xu_noselect);

		// A new listener is made on each bind so a recycled toggle reports the position it shows
		// now, not the one it was created for.
		viewHolder.toggleButton.setOnClickListener(new ToggleClickListener(position,
				viewHolder.toggleButton, viewHolder.choosetoggle));
		final ToggleButton toggleButton = viewHolder.toggleButton;
		viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a detail screen a tap on the picture selects it like the check does.
				if (mOnDetailListener != null) {
					mOnDetailListener.onDetail(item.getImagePath());
				} else {
					// performClick flips the toggle and runs its ToggleClickListener, so this path
					// reports exactly as a direct tap on the check would.
					toggleButton.performClick();
				}
			}
		});
		return convertView;
	}

	/**
	 * A picture counts as selected when the list holds it or another item with the same path
	 * (items carried over from Bimp.tempSelectBitmap can be other instances).
	 */
	private boolean isSelected(ImageItem item) {
		if (selectedDataList == null) {
			return false;
		}
		// contains is tried first and the path loop only after it; an item whose path is empty can
		// match only through contains. Example: the list holds another instance with path
		// "/a.jpg", and an item with "/a.jpg" is found by the loop.
		if (selectedDataList.contains(item)) {
			return true;
		}
		String path = item.getImagePath();
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		for (ImageItem selected : selectedDataList) {
			if (selected != null && path.equals(selected.getImagePath())) {
				return true;
			}
		}
		return false;
	}

	private class ToggleClickListener implements View.OnClickListener {
		private int position;
		private ToggleButton toggleButton;
		private Button chooseBt;

		ToggleClickListener(int position, ToggleButton toggleButton, Button chooseBt) {
			this.position = position;
			this.toggleButton = toggleButton;
			this.chooseBt = chooseBt;
		}

		@Override
		public void onClick(View view) {
			// The ToggleButton has already flipped its state when this runs.
			if (dataList != null && mOnItemClickListener != null
					&& position < dataList.size()) {
				mOnItemClickListener.onItemClick(toggleButton, position,
						toggleButton.isChecked(), chooseBt);
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public void setOnDetailListener(OnDetailListener l) {
		mOnDetailListener = l;
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
	}

	public interface OnDetailListener {
		void onDetail(String path);
	}
}
