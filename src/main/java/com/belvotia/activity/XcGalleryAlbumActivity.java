/*
 * Shows the device's images in a grid so the user can pick up to PublicWay.gallerynum pictures,
 * switch to one image bucket at a time through a folder list, or take a new photo with the camera.
 * onCreate loads every image path from MediaStore into dataList and the static allList, and copies
 * earlier picks from Bimp.tempSelectBitmap into newSelectList. init then wires the views and
 * adapters, and initListener attaches the tap handler for the full grid. Picks are edited only in
 * newSelectList and Bimp.selectPath until the next button copies newSelectList back into
 * Bimp.tempSelectBitmap and returns the launching intent. init must run before initListener,
 * because gridImageAdapter is created in init.
 */
package com.belvotia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
import com.belvotia.adapter.XHualangFolderAdapter;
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

/**
 * <p>
 * 相册主界面
 * </p>
 */
public class XcGalleryAlbumActivity extends MyBaseActivity {

    /**
     * Filled in init from AlbumHelper's bucket list. Folder position p in the list maps to
     * contentList.get(p - 1), because position 0 stands for the full image list.
     */
    public static List<ImageBucket> contentList;
    public static Bitmap bitmap;
    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private TextView okButton;
    private Intent intent;
    private Context mContext;
    private TextView tv, preview;
    private LinearLayout backLayout;
    private TextView title, cancel, nextTv;
    private ImageView cameraImg;
    private RelativeLayout cameraLayout;
    private ImageView camera;
    private TextView camareName;
    private ListView camareList;
    private XHualangFolderAdapter folderAdapter;
    /**
     * True while the folder list is visible; the cameraLayout click toggles it and a folder pick
     * resets it to false.
     */
    private boolean isOpen = false;
    private XuSelectPicPop mSelectPop;
    private int mHeight;
    /**
     * How many already-selected pictures survive a folder switch, read from the "camarecount"
     * extra; the default 0 means a switch clears the whole selection.
     */
    private int count;
    private LruCache<String, ImageItem> mMemoryCache;

    private static final int REQUEST_EXTERNAL_STORAGE = 2;
    /**
     * Both permissions are requested together, but verifyStoragePermissions checks only the write
     * permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Every image in MediaStore, newest first. It backs gridImageAdapter, and initListener indexes
     * it by the tapped grid position.
     */
    public ArrayList<ImageItem> dataList = new ArrayList<>();
    /**
     * Working selection for this screen, passed to each AlbumGridViewAdapter built here so the
     * grid can mark selected items; Bimp.tempSelectBitmap only receives it when the next button is
     * pressed.
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<>();
    /**
     * Static list cleared and refilled by each getPhotos call, so it holds the image list of the
     * latest instance.
     */
    public static ArrayList<ImageItem> allList = new ArrayList<ImageItem>();

    /**
     * Holds the "createhuodong" extra; when it equals "createhuodong", detail screens receive the
     * same extra and onStop may pause the app's media player.
     */
    private String huodong;

    private static final int TAKE_PHOTO = 300;//拍照请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.plugin_camera_album);
        ButterKnife.bind(this);
        RelativeLayout rlTitleLayout = (RelativeLayout) findViewById(R.id.album_layout);
        setDropDownActionBar(rlTitleLayout);

        // getPhotos runs before init so that dataList is already filled when gridImageAdapter is
        // built from it.
        PublicWay.activityList.add(this);

