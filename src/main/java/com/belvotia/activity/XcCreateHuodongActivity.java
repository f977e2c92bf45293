/*
 * Screen for submitting an entry to an activity: the user picks images and writes a description,
 * then each image is uploaded and the resulting URLs are sent with the text, the activity id from
 * the intent and a visibility choice. The picked images live in the static list
 * Bimp.tempSelectBitmap, which the grid adapter shows and other gallery screens also work on.
 * mImageItem, whose path is "add", is appended as an add tile while the list has fewer than eight
 * entries, and it is taken out in onPause and onDestroy. A click on createTv queues one
 * UploadFileTask per grid entry and then an UpdateTask, which calls updateData to post everything
 * through NetUtils.joinActivity. The back row, the back key and the success popup each empty the
 * shared list, the text and imgUrlList before finishing.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.OBS.ObsUtils;
import com.belvotia.R;
import com.belvotia.adapter.XuUpdateAdapter;
import com.belvotia.adapter.XuXiugaiAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XActivityNumEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.MyScrollView;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XCreateHuodongPop;
import com.belvotia.widgets.XcHualangEditText;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

public class XcCreateHuodongActivity extends MyBaseActivity {

    /**
     * These view fields are assigned by the generated ViewBinder during ButterKnife.bind and set
     * to null again by unbind.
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
    CheckBox gongkaiCheck;
    CheckBox simiCheck;
    /**
     * Visibility choice sent to joinActivity; it starts at 1, the same value the gongkaiCheck
     * branch sets.
     */
    private int match = 1;
    /**
     * Filled from the UploadFileTasks' background threads with the URL returned for each uploaded
     * image, in the order the uploads finish; cleared before each batch and on every exit path.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Set when an UploadFileTask of the current batch throws; UpdateTask then skips updateData.
     */
    private volatile boolean uploadFailed = false;
    /**
     * The add tile; because this one instance is what gets added and removed everywhere, the
     * contains() checks keep it from being added twice.
     */
    private ImageItem mImageItem;
    private XuUpdateAdapter adapter;
    /**
     * Id of the activity being joined, read from the "activityId" extra; it is 0 when the extra is
     * absent.
     */
    private int activityId;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Both storage permissions are requested together under request code 1, although only write
     * access is checked beforehand.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Kept so stopAnimate can cancel the animation that setAnimate started last.
     */
    private ScaleAnimation animation;
    private XCreateHuodongPop activityPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xu_activity_createhuodong);
        // Runs the generated ViewBinder; every view field used below is null until this call.
        ButterKnife.bind(this);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.xiugai_layout));
        verifyStoragePermissions(this);
        MyApplication.getInstance().addActivity(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        xiugaiContent.mEdText.setHint("添加你的作品描述");
        xiugaiContent.mEdText.setTextColor(getResources().getColor(R.color.redioshuoming));
        nextImg.setVisibility(View.GONE);
        mImageItem = new ImageItem();
        // The path "add" is what picDelete, imgClick and UploadFileTask test to tell the tile from
        // a real image.
        mImageItem.setImagePath("add");
        titleTv.setText("上传");
        // Back row: empties the shared selection, the description and the URL list before closing,
        // so the next visit to this screen starts with no images.
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                    Bimp.tempSelectBitmap.remove(mImageItem);
                }
                Bimp.tempSelectBitmap.clear();
                xiugaiContent.mEdText.getText().clear();
                imgUrlList.clear();
                finish();
            }
        });
        // createTv is hidden while the soft keyboard is open and shown again once it closes.
        new SoftKeyboardStateWatcher(xiugaiScroll, this).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                createTv.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                createTv.setVisibility(View.VISIBLE);
            }
        });
        setCheckState();
        // setView creates the adapter that onResume uses right after onCreate, so it has to run
        // here.
        setView();
    }

    /**
     * One of the two boxes is always checked: unchecking gongkaiCheck alone re-checks it, and
     * unchecking simiCheck checks gongkaiCheck again. match is 1 or 2 and is sent as-is to
     * joinActivity.
     */
    public void setCheckState() {
        // Example: tapping simiCheck checks it, which unchecks gongkaiCheck; this listener then
        // sees false with simiCheck already checked and does nothing, and match ends up 2.
        gongkaiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    match = 1;
                    simiCheck.setChecked(false);
                } else if (!simiCheck.isChecked()) {
                    gongkaiCheck.setChecked(true);
                    simiCheck.setChecked(false);
                    match = 1;
                }
            }
        });

        // Unchecking simiCheck checks gongkaiCheck, whose listener then sets match back to 1 and
        // keeps simiCheck unchecked.
        simiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gongkaiCheck.setChecked(false);
                    match = 2;
                } else {
                    gongkaiCheck.setChecked(true);
                }
            }
        });
    }

    /**
     * Asks for both storage permissions only when write access is not yet held; the answer arrives
     * asynchronously, so onCreate goes on without waiting for it.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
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
     * Returns true when the permission is held, and always below Android M, where permissions are
     * granted at install. Otherwise it shows a dialog whose positive button opens this app's
     * system settings page, and it returns false at once without waiting for the user.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
                return true;
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));
                new AlertDialog.Builder(this)
                        .setMessage("请先开启存储和相机权限")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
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

    // 请求权限
    private void startRequestrReadPermision() {
        // Asks for write access through RxPermissions after the add tile was tapped without it;
        // the album screen is not opened from this callback.
        RxPermissions rxPermissions = RxPermissions.getInstance(XcCreateHuodongActivity.this);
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
     * Pulses the button by scaling it from 90% to full size around a point at 90% of its width and
     * height, for 2000 ms per run and up to 10000 repeats.
     */
    public void setAnimate(Button button) {
        animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.9f);
        animation.setDuration(2000);//设置动画持续时间

        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        animation.setRepeatCount(10000);//设置重复次数

        button.startAnimation(animation);
    }

    /**
     * Does nothing before setAnimate has run; cancel stops the running animation and reset returns
     * it to its start state.
     */
    public void stopAnimate() {
        if (animation != null) {
            animation.setFillAfter(true);
            animation.cancel();
            animation.reset();
        }
    }

    /**
     * Creates the grid adapter over the shared list and appends the add tile when there are fewer
     * than eight entries: with seven images the grid shows eight cells with the tile last, while
     * with eight images no tile is added.
     */
    public void setView() {
        adapter = new XuUpdateAdapter(this);
        picGrid.setAdapter(adapter);
        if (Bimp.tempSelectBitmap.size() < 8) {
            if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.add(mImageItem);
            }
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
        adapter.notifyDataSetChanged();
        setListeners();
    }

    public void setListeners() {
        // idx indexes Bimp.tempSelectBitmap, so the adapter's positions must match the shared
        // list. Any path other than "add", empty or null included, counts as a real image: it is
        // removed, Bimp.max drops by one but never below zero, and the tile is appended again when
        // the list falls under eight, so deleting one of eight images leaves seven plus the tile.
        // On the tile only its select flag is cleared.
        adapter.setOnPicDeleteListener(new XuXiugaiAdapter.OnPicDeleteListener() {
            @Override
            public void picDelete(int idx, ImageView imgSource) {
                String uri = Bimp.tempSelectBitmap.get(idx).getImagePath();
                if (TextUtils.isEmpty(uri) || !"add".equals(uri)) {
                    Bimp.tempSelectBitmap.get(idx).setSelect(true);
                    Log.e("-----nitmapselect", "" + Bimp.tempSelectBitmap.get(idx).isSelect());
                    Bimp.tempSelectBitmap.get(idx).setSelect(false);
                    Bimp.tempSelectBitmap.remove(idx);
                    if (Bimp.max > 0) {
                        Bimp.max -= 1;
                    } else {
                        Bimp.max = 0;
                    }
                    if (Bimp.tempSelectBitmap.size() < 8) {
                        if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                            Bimp.tempSelectBitmap.add(mImageItem);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setListeners();
                } else {
                    Bimp.tempSelectBitmap.get(idx).setSelect(false);
                }
            }
        });
        // Tapping an image opens GalleryActivity under request code 30, which onActivityResult
        // handles. Tapping the tile opens the album picker only when checkPermission passes.
        // Otherwise checkPermission has already shown its settings dialog, and a runtime request
        // follows as well.
        adapter.setOnImgClickListener(new XuXiugaiAdapter.OnImgClickListener() {
            @Override
            public void imgClick(int idx) {
                String uri = Bimp.tempSelectBitmap.get(idx).getImagePath();
                if (TextUtils.isEmpty(uri) || !"add".equals(uri)) {
                    Intent intent = new Intent(XcCreateHuodongActivity.this, GalleryActivity.class);
                    intent.putExtra("update", "updatepage");
                    intent.putExtra("createhuodong", "createhuodong");
                    startActivityForResult(intent, 30);
                } else {
                    if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(XcCreateHuodongActivity.this, XcGalleryAlbumActivity.class);
                        intent.putExtra("createhuodong", "createhuodong");
                        startActivity(intent);
                    } else {
                        startRequestrReadPermision();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlbumHelper.dstroyInstance();
            if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.remove(mImageItem);
            }
            Bimp.tempSelectBitmap.clear();
            xiugaiContent.mEdText.getText().clear();
            imgUrlList.clear();
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the application's media player when the "isActionState" preference is true and
        // it is not already playing; onStop pauses it when the app goes to the background.
        if (SpUtil.getBoolean(XcCreateHuodongActivity.this, "isActionState", false) && !MyApplication.getInstance().mediaPlayer.isPlaying()) {
            /*判断是否音乐状态*/
            MyApplication.getInstance().mediaPlayer.start();
        }
        // The tile removed in onPause is appended again at the end, after whatever images the
        // shared list now holds, and the adapter is then pointed at the list.
        if (Bimp.tempSelectBitmap.size() < 8) {
            if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.add(mImageItem);
            }
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
    }

    @Override
    protected void onRestart() {
        // This runs before onResume when the user returns from another screen, so the tile is
        // already in place by then and the contains check in onResume stops a second copy.
        if (Bimp.tempSelectBitmap.size() < 8) {
            if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.add(mImageItem);
            }
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tile leaves the shared list while this screen is not in front, so the list then
        // holds only the picked images.
        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music is paused only when the whole app, not just this screen, has left the foreground.
        if (isBackground(this)) {
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                /*判断是否音乐状态*/
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }
    }

    /**
     * Looks for the running process named after this package and returns true when its importance
     * is anything other than IMPORTANCE_FOREGROUND; if no such process is listed, it returns
     * false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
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
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; the tile is then taken out of the shared list, which
        // outlives this activity.
        ButterKnife.unbind(this);
        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
    }

    public void onViewClicked(View view) {
        // Both debounced views call here, but only createTv has a case, so a click on xiugaiLayout
        // does nothing.
        switch (view.getId()) {
            case R.id.create_tv:  //上传,work upload
                // With fewer than eight images the tile is in the list, so a size of 1 means only
                // the tile is there and no image was picked.
                if (Bimp.tempSelectBitmap.size() <= 1) {
                    ToastUtil.shortShowToast("请添加图片");
                } else if (TextUtils.isEmpty(xiugaiContent.mEdText.getText().toString())) {
                    ToastUtil.shortShowToast("请填写内容");
                } else {
                    Tools.showWaitDialog(XcCreateHuodongActivity.this, "正在上传，请稍等...");
                    // The URL list and the failure flag are reset before the batch so that a
                    // previous attempt leaves no URLs or failure behind.
                    imgUrlList.clear();
                    uploadFailed = false;
                    // Each entry gets its own task, the tile included, and UploadFileTask skips
                    // the tile. AsyncTask.execute queues tasks on one serial executor by default,
                    // so the uploads run one at a time in list order: three images plus the tile
                    // make four tasks and three URLs.
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        new UploadFileTask().execute(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    // Queued last, so it runs only after every upload task and sees all the URLs
                    // and the final uploadFailed value.
                    new UpdateTask().execute();
                }
                break;
        }
    }

    /**
     * Called from UpdateTask's background thread. It sends activityId, match, the description and
     * the collected URLs, and the wait dialog opened in onViewClicked is closed in both callbacks.
     */
    public void updateData() {
        String content = "";
        if (!TextUtils.isEmpty(xiugaiContent.mEdText.getText().toString()))
            content = xiugaiContent.mEdText.getText().toString();

        NetUtils.getInstance().joinActivity(activityId, match, content, imgUrlList, new NetCallBack() {

            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                Tools.dismissWaitDialog();
                // The model is cast to XActivityNumEntity, the class passed as joinActivity's last
                // argument, and its id goes to the popup as a string.
                XActivityNumEntity num = (XActivityNumEntity) result.getModel();
                activityPop = new XCreateHuodongPop(XcCreateHuodongActivity.this, num.getId() + "", new View.OnClickListener() {
                    // Closing from the popup clears the shared selection, the text and the URLs,
                    // posts Activity_Close on the default EventBus and then finishes this screen.
                    @Override
                    public void onClick(View v) {
                        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                            Bimp.tempSelectBitmap.remove(mImageItem);
                        }
                        Bimp.tempSelectBitmap.clear();
                        xiugaiContent.mEdText.getText().clear();
                        imgUrlList.clear();
                        EventBus.getDefault().post(new BussEvent(BussEvent.Activity_Close));
                        finish();
                        activityPop.dismiss();
                    }
                });
                activityPop.show();
            }

            @Override
            public void onFail(boolean e, int code, String msg) {
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("上传失败，请重新上传");
            }
        }, XActivityNumEntity.class);
    }

    /**
     * Uploads one image path through ObsUtils.updateFile on a background thread and appends the
     * URL it returns to the shared imgUrlList.
     */
    private class UploadFileTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... paths) {
            String imgUrls = "";
            try {
                // Empty paths and the "add" tile are skipped. When updateFile throws, nothing is
                // added to imgUrlList, the batch is marked as failed and "" is returned.
                if (!TextUtils.isEmpty(paths[0]) && !paths[0].equals("add")) {
                    imgUrls = ObsUtils.updateFile(paths[0]);
                    imgUrlList.add(imgUrls);
                    Log.e("imgurl=====", imgUrls);
                }
            } catch (Exception e) {
                e.printStackTrace();
                uploadFailed = true;
            }
            return imgUrls;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30 comes from the GalleryActivity launch in imgClick.
        switch (requestCode) {
            case 30:
                // Any other result leaves the grid untouched.
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the tile is appended again if the list now has fewer than eight
                    // entries, and the adapter is then given the list.
                    if (Bimp.tempSelectBitmap.size() < 8) {
                        if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                            Bimp.tempSelectBitmap.add(mImageItem);
                        }
                    }
                    adapter.setGridView(Bimp.tempSelectBitmap);
                }
                break;
        }
    }

    /**
     * Because of AsyncTask's serial queue it runs after the uploads, so uploadFailed already
     * reflects the whole batch. Its result string serves only as a status for onPostExecute.
     */
    private class UpdateTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... paths) {
            // Runs updateData off the main thread, unless an upload of the batch failed.
            if (uploadFailed) {
                return "失败";
            }
            updateData();
            return "完成";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if ("失败".equals(result)) {
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("上传失败，请重新上传");
            }
        }
    }
}
