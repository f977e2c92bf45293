/*
 * Lets the user pick comic page images and a cover into two grids, enter a title, and submit. On
 * submit, each picked file is uploaded through ObsManhuaUtils, and then the title, the
 * comma-joined page URLs and the first cover URL go to NetUtils.createManhua. Both grids show the
 * static lists Bimp.tempSelectBitmap and Bimp.fengmianImageList, so the activity inserts and
 * removes its own "add" tile item in them around lifecycle steps and clears them on its exit
 * paths. Submission relies on order: the upload tasks are queued before UpdateTask, whose
 * updateData reads the URL lists and the uploadFailed flag that the uploads wrote.
 */
package com.belvotia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.OBS.ObsManhuaUtils;
import com.belvotia.R;
import com.belvotia.adapter.XuUpdateAdapter;
import com.belvotia.adapter.XuXiugaiAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.MyScrollView;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XcHualangEditText;
import com.belvotia.widgets.XuCreateManhuaPop;
import com.belvotia.widgets.XuManhuaPop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

public class XcCreateManhuaActivity extends MyBaseActivity {


    /**
     * The view fields are package-private so that the generated ViewBinder in this package can
     * assign them directly.
     */
    ImageView backImg;
    TextView titleTv;
    ImageView nextImg;
    LinearLayout lyBack;
    RelativeLayout xiugaiLayout;
    MyGridView picGrid;
    RelativeLayout scrollLayout;
    MyScrollView xiugaiScroll;
    TextView createTv;
    XcHualangEditText xiugaiContent;
    EditText manhuaTitle;
    LinearLayout matchTypeLayout;
    LinearLayout matchLayout;
    TextView shuomingTv;
    TextView manhuaTitleTv;
    MyGridView fengmianGrid;

    /**
     * Shared by setAnimate and stopAnimate; it stays null until setAnimate has run once.
     */
    private ScaleAnimation animation;
    private XuUpdateAdapter adapter;
    /**
     * The "add" tile: an ImageItem whose path is the literal "add", which the grid handlers and
     * the upload tasks test for. The same instance goes into both shared lists.
     */
    private ImageItem mImageItem;
    private XuManhuaPop manhuaPop;
    /**
     * Filled by UploadFileTask on a worker thread, one URL per uploaded page image, and cleared at
     * the start of each submit.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Filled the same way by UploadFengmianTask; updateData sends only its first entry.
     */
    private List<String> imgFengmianList = new ArrayList<>();
    /**
     * Set when any upload of the current submit throws.
     */
    private volatile boolean uploadFailed;
    private int activityId;