        getPhotos();
        MyApplication.getInstance().addActivity(this);
        mContext = this;
        // Seeds the working selection with earlier picks so they show as selected; later edits
        // stay local until the next button writes them back.
        newSelectList.addAll(Bimp.tempSelectBitmap);
        huodong = getIntent().getStringExtra("createhuodong");
        IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // onDestroy will fail.
        registerReceiver(broadcastReceiver, intentFilter);


        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.plugin_camera_no_pictures);
        mHeight = getIntent().getIntExtra("scrollHeight", 0);
        // init assigns gridImageAdapter, okButton and preview, which initListener and isShowOkBt
        // both dereference, so this order is required.
        init();
        initListener();


        isShowOkBt();

        // Asks for storage access only when the write permission is not yet granted; the image
        // list has already been queried by this point.
        verifyStoragePermissions(this);
    }

    /**
     * Queries the external image store for path, name, size and date added, sorted by date added
     * descending, and appends one ImageItem per row holding only its path to both dataList and
     * allList. It returns false when the resolver gives back a null cursor and true otherwise,
     * including when there are no rows. allList is cleared first but dataList is not.
     */
    private boolean getPhotos() {
        allList.clear();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        Cursor mCursor = mContentResolver.query(mImageUri,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED},
                null,
                null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor leaves both lists as they were, apart from allList having been cleared.
        if (mCursor == null) {
            return false;
        }
        if (mCursor.getCount() != 0) {
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                // 获取图片的名称
                String type = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                // 获取图片大小
                String size = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.SIZE));
                // 获取图片加入相册的时间
                String addTime = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                dataList.add(item);
                allList.add(item);
            }
        }
        // Closed on the non-null path after all rows are read, whether or not any rows were found.
        mCursor.close();
        return true;
    }


    /**
     * Static so it can be called with any activity. It requests both storage permissions under
     * request code 2 only when the write permission is missing.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * 初始化，给的view绑定数据
     */
    private void init() {


        AlbumHelper helper = AlbumHelper.getHelper();
        // The helper must be initialised with the application context before it is asked for
        // buckets.
        helper.init(getApplicationContext());

        contentList = helper.getImagesBucketList(false);
        count = getIntent().getIntExtra("camarecount", 0);
        camareName = (TextView) findViewById(R.id.camare_name);
        camera = (ImageView) findViewById(R.id.camera_img);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        cameraLayout.setVisibility(View.VISIBLE);
        camareList = (ListView) findViewById(R.id.camare_list);
        folderAdapter = new XHualangFolderAdapter(XcGalleryAlbumActivity.this);
        camareList.setAdapter(folderAdapter);
        // On a folder pick, trims the selection, closes the folder list and swaps the grid's
        // adapter to match the chosen folder.
        folderAdapter.setOnCamareSelectListener(new XHualangFolderAdapter.OnCamareSelectListener() {
            @Override
            public void onCamareSelect(String cName, int position) {
                // With count 2 and five pictures selected, index 2 is removed over and over until
                // two remain, so the first two picks are kept. With count 0, both lists are
                // cleared.
                if (count > 0) {

                    // 只保留前count个已选图片
                    while (Bimp.tempSelectBitmap.size() > count) {
                        Bimp.tempSelectBitmap.remove(count);
                    }
                    while (newSelectList.size() > count) {
                        newSelectList.remove(count);
                    }
                } else {
                    newSelectList.clear();
                    Bimp.tempSelectBitmap.clear();
                }
                camareName.setText(cName);
                camareList.setVisibility(View.GONE);
                isOpen = false;
                camera.setBackgroundResource(R.mipmap.x_down);
                // Position 0 reuses gridImageAdapter along with its listeners. Any other position
                // builds a fresh adapter over the bucket's imageList, with its own listeners
                // below.
                if (position == 0) {
                    gridView.setAdapter(gridImageAdapter);
                } else {
                    // The index is shifted by one because list position 0 is the full list, not a
                    // bucket.
                    final ArrayList<ImageItem> canareList = (ArrayList<ImageItem>) contentList
                            .get(position - 1).imageList;

                    final AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(
                            XcGalleryAlbumActivity.this, canareList, newSelectList);
                    gridView.setAdapter(adapter);
                    adapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
                        @Override
                        public void onDetail(String imgPath) {
                            Intent intent = new Intent(XcGalleryAlbumActivity.this.mContext, XImgDetailActivity.class);
                            intent.putExtra("imgpath", imgPath);

                            if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
                                intent.putExtra("createhuodong", "createhuodong");
                            }

                            XcGalleryAlbumActivity.this.startActivity(intent);
                        }
                    });

                    adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(ToggleButton view, int position, boolean isChecked, Button chechbox) {
                            // Here the limit blocks only new checks; unchecking always goes ahead.
                            // For example, with gallerynum 9 and nine picks, tapping an unselected
                            // picture resets its toggle and shows the toast.
                            if (isChecked && newSelectList.size() >= PublicWay.gallerynum) {
                                view.setChecked(false);
                                chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                                Toast.makeText(XcGalleryAlbumActivity.this, getResources().getString(R.string.only_choose_num),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (isChecked) {
                                chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_select));

                                newSelectList.add(canareList.get(position));
                                Bimp.selectPath.add(canareList.get(position).getImagePath());
                            } else {
                                // Tries removal by object equality first; if no equal item is
                                // found, it falls back to removing any selected item with the same
                                // image path.
                                if (newSelectList.contains(canareList.get(position))) {
                                    newSelectList.remove(canareList.get(position));
                                } else {
                                    for (int j = 0; j < newSelectList.size(); j++) {
                                        String path = newSelectList.get(j).getImagePath();

                                        if (!TextUtils.isEmpty(path) && canareList.get(position).getImagePath().equals(path)) {
                                            newSelectList.remove(j);
                                        }
                                    }
                                }
                                Bimp.selectPath.remove(canareList.get(position).getImagePath());
                                chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                            }
                            isShowOkBt();
                        }
                    });
                }

            }
        });
        // Toggles the folder list and flips the arrow icon between down and up.
        cameraLayout.setOnClickListener(new View.OnClickListener() {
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

        // Assigned after the folder listener is created; this works because that listener only
        // reads gridView when a folder is picked later.
        gridView = (GridView) findViewById(R.id.myGrid);

        preview = (TextView) findViewById(R.id.preview);
        backLayout = (LinearLayout) findViewById(R.id.ly_back);
        title = (TextView) findViewById(R.id.title_tv);
        title.setText("i-BOX");
        title.setVisibility(View.GONE);
        cameraImg = (ImageView) findViewById(R.id.next_img);
        // The camera icon opens the system camera through CancelListener.
        cameraImg.setOnClickListener(new CancelListener());
        nextTv = (TextView) findViewById(R.id.next);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the shared selection with the working copy. Leaving by the back button
                // or back layout skips this, so those picks are not written back.
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(newSelectList);


                // An empty selection shows a popup instead of finishing; the popup's own click
                // handler only dismisses it.
                if (Bimp.tempSelectBitmap.size() <= 0) {
                    mSelectPop = new XuSelectPicPop(XcGalleryAlbumActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSelectPop.dismiss();
                        }
                    });
                    mSelectPop.show();
                } else {

                    // intent is the launching intent assigned later in init; it is set by the time
                    // any click can arrive.
                    intent.setClass(mContext, XuxiugaiActivity.class);

                    // The result carries the launching intent and its extras, retargeted at
                    // XuxiugaiActivity.
                    XcGalleryAlbumActivity.this.setResult(RESULT_OK, intent);
                    XcGalleryAlbumActivity.this.finish();
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XcGalleryAlbumActivity.this.finish();
            }
        });
        preview.setOnClickListener(new PreviewListener());


        // The launching intent is kept in a field. PreviewListener adds extras to it, and the next
        // button returns it as the result, so those extras travel back to the caller.
        intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The full-grid adapter works over dataList and the shared working selection.
        gridImageAdapter = new AlbumGridViewAdapter(this, dataList, newSelectList);
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        // The text view is shown in place of the grid when the adapter has no items.
        gridView.setEmptyView(tv);
        okButton = (TextView) findViewById(R.id.ok_button);



        gridImageAdapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
            @Override
            public void onDetail(String imgPath) {
                Intent intent = new Intent(XcGalleryAlbumActivity.this.mContext, XImgDetailActivity.class);
                intent.putExtra("imgpath", imgPath);
                if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
                    intent.putExtra("createhuodong", "createhuodong");
                }
                XcGalleryAlbumActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Handles taps on the full grid. It needs gridImageAdapter from init and uses dataList
     * positions.
     */
    private void initListener() {
        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ToggleButton view, int position, boolean isChecked,
                                    Button chechbox) {
                // At or above the limit, every tap is rejected whatever isChecked says: the toggle
                // is reset, and removeOneData deselects the tapped picture if it was selected. The
                // toast appears only when nothing was removed. With limit 9 and nine picks,
                // tapping a selected picture deselects it, while tapping a new one shows the
                // toast.
                if (newSelectList.size() >= PublicWay.gallerynum) {
                    view.setChecked(false);
                    chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(XcGalleryAlbumActivity.this, getResources().getString(R.string.only_choose_num),
                                Toast.LENGTH_LONG).show();
                    }

                    return;
                }

                if (isChecked) {
                    chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_select));
                    newSelectList.add(dataList.get(position));
                    Bimp.selectPath.add(dataList.get(position).getImagePath());
                } else {
                    // Same fallback as the folder grid: remove by equality, else by matching image
                    // path.
                    if (newSelectList.contains(dataList.get(position))) {
                        newSelectList.remove(dataList.get(position));
                    } else {
                        for (int i = 0; i < newSelectList.size(); i++) {
                            String path = newSelectList.get(i).getImagePath();

                            if (!TextUtils.isEmpty(path) && dataList.get(position).getImagePath().equals(path)) {
                                newSelectList.remove(i);
                            }
                        }
                    }
                    Bimp.selectPath.remove(dataList.get(position).getImagePath());
                    chechbox.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                }
                isShowOkBt();
            }
        });
    }

    /**
     * Refreshes only the full-grid adapter, even while a folder's adapter is shown.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            gridImageAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Finishes the activity whenever it receives a broadcast.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mContext is this activity, the same context that registered the receiver in onCreate.
        mContext.unregisterReceiver(broadcastReceiver);

    }

    /**
     * 取消
     */
    private boolean removeOneData(ImageItem imageItem) {
        if (newSelectList.contains(imageItem)) {
            newSelectList.remove(imageItem);
            Bimp.selectPath.remove(imageItem.getImagePath());
            okButton.setText(getResources().getString(R.string.finish)
                    + "(" + newSelectList.size() + "/"
                    + PublicWay.gallerynum + ")");
            return true;
        }
        return false;
    }

    /**
     * The label is always "finish(n/limit)", for example "(3/9)" with three picks out of nine. Any
     * non-empty selection enables preview and ok, and an empty one disables both.
     */
    public void isShowOkBt() {
        if (newSelectList.size() > 0) {
            okButton.setText(getResources().getString(R.string.finish)
                    + "(" + newSelectList.size() + "/"
                    + PublicWay.gallerynum + ")");
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
        } else {
            okButton.setText(getResources().getString(R.string.finish)
                    + "(" + newSelectList.size() + "/"
                    + PublicWay.gallerynum + ")");
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without writing newSelectList into Bimp.tempSelectBitmap; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    /**
     * Starts the system camera with TAKE_PHOTO; onActivityResult handles the captured photo.
     */
    private class CancelListener implements View.OnClickListener {// 拍照按钮的监听
        @Override
        public void onClick(View v) {
            //跳转到系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, TAKE_PHOTO);

        }
    }

    /**
     * Acts only when something is selected. It adds "position" and "imgSelect" extras to the
     * launching intent and opens GalleryActivity with it.
     */
    private class PreviewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (newSelectList.size() > 0) {
                intent.putExtra("position", "1");
                intent.putExtra("imgSelect", "img");
                intent.setClass(XcGalleryAlbumActivity.this, GalleryActivity.class);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onRestart() {
        // Recomputes the button label from newSelectList when the activity comes back from being
        // stopped.
        isShowOkBt();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only in "createhuodong" mode does it pause MyApplication's media player, and only when
        // the app's process is no longer in the foreground and the player is playing.
        if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
            if (isBackground(this) && MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isBackground(Context context) {
        // Looks for this package's process among the running processes. It returns true when that
        // process is not at foreground importance, and false when it is foreground or not found.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo is taken only for a TAKE_PHOTO request with RESULT_OK and fewer than
        // PublicWay.gallerynum photos already selected.
        if (requestCode == TAKE_PHOTO && Bimp.tempSelectBitmap.size() < PublicWay.gallerynum
                && resultCode == RESULT_OK) {
            // Any exception, such as a missing column, is caught and printed; nothing is added
            // then, because the shared lists are only changed after every read and the save
            // succeed.
            try {
                //从系统表中查询指定Uri对应的照片
                Uri uri = data.getData();
                // Looks up the Uri returned by the camera to find the stored image's row.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {

                    if (cursor.moveToFirst()) {
                        // The path and thumbnail are both read from the DATA column, so they hold
                        // the same value.
                        String path = cursor.
                                getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String thumbnail = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int id = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Images.Media._ID));
                        // The current time in milliseconds becomes the file name for saving the
                        // camera's bitmap.
                        String imageName = String.valueOf(System.currentTimeMillis());
                        // The bitmap comes from the "data" extra of the camera result and is saved
                        // through FileUtils under that name.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bitmap, imageName);
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bitmap);
                        takePhoto.setImageId(id + "");
                        takePhoto.setImagePath(path);

                        Log.e("----camera----",path);
                        takePhoto.setThumbnailPath(thumbnail);
                        // The photo is added straight to the shared Bimp lists rather than to
                        // newSelectList, and the activity then finishes at once.
                        Bimp.tempSelectBitmap.add(takePhoto);
                        Bimp.selectPath.add(takePhoto.getImagePath());
                        finish();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
