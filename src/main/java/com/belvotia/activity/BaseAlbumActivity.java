/*
 * Drives a multi-pick grid over one picture list at a time. onCreate copies picked() into
 * newSelectList, and init then lets the subclass build the head row. The grid adapter is built
 * over the list initHead returns and shares newSelectList, so its checks follow the picks. Each
 * grid has a SelectListener bound to its own list, and a folder switch replaces adapter and
 * listener together. Picks are also recorded by path in Bimp.selectPath, but picked() changes only
 * when DoneListener replaces its contents.
 */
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvotia.R;
import com.belvotia.adapter.AlbumGridViewAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.widgets.XuSelectPicPop;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screens on plugin_camera_album (AlbumActivity, XcManhuaPicAlbumActivity,
 * ShowAllPhoto): a grid of pictures to check, with neither camera nor preview. The picks are kept
 * in newSelectList, seeded from the Bimp list of the subclass (picked()), and written back to it
 * when "next" is tapped. At most limit() are picked; a further pick is refused with a toast, or
 * takes the place of the oldest where replacesOldest() says so.
 * The subclass sets up the row above the grid in initHead(): a title, or the folder list
 * (initFolderList, selectFolder) over the device pictures (loadPhotos, loadFolders).
 */
public abstract class BaseAlbumActivity extends MyBaseActivity {

    private Context mContext;
    protected Intent intent;
    private GridView gridView;
    /**
     * Kept so that folder row 0 shows this adapter again instead of building a new one.
     */
    private AlbumGridViewAdapter gridImageAdapter;
    /**
     * The adapter the grid shows: the one over the first list, or that of a folder.
     */
    private AlbumGridViewAdapter shownAdapter;
    private LinearLayout backLayout;
    private RelativeLayout cameraLayout;
    private TextView camareName;
    private ImageView camera;
    private ListView camareList;
    /**
     * Tracks whether the folder list is showing. The head row toggles it, and selectFolder resets
     * it.
     */
    private boolean isOpen = false;
    protected TextView title;
    private TextView tv;
    private TextView nextTv;
    private TextView okButton;
    private TextView preview;
    private ImageView cameraImg;
    private XuSelectPicPop mSelectPop;
    /**
     * Set from the "camarecount" extra in initFolderList, and 0 when the extra is absent.
     */
    private int count;

    /**
     * 当前选中的资源
     */
    private ArrayList<ImageItem> newSelectList = new ArrayList<ImageItem>();

    /**
     * The Bimp list the picks are seeded from and written back to: by default the pictures of the
     * publish screen, Bimp.tempSelectBitmap.
     */
    protected List<ImageItem> picked() {
        // DoneListener clears and refills this very object, so an override must return a mutable
        // list that lives beyond this screen.
        return Bimp.tempSelectBitmap;
    }

    /**
     * The most pictures picked in all: by default PublicWay.num.
     */
    protected int limit() {
        return PublicWay.num;
    }

    /**
     * Whether a pick beyond limit() drops the oldest pick (else it is refused).
     */
    protected boolean replacesOldest() {
        // When this returns false, a pick beyond the limit is refused with a toast.
        return false;
    }

