package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;

/**
 * The pictures of one folder, titled with the extra "folderName". XCircleFolderAdapter sets
 * dataList to the folder's pictures before starting it. At most PublicWay.num are picked in all;
 * the picks are seeded from Bimp.tempSelectBitmap and written back to it when "next" is tapped.
 */
public class ShowAllPhoto extends MyBaseActivity {

    /**
     * The pictures of the folder shown.
     */
    public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

    private Context mContext;
    private Intent intent;
    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private LinearLayout backLayout;
    private TextView title;
    private TextView tv;
    private TextView nextTv;
    private TextView okButton;
    private TextView preview;
    private ImageView cameraImg;
    private XuSelectPicPop mSelectPop;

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

        // The earlier picks show as picked; an "add" tile is not a picture.
        for (ImageItem item : Bimp.tempSelectBitmap) {
            if (!"add".equals(item.getImagePath())) {
                newSelectList.add(item);
            }
        }
        init();
        isShowOkBt();
    }

    private void init() {
        title = (TextView) findViewById(R.id.title_tv);
        title.setText(intent.getStringExtra("folderName"));
        // This screen has neither camera nor preview.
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
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(tv);

        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
                ImageItem item = dataList.get(position);
                if (isChecked) {
                    // A pick beyond PublicWay.num is refused.
                    if (newSelectList.size() >= PublicWay.num) {
                        toggleButton.setChecked(false);
                        chooseBt.setBackgroundResource(R.mipmap.xu_noselect);
                        Toast.makeText(mContext, getResources().getString(R.string.only_choose_num),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    chooseBt.setBackgroundResource(R.mipmap.xu_select);
                    newSelectList.add(item);
                    Bimp.selectPath.add(item.getImagePath());
                } else {
                    removeOneData(item);
                    chooseBt.setBackgroundResource(R.mipmap.xu_noselect);
                }
                isShowOkBt();
            }
        });
    }

    /**
     * Removes the item, or another item with its path (earlier picks can be other instances of
     * the same file).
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
     * The label reads finish(n/max), e.g. "完成(2/9)".
     */
    public void isShowOkBt() {
        okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size()
                + "/" + PublicWay.num + ")");
        okButton.setPressed(newSelectList.size() > 0);
    }

    /**
     * Replaces Bimp.tempSelectBitmap with the picks and returns RESULT_OK. With nothing picked a
     * popup is shown and the screen stays.
     */
    private class DoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (newSelectList.size() <= 0) {
                mSelectPop = new XuSelectPicPop(ShowAllPhoto.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectPop.dismiss();
                    }
                });
                mSelectPop.show();
                return;
            }
            Bimp.tempSelectBitmap.clear();
            Bimp.tempSelectBitmap.addAll(newSelectList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
