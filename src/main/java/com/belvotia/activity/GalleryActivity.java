/*
 * Loads the real pictures of the shared selection list into showList, pages through them in a
 * ViewPagerFixed, and keeps the "n/total" counter in step with the page shown. Delete removes the
 * shown item from the shared list and from Bimp.selectPath, lowers Bimp.max and broadcasts the
 * change. It then rebuilds showList, the location index and the pager, and that order matters
 * because the adapter reads showList directly. Every exit goes through finishGallery, so a caller
 * that opened the screen with "updatepage" gets its result. onResume and onStop start or pause the
 * application's shared MediaPlayer when the "createhuodong" extra is present.
 */
package com.belvotia.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-size preview of the selected pictures of Bimp.tempSelectBitmap, one page each, with a
 * "n/total" counter. The "add" tiles and slot placeholders (path "add") of the publish screens
 * are not shown.
 * Extras: "update"="updatepage" when a publish screen opens it for a result (code 30): delete
 * removes the shown picture from the shared list, and done/back return RESULT_OK so the caller
 * redraws its grid. "position"="1" and "imgSelect"="img" when an album picker opens it from its
 * preview button: the pictures are only looked at, without delete. "createhuodong" keeps the
 * activity screen's music playing as the album pickers do.
 */
public class GalleryActivity extends MyBaseActivity {

    /**
     * Kept so finishGallery can hand the launching intent back as the result data.
     */
    private Intent intent;
    /**
     * Holds the "update" extra; only the value "updatepage" makes finishGallery set RESULT_OK.
     */
    private String update;
    private String huodong;
    /**
     * True for album-picker previews, which hides the delete button.
     */
    private boolean isPreview;
    private LinearLayout backLayout;
    private TextView pageTv;
    private TextView deleteTv;
    private TextView okButton;
    private ViewPagerFixed pager;
    /**
     * Reads showList directly, so showList must be filled before the adapter is attached and
     * refilled before notifyDataSetChanged.
     */
    private GalleryPagerAdapter pagerAdapter;
    /**
     * The pictures shown, in the order of the shared list.
     */
    private ArrayList<ImageItem> showList = new ArrayList<ImageItem>();
    /**
     * Index in showList of the page on screen.
     */
    private int location = 0;

    /**
     * The shared list this screen previews and edits.
     */
    protected List<ImageItem> getImageList() {
        // Being protected, this is the one place where loadList and deleteShown reach the list.
        return Bimp.tempSelectBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);
        setDropDownActionBar(findViewById(R.id.gallery_layout));
        PublicWay.activityList.add(this);
        MyApplication.getInstance().addActivity(this);

        intent = getIntent();
        update = intent.getStringExtra("update");
        huodong = intent.getStringExtra("createhuodong");
        // The album pickers hold their picks until "next", so from there this is a look only.
        isPreview = "1".equals(intent.getStringExtra("position"))
                || "img".equals(intent.getStringExtra("imgSelect"));

        backLayout = (LinearLayout) findViewById(R.id.ly_back);
        pageTv = (TextView) findViewById(R.id.page_tv);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        okButton = (TextView) findViewById(R.id.ok_button);
        pager = (ViewPagerFixed) findViewById(R.id.gallery_pager);

