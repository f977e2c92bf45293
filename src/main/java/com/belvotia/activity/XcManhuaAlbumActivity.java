/*
 * An Android screen that shows every image in the device's external MediaStore, newest first, in a
 * grid where the user ticks images, narrows the grid to one folder from a drop-down list, previews
 * the picks, takes a photo or confirms. The picks live in newSelectList and are mirrored into the
 * shared static Bimp.tempSelectBitmap and Bimp.selectPath. onCreate loads the photos before init()
 * builds the adapters, and initListener() attaches to the adapter that init() creates. Confirming
 * copies newSelectList into Bimp.tempSelectBitmap and returns RESULT_OK with the launching intent.
 */
package com.belvotia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
import com.belvotia.adapter.FolderAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.FileUtils;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;
import java.util.List;

public class XcManhuaAlbumActivity extends MyBaseActivity {
	private GridView gridView;
	private LinearLayout backLayout;
	private AlbumGridViewAdapter gridImageAdapter;
	private Intent intent;
	private Context mContext;
	/**
	 * Folder buckets from AlbumHelper, filled in init(); folder list row N maps to element N-1
	 * because row 0 stands for all images.
	 */
	public static List<ImageBucket> contentList = null;
	/**
	 * Placeholder image decoded in onCreate; static, so it is shared by every instance.
	 */
	public static Bitmap bitmap;
	private RelativeLayout cameraLayout;
	private TextView camareName;
	private ListView camareList;
	private ImageView camera;
	private TextView tv,nextTv;
	/**
	 * True while the folder drop-down is visible; toggled by cameraLayout clicks and reset to
	 * false when a folder is chosen.
	 */
	private boolean isOpen = false;
	private FolderAdapter folderAdapter;
	private TextView okButton;
	/**
	 * Static, cleared and refilled by getPhotos on each onCreate; it holds the same ImageItem
	 * objects as dataList.
	 */
	public static ArrayList<ImageItem> allList = new ArrayList<>();
	/**
	 * Number of earlier picks kept when the user switches folder, read from the "camarecount"
	 * extra (default 0, which means keep none).
	 */
	private int count;
	private ImageView cameraImg;
	/**
	 * 所有图片资源
	 */
	public ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

	/**
	 * 当前选中的资源
	 */
	private ArrayList<ImageItem> newSelectList = new ArrayList<ImageItem>();

	private LruCache<String, ImageItem> mMemoryCache;
	private TextView preview;
	private TextView cancel;
	private TextView title;
	/**
	 * Request code sent with the camera intent and matched in onActivityResult.
	 */
	private final static int TAKE_PHOTO = 300;

	private XuSelectPicPop mSelectPop;
	private int mHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		ButterKnife.bind(this);

		setDropDownActionBar((RelativeLayout) findViewById(R.id.album_layout));
		PublicWay.activityList.add(this);
		// Must run before init(), because init() wraps dataList in gridImageAdapter.
		getPhotos();
		MyApplication.getInstance().addActivity(this);

		mContext = this;
		// Seeds the selection from the shared list, so earlier picks show as ticked; both grid
		// adapters receive newSelectList.
		newSelectList.addAll(Bimp.tempSelectBitmap);

