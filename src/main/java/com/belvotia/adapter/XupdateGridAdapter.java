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
 * Grid of the upload screen over the pictures already chosen. A cell is checked while
 * selectedDataList (the caller's selection) holds it; a tap anywhere on the cell flips the toggle
 * and reports the new state to OnItemClickListener, which applies the limit and edits the lists.
 */
public class XupdateGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Context mContext;
	private List<ImageItem> dataList;
	private List<ImageItem> selectedDataList;
	private BitmapCache cache;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Draws the bitmap only while the view's tag still names the loaded path.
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

	public XupdateGridAdapter(Context c, List<ImageItem> dataList,
			List<ImageItem> selectedDataList) {
		mContext = c;
		cache = new BitmapCache();
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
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

		ImageItem item = dataList.get(position);
		String path = item.getImagePath();
		viewHolder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		if (!TextUtils.isEmpty(path)) {
			viewHolder.imageView.setTag(path);
			cache.displayBmp(viewHolder.imageView, item.thumbnailPath, path, callback);
		}

		boolean selected = isSelected(item);
		viewHolder.toggleButton.setChecked(selected);
		viewHolder.choosetoggle.setBackgroundResource(selected ? R.mipmap.xu_select : R.mipmap.xu_noselect);

		final ToggleButton toggleButton = viewHolder.toggleButton;
		final Button chooseBt = viewHolder.choosetoggle;
		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ToggleButton has already flipped its state when this runs.
				if (mOnItemClickListener != null && position < dataList.size()) {
					mOnItemClickListener.onItemClick(toggleButton, position,
							toggleButton.isChecked(), chooseBt);
				}
			}
		});
		viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleButton.performClick();
			}
		});
		return convertView;
	}

	/**
	 * Matches the instance first, then an item with the same path.
	 */
	private boolean isSelected(ImageItem item) {
		if (selectedDataList == null) {
			return false;
		}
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

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
	}
}
