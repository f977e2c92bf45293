package com.belvotia.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
import com.belvotia.adapter.FolderAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover picker of the comic upload (XcCreateManhuaActivity): all pictures of the device, or those
 * of one folder, with at most PublicWay.manhuanum picked; a further pick takes the place of the
 * oldest. The picks are kept in newSelectList, seeded from Bimp.fengmianImageList, and written
 * back to it when "next" is tapped.
 * Extra "camarecount": the size of the caller's cover list; that many picks stay when the folder
 * changes, as in the other album pickers.
 * The folder list is the comic pickers' FolderAdapter, which reads XcManhuaAlbumActivity's
 * contentList and allList; this screen fills them.
 */
public class XcManhuaPicAlbumActivity extends MyBaseActivity {

    private Context mContext;
    private Intent intent;
    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private LinearLayout backLayout;
    private RelativeLayout cameraLayout;
    private TextView camareName;
    private ImageView camera;
    private ListView camareList;
    private FolderAdapter folderAdapter;
    private AlbumGridViewAdapter shownAdapter;
    private boolean isOpen = false;
    private TextView title;
    private TextView tv;
    private TextView nextTv;
    private TextView okButton;
    private TextView preview;
    private ImageView cameraImg;
    private XuSelectPicPop mSelectPop;
    private int count;

    /**
     * 所有图片资源
     */
    public ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

    /**
     * 当前选中的资源
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<ImageItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.album_layout));
        PublicWay.activityList.add(this);
        MyApplication.getInstance().addActivity(this);
        mContext = this;
        intent = getIntent();
        count = intent.getIntExtra("camarecount", 0);

        // The caller's cover shows as picked; its "add" tile is not a picture.
        for (ImageItem item : Bimp.fengmianImageList) {
            if (!"add".equals(item.getImagePath())) {
                newSelectList.add(item);
            }
        }
        // Fills dataList and allList before init builds the "all photos" grid over dataList.
        getPhotos();
        init();
        isShowOkBt();
    }

    private boolean getPhotos() {
        XcManhuaAlbumActivity.allList.clear();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // Newest first.
        Cursor mCursor = mContentResolver.query(mImageUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
        if (mCursor == null) {
            return false;
        }
        while (mCursor.moveToNext()) {
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(path);
            dataList.add(imageItem);
            XcManhuaAlbumActivity.allList.add(imageItem);
        }
        mCursor.close();
        return true;
    }

    /**
     * 初始化函数
     */
    private void init() {
        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // Must be set before the folder adapter below counts its rows.
        XcManhuaAlbumActivity.contentList = helper.getImagesBucketList(false);

        camareName = (TextView) findViewById(R.id.camare_name);
        camera = (ImageView) findViewById(R.id.camera_img);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        cameraLayout.setVisibility(View.VISIBLE);
        camareList = (ListView) findViewById(R.id.camare_list);
        folderAdapter = new FolderAdapter(this);
        camareList.setAdapter(folderAdapter);
        folderAdapter.setOnCamareSelectListener(new FolderAdapter.OnCamareSelectListener() {
            @Override
            public void onCamareSelect(String folderName, int folderPos) {
                // Keeps the first count picks (those the caller held) and drops the rest.
                if (count > 0) {
                    while (newSelectList.size() > count) {
                        newSelectList.remove(count);
                    }
                } else {
                    newSelectList.clear();
                }
                camareName.setText(folderName);
                camareList.setVisibility(View.GONE);
                isOpen = false;
                camera.setBackgroundResource(R.mipmap.x_down);
                // Row 0 is all photos; row n is contentList[n - 1].
                if (folderPos == 0) {
                    shownAdapter = gridImageAdapter;
                } else {
                    List<ImageItem> folderList = XcManhuaAlbumActivity.contentList.get(folderPos - 1).imageList;
                    shownAdapter = new AlbumGridViewAdapter(XcManhuaPicAlbumActivity.this,
                            folderList, newSelectList);
                    shownAdapter.setOnItemClickListener(new SelectListener(folderList));
                }
                gridView.setAdapter(shownAdapter);
                isShowOkBt();
            }
        });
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

        title = (TextView) findViewById(R.id.title_tv);
        title.setVisibility(View.GONE);
        // This picker has neither camera nor preview.
        cameraImg = (ImageView) findViewById(R.id.next_img);
        cameraImg.setVisibility(View.GONE);
        preview = (TextView) findViewById(R.id.preview);
        preview.setVisibility(View.INVISIBLE);

        backLayout = (LinearLayout) findViewById(R.id.ly_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextTv = (TextView) findViewById(R.id.next);
        nextTv.setOnClickListener(new DoneListener());
        okButton = (TextView) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new DoneListener());

        gridView = (GridView) findViewById(R.id.myGrid);
        gridImageAdapter = new AlbumGridViewAdapter(this, dataList, newSelectList);
        gridImageAdapter.setOnItemClickListener(new SelectListener(dataList));
        shownAdapter = gridImageAdapter;
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(tv);
    }

    /**
     * Check and uncheck on a grid over list. At PublicWay.manhuanum picks the oldest is dropped
     * for the new one, and the grid redraws its checks.
     */
    private class SelectListener implements AlbumGridViewAdapter.OnItemClickListener {
        private final List<ImageItem> list;

        SelectListener(List<ImageItem> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
            ImageItem item = list.get(position);
            if (isChecked) {
                boolean replaced = false;
                while (newSelectList.size() >= PublicWay.manhuanum && newSelectList.size() > 0) {
                    Bimp.selectPath.remove(newSelectList.remove(0).getImagePath());
                    replaced = true;
                }
                chooseBt.setBackgroundResource(R.mipmap.xu_select);
                newSelectList.add(item);
                Bimp.selectPath.add(item.getImagePath());
                if (replaced) {
                    shownAdapter.notifyDataSetChanged();
                }
            } else {
                removeOneData(item);
                chooseBt.setBackgroundResource(R.mipmap.xu_noselect);
            }
            isShowOkBt();
        }
    }

    /**
     * Removes the item, or another item with its path (the caller's cover can be another
     * instance of the same file).
     */
    private void removeOneData(ImageItem item) {
        for (int i = newSelectList.size() - 1; i >= 0; i--) {
            ImageItem selected = newSelectList.get(i);
            if (selected == item || (!TextUtils.isEmpty(selected.getImagePath())
                    && selected.getImagePath().equals(item.getImagePath()))) {
                newSelectList.remove(i);
            }
        }
        Bimp.selectPath.remove(item.getImagePath());
    }

    /**
     * The label reads finish(n/max), e.g. "完成(1/1)".
     */
    public void isShowOkBt() {
        okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size()
                + "/" + PublicWay.manhuanum + ")");
        okButton.setPressed(newSelectList.size() > 0);
    }

    /**
     * Replaces Bimp.fengmianImageList with the picks and returns RESULT_OK. With nothing picked a
     * popup is shown and the screen stays.
     */
    private class DoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (newSelectList.size() <= 0) {
                mSelectPop = new XuSelectPicPop(XcManhuaPicAlbumActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectPop.dismiss();
                    }
                });
                mSelectPop.show();
                return;
            }
            Bimp.fengmianImageList.clear();
            Bimp.fengmianImageList.addAll(newSelectList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