		IntentFilter intentFilter = new IntentFilter(
				"data.broadcast.action");
		// Registered here and unregistered in onDestroy; each broadcast redraws the all-images
		// grid.
		registerReceiver(broadcastReceiver, intentFilter);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.plugin_camera_no_pictures);

		mHeight = getIntent().getIntExtra("scrollHeight", 0);
		init();

		// Must follow init(), which creates gridImageAdapter.
		initListener();

		// 这个函数主要用来控制预览和完成按钮的状态
		isShowOkBt();

		// 检测存储权限
		verifyStoragePermissions(this);
	}

	/**
	 * Reads only the DATA path of each row into a new ImageItem and appends it to both dataList
	 * and allList; name, size and date are read but not stored. Returns false only when the query
	 * yields no cursor; an empty cursor skips the loop and returns true.
	 */
	private boolean getPhotos() {
		allList.clear();
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		ContentResolver mContentResolver = this.getContentResolver();
		Cursor mCursor = mContentResolver.query(mImageUri,
				new String[] { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.DATE_ADDED }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (mCursor == null) {
			return false;
		}
		if (mCursor.getCount() == 0) {
		} else {
			while (mCursor.moveToNext()) {
				String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String nmae = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
				String size = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
				String date = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
				ImageItem imageItem = new ImageItem();
				imageItem.setImagePath(path);
				dataList.add(imageItem);
				allList.add(imageItem);
			}
		}
		mCursor.close();
		return true;
	}

	/**
	 * 6.0以上权限申请
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 2;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Checks only the write permission; when it is missing, it asks for both read and write with
	 * request code 2.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// 当没有权限的时候，弹出提示框确认
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}

	/**
	 * 初始化函数
	 */
	private void init() {

		AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		contentList = helper.getImagesBucketList(false);
		count = getIntent().getIntExtra("camarecount", 0);


		camareName = (TextView) findViewById(R.id.camare_name);
		camera = (ImageView) findViewById(R.id.camera_img);
		cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
		cameraLayout.setVisibility(View.VISIBLE);
		camareList = (ListView) findViewById(R.id.camare_list);
		folderAdapter = new FolderAdapter(this);
		camareList.setAdapter(folderAdapter);
		folderAdapter.setOnCamareSelectListener(new FolderAdapter.OnCamareSelectListener() {
			@Override
			public void onCamareSelect(String camarename, int postion) {
				// Trims from the end so removals don't shift indices still to visit; with count 2
				// and five picks, indices 4, 3 and 2 go and 0 and 1 stay.
				if(count>0){
					// 只保留前 count 张已选图片
					for (int i = Bimp.tempSelectBitmap.size() - 1; i >= count; i--) {
						Bimp.tempSelectBitmap.remove(i);
					}
					for (int i = newSelectList.size() - 1; i >= count; i--) {
						newSelectList.remove(i);
					}
				}else{
					newSelectList.clear();
					Bimp.tempSelectBitmap.clear();
				}
				camareName.setText(camarename);
				camareList.setVisibility(View.GONE);
				isOpen = false;
				camera.setBackgroundResource(R.mipmap.x_down);
				// Row 0 restores the all-images adapter; any other row gets a new adapter over
				// that bucket's images that shares newSelectList, so picks carry across folders.
				if(postion == 0){
					gridView.setAdapter(gridImageAdapter);
				}else{
					final ArrayList<ImageItem> canareList = (ArrayList<ImageItem>) contentList.get(postion-1).imageList;
					final AlbumGridViewAdapter gridViewAdapter = new AlbumGridViewAdapter(XcManhuaAlbumActivity.this, canareList,newSelectList);
					gridView.setAdapter(gridViewAdapter);
					gridViewAdapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
						@Override
						public void onDetail(String path) {
							Intent intent = new Intent(mContext,XImgDetailActivity.class);
							intent.putExtra("imgpath",path);
							startActivity(intent);
						}
					});
					gridViewAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

						@Override
						public void onItemClick(ToggleButton toggleButton,
												int position, boolean isChecked, Button chooseBt) {
							{
								if (isChecked) {
									chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
									newSelectList.add(canareList.get(position));
									Bimp.selectPath.add(canareList.get(position).getImagePath());

								} else {
									// contains() relies on ImageItem equality; the fallback
									// matches by path, because the same file can be a different
									// ImageItem object in another list.
									if (newSelectList.contains(canareList.get(position))) {
										newSelectList.remove(canareList.get(position));
									}else{
										for (int i = 0; i <newSelectList.size() ; i++) {
											String imgpath = newSelectList.get(i).getImagePath();
											if(!TextUtils.isEmpty(imgpath)){
												if(canareList.get(position).getImagePath().equals(imgpath)){
													newSelectList.remove(i);
												}
											}
										}
									}
									Bimp.selectPath.remove(canareList.get(position).getImagePath());
									chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
								}
								isShowOkBt();
							}
						}
					});
				}
			}
		});
		// Shows or hides the folder list and swaps the arrow icon to match.
		cameraLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
					if (isOpen) {
						isOpen = false;
						camareList.setVisibility(View.GONE);
						camera.setBackgroundResource(R.mipmap.x_down);
					} else {
						isOpen = true;
						camareList.setVisibility(View.VISIBLE);
						camera.setBackgroundResource(R.mipmap.x_up);
					}
			}
		});
		gridView = (GridView) findViewById(R.id.myGrid);
		preview = (TextView)findViewById(R.id.preview);
		backLayout = (LinearLayout) findViewById(R.id.ly_back);
		title = (TextView) findViewById(R.id.title_tv);
		title.setText("i-BOX");
		title.setVisibility(View.GONE);
		cameraImg = (ImageView) findViewById(R.id.next_img);
		// The camera icon uses CancelListener, which starts the camera.
		cameraImg.setOnClickListener(new CancelListener());
		nextTv = (TextView) findViewById(R.id.next);
		// Runs only on a click, after init() has assigned intent further down.
		nextTv.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bimp.tempSelectBitmap.clear();
				Bimp.tempSelectBitmap.addAll(newSelectList);
				// With nothing picked, a popup opens and the screen stays; otherwise the launching
				// intent goes back as the result.
				if(Bimp.tempSelectBitmap.size()<=0){
					mSelectPop = new XuSelectPicPop(XcManhuaAlbumActivity.this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mSelectPop.dismiss();
						}
					});
					mSelectPop.show();
				}else{
					intent.setClass(mContext, XuxiugaiActivity.class);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		preview.setOnClickListener(new PreviewListener());
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList,
				newSelectList);
		gridView.setAdapter(gridImageAdapter);
		tv = (TextView) findViewById(R.id.myText);
		// The grid shows tv in its place whenever its adapter has no items, for example when the
		// MediaStore has no images.
		gridView.setEmptyView(tv);
		okButton = (TextView) findViewById(R.id.ok_button);

		gridImageAdapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
			@Override
			public void onDetail(String path) {
				Intent intent = new Intent(mContext,XImgDetailActivity.class);
				intent.putExtra("imgpath",path);
				startActivity(intent);
			}
		});
	}

	private void initListener() {
		gridImageAdapter
				.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(final ToggleButton toggleButton,
											int position, boolean isChecked, Button chooseBt) {
						{
							// Same toggle logic as the folder grid in init(), but indexed into
							// dataList, because this adapter lists all images.
							if (isChecked) {
								chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
								newSelectList.add(dataList.get(position));
								Bimp.selectPath.add(dataList.get(position).getImagePath());

							} else {
								if (newSelectList.contains(dataList.get(position))) {
									newSelectList.remove(dataList.get(position));
								}else{
									for (int i = 0; i <newSelectList.size() ; i++) {
										String imgpath = newSelectList.get(i).getImagePath();
										if(!TextUtils.isEmpty(imgpath)){
											if(dataList.get(position).getImagePath().equals(imgpath)){
												newSelectList.remove(i);
											}
										}
									}
								}
								Bimp.selectPath.remove(dataList.get(position).getImagePath());
								chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
							}
							// Refresh after each toggle so preview and OK follow the selection
							// size.
							isShowOkBt();
						}
					}
				});

	}

	/**
	 * Returns true only when the item was in the selection; it then also drops the item's path
	 * from Bimp.selectPath.
	 */
	private boolean removeOneData(ImageItem imageItem) {
		if (newSelectList.contains(imageItem)) {
			newSelectList.remove(imageItem);
			Bimp.selectPath.remove(imageItem.getImagePath());
			return true;
		}
		return false;
	}

	/**
	 * Preview and OK are shown pressed and made clickable only while at least one image is picked.
	 */
	public void isShowOkBt() {
		if (newSelectList.size() > 0) {
			preview.setPressed(true);
			okButton.setPressed(true);
			preview.setClickable(true);
			okButton.setClickable(true);
		} else {
			preview.setPressed(false);
			preview.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
		}
	}

	/**
	 * Reuses the launching intent with its extras, adds position "1" and imgSelect "img", and
	 * opens GalleryActivity; does nothing when the selection is empty.
	 */
	private class PreviewListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (newSelectList.size() > 0) {

				intent.putExtra("position", "1");
				intent.putExtra("imgSelect", "img");
				intent.setClass(XcManhuaAlbumActivity.this, GalleryActivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Starts the system camera; the result arrives in onActivityResult under TAKE_PHOTO.
	 */
	private class CancelListener implements OnClickListener {// 拍照按钮的监听器
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			//启动相机程序
			startActivityForResult(intent, TAKE_PHOTO);
		}
	}

	/**
	 * Back finishes the screen; false is returned for every key, so none is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onRestart() {
		// Runs when the user comes back from preview, detail or the camera, so the buttons follow
		// any change made there.
		isShowOkBt();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		//判断请求码，是否为拍摄 和 是否在九张之内
		if(requestCode == TAKE_PHOTO && Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK){
			// Taken only for TAKE_PHOTO with RESULT_OK and fewer than nine shared picks. The
			// returned Uri is looked up for the file path and _ID, and the "data" extra bitmap is
			// saved under the current time in milliseconds. The new item goes straight into Bimp's
			// lists, and the screen finishes without setResult. Any exception, such as null result
			// data, is printed and ignored.
			try {
				//获取系统返回的照片的Uri
				Uri pictureUri = data.getData();
				//获取返回的图片列表
				Cursor cursor = getContentResolver().query(pictureUri, null, null, null, null);
				//进入到第一条
				if(cursor != null && cursor.moveToFirst()){
					//获取图片
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					String path2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// getColumnIndex gives -1 for a missing column, unlike the
					// getColumnIndexOrThrow calls above.
					final int index = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					String photoName=String.valueOf(System.currentTimeMillis());
					Bitmap photo = (Bitmap)data.getExtras().get("data");
					FileUtils.saveBitmap(photo,photoName);

					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(photo);
					takePhoto.setImageId(""+index);
					takePhoto.setImagePath(path);
					Log.e("----camera----",path);
					takePhoto.setThumbnailPath(path2);
					Bimp.tempSelectBitmap.add(takePhoto);
					Bimp.selectPath.add(takePhoto.getImagePath());
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		mContext.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Finishes this activity on any broadcast it receives.
	 */
	class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			XcManhuaAlbumActivity.this.finish();
		}
	}

	/**
	 * Redraws only gridImageAdapter; a folder grid that is showing keeps its own adapter and is
	 * not refreshed.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			gridImageAdapter.notifyDataSetChanged();
		}
	};

}