        // Must run before the adapter is set, because getCount reads showList when the pager
        // attaches.
        loadList();
        pagerAdapter = new GalleryPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // Keeps location in step with swipes, and deleteShown relies on it to know which picture
        // is on screen.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                location = position;
                showPage();
            }
        });
        // No page-selected event fires for the initial page 0, so the counter is set here.
        showPage();

        // Previews hide delete, while publish-screen callers and any start without the preview
        // extras show it.
        deleteTv.setVisibility(isPreview ? View.GONE : View.VISIBLE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteShown();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGallery();
            }
        });
        // Done and back do the same thing, so both return the result to a publish screen.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGallery();
            }
        });
    }

    /**
     * Refills showList with the real pictures of the shared list.
     */
    private void loadList() {
        // Cleared first so that a rebuild after a delete does not duplicate items.
        showList.clear();
        for (ImageItem item : getImageList()) {
            String path = item.getImagePath();
            // Skips null or empty paths and the "add" placeholder; for example, a list [a, b, add]
            // yields two pages.
            if (!TextUtils.isEmpty(path) && !"add".equals(path)) {
                showList.add(item);
            }
        }
    }

    /**
     * Counter "n/total", e.g. "2/5" on the second of five pictures.
     */
    private void showPage() {
        // An empty list shows "0/0" rather than "1/0".
        if (showList.isEmpty()) {
            pageTv.setText("0/0");
        } else {
            pageTv.setText((location + 1) + "/" + showList.size());
        }
    }

    /**
     * Removes the picture on screen from the shared list. Bimp.max follows the list as in the
     * publish screens' own delete, and the album grids refresh through "data.broadcast.action".
     * Deleting the last picture closes the screen.
     */
    private void deleteShown() {
        // Guards the empty case, where location 0 has no item.
        if (showList.isEmpty()) {
            return;
        }
        // location comes from the page listener or from the clamp after the previous delete, so it
        // indexes showList.
        ImageItem item = showList.get(location);
        // Removes by object, so the same ImageItem held in both lists goes, and any placeholders
        // in the shared list stay.
        getImageList().remove(item);
        Bimp.selectPath.remove(item.getImagePath());
        // Keeps the count from going below zero: a max of 3 becomes 2, and a max of 0 stays 0.
        if (Bimp.max > 0) {
            Bimp.max--;
        } else {
            Bimp.max = 0;
        }
        sendBroadcast(new Intent("data.broadcast.action"));

        // Rebuilt from the shared list rather than edited in place, so both lists keep the same
        // order.
        loadList();
        // With nothing left to page through, the screen closes and returns the result.
        if (showList.isEmpty()) {
            finishGallery();
            return;
        }
        // For example, with 3 pictures, deleting the third at location 2 leaves 2, so location is
        // clamped to 1 and the counter reads "2/2".
        if (location >= showList.size()) {
            location = showList.size() - 1;
        }
        // Because getItemPosition returns POSITION_NONE, every page view is rebuilt and the
        // removed picture's page disappears.
        pagerAdapter.notifyDataSetChanged();
        // Jumps without animation to the clamped index.
        pager.setCurrentItem(location, false);
        // Set directly because setCurrentItem may fire no page-selected event when the index is
        // unchanged, as when deleting the first of several pictures.
        showPage();
    }

    /**
     * A publish screen ("updatepage") gets RESULT_OK and redraws its grid from the shared list.
     */
    private void finishGallery() {
        // Other callers, such as the album previews, get no result set, so the default
        // RESULT_CANCELED applies.
        if ("updatepage".equals(update)) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system Back key through the same result logic as the buttons.
        finishGallery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity screen's music goes on here when "isActionState" is set.
        if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
            // Plays only when the stored "isActionState" flag is true; the default of false keeps
            // it silent.
            if (SpUtil.getBoolean(this, "isActionState", false)) {
                // Starts the player only when it is not already playing.
                if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
                    MyApplication.getInstance().mediaPlayer.start();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the music only when the whole app has left the foreground.
        if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
            // When another screen of this app is still in front, the process stays foreground and
            // the music keeps playing.
            if (isBackground(this)) {
                if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                    MyApplication.getInstance().mediaPlayer.pause();
                }
            }
        }
    }

    //判断应用是否在后台
    public static boolean isBackground(Context context) {
        // Finds this app's process by package name among the running processes and returns true
        // when its importance is anything other than IMPORTANCE_FOREGROUND.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // With no process list the app counts as foreground, so the music is not paused.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // When the process is not found it likewise counts as not in the background.
        return false;
    }

    /**
     * One full picture a page. POSITION_NONE makes the pager rebuild its pages after a delete.
     */
    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Counts showList, not the shared list, so placeholders never get a page.
            return showList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, since instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The path is a local file, which Glide loads asynchronously into the page view.
            Glide.with(GalleryActivity.this).load(new File(showList.get(position).getImagePath())).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView made in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
