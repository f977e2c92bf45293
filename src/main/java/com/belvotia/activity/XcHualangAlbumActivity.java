/*
 * Lets the user pick one image from the device to fill a single slot of the shared
 * Bimp.tempSelectBitmap list, at the index given by the "hualangposition" extra. onCreate first
 * loads every media-store image into dataList, then init builds the folder drop-down and the
 * all-images grid, and initListener attaches the selection handler to that grid. Picks are
 * gathered in newSelectList, which every grid adapter shares, and are mirrored into
 * Bimp.selectPath. Tapping next writes the first pick into the slot, and the camera button instead
 * writes the captured photo there. Both paths then close the screen.
 */
package com.belvotia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.belvotia.adapter.XHFolderAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.FileUtils;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;
import java.util.List;

import org.haitao.common.utils.ToastUtil;

public class XcHualangAlbumActivity extends MyBaseActivity {

    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private LinearLayout backLayout;
    public static Bitmap bitmap;
    private TextView tv;
    private TextView preview;
    private TextView cancel;
    private TextView camareName;
    private TextView nextTv;
    private TextView title;
    private ImageView camera;
    private ImageView cameraImg;
    private ListView camareList;
    private XHFolderAdapter folderAdapter;
    private TextView okButton;
    private Context mContext;
    private Intent intent;
    private boolean isOpen = false;
    private RelativeLayout cameraLayout;
    /**
     * Static list of every image found by getPhotos. It is cleared at the start of each load, so
     * creating the screen again does not leave duplicates from the earlier load.
     */
    public static ArrayList<ImageItem> allList = new ArrayList<ImageItem>();
    /**
     * Backs the all-images grid adapter; filled once by getPhotos, newest image first.
     */
    public ArrayList<ImageItem> dataList = new ArrayList<>();
    /**
     * Number of leading entries of Bimp.tempSelectBitmap and newSelectList that survive a folder
     * switch, read from the "camarecount" extra; with the default 0, a folder switch clears both
     * lists.
     */
    private int count;
    /**
     * Current picks, passed by reference to every AlbumGridViewAdapter built here, so all grids
     * and the ok-button count read the same list.
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<>();
    /**
     * Index in Bimp.tempSelectBitmap that the next button and a camera result replace, from the
     * "hualangposition" extra, defaulting to 0.
     */
    private int hlPosition;
    private XuSelectPicPop mSelectPop;
    public static List<ImageBucket> contentList;
    /**
     * Only the exact value "createhuodong" changes behaviour: it is forwarded to the detail screen
     * and turns on the background-music handling in onResume and onStop.
     */
    private String huodong;

    private LruCache<String, ImageItem> mMemoryCache;

    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 2;

