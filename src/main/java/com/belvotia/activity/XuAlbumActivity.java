/*
 * Shows the device's images as a selectable grid, lets the user pick up to PublicWay.num of them
 * or take a new photo, and passes the result to XuxiugaiActivity. The working selection is
 * newSelectList: onCreate seeds it from the shared Bimp.tempSelectBitmap, and tapping the next
 * view copies it back, while Bimp.selectPath changes on every toggle. Grid setup in init runs only
 * once read-storage permission is held, either straight away or after the RxPermissions request is
 * granted. A broadcast with action data.broadcast.action redraws the grid, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.belvotia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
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

import rx.functions.Action1;

public class XuAlbumActivity extends MyBaseActivity {

    private Context mContext;
    private GridView gridView;
    private TextView tv;
    private TextView nextTv;
    private ImageView cameraImg;
    private AlbumGridViewAdapter xgridFindAdapter;
    private Intent intent;
    private TextView okButton;
    /**
     * May hold entries whose paths match grid items without being equal objects, which is why
     * removals also compare image paths.
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<ImageItem>();
    private AlbumHelper helper;
    /**
     * Filled in init; static, so the last loaded list stays reachable after this instance ends.
     */
    public static List<ImageBucket> contentList;
    /**
     * Decoded from the no-pictures drawable on each onCreate and shared by all instances.
     */
    public static Bitmap bitmap;
    /**
     * Images of all buckets flattened in bucket order; grid positions index into this list.
     */
    private ArrayList<ImageItem> dataList;
    private TextView preview;
    private TextView title;

    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final int REQUEST_EXTERNAL_STORAGE = 0X01;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private XuSelectPicPop mSelectPop;
    private static final int TAKE_PICTURE = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicWay.activityList.add(this);
        setContentView(R.layout.plugin_camera_album);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.album_layout));
        ButterKnife.bind(this);
        verifyStoragePermissions(this);
        MyApplication.getInstance().addActivity(this);
        mContext = this;
        // Earlier picks are copied in so they stay checked and count toward the limit.
        newSelectList.addAll(Bimp.tempSelectBitmap);
        IntentFilter filter = new IntentFilter("data.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.plugin_camera_no_pictures);

        // If permission is missing, init waits for the request callback; if the user refuses, init
        // never runs and the grid, labels and next button stay unset.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            init();
        } else {
            startRequestrReadPermision();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        contentList = helper.getImagesBucketList(false);
        dataList = new ArrayList<ImageItem>();
        // Example: buckets of 3 and 2 images give a 5-item dataList, with positions 0 to 2 taken
        // from the first bucket.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }

        preview = (TextView) findViewById(R.id.preview);

        backImg = (ImageView) findViewById(R.id.back_img);
        title = (TextView) findViewById(R.id.title_tv);
        title.setText("i-BOX");

        cameraImg = (ImageView) findViewById(R.id.next_img);
        nextTv = (TextView) findViewById(R.id.next);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the shared selection with the working one; grid picks reach
                // tempSelectBitmap only here.
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(newSelectList);
                // With nothing chosen, a XuSelectPicPop is shown whose button only dismisses it,
                // and the user stays on this screen.
                if (Bimp.tempSelectBitmap.size() <= 0) {
                    mSelectPop = new XuSelectPicPop(XuAlbumActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSelectPop.dismiss();
                        }
                    });
                    mSelectPop.show();

                } else {
                    finish();
                    // intent is the launching intent, assigned further down in init; a click can
                    // only arrive after init has finished, so it is set by then, and its extras
                    // travel on to XuxiugaiActivity.
                    intent.setClass(mContext, XuxiugaiActivity.class);
                    startActivity(intent);
                    AlbumHelper.dstroyInstance();
                }
            }
        });
        intent = getIntent();
        intent.getExtras();
        gridView = (GridView) findViewById(R.id.myGrid);
        xgridFindAdapter = new AlbumGridViewAdapter(this, dataList, newSelectList);

        gridView.setAdapter(xgridFindAdapter);
        tv = (TextView) findViewById(R.id.myText);
        // The myText view takes the grid's place when dataList is empty.
        gridView.setEmptyView(tv);
        okButton = (TextView) findViewById(R.id.ok_button);
        // The label is the finish string followed by (selected/limit); for example 2 picks with
        // PublicWay.num 9 give (2/9).
        okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size()
                + "/" + PublicWay.num + ")");
        initListener();
    }

    /**
     * Below API 23 this returns true without checking, because runtime grants begin at 23; from 23
     * on only a granted permission returns true, and each branch logs the raw check result.
     */
    private boolean checkPermission(String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));
            }
        } else {
            result = true;
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, permission));
        }
        return result;
    }

    /**
     * init runs only when the request is granted; a refusal leaves the screen uninitialised.
     */
    private void startRequestrReadPermision() {
        RxPermissions.getInstance(this).request(READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    init();
                }
            }
        });

    }

    private void initListener() {
        xgridFindAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {

                // At the limit, any tap first unchecks the toggle; if the item was already picked,
                // removeOneData drops it so deselecting still works, and otherwise a toast warns.
                // Example: num 9 with 9 picked, tapping a picked image brings the count to 8,
                // while tapping an unpicked one only shows the toast.
                if (newSelectList.size() >= PublicWay.num) {
                    toggleButton.setChecked(false);
                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));

                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(XuAlbumActivity.this, getResources().getString(R.string.only_choose_num),
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                if (isChecked) {
                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
                    // The grid's own item object is stored, and its path is mirrored into
                    // Bimp.selectPath.
                    newSelectList.add(dataList.get(position));

                    Bimp.selectPath.add(dataList.get(position).getImagePath());

                    okButton.setText(getResources().getString(R.string.finish) + "("
                            + newSelectList.size() + "/" + PublicWay.num + ")");
                } else {
                    // Removal tries equality first and otherwise matches by non-empty image path,
                    // which covers seeded items that are different objects.
                    if (newSelectList.contains(dataList.get(position))) {
                        newSelectList.remove(dataList.get(position));
                    } else {
                        for (int i = 0; i < newSelectList.size(); i++) {
                            String filePath = newSelectList.get(i).getImagePath();
                            if (!TextUtils.isEmpty(filePath)) {
                                if (dataList.get(position).getImagePath().equals(filePath)) {
                                    newSelectList.remove(i);
                                }
                            }
                        }
                    }

                    // The path leaves selectPath in either branch, even when no item matched.
                    Bimp.selectPath.remove(dataList.get(position).getImagePath());

                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                    okButton.setText(getResources().getString(R.string.finish) + "("
                            + newSelectList.size() + "/" + PublicWay.num + ")");
                }
            }
        });
    }

    private ImageView backImg;

    /**
     * Removes the picked entry equal to item, or else the first one with the same non-empty path,
     * then updates selectPath and the counter; returning false tells the caller that a new pick
     * was blocked by the limit.
     */
    private boolean removeOneData(ImageItem item) {
        ImageItem match = newSelectList.contains(item) ? item : null;
        for (int i = 0; match == null && i < newSelectList.size(); i++) {
            String filePath = newSelectList.get(i).getImagePath();
            if (!TextUtils.isEmpty(filePath) && filePath.equals(item.getImagePath())) {
                match = newSelectList.get(i);
            }
        }
        if (match != null) {
            newSelectList.remove(match);
            Bimp.selectPath.remove(item.getImagePath());
            okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size()
                    + "/" + PublicWay.num + ")");
            return true;
        }
        return false;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws the grid from the current lists without reloading images from AlbumHelper.
            xgridFindAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 检查权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        //检测是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Only the write permission is checked, but both read and write are requested; this can
        // run together with the RxPermissions read request made later in onCreate.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity,
                    PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, which always runs before this.
        ButterKnife.unbind(this);
        //注销广播
        mContext.unregisterReceiver(broadcastReceiver);

    }

    public void photo() {
        // No output URI is supplied, so the camera returns its bitmap in the extras under the key
        // data.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);    //采用ForResult打开
    }

    public void onViewClicked(View view) {
        // Both ids are wired by the generated ViewBinder; any other id is ignored.
        switch (view.getId()) {
            case R.id.next_img:
                photo();
                break;
            case R.id.ly_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A photo is added only while the shared selection holds fewer
        // than 4 items.
        if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 4 && resultCode == RESULT_OK) {
            try {
                // The returned URI is queried for all columns and only its first row is read; any
                // failure, such as a null result intent or a missing data column, is caught and
                // printed, and the photo is then dropped.
                Uri selectedImage = data.getData();

                String[] pojo = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);

                    String picturePath = cursor.getString(columnIndex); //获取照片路径
                    String thumPath = cursor.getString(columnIndex);
                    int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                    // A millisecond timestamp names the saved copy of the bitmap.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // The bitmap comes from the extras, while the path and id come from the
                    // queried row, not from the saved file.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    takePhoto.setImageId("" + imageId);
                    takePhoto.setImagePath(picturePath);
                    Log.e("----camera----", picturePath);
                    Log.e("----thumPath----", thumPath);
                    takePhoto.setThumbnailPath(thumPath);
                    // Added to the shared selection and to newSelectList. This
                    // activity stays open.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    newSelectList.add(takePhoto);
                    Bimp.selectPath.add(takePhoto.getImagePath());
                    // XuxiugaiActivity starts with a fresh intent, so the launching intent's
                    // extras are not passed on here.
                    startActivity(new Intent(this, XuxiugaiActivity.class));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