    /**
     * Sets up the row above the grid and returns the pictures the grid opens on.
     */
    protected abstract List<ImageItem> initHead();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.album_layout));
        PublicWay.activityList.add(this);
        MyApplication.getInstance().addActivity(this);
        mContext = this;
        // Kept for initFolderList, which reads "camarecount", and for setResult.
        intent = getIntent();

        // The caller's pictures show as picked; its "add" tile is not a picture.
        for (ImageItem item : picked()) {
            // The comparison is null-safe on the path, so an item with no path is still copied in.
            if (!"add".equals(item.getImagePath())) {
                newSelectList.add(item);
            }
        }
        // init must run first because isShowOkBt uses okButton, which init looks up.
        init();
        isShowOkBt();
    }

    /**
     * 初始化函数
     */
    private void init() {
        title = (TextView) findViewById(R.id.title_tv);
        // Runs after title is found, since initFolderList hides it, and before the grid is built
        // over the returned list.
        List<ImageItem> firstList = initHead();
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
        // Both the "next" text and the OK button finish the same way.
        nextTv.setOnClickListener(new DoneListener());
        okButton = (TextView) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new DoneListener());

        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter shares newSelectList, so its checks match the picks carried in from
        // picked().
        gridImageAdapter = new AlbumGridViewAdapter(this, firstList, newSelectList);
        // Positions from this listener index firstList, the same list the adapter shows.
        gridImageAdapter.setOnItemClickListener(new SelectListener(firstList));
        shownAdapter = gridImageAdapter;
        gridView.setAdapter(gridImageAdapter);
        tv = (TextView) findViewById(R.id.myText);
        // tv is shown in place of the grid when the list is empty.
        gridView.setEmptyView(tv);
    }

    /**
     * Adds every picture of the device, newest first, to dataList and to allList (cleared first).
     */
    protected boolean loadPhotos(List<ImageItem> dataList, List<ImageItem> allList) {
        // allList is cleared and dataList is not, so dataList gets these pictures appended after
        // whatever it already holds.
        allList.clear();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // Newest first.
        Cursor mCursor = mContentResolver.query(mImageUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor returns false and leaves allList empty.
        if (mCursor == null) {
            return false;
        }
        while (mCursor.moveToNext()) {
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows with an empty path are skipped, so every item has a path to load and compare.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(path);
            dataList.add(imageItem);
            allList.add(imageItem);
        }
        mCursor.close();
        return true;
    }

    /**
     * The folders of the device pictures.
     */
    protected List<ImageBucket> loadFolders() {
        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        return helper.getImagesBucketList(false);
    }

    /**
     * Shows the folder row in place of the title: tapping it opens and closes folderAdapter's
     * list. Its rows call selectFolder. Extra "camarecount": how many pictures the caller already
     * holds; they stay picked when the folder changes.
     */
    protected void initFolderList(ListAdapter folderAdapter) {
        // Read here because selectFolder needs it; screens without a folder list never use it.
        count = intent.getIntExtra("camarecount", 0);
        camareName = (TextView) findViewById(R.id.camare_name);
        camera = (ImageView) findViewById(R.id.camera_img);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        cameraLayout.setVisibility(View.VISIBLE);
        camareList = (ListView) findViewById(R.id.camare_list);
        // The list stays hidden until the head row is tapped.
        camareList.setAdapter(folderAdapter);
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
        // The folder row takes the place of the title.
        title.setVisibility(View.GONE);
    }

    /**
     * Closes the folder list and shows row folderPos of it in the grid: row 0 is the first list
     * (all photos), row n is folders[n - 1].
     */
    protected void selectFolder(String folderName, int folderPos, List<ImageBucket> folders) {
        // Keeps the first count picks (those the caller held) and drops the rest.
        if (count > 0) {
            // Example: with count 2 and five picks, index 2 is removed three times, leaving the
            // caller's first two picks.
            while (newSelectList.size() > count) {
                newSelectList.remove(count);
            }
        } else {
            // With no caller pictures, the picks start over in every folder.
            newSelectList.clear();
        }
        camareName.setText(folderName);
        camareList.setVisibility(View.GONE);
        isOpen = false;
        camera.setBackgroundResource(R.mipmap.x_down);
        // Example: row 3 shows folders.get(2). Row 0 goes back to the first adapter, whose list is
        // all photos.
        if (folderPos == 0) {
            shownAdapter = gridImageAdapter;
        } else {
            List<ImageItem> folderList = folders.get(folderPos - 1).imageList;
            // A new adapter is made for each folder choice and shares newSelectList, so the
            // surviving picks show as checked there.
            shownAdapter = new AlbumGridViewAdapter(this, folderList, newSelectList);
            shownAdapter.setOnItemClickListener(new SelectListener(folderList));
        }
        gridView.setAdapter(shownAdapter);
        isShowOkBt();
    }

    /**
     * Check and uncheck on a grid over list. A pick beyond limit() is refused with a toast, or
     * drops the oldest pick where replacesOldest(), and the grid redraws its checks.
     */
    private class SelectListener implements AlbumGridViewAdapter.OnItemClickListener {
        private final List<ImageItem> list;

        SelectListener(List<ImageItem> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
            // Positions index the list this listener was built with, which is the one its grid
            // shows.
            ImageItem item = list.get(position);
            if (isChecked) {
                boolean replaced = false;
                // Example: with limit 9 and 9 picks, a tenth check is refused, or drops the oldest
                // when replacesOldest is true.
                if (newSelectList.size() >= limit()) {
                    if (!replacesOldest()) {
                        // The toggle has already flipped to checked, so it and its button are set
                        // back to unchecked.
                        toggleButton.setChecked(false);
                        chooseBt.setBackgroundResource(R.mipmap.xu_noselect);
                        Toast.makeText(mContext, getResources().getString(R.string.only_choose_num),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The size check stops the loop on an empty list when limit() is 0 or below.
                    while (newSelectList.size() >= limit() && newSelectList.size() > 0) {
                        // The dropped pick's path leaves Bimp.selectPath too, keeping the two
                        // records in step.
                        Bimp.selectPath.remove(newSelectList.remove(0).getImagePath());
                        replaced = true;
                    }
                }
                chooseBt.setBackgroundResource(R.mipmap.xu_select);
                newSelectList.add(item);
                Bimp.selectPath.add(item.getImagePath());
                if (replaced) {
                    // A redraw is needed only when a dropped pick may still show its check
                    // elsewhere in the grid.
                    shownAdapter.notifyDataSetChanged();
                }
            } else {
                // Unchecking removes by identity or path, so a caller's picture stored as another
                // instance is also removed.
                removeOneData(item);
                chooseBt.setBackgroundResource(R.mipmap.xu_noselect);
            }
            isShowOkBt();
        }
    }

    /**
     * Removes the item, or another item with its path (the caller's pictures can be other
     * instances of the same file).
     */
    private void removeOneData(ImageItem item) {
        // The loop walks backwards so that removals do not shift the indices still to be visited,
        // and every match is removed.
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
        // Example: 3 picks with limit() 9 give finish + "(3/9)".
        okButton.setText(getResources().getString(R.string.finish) + "(" + newSelectList.size()
                + "/" + limit() + ")");
        // The pressed look shows whether there is anything to confirm.
        okButton.setPressed(newSelectList.size() > 0);
    }

    /**
     * Replaces the picked() list with the picks and returns RESULT_OK. With nothing picked a
     * popup is shown and the screen stays.
     */
    private class DoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Nothing is written to picked() in this case, so it keeps its earlier contents.
            if (newSelectList.size() <= 0) {
                mSelectPop = new XuSelectPicPop(BaseAlbumActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectPop.dismiss();
                    }
                });
                mSelectPop.show();
                return;
            }
            // The list is replaced in place so that holders of the same object see the new picks.
            // Any "add" tile it held is gone afterwards, because newSelectList never included it.
            picked().clear();
            picked().addAll(newSelectList);
            // The launching intent itself goes back as the result data.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