    private static final int TAKE_PHOTO = 300;
    private int mHeight;
    /**
     * Redraws the all-images grid whenever a "data.broadcast.action" broadcast arrives. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           gridImageAdapter.notifyDataSetChanged();
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        ButterKnife.bind(this);
        RelativeLayout albumLayout = (RelativeLayout) findViewById(R.id.album_layout);
        setDropDownActionBar(albumLayout);

        PublicWay.activityList.add(this);
        // Must run before init, because init builds gridImageAdapter over dataList and would
        // otherwise show an empty grid.
        getPhotos();

        MyApplication.getInstance().addActivity(this);
        mContext=this;
        hlPosition = getIntent().getIntExtra("hualangposition",0);
        huodong = getIntent().getStringExtra("createhuodong");
        IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
        registerReceiver(broadcastReceiver, intentFilter);
        // Decodes the no-pictures placeholder into the public static bitmap field on every
        // creation of this screen.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);

        mHeight = getIntent().getIntExtra("scrollHeight",0);
        // Order matters here: init creates gridImageAdapter, okButton and preview, and both
        // initListener and isShowOkBt dereference them.
        init();
        initListener();
        isShowOkBt();
        verifyStoragePermissions(this);
    }

    /**
     * Loads all images from the media store, newest first, into dataList and allList.
     */
    private boolean getPhotos() {
        allList.clear();
        Uri mImageUri = MediaStore.Images
                .Media.EXTERNAL_CONTENT_URI;

        ContentResolver mContentResolver = getContentResolver();

        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED,},
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " desc");

        // With no cursor, the method returns before adding anything, so allList stays empty after
        // the clear above and the grid shows its empty view.
        if (mCursor == null) {
            return false;
        }

        if (mCursor.getCount() != 0) {
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                ImageItem item = new ImageItem();
                item.setImagePath(path);
                dataList.add(item);
                allList.add(item);
            }
        }
        // The cursor is closed only on the non-null path, after every row has been copied into an
        // ImageItem.
        mCursor.close();
        return true;
    }

    /**
     * Checks only the write permission but requests both storage permissions together, with
     * request code 2. If write is already granted, nothing is requested.
     */
    public static void verifyStoragePermissions(Activity activity) {

        //检测是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }

    // 初始化，给一些对象赋值
    @SuppressWarnings("unchecked")
    private void init() {

        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // Row i of the folder list maps to contentList.get(i - 1), because row 0 of the drop-down
        // shows the all-images grid.
        contentList = helper.getImagesBucketList(false);
        count = getIntent().getIntExtra("camarecount", 0);
        camareName = (TextView) findViewById(R.id.camare_name);
        camera = (ImageView) findViewById(R.id.camera_img);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        cameraLayout.setVisibility(View.VISIBLE);
        camareList = (ListView) findViewById(R.id.camare_list);
        folderAdapter = new XHFolderAdapter(XcHualangAlbumActivity.this);
        camareList.setAdapter(folderAdapter);
        folderAdapter.setOnCamareSelectListener(new XHFolderAdapter.OnCamareSelectListener() {
            @Override
            public void onCamareSelect(String camareString, int position) {
                // Keeps only the first count entries. For example, with count 3 and five entries,
                // the loops remove indices 4 and 3 and leave three. Walking from the end keeps the
                // remaining indices stable while removing.
                if (count > 0) {
                    for (int i = Bimp.tempSelectBitmap.size() - 1; i >= 0; i--) {
                        if (i >= count) {
                            Bimp.tempSelectBitmap.remove(i);
                        }
                    }
                    for (int i = newSelectList.size() - 1; i >= 0; i--) {
                        if (i >= count) {
                            newSelectList.remove(i);
                        }
                    }
                }else {
                    newSelectList.clear();
                    Bimp.tempSelectBitmap.clear();
                }
                camareName.setText(camareString);
                camareList.setVisibility(View.GONE);
                isOpen = false;
                camera.setBackgroundResource(R.mipmap.x_down);
                // Position 0 restores the all-images adapter together with its listeners from init
                // and initListener. Other positions build a fresh adapter for that folder.
                if (position == 0) {
                    gridView.setAdapter(gridImageAdapter);
                } else {
                    final List<ImageItem> camarelist = (ArrayList<ImageItem>) contentList.get(position - 1).imageList;
                    // The folder adapter receives the same newSelectList, so picks made here are
                    // the ones the next button and the preview use.
                    AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(XcHualangAlbumActivity.this, camarelist,newSelectList);
                    gridView.setAdapter(adapter);
                    adapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
                        @Override
                        public void onDetail(String path) {
                            Intent intent = new Intent(mContext, XImgDetailActivity.class);
                            intent.putExtra("imgpath", path);
                            if (!TextUtils.isEmpty(huodong)) {
                                if (huodong.equals("createhuodong")) {
                                    intent.putExtra("createhuodong", "createhuodong");
                                }
                            }
                            startActivity(intent);
                        }
                    });
                    adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
                            // Unlike the all-images grid, this handler neither checks
                            // PublicWay.gallerynum nor clears earlier picks, and it runs no size
                            // check on the image.
                            if (isChecked) {
                                chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
                                newSelectList.add(camarelist.get(position));
                                Bimp.selectPath.add(camarelist.get(position).getImagePath());
                            } else {
                                // The tapped item may be held in newSelectList as a different
                                // ImageItem object for the same file, so when identity lookup
                                // fails, the entry is matched by image path instead.
                                if (newSelectList.contains(camarelist.get(position))) {
                                    newSelectList.remove(camarelist.get(position));
                                } else {
                                    for (int i = 0; i < newSelectList.size(); i++) {
                                        String path = newSelectList.get(i).getImagePath();
                                        if (!TextUtils.isEmpty(path)) {
                                            if (camarelist.get(position).getImagePath().equals(path)) {
                                                newSelectList.remove(i);
                                            }
                                        }
                                    }

                                }
                                // Bimp.selectPath is kept in step with newSelectList by removing
                                // the path whichever way the item was found.
                                Bimp.selectPath.remove(camarelist.get(position).getImagePath());
                                chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                            }
                            isShowOkBt();
                        }
                    });
                }
            }
        });
        // Toggles the folder drop-down. isOpen records whether the list is shown, and the arrow
        // icon switches between down and up to match.
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        preview = (TextView) findViewById(R.id.preview);
        backLayout = (LinearLayout) findViewById(R.id.ly_back);
        title = (TextView) findViewById(R.id.title_tv);
        title.setText("i-BOX");
        title.setVisibility(View.GONE);
        cameraImg = (ImageView) findViewById(R.id.next_img);
        // The camera icon launches the system camera. This screen closes once the photo returns.
        cameraImg.setOnClickListener(new CancelListener());
       nextTv = (TextView) findViewById(R.id.next);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the first pick into the slot at hlPosition, replacing what was there. The
                // list length stays the same, so other slots keep their indices.
                if (newSelectList.size() > 0) {
                    Bimp.tempSelectBitmap.remove(hlPosition);
                    Bimp.tempSelectBitmap.add(hlPosition, newSelectList.get(0));
                }
                // If the shared list is still empty, a picker popup is shown whose button only
                // dismisses it, and the screen stays open; otherwise the screen finishes.
                if (Bimp.tempSelectBitmap.size() <= 0) {
                    mSelectPop = new XuSelectPicPop(XcHualangAlbumActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSelectPop.dismiss();
                        }
                    });
                    mSelectPop.show();
                } else
                    finish();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XcHualangAlbumActivity.this.finish();
            }
        });
        preview.setOnClickListener(new PreviewListener());
        // Keeps the launching intent so PreviewListener can forward all of its original extras to
        // the gallery screen.
        intent = getIntent();
        Bundle bundle = intent.getExtras();

        gridImageAdapter = new AlbumGridViewAdapter(this, dataList,newSelectList);
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        // The empty view is shown when dataList has no items, for example when the media query
        // returned no cursor.
        gridView.setEmptyView(tv);
        okButton = (TextView) findViewById(R.id.ok_button);

        gridImageAdapter.setOnDetailListener(new AlbumGridViewAdapter.OnDetailListener() {
            @Override
            public void onDetail(String path) {
                Intent intent = new Intent(mContext, XImgDetailActivity.class);
                intent.putExtra("imgpath", path);
                if (!TextUtils.isEmpty(huodong)){
                    if (huodong.equals("createhuodong")){
                        intent.putExtra("createhuodong","createhuodong");
                    }
                }
                startActivity(intent);
            }
        });

    }

    private void initListener() {

        // Handles taps in the all-images grid. The flow here enforces both the selection limit and
        // a minimum image size.
        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ToggleButton toggleButton, int position,
                                    boolean isChecked, Button chooseBt) {

                // At or above PublicWay.gallerynum picks, any tap is treated as a deselect. If the
                // tapped image is one of the picks, it is removed; otherwise a toast reports the
                // limit and nothing changes.
                if (newSelectList.size() >= PublicWay.gallerynum) {
                    toggleButton.setChecked(false);
                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(XcHualangAlbumActivity.this, getResources().getString(R.string.only_choose_num), Toast.LENGTH_LONG).show();
                    }
                    return;
                } else {
                    // Clearing before adding makes this grid single-choice: a new check replaces
                    // the previous pick in newSelectList. Its path, however, stays in
                    // Bimp.selectPath.
                    newSelectList.clear();
                    if (isChecked) {
                        // inJustDecodeBounds reads only the image header for its width and height,
                        // without allocating the pixels.
                        BitmapFactory.Options optionsFile = new BitmapFactory.Options();
                        optionsFile.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(dataList.get(position).getImagePath(), optionsFile);
                        Log.e("imgchicun","height="+optionsFile.outHeight+"=======width="+optionsFile.outWidth);
                        // Both sides must exceed 200 pixels. A 300x150 image is rejected: the
                        // toggle is unchecked and a short toast is shown.
                        if (optionsFile.outHeight > 200 && optionsFile.outWidth > 200){
                            chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
                            newSelectList.add(dataList.get(position));
                            Bimp.selectPath.add(dataList.get(position).getImagePath());
                            // The whole grid is redrawn so the cell whose pick was just replaced
                            // shows as unselected.
                            gridImageAdapter.notifyDataSetChanged();
                        }else {
                            toggleButton.setChecked(false);
                            ToastUtil.shortShowToast("请上传合理尺寸图片");
                        }

                    } else {
                        // Reached only after newSelectList was cleared above, so these removals
                        // find nothing. The effective step is removing the path from
                        // Bimp.selectPath.
                        if (newSelectList.contains(dataList.get(position))) {
                            newSelectList.remove(dataList.get(position));
                        } else {
                            for (int i = 0; i <newSelectList.size() ; i++) {
                                String path = newSelectList.get(i).getImagePath();
                                if (!TextUtils.isEmpty(path)){
                                    if (dataList.get(position).getImagePath().equals(path)){
                                        newSelectList.remove(i);
                                    }
                                }
                            }

                        }
                        Bimp.selectPath.remove(dataList.get(position).getImagePath());
                        chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                    }
                }

                isShowOkBt();
            }
        });

    }

    /**
     * Returns true only if the item was among the picks. In that case it also drops the item's
     * path and refreshes the ok-button count, for example from (1/1) to (0/1).
     */
    private boolean removeOneData(ImageItem imageItem) {
        if (newSelectList.contains(imageItem)) {
            newSelectList.remove(imageItem);
                Bimp.selectPath.remove(imageItem.getImagePath());
                okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size() + "/" + PublicWay.gallerynum + ")");
            return true;
        }
        return false;
    }

    /**
     * Always rewrites the label as finish plus "(picks/limit)". Preview and ok are pressed and
     * clickable only while at least one image is picked.
     */
    public void isShowOkBt() {
        if (newSelectList.size() > 0) {
            okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size() + "/" + PublicWay.gallerynum + ")");
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
        } else {
            okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size() + "/" + PublicWay.gallerynum + ")");
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
        }
    }


    /**
     * Opens GalleryActivity with the launching intent's extras plus position "1" and imgSelect
     * "img". Taps with no picks do nothing.
     */
    private class PreviewListener implements View.OnClickListener {
        public void onClick(View v) {
            if (newSelectList.size() > 0) {
                intent.putExtra("position", "1");
                intent.putExtra("imgSelect", "img");
                intent.setClass(XcHualangAlbumActivity.this, GalleryActivity.class);
                startActivity(intent);
            }

        }

    }

    /**
     * Despite its name, this listener starts the system camera with the IMAGE_CAPTURE action, and
     * the result returns to onActivityResult under TAKE_PHOTO.
     */
    private class CancelListener implements View.OnClickListener {// 关闭相册并打开相机
        public void onClick(View v) {
            Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");

            startActivityForResult(intent1, TAKE_PHOTO);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen. Because false is returned for every key, the event is not
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onRestart() {
        // Refreshes the ok-button and preview state each time the screen returns from another
        // activity, such as the preview or detail screen.
        isShowOkBt();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared media player only in the "createhuodong" mode, when the saved
        // "isActionState" preference is true and the player is not already playing.
        if (!TextUtils.isEmpty(huodong)) {
            if (huodong.equals("createhuodong")) {
                if (SpUtil.getBoolean(this, "isActionState", false)) {
                    if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
                        MyApplication.getInstance().mediaPlayer.start();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(huodong)) {
            if (huodong.equals("createhuodong")) {
                // Pauses the music only when the whole app has left the foreground, so moving to
                // another screen of the app leaves playback running.
                if (isBackground(this)) {
                    if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                        MyApplication.getInstance().mediaPlayer.pause();
                    }
                }
            }
        }
    }


    //判断应用是否在后台
    public static boolean isBackground(Context context) {
        // Finds this app's process by package name and reports true when its importance is
        // anything other than foreground. It returns false if no process matches.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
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
        // Only camera results are handled, and only while the shared list holds fewer than 9
        // entries. Cancelled captures, with a result other than RESULT_OK, leave the screen open.
        if (requestCode == TAKE_PHOTO && Bimp.tempSelectBitmap.size() < 9) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri originalUri = data.getData();        //获得图片的uri，这里得到是原图
                    // Looks up the returned image in the media store to obtain its file path and
                    // its row id.
                    Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String img_path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String img_path2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int image_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // The small bitmap from the "data" extra is saved under a name taken from
                        // the current time in milliseconds, so each capture gets its own file.
                        String filePath = String.valueOf(System.currentTimeMillis());
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bitmap, "" + filePath);
                        ImageItem item = new ImageItem();
                        item.setBitmap(bitmap);
                        item.setImageId(image_id+"");
                        item.setImagePath(img_path1);
                        Log.e("----camera----",img_path1);
                        item.setThumbnailPath(img_path2);
                        // Same slot replacement as the next button: the entry at hlPosition is
                        // swapped for the new item, and its path is also added to Bimp.selectPath.
                        Bimp.tempSelectBitmap.remove(hlPosition);
                        Bimp.tempSelectBitmap.add(hlPosition, item);
                        Bimp.selectPath.add(item.getImagePath());
                        // Closes this screen; the new image fills the tapped slot.
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver cannot fire after the grid
        // adapter's screen is gone.
        mContext.unregisterReceiver(broadcastReceiver);
    }

    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            XcHualangAlbumActivity.this.finish();
        }
    }

}
