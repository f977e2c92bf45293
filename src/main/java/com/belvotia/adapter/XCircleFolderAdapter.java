/*
 * Lists photo album folders for a picker. Row 0 is a built-in recent-photos entry made from
 * AlbumActivity.allList, and each later row n shows entry n-1 of AlbumActivity.contentList with
 * its first image as the thumbnail and its count. The adapter reads those static lists directly,
 * so getCount and getView reflect whatever AlbumActivity holds at the moment of the call.
 * Thumbnails load through BitmapCache, and the callback draws a bitmap only when the ImageView's
 * tag still matches the loaded path. Tapping a row reports the folder name and position to the
 * OnCamareSelectListener.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.activity.AlbumActivity;
import com.belvotia.activity.ShowAllPhoto;
import com.belvotia.utils.BitmapCache;
import com.belvotia.utils.ImageItem;

import java.util.ArrayList;

public class XCircleFolderAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Intent mIntent;
	private Context mContext;
	private DisplayMetrics dm;
	private OnCamareSelectListener mOnCamareSelectListener;
	/**
	 * The url in params[0] must equal the view's tag, which getView sets to the image path just
	 * before each load. A mismatch means the recycled view was rebound to another folder, so the
	 * stale bitmap is dropped.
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

	public XCircleFolderAdapter(Context c) {
		init(c);
	}

	/**
	 * c must be an Activity, or the casts throw ClassCastException. dm receives the screen metrics
	 * that dipToPx uses.
	 */
	public void init(Context c) {
		this.mContext = c;
		mIntent = ((Activity) mContext).getIntent();
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
	}

	@Override
	public int getCount() {
		// One extra row for the recent-photos entry at position 0.
		return AlbumActivity.contentList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A single holder field is reassigned on each getView call and is not tied to any particular
	 * row.
	 */
	ViewHolder holder = null;
	BitmapCache cache = new BitmapCache();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_select_folder, null);
			holder = new ViewHolder();
			holder.backImage = (ImageView) convertView
					.findViewById(R.id.file_back);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.file_image);
			holder.choose_back = (ImageView) convertView
					.findViewById(R.id.choose_back);
			holder.folderName = (TextView) convertView
					.findViewById(R.id.name);
			holder.fileNum = (TextView) convertView
					.findViewById(R.id.filenum);
			holder.allbum_layout = (LinearLayout) convertView
					.findViewById(R.id.allbum_layout);
			holder.imageView.setAdjustViewBounds(true);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Row 0 sets the image tag to the first image path before loading, so its callback can
		// match the loaded bitmap to this row.
		if ( position==0 ){
			holder.folderName.setText("最近照片");
			// The count text is set even when allList is empty, which shows 0 photos and leaves
			// the image unchanged.
			holder.fileNum.setText(AlbumActivity.allList.size() + " 张照片");
			if(AlbumActivity.allList != null && AlbumActivity.allList.size() > 0) {
				holder.imageView.setTag(AlbumActivity.allList.get(0).getImagePath());
				cache.displayBmp(holder.imageView, AlbumActivity.allList.get(0).getImagePath(),
						AlbumActivity.allList.get(0).getImagePath(), callback);
			}
			
		} else {
			// The marker stays in place when imageList is null. The name and count are then not
			// set, so a recycled row keeps its old labels but gets the no-pictures image.
			String thumbPath = "android_hybrid_camera_default";
			if (AlbumActivity.contentList.get(position - 1).imageList != null) {
				// get(0) requires a non-empty imageList.
				thumbPath = AlbumActivity.contentList.get(position - 1).imageList
						.get(0).imagePath;
				holder.folderName
						.setText(AlbumActivity.contentList.get(position - 1).bucketName);
				holder.fileNum.setText(AlbumActivity.contentList.get(position - 1).count
						+ " 张照片");
			}
			if (thumbPath.contains("android_hybrid_camera_default")) {
				holder.imageView
						.setImageResource(R.drawable.plugin_camera_no_pictures);
			} else {
				ImageItem item = AlbumActivity.contentList.get(position - 1).imageList
						.get(0);
				holder.imageView.setTag(item.imagePath);
				cache.displayBmp(holder.imageView, item.thumbnailPath,
						item.imagePath, callback);
			}
		}
		
		// The listener is rebuilt on every bind to capture this position. folderPos is the adapter
		// position, so folderPos 3 refers to contentList index 2.
		holder.allbum_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				String folder = "";
				if (position == 0)
					folder = "最近照片";
				else
					folder = AlbumActivity.contentList.get(position - 1).bucketName;
				// The select listener must be set before a tap; it is called without a null check.
				mOnCamareSelectListener.onCamareSelect(folder,position);
			}
		});
		return convertView;
	}

	/**
	 * Converts dp to pixels and rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
	 * 0.5, truncated to 28.
	 */
	public int dipToPx(int dip) {
		return (int) (dip * dm.density + 0.5f);
	}

	/**
	 * Unlike getView, this listener indexes contentList with position directly. It sets the static
	 * ShowAllPhoto.dataList before starting ShowAllPhoto and then shows choose_back. onClick
	 * builds a new Intent instead of using the stored one.
	 */
	private class ImageViewClickListener implements View.OnClickListener {
		private int position;
		private Intent intent;
		private ImageView choose_back;

		public ImageViewClickListener(int position, Intent intent,
				ImageView choose_back) {
			super();
			this.position = position;
			this.intent = intent;
			this.choose_back = choose_back;
		}

		@Override
		public void onClick(View v) {
			ShowAllPhoto.dataList = (ArrayList) AlbumActivity.contentList.get(position).imageList;
			Intent intent = new Intent();
			intent.putExtra("folderName",
					AlbumActivity.contentList.get(position).bucketName);
			intent.setClass(mContext, ShowAllPhoto.class);
			mContext.startActivity(intent);
			choose_back.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stored on the row view with setTag so a recycled convertView skips the findViewById calls.
	 */
	private class ViewHolder {
		public ImageView backImage;
		public ImageView imageView;
		public TextView folderName;
		public TextView fileNum;
		public ImageView choose_back;
		public LinearLayout allbum_layout;
	}

	public interface OnCamareSelectListener {
		void onCamareSelect(String folderName, int folderPos);
	}

	public void setOnCamareSelectListener(
			OnCamareSelectListener onCamareSelectListener) {
		mOnCamareSelectListener = onCamareSelectListener;
	}

}