    /*权限*/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by verifyStoragePermissions under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the same permission string as Manifest.permission.WRITE_EXTERNAL_STORAGE. The grid
     * click handlers check it, and startRequestrReadPermision requests it.
     */
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private XuUpdateAdapter fengmianAdapter;
    /**
     * Created only after a successful server response; its own button handler reads this field to
     * dismiss it.
     */
    private XuCreateManhuaPop pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xu_activity_createmanhua);
        // Binding must come after setContentView, because the binder requires every id in the
        // inflated layout, and before any field use below.
        ButterKnife.bind(this);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.xiugai_layout));
        verifyStoragePermissions(this);
        MyApplication.getInstance().addActivity(this);
        // Falls back to 0 when the launching intent has no "activityId" extra.
        activityId = getIntent().getIntExtra("activityId", 0);

        // Sets up the layout for comic upload. The description editor, its explanation text, the
        // next arrow and both match sections are hidden, and the title field and its label are
        // shown.
        xiugaiContent.setVisibility(View.GONE);
        shuomingTv.setVisibility(View.GONE);
        manhuaTitleTv.setVisibility(View.VISIBLE);
        xiugaiContent.mEdText.setHint("请输入漫画描述...");
        manhuaTitle.setVisibility(View.VISIBLE);
        manhuaTitle.setHint("漫画标题（1-20个字）");
        nextImg.setVisibility(View.GONE);
        matchLayout.setVisibility(View.GONE);
        matchTypeLayout.setVisibility(View.GONE);
        // The "add" tile must exist before setView runs, since setView inserts it into both lists.
        mImageItem = new ImageItem();
        mImageItem.setImagePath("add");

        titleTv.setText("上传漫画");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both Bimp lists are static, so they are emptied before finishing. Otherwise
                // setView would start the next opening of this screen with the previous picks
                // still in place.
                if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                    Bimp.tempSelectBitmap.remove(mImageItem);
                }
                if (Bimp.tempSelectBitmap != null) {
                    Bimp.tempSelectBitmap.clear();
                }
                if (manhuaTitle != null) {
                    manhuaTitle.getText().clear();
                }
                if (imgUrlList != null) {
                    imgUrlList.clear();
                }
                if (Bimp.fengmianImageList.contains(mImageItem)) {
                    Bimp.fengmianImageList.remove(mImageItem);
                }
                if (Bimp.fengmianImageList != null) {
                    Bimp.fengmianImageList.clear();
                }
                if (imgFengmianList != null) {
                    imgFengmianList.clear();
                }
                finish();
            }
        });
        // Hides the submit button while the soft keyboard is open and shows it again once the
        // keyboard closes.
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(xiugaiScroll, this);
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                createTv.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                createTv.setVisibility(View.VISIBLE);
            }
        });
        // Runs last, after the grids are bound and mImageItem exists.
        setView();
    }

    /**
     * Checks only write permission but asks for both read and write when it is missing. The
     * request is asynchronous, so this returns before the user answers.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Below API 23 it returns true at once, since permissions are granted at install there.
     * Otherwise it returns true when the permission is held. When it is missing, it shows a dialog
     * whose positive button opens this app's system details page and returns false without waiting
     * for the dialog.
     */
    private boolean checkPermission(String permission) {
        /**
         *  第一个参数是一个Activity
         第二个参数是一个权限,返回值有两个:PERMISSION_GRANTED 和 PERMISSION_DENIED,如果授权了 则会返回 PERMISSION_GRANTED(授权)
         */
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
                return true;
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));

                new AlertDialog.Builder(this)
                        .setMessage("请先开启存储和相机权限")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                /* 跳转到应用详情页面 */
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }).show();
                return false;
            }
        } else {
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, permission));
            return true;
        }


    }

    /**
     * Requests write permission through RxPermissions; the answer arrives later in the Action1
     * callback as a granted flag.
     */
    private void startRequestrReadPermision() {
        RxPermissions rxPermissions = RxPermissions.getInstance(this);
        rxPermissions
                .request(WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                        }

                    }
                });
    }

    /**
     * 为按钮添加一个呼吸动画
     */
    public void setAnimate(Button btn) {
        // Scales from 90% to 100% on both axes about a pivot at 90% of the button's width and
        // height. Each cycle takes 2000 ms and repeats 10000 times, and fillAfter keeps the last
        // frame when it stops.
        animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.9f);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setRepeatCount(10000);
        btn.startAnimation(animation);
    }

    /**
     * 停止动画
     */
    public void stopAnimate() {
        // Does nothing until setAnimate has created the animation. cancel stops the running cycle
        // and reset returns the animation to its start state.
        if (animation != null) {
            animation.setFillAfter(true);
            animation.cancel();
            animation.reset();
        }
    }

    /**
     * Each grid gets its own adapter over one shared list. The "add" tile is appended only if it
     * is missing, so calling this again keeps a single copy. Listeners are attached only after
     * their adapter exists.
     */
    public void setView() {
        adapter = new XuUpdateAdapter(this);
        picGrid.setAdapter(adapter);
        if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
        adapter.notifyDataSetChanged();
        setListeners();

        fengmianAdapter = new XuUpdateAdapter(this);
        fengmianGrid.setAdapter(fengmianAdapter);
        if (!Bimp.fengmianImageList.contains(mImageItem)) {
            Bimp.fengmianImageList.add(mImageItem);
        }
        fengmianAdapter.setGridView(Bimp.fengmianImageList);
        fengmianAdapter.notifyDataSetChanged();
        setFengmianListener();
    }

    private void setFengmianListener() {
        // Deleting the "add" tile only clears its select flag. Deleting a real cover removes it,
        // lowers Bimp.max without going below 0, re-adds the "add" tile if it is gone, redraws,
        // and re-attaches both cover listeners. For example, [cover] with position 0 deleted
        // becomes [] and then [add].
        fengmianAdapter.setOnPicDeleteListener(new XuXiugaiAdapter.OnPicDeleteListener() {
            @Override
            public void picDelete(int postion, ImageView pic) {
                String imagePath = Bimp.fengmianImageList.get(postion).getImagePath();
                if (!TextUtils.isEmpty(imagePath) && "add".equals(imagePath)) {
                    Bimp.fengmianImageList.get(postion).setSelect(false);
                } else {
                    Bimp.fengmianImageList.get(postion).setSelect(true);
                    Log.e("-----nitmapselect", "" + Bimp.fengmianImageList.get(postion).isSelect()); //true
                    Bimp.fengmianImageList.get(postion).setSelect(false);
                    Bimp.fengmianImageList.remove(postion);
                    if (Bimp.max > 0) {
                        Bimp.max--;
                    } else {
                        Bimp.max = 0;
                    }
                    if (!Bimp.fengmianImageList.contains(mImageItem)) {
                        Bimp.fengmianImageList.add(mImageItem);
                    }

                    fengmianAdapter.notifyDataSetChanged();
                    setFengmianListener();

                }
            }
        });
        // Tapping the "add" tile opens XcManhuaPicAlbumActivity when storage is allowed and passes
        // the list size, with the tile counted, as camarecount. A real cover opens
        // FengmianGalleryActivity under request code 40, which onActivityResult handles.
        fengmianAdapter.setOnImgClickListener(new XuXiugaiAdapter.OnImgClickListener() {
            @Override
            public void imgClick(int pos) {
                String imagePath = Bimp.fengmianImageList.get(pos).getImagePath();
                if (!TextUtils.isEmpty(imagePath) && "add".equals(imagePath)) {
                    // When checkPermission returns false it has already shown its dialog, and the
                    // runtime request below is made as well.
                    if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(XcCreateManhuaActivity.this, XcManhuaPicAlbumActivity.class);
                        intent.putExtra("camarecount", Bimp.fengmianImageList.size());
                        startActivity(intent);
                    } else {
                        // 请求存储权限
                        startRequestrReadPermision();
                    }
                } else {
                    Intent intent = new Intent(XcCreateManhuaActivity.this, FengmianGalleryActivity.class);
                    intent.putExtra("update", "updatepage");
                    startActivityForResult(intent, 40);
                }
            }
        });
    }

    public void setListeners() {
        // Same delete rules as the cover grid, applied to the page list. Bimp.max is the one
        // static counter both grids lower.
        adapter.setOnPicDeleteListener(new XuXiugaiAdapter.OnPicDeleteListener() {
            @Override
            public void picDelete(int postion, ImageView pic) {
                String imagePath = Bimp.tempSelectBitmap.get(postion).getImagePath();
                if (!TextUtils.isEmpty(imagePath) && "add".equals(imagePath)) {
                    Bimp.tempSelectBitmap.get(postion).setSelect(false);
                } else {
                    Bimp.tempSelectBitmap.get(postion).setSelect(true);
                    Log.e("-----nitmapselect", "" + Bimp.tempSelectBitmap.get(postion).isSelect()); //true
                    Bimp.tempSelectBitmap.get(postion).setSelect(false);
                    Bimp.tempSelectBitmap.remove(postion);
                    if (Bimp.max > 0) {
                        Bimp.max--;
                    } else {
                        Bimp.max = 0;
                    }
                    if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                        Bimp.tempSelectBitmap.add(mImageItem);
                    }

                    adapter.notifyDataSetChanged();
                    setListeners();

                }
            }
        });
        // Page images use XcManhuaAlbumActivity for adding, and GalleryActivity under request code
        // 30 for viewing a picked image.
        adapter.setOnImgClickListener(new XuXiugaiAdapter.OnImgClickListener() {
            @Override
            public void imgClick(int pos) {
                String imagePath = Bimp.tempSelectBitmap.get(pos).getImagePath();
                if (!TextUtils.isEmpty(imagePath) && "add".equals(imagePath)) {
                    if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(XcCreateManhuaActivity.this, XcManhuaAlbumActivity.class);
                        intent.putExtra("camarecount", Bimp.tempSelectBitmap.size());
                        startActivity(intent);
                    } else {
                        // 请求存储权限
                        startRequestrReadPermision();
                    }
                } else {
                    Intent intent = new Intent(XcCreateManhuaActivity.this, GalleryActivity.class);
                    intent.putExtra("update", "updatepage");
                    startActivityForResult(intent, 30);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also destroys the AlbumHelper instance, then clears the shared lists, the title and
        // the page URLs before finishing. The method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlbumHelper.dstroyInstance();
            if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.remove(mImageItem);
            }
            if (Bimp.tempSelectBitmap != null) {
                Bimp.tempSelectBitmap.clear();
            }
            if (manhuaTitle != null) {
                manhuaTitle.getText().clear();
            }
            if (imgUrlList != null) {
                imgUrlList.clear();
            }

            if (Bimp.fengmianImageList.contains(mImageItem)) {
                Bimp.fengmianImageList.remove(mImageItem);
            }
            if (Bimp.fengmianImageList != null) {
                Bimp.fengmianImageList.clear();
            }
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page list always gets the "add" tile back.
        if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);

        // The cover list keeps the tile only while it has fewer than two items: [add] stays,
        // [cover, add] becomes [cover], and [] becomes [add]. Android runs onRestart before
        // onResume, so a list that onPause left as [cover] turns into [cover, add] there and back
        // into [cover] here.
        if (Bimp.fengmianImageList.size() >= 2) {
            if (Bimp.fengmianImageList.contains(mImageItem)) {
                Bimp.fengmianImageList.remove(mImageItem);
            }
        } else {
            if (!Bimp.fengmianImageList.contains(mImageItem)) {
                Bimp.fengmianImageList.add(mImageItem);
            }

        }
        fengmianAdapter.setGridView(Bimp.fengmianImageList);
    }

    @Override
    protected void onRestart() {
        // Applies the same rules as onResume, on returning from a stopped state.
        if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);

        if (Bimp.fengmianImageList.size() >= 2) {
            if (Bimp.fengmianImageList.contains(mImageItem)) {
                Bimp.fengmianImageList.remove(mImageItem);
            }
        } else {
            if (!Bimp.fengmianImageList.contains(mImageItem)) {
                Bimp.fengmianImageList.add(mImageItem);
            }

        }
        fengmianAdapter.setGridView(Bimp.fengmianImageList);
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Takes the "add" tile out of both shared lists while this screen is not in front, so they
        // then hold only picked items. onRestart or onResume puts it back.
        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
        if (Bimp.fengmianImageList.contains(mImageItem)) {
            Bimp.fengmianImageList.remove(mImageItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields, manhuaTitle included, before the checks below run.
        ButterKnife.unbind(this);
        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        if (Bimp.fengmianImageList.contains(mImageItem)) {
            Bimp.fengmianImageList.remove(mImageItem);
        }
        if (Bimp.fengmianImageList != null) {
            Bimp.fengmianImageList.clear();
        }
        if (manhuaTitle != null) {
            manhuaTitle.getText().clear();
        }
        if (imgUrlList != null) {
            imgUrlList.clear();
        }

    }

    public void onViewClicked(View view) {
        // Only create_tv has a case. Clicks on xiugai_layout, which the binder also routes here,
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.create_tv:
                // The content list always carries the placeholder at this point, so a size of 1
                // means no real image has been picked. The cover list carries it only while no
                // cover is picked.
                if (Bimp.tempSelectBitmap.size() <= 1) {
                    ToastUtil.shortShowToast("请添加漫画内容");

                } else if (Bimp.fengmianImageList.contains(mImageItem)) {
                    ToastUtil.shortShowToast("请添加漫画封面");

                } else if (TextUtils.isEmpty(manhuaTitle.getText().toString())) {
                    ToastUtil.shortShowToast("请添加漫画标题");
                } else {
                    Tools.showWaitDialog(this, "正在投稿请稍后...");
                    // The URL lists and the failure flag are reset first, so results from an
                    // earlier attempt cannot mix into this one.
                    imgUrlList.clear();
                    imgFengmianList.clear();
                    uploadFailed = false;
                    // Every page entry is queued, including the "add" tile, which the task skips.
                    // AsyncTask.execute runs tasks one at a time in queue order. All page uploads
                    // therefore finish, then all cover uploads, and only then does UpdateTask run
                    // updateData.
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        new UploadFileTask().execute(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    for (int j = 0; j < Bimp.fengmianImageList.size(); j++) {
                        new UploadFengmianTask().execute(Bimp.fengmianImageList.get(j).getImagePath());
                    }
                    new UpdateTask().execute();

                }
                break;
        }
    }
    /**
     * 异步上传图片
     */
    private class UploadFileTask extends AsyncTask<String, Integer, String> {
        /**
         * Uploads one path and skips empty paths and the "add" tile. On success the URL is
         * appended to imgUrlList. On any exception uploadFailed is set instead, which updateData
         * checks before sending anything.
         */
        @Override
        protected String doInBackground(String... filepaths) {
            String urls = "";
            try {
                if (!TextUtils.isEmpty(filepaths[0]) && !filepaths[0].equals("add")) {
                    urls = ObsManhuaUtils.updateFile(filepaths[0]);
                    imgUrlList.add(urls);
                    Log.e("imgurl=====", urls);
                }

            } catch (Exception e) {
                uploadFailed = true;
                e.printStackTrace();
            }

            return urls;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Works like UploadFileTask but appends the URL to imgFengmianList.
     */
    private class UploadFengmianTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... filepaths) {
            String urls = "";
            try {
                if (!TextUtils.isEmpty(filepaths[0]) && !filepaths[0].equals("add")) {
                    urls = ObsManhuaUtils.updateFile(filepaths[0]);
                    imgFengmianList.add(urls);
                    Log.e("fengmianurl=====", urls);
                }

            } catch (Exception e) {
                uploadFailed = true;
                e.printStackTrace();
            }

            return urls;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs updateData on a worker thread, after every upload task queued before it.
     */
    private class UpdateTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... filepaths) {
            updateData();
            return "完成";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs off the UI thread, so the failure branch posts its dialog dismissal and toast through
     * runOnUiThread.
     */
    public void updateData() {
        String title = "";
        title = !TextUtils.isEmpty(manhuaTitle.getText().toString()) ? manhuaTitle.getText().toString() : "";
        // Rejects the submit when any upload threw or either URL list is empty. This also
        // guarantees comicUrls below is non-empty before its last character is cut.
        if (uploadFailed || imgUrlList.isEmpty() || imgFengmianList.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.dismissWaitDialog();
                    ToastUtil.shortShowToast("上传失败，请重新上传");
                }
            });
            return;
        }
        String comicUrls = "";
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Builds a comma-joined string and then drops the trailing comma: URLs a and b give
            // "a,b," and then "a,b".
            comicUrls += imgUrlList.get(i) + ",";
        }
        // Only the first cover URL is sent, however many covers were uploaded.
        String fengmian = imgFengmianList.get(0);
        NetUtils.getInstance().createManhua(title, comicUrls.substring(0, comicUrls.length() - 1), fengmian, new NetCallBack() {

            @Override
            public void onSuccess(String s, String s1, ResultModel model) {
                Tools.dismissWaitDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The popup's button is the one place that posts Create_Manhua_Ok on the
                        // EventBus. After a successful submit it also finishes the screen and
                        // clears the shared lists, the title and both URL lists.
                        pop = new XuCreateManhuaPop(XcCreateManhuaActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new BussEvent(BussEvent.Create_Manhua_Ok));
                                pop.dismiss();
                                XcCreateManhuaActivity.this.finish();
                                if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                                    Bimp.tempSelectBitmap.remove(mImageItem);
                                }
                                if (Bimp.tempSelectBitmap != null) {
                                    Bimp.tempSelectBitmap.clear();
                                }
                                if (manhuaTitle != null) {
                                    manhuaTitle.getText().clear();
                                }
                                if (imgUrlList != null) {
                                    imgUrlList.clear();
                                }

                                if (Bimp.fengmianImageList.contains(mImageItem)) {
                                    Bimp.fengmianImageList.remove(mImageItem);
                                }
                                if (Bimp.fengmianImageList != null) {
                                    Bimp.fengmianImageList.clear();
                                }
                                if (imgFengmianList != null) {
                                    imgFengmianList.clear();
                                }
                            }
                        });
                        pop.show();
                    }
                });
            }

            @Override
            public void onFail(boolean b, int code, String s) {
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("上传失败，请重新上传");

            }
        }, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result changes nothing.
        if (resultCode == RESULT_OK) {
            // Code 30 comes back from GalleryActivity for the page grid and restores that list's
            // "add" tile unconditionally.
            if (requestCode == 30) {
                if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                    Bimp.tempSelectBitmap.add(mImageItem);
                }

                adapter.setGridView(Bimp.tempSelectBitmap);
            } else if (requestCode == 40) {
                // Code 40 comes back from FengmianGalleryActivity and applies the same
                // fewer-than-two rule that onResume uses for covers.
                if (Bimp.fengmianImageList.size() >= 2) {
                    if (Bimp.fengmianImageList.contains(mImageItem)) {
                        Bimp.fengmianImageList.remove(mImageItem);
                    }
                } else {
                    if (!Bimp.fengmianImageList.contains(mImageItem)) {
                        Bimp.fengmianImageList.add(mImageItem);
                    }

                }
                fengmianAdapter.setGridView(Bimp.fengmianImageList);
            }
        }
    }
}
