/*
 * Screen that shows a grid of images and lets the user toggle which are selected. onCreate copies
 * the shared Bimp.tempSelectBitmap into newSelectList and binds the back view. It registers a
 * broadcast receiver, then calls init to build the views and grid adapter and initListener to
 * attach the toggle handler. Selection is kept in three places that the toggle handler and
 * removeOneData update together: the local newSelectList and the shared Bimp.tempSelectBitmap and
 * Bimp.selectPath. The receiver and onResume only redraw the grid, and onDestroy unbinds the views
 * and unregisters the receiver.
 */
package com.belvotia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.adapter.XupdateGridAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;

public class XupdateActivity extends MyBaseActivity {

    /**
     * Items currently checked on this screen, shared with the adapter; the toggle handler stops it
     * growing past PublicWay.num.
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<>();
    private XupdateGridAdapter gridImageAdapter;// 自定义的适配器
    private Intent intent;
    private TextView title;
    private ImageView backImg, cameraImg, closeImg;
    private TextView nextTv;
    private GridView gridView;
    /**
     * Items the grid shows, indexed by the adapter's position argument in the toggle handler.
     */
    private ArrayList<ImageItem> dataList;
    private XuSelectPicPop mSelectPop;
    private int mHeight;
    private LruCache<String, ImageItem> mMemoryCache;
    private Context mContext;

    /**
     * Set by the generated binder inside ButterKnife.bind, so it is null until onCreate reaches
     * that call.
     */
    LinearLayout lyBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_update);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.album_layout));
        // Must run before init, which sets a click listener on lyBack.
        ButterKnife.bind(this);

        PublicWay.activityList.add(this);
        MyApplication.getInstance().addActivity(this);

        mContext = this;

        // Filled before init so the adapter starts with the existing selection already checked.
        newSelectList.addAll(Bimp.tempSelectBitmap);

        // Every broadcast with this action only redraws the grid; the receiver stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter(
                "data.broadcast.action");
        //注册广播
        registerReceiver(broadcastReceiver, intentFilter);
        mHeight = getIntent().getIntExtra("scrollHeight", 0);

        init();
        initListener();
    }

    /**
     * 初始化加载view 并且绑定相关事件
     */
    private void init() {
        // dataList is a new list filled element by element, so later adds and removes on
        // tempSelectBitmap do not change the number of grid cells.
        dataList = new ArrayList<ImageItem>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            dataList.add(Bimp.tempSelectBitmap.get(i));
        }
        backImg = (ImageView) findViewById(R.id.back_img);
        backImg.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.title_tv);

        title.setText("上 传");

        cameraImg = (ImageView) findViewById(R.id.next_img);
        cameraImg.setVisibility(View.GONE);
        closeImg = (ImageView) findViewById(R.id.back_close_img);
        closeImg.setVisibility(View.VISIBLE);
        nextTv = (TextView) findViewById(R.id.next);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the pop offers a way to XuAlbumActivity and dismisses
                // itself after starting it; otherwise the user goes on to XuxiugaiActivity.
                if (Bimp.tempSelectBitmap.size() == 0) {
                    mSelectPop = new XuSelectPicPop(XupdateActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(XupdateActivity.this, XuAlbumActivity.class);
                            startActivity(intent);
                            mSelectPop.dismiss();
                        }
                    });
                    mSelectPop.show();
                } else {
                    Intent intent = new Intent(XupdateActivity.this, XuxiugaiActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Same steps as the hardware back key in onKeyDown: finish, then
        // AlbumHelper.dstroyInstance.
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AlbumHelper.dstroyInstance();
            }
        });

        intent = getIntent();
        intent.getExtras();
        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter receives both lists: dataList decides the cells and newSelectList which are
        // checked.
        gridImageAdapter = new XupdateGridAdapter(this, dataList, newSelectList);
        gridView.setAdapter(gridImageAdapter);
    }

    /**
     * Needs init to have run first, because gridImageAdapter is created there.
     */
    private void initListener() {

        gridImageAdapter.setOnItemClickListener(new XupdateGridAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final ToggleButton toggleButton, int position,
                                    boolean isChecked, Button chooseBt) {
                // At the cap every tap is undone. For example, with PublicWay.num 9 and 9 items
                // held, tapping a held item removes it everywhere, leaving 8, with no toast.
                // Tapping any other item shows the limit toast. Both cases return before the
                // isChecked branch.
                if (newSelectList.size() >= PublicWay.num) {
                    toggleButton.setChecked(false);
                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(XupdateActivity.this, getResources().getString(R.string.only_choose_num), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                if (isChecked) {

                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_select));
                    // Adds to all three collections; the contains check keeps tempSelectBitmap
                    // free of duplicates.
                    newSelectList.add(dataList.get(position));
                    Bimp.selectPath.add(dataList.get(position).getImagePath());
                    if (!Bimp.tempSelectBitmap.contains(dataList.get(position)))
                        Bimp.tempSelectBitmap.add(dataList.get(position));
                } else {
                    if (Bimp.tempSelectBitmap.contains(dataList.get(position)))
                        Bimp.tempSelectBitmap.remove(dataList.get(position));

                    // If the tapped object is not in newSelectList, entries are matched by image
                    // path instead, and entries with an empty path are skipped.
                    if (newSelectList.contains(dataList.get(position))) {
                        newSelectList.remove(dataList.get(position));
                    } else {

                        for (int i = 0; i < newSelectList.size(); i++) {
                            String path = newSelectList.get(i).getImagePath();
                            if (!TextUtils.isEmpty(path)) {
                                if (dataList.get(position).getImagePath().equals(path)) {
                                    newSelectList.remove(i);
                                }
                            }
                        }
                    }
                    Bimp.selectPath.remove(dataList.get(position).getImagePath());
                    chooseBt.setBackground(getResources().getDrawable(R.mipmap.xu_noselect));
                }
            }
        });
    }


    /**
     * Removes the item from all three collections only when newSelectList holds it, and reports
     * whether it did; the caller shows the limit toast on false.
     */
    private boolean removeOneData(ImageItem imageItem) {
        if (newSelectList.contains(imageItem)) {
            newSelectList.remove(imageItem);
            Bimp.tempSelectBitmap.remove(imageItem);
            Bimp.selectPath.remove(imageItem.getImagePath());
            return true;
        }
        return false;
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            gridImageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The back key finishes the screen and clears the AlbumHelper instance; false is returned for
     * every key, so the event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AlbumHelper.dstroyInstance();
        }
        return false;
    }

    /**
     * Redraws the grid each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gridImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets lyBack to null; the receiver is unregistered through mContext, which
        // onCreate set to this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        mContext.unregisterReceiver(broadcastReceiver);
    }
}
