/*
 * Lets the user build a post from pictures, a title, a description, a public or private flag, a
 * layout choice and an optional voice note, then uploads it. The picture selection lives in the
 * static list Bimp.tempSelectBitmap, which is shared with the album and gallery screens. An "add"
 * tile is appended to that list while it holds fewer than nine items and is taken out in onPause.
 * Holding the record button drives AudioRecorder and a 15-second progress bar; releasing it opens
 * a popup to preview or redo the recording. Publishing queues one upload task per picture, then a
 * voice task whose completion posts everything through NetUtils.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.leaf.library.StatusBarUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.OBS.ObsUtils;
import com.belvotia.R;
import com.belvotia.Record.AudioRecorder;
import com.belvotia.Record.FileUtils;
import com.belvotia.adapter.XuUpdateAdapter;
import com.belvotia.adapter.XuXiugaiAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.MyScrollView;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.CusNumEditText;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XuUpdateSuccessPop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

/**
 * 修改和上传作品
 */
public class XuxiugaiActivity extends MyBaseActivity {
    /**
     * The view binder assigns these fields in onCreate and nulls them in onDestroy. They are
     * package-private because that binder, which is in the same package, writes them directly.
     */
    ImageView backImg;
    TextView titleTv;
    ImageView nextImg;
    LinearLayout lyBack;
    Button xuXiugaiLuyin;
    ProgressBar yuyinProgress;
    RelativeLayout xiugaiLayout;
    CheckBox gongkaiCheck;
    CheckBox simiCheck;
    ImageView fabuImg;
    EditText xiugaiTitle;
    CusNumEditText xiugaiContent;
    MyGridView picGrid;
    RelativeLayout scrollLayout;
    MyScrollView xiugaiScroll;
    CheckBox type1Check;
    CheckBox type2Check;
    CheckBox type3Check;
    private ScaleAnimation animation;
    private AudioRecorder audioRecorder;
    private XuUpdateAdapter adapter;
    /**
     * The add tile: a single ImageItem whose path is the literal "add". picDelete, imgClick and
     * UploadFileTask recognise it by that path. The lifecycle methods add and remove this same
     * instance, and their contains checks keep it from appearing twice.
     */
    private ImageItem mImageItem;
    private Button popChongshu, popShiting;
    private RelativeLayout popLayout;
    private XuUpdateSuccessPop mXuUpdateSuccessPop;
    private XuUpdateSuccessPop mSuccessPop;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            WRITE_EXTERNAL_STORAGE};
    private String mFileName;
    private MediaRecorder mRecorder;
    /**
     * The player of the voice preview. Re-record, onPause and onDestroy stop and release it; each
     * preview replaces it with a new one.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Layout value sent with the post: type1, type2 and type3 set it to 1, 4 and 9. onViewClicked
     * uses 4 and 9 to bound how many pictures may be chosen.
     */
    private int layoutType=1;//作品上传类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xu_activity_xiugai);
        ButterKnife.bind(this);
        StatusBarUtil.setGradientColor(this, xiugaiLayout);
        verifyStoragePermissions(this);
        MyApplication.getInstance().addActivity(this);
        // Bimp.tempSelectBitmap is static, so any selection left from an earlier visit is dropped
        // before the grid is built. The title, description, visibility boxes and uploaded URLs are
        // reset the same way.
        if (Bimp.tempSelectBitmap!=null){
            Bimp.tempSelectBitmap.clear();
        }
        if (xiugaiTitle!=null){
            xiugaiTitle.getText().clear();
        }
        if (xiugaiContent!=null){
            xiugaiContent.mEdText.getText().clear();
        }
        if (gongkaiCheck!=null){
            gongkaiCheck.setChecked(true);
        }
        if (simiCheck!=null){
            simiCheck.setChecked(false);
        }
        if (imgUrlList!=null){
            imgUrlList.clear();
        }
        nextImg.setVisibility(View.GONE);
        audioRecorder = AudioRecorder.getInstance();
        xiugaiContent.mEdText.setTextColor(getResources().getColor(R.color.redioshuoming));
        mImageItem = new ImageItem();
        mImageItem.setImagePath("add");
        //这里默认给 + 图片
        titleTv.setText("上传作品");
        // The header back button resets the shared selection and the form, then finishes. This is
        // the same reset that onKeyDown performs for the hardware back key.
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Bimp.tempSelectBitmap.contains(mImageItem)){
                    Bimp.tempSelectBitmap.remove(mImageItem);
                }
                Bimp.tempSelectBitmap.clear();
                xiugaiTitle.getText().clear();
                xiugaiContent.mEdText.getText().clear();
                gongkaiCheck.setChecked(true);
                simiCheck.setChecked(false);
                imgUrlList.clear();
                finish();
            }
        });
        // Progress is counted in milliseconds. timeRunable adds 1000 per tick, so the bar fills
        // after 15 ticks, matching the 15000 limit that ACTION_UP compares against.
        yuyinProgress.setMax(15000);
        // setView creates the adapter that onResume uses first thing. The calls after it attach
        // listeners to views that are already bound.
        setView();
        setLayoutCheck();
        luyin();
        setCheckState();
    }

    /**
     * 选择作品版式
     */
    private void setLayoutCheck() {
        // Checking one box unchecks the other two. Those calls fire their listeners with isChecked
        // false, which do nothing, so the listeners never loop. Unchecking a box leaves layoutType
        // at its last value; for example, checking type2 and then unchecking it still sends 4.
        type1Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type2Check.setChecked(false);
                    type3Check.setChecked(false);
                    layoutType=1;
                }
            }
        });
        type2Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type1Check.setChecked(false);
                    type3Check.setChecked(false);
                    layoutType=4;
                }
            }
        });
        type3Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type2Check.setChecked(false);
                    type1Check.setChecked(false);
                    layoutType=9;
                }
            }
        });
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);

        // Only write access is checked, but when it is missing both read and write are requested
        // together under request code 1.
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
     * Makes the public and private boxes exclusive whenever one is checked. Both can still end up
     * unchecked, and updateData treats that case as public.
     */
    public void setCheckState() {
        simiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gongkaiCheck.setChecked(false);
                }
            }
        });
        gongkaiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    simiCheck.setChecked(false);
                }
            }
        });
    }

    /**
     * Set false on each press and true on release. timeRunable stops rescheduling itself once it
     * sees true.
     */
    private boolean isPause = false;

    /**
     * Press-and-hold recording. ACTION_DOWN starts or resumes AudioRecorder and the timer.
     * ACTION_UP or ACTION_CANCEL pauses the recorder, or stops it once 15000 ms are counted, and
     * then opens the edit popup.
     */
    public void luyin() {
        xuXiugaiLuyin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xuXiugaiLuyin.setBackground(getResources().getDrawable(R.mipmap.xu_yuyin));
                        // When permission is missing, both the settings dialog from
                        // checkPermission and the system request can appear, and the recording
                        // code below still runs.
                        if (!checkPermission(WRITE_EXTERNAL_STORAGE)) {
                            startRequestrReadPermision();
                        }
                        setAnimate(xuXiugaiLuyin);
                        isPause = false;
                        // Callbacks are removed first so that repeated presses never leave two
                        // timer chains running. The direct run then adds the first 1000 at once.
                        mhandle.removeCallbacks(timeRunable);
                        timeRunable.run();
                        try {
                            // A recorder that is not ready gets a new file named from the current
                            // time in yyyyMMddhhmmss form. A paused recorder is started again
                            // without creating a new file.
                            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddhhmmss");
                                String fileNames = sf.format(new Date());
                                audioRecorder.createDefaultAudio(fileNames);
                                audioRecorder.startRecord(null);
                            } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE) {
                                audioRecorder.startRecord(null);
                            }
                        } catch (IllegalStateException e) {
                            Toast.makeText(XuxiugaiActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopAnimate();
                        isPause = true;
                        // The edit popup opens on every release, however short the press was.
                        recordBianji();
                        xuXiugaiLuyin.setBackground(getResources().getDrawable(R.mipmap.xu_yuyin));
                        try {
                            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                                // Worked example: a hold of about 2.5 s runs the timer at 0, 1 and
                                // 2 s, giving 3000, so the recorder is paused. Once the runs
                                // across holds have reached 15000, the recorder is stopped
                                // instead.
                                if (currentSecond < 15000) {
                                    audioRecorder.pauseRecord();

                                } else {
                                    audioRecorder.stopRecord();
                                }
                            }
                        } catch (IllegalStateException e) {
                            Toast.makeText(XuxiugaiActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning false leaves the touch event unconsumed, so the button's own press
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Below Android M, permissions are granted at install time, so true is returned without
     * asking. On M and later, a missing permission shows a dialog whose positive button opens this
     * app's system settings page. False is returned at once, before the user answers.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                //有权限
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
                return true;
            } else {
                //没权限
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));
                new AlertDialog.Builder(this).setMessage("请先开启存储和相机权限").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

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
     * 申请读文件和写文件的权限
     */
    private void startRequestrReadPermision() {
        // The request returns immediately, so callers carry on without waiting for the user's
        // answer.
        RxPermissions.getInstance(this)
                .request(WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //允许返回true，不允许返回false，都不做任何动作
                        }
                    }
                });
    }

    /**
     * 执行动画
     */
    public void setAnimate(final Button btn) {
        // Scales the button from 90% to full size around a pivot at 90% of its width and height.
        // Each cycle takes 2 s and repeats up to 10000 times until stopAnimate ends it; fillAfter
        // keeps the final scale in place.
        animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.9f, Animation.RELATIVE_TO_SELF, 0.9f);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setRepeatCount(10000);
        btn.startAnimation(animation);
    }

    /**
     * 停止动画
     */
    public void stopAnimate() {
        // The field stays null until the first press. cancel stops the running animation, and
        // reset returns it to its starting state.
        if (animation != null) {
            animation.setFillAfter(true);
            animation.cancel();
            animation.reset();
        }
    }

    /**
     * 语音录制的时候
     */
    private long currentSecond = 0;
    /**
     * Adds 1000 on every run, including the one that finds isPause true. So a run already queued
     * when the finger lifts raises the count once more, without touching the bar or posting again.
     * The count carries over between holds and only re-record sets it back to 0.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            if (!isPause) {
                try {
                    yuyinProgress.setProgress((int) currentSecond);
                    mhandle.postDelayed(this, 1000);//每一秒循环一次
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Created during construction on the main thread, so the runs it posts update the progress bar
     * on the UI thread.
     */
    private Handler mhandle = new Handler();
    /**
     * 初始化
     */
    public void setView() {
        adapter = new XuUpdateAdapter(this);
        picGrid.setAdapter(adapter);
        // The add tile is appended only when fewer than nine items are selected and the tile is
        // not already present. For example, with nine pictures no tile is shown.
        if (Bimp.tempSelectBitmap.size() < 9 && !Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
        adapter.notifyDataSetChanged();
        setListeners();
    }

    /**
     * 设置监听
     */
    public void setListeners() {
        // picDelete leaves the add tile alone. For a picture, it removes the entry and lowers
        // Bimp.max, never below 0. It then re-appends the tile, so deleting one of nine pictures
        // leaves eight pictures plus the tile.
        adapter.setOnPicDeleteListener(new XuXiugaiAdapter.OnPicDeleteListener() {
            @Override
            public void picDelete(int position, ImageView view) {
                String imgpath = Bimp.tempSelectBitmap.get(position).getImagePath();
                if (!TextUtils.isEmpty(imgpath) && imgpath.equals("add")) {
                    Bimp.tempSelectBitmap.get(position).setSelect(false);
                } else {
                    Bimp.tempSelectBitmap.get(position).setSelect(true);
                    Log.e("-----nitmapselect", "" + Bimp.tempSelectBitmap.get(position).isSelect());
                    Bimp.tempSelectBitmap.get(position).setSelect(false);
                    Bimp.tempSelectBitmap.remove(position);
                    if (Bimp.max > 0) {
                        Bimp.max--;
                    } else {
                        Bimp.max = 0;
                    }
                    if (Bimp.tempSelectBitmap.size() < 9 && !Bimp.tempSelectBitmap.contains(mImageItem)) {
                        Bimp.tempSelectBitmap.add(mImageItem);
                    }
                    adapter.notifyDataSetChanged();
                    setListeners();
                }
            }
        });
        // Tapping the add tile opens AlbumActivity with camarecount set to the current list size,
        // which includes the tile; for example, two pictures give 3. Tapping a picture opens
        // GalleryActivity with request code 30, which onActivityResult handles.
        adapter.setOnImgClickListener(new XuXiugaiAdapter.OnImgClickListener() {
            @Override
            public void imgClick(int position) {
                String imgpath = Bimp.tempSelectBitmap.get(position).getImagePath();
                if (!TextUtils.isEmpty(imgpath) && imgpath.equals("add")) {
                    if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(XuxiugaiActivity.this, AlbumActivity.class);
                        intent.putExtra("camarecount", Bimp.tempSelectBitmap.size());
                        startActivity(intent);
                    } else {
                        startRequestrReadPermision();
                    }
                } else {
                    Intent intent = new Intent(XuxiugaiActivity.this, GalleryActivity.class);
                    intent.putExtra("update", "updatepage");
                    startActivityForResult(intent, 30);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back resets the static selection and the form, then finishes. The method returns false
        // for every key, back included, so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            xuXiugaiLuyin.setBackground(getResources().getDrawable(R.mipmap.xu_xiugai_luyin));
            AlbumHelper.dstroyInstance();
            if (Bimp.tempSelectBitmap.contains(mImageItem)){
                Bimp.tempSelectBitmap.remove(mImageItem);
            }
            Bimp.tempSelectBitmap.clear();
            xiugaiTitle.getText().clear();
            xiugaiContent.mEdText.getText().clear();
            gongkaiCheck.setChecked(true);
            simiCheck.setChecked(false);
            imgUrlList.clear();
            finish();
        }
        return false;
    }


    /**
     * 在Activity从后台重新回到前台时被调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pauses the app-wide player held by MyApplication, then restores the add tile that
        // onPause removed.
        if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
            MyApplication.getInstance().mediaPlayer.pause();
        }
        if (Bimp.tempSelectBitmap.size() < 9 && !Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
    }

    @Override
    protected void onRestart() {
        // Does the same tile restore as onResume, which runs after this. The contains check stops
        // that second call from adding another tile.
        if (Bimp.tempSelectBitmap.size() < 9 && !Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.add(mImageItem);
        }
        adapter.setGridView(Bimp.tempSelectBitmap);
        super.onRestart();
    }

    /**
     * Activity暂停的时候暂停语音录制
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The add tile is removed from the static list while this screen is in the background, so
        // the shared list holds only picture entries while other screens run.
        if (Bimp.tempSelectBitmap.contains(mImageItem)){
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
            audioRecorder.pauseRecord();
        }
        try {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.pauseRecord();
            }
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs first and nulls the bound fields, so the null checks below find them null
        // and skip those view resets. The recorder release and the clearing of the static list
        // still happen.
        ButterKnife.unbind(this);
        audioRecorder.release();
        if (Bimp.tempSelectBitmap.contains(mImageItem)){
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
        Bimp.tempSelectBitmap.clear();
        if (xiugaiTitle!=null){
            xiugaiTitle.getText().clear();
        }
        if (xiugaiContent!=null){
            xiugaiContent.mEdText.getText().clear();
        }
        if (gongkaiCheck!=null){
            gongkaiCheck.setChecked(true);
        }
        if (simiCheck!=null){
            simiCheck.setChecked(false);
        }
        if (imgUrlList!=null){
            imgUrlList.clear();
        }
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单独的录音编辑
     */
    private void recordBianji() {
        // Shows a full-screen, focusable popup over the dimmed window. Tapping its background
        // closes it, preview plays the newest wav file, and re-record cancels the recording and
        // resets the timer and the bar.
        View contentView = LayoutInflater.from(this).inflate(R.layout.xu_pop_xiugai, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);//可触摸
        backgroundAlpha(0.5f);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Setting a background drawable lets the popup close on an outside touch or the back key
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the window back to full opacity, undoing the 0.5f dim set above.
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(xiugaiLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        findView(contentView);
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                xuXiugaiLuyin.setBackground(getResources().getDrawable(R.mipmap.xu_xiugai_luyin));
            }
        });
        popShiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<File> fileArrayList = FileUtils.getWavFiles();
                    // The newest recording is taken to be the last entry of FileUtils.getWavFiles.
                    // An empty list throws here; the catch below handles it, so nothing plays.
                    File rediopath = fileArrayList.get(fileArrayList.size() - 1);
                    Log.e("rediopath", rediopath.getAbsolutePath());
                    // re-record, onPause and onDestroy release the player, so each preview plays on
                    // a new one
                    mPlayer.release();
                    mPlayer = new MediaPlayer();
                    mPlayer.setDataSource(rediopath.getAbsolutePath());
                    mPlayer.prepare();
                    mPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popChongshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuyinProgress.setProgress(0);
                xuXiugaiLuyin.setBackground(getResources().getDrawable(R.mipmap.xu_xiugai_luyin));
                popupWindow.dismiss();
                try {
                    // Zeroing currentSecond restarts the 15000 ms budget for the next recording.
                    audioRecorder.canel();
                    currentSecond = 0;
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Must run after the popup layout is inflated and before its buttons get listeners. Each new
     * popup overwrites these three fields.
     */
    private void findView(View contentView) {
        popChongshu = (Button) contentView.findViewById(R.id.pop_chongshu);
        popShiting = (Button) contentView.findViewById(R.id.pop_shiting);
        popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // 1f is fully opaque. recordBianji sets 0.5f while its popup is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fabu_img:
                // The sizes include the add tile, which is present while fewer than nine items are
                // chosen. Layout 4 accepts 4 or 5: three pictures plus the tile make 4, and four
                // plus the tile make 5. Layout 9 accepts 8 or 9: seven plus the tile make 8, eight
                // plus the tile make 9, and nine pictures without a tile also make 9. Otherwise, a
                // size above 1 means at least one picture.
                if (layoutType==4&&Bimp.tempSelectBitmap.size()<4||(layoutType==4&&Bimp.tempSelectBitmap.size()>5)){
                    ToastUtil.shortShowToast("请选择3~4张图");
                }else if (layoutType==9&&Bimp.tempSelectBitmap.size()<8||(layoutType==9&&Bimp.tempSelectBitmap.size()>9)){
                    ToastUtil.shortShowToast("请选择7~9张图");
                }else if (Bimp.tempSelectBitmap.size()>1){
                    if (!TextUtils.isEmpty(xiugaiTitle.getText().toString())){
                        Tools.showWaitDialog(XuxiugaiActivity.this,"正在上传，请稍等...");
                        // The failure flag and the URL list are reset before any task is queued,
                        // because every task of this run reports into them.
                        imgUploadFailed = false;
                        imgUrlList.clear();
                        // One task is queued per list entry. The task given the add tile's path
                        // uploads nothing.
                        for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
                            new UploadFileTask().execute(Bimp.tempSelectBitmap.get(i).getImagePath());
                        }
                        // Queued after the picture uploads. AsyncTask.execute runs tasks one at a
                        // time in order, so the voice note is uploaded and updateData runs only
                        // after every picture task has finished. The argument is not read.
                        new UploadRedioTask().execute("jdhfjdhfijfijrklrkfo");

                    }else {
                        ToastUtil.shortShowToast("请输入标题");
                    }
                }else {
                    ToastUtil.shortShowToast("请添加图片");
                }
                break;
        }
    }

    /**
     * The voice URL sent with the post. It is replaced only when a wav file exists and its upload
     * succeeds.
     */
    private String redioPath="gfhdfgfhgjfkjgkfvkfjjkf";//音频地址
    /**
     * Filled by UploadFileTask in completion order, sent by updateData, and cleared at each submit,
     * when the form is reset, an upload fails or the screen is left.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Any failing picture task sets this on a worker thread, and UploadRedioTask.onPostExecute
     * reads it on the main thread, hence volatile.
     */
    private volatile boolean imgUploadFailed = false;


    /**
     * 图片上传任务之后执行，提交作品
     */
    private class UploadRedioTask extends AsyncTask<String,Integer,String> {
        @Override
        protected String doInBackground(String... params) {
            // 录了语音就上传最新的一条，帖子带上它的地址；没录就保持原值
            try {
                List<File> wavFiles = FileUtils.getWavFiles();
                if (!wavFiles.isEmpty()) {
                    redioPath = ObsUtils.updateFile(wavFiles.get(wavFiles.size() - 1).getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "失败";
            }
            return "成功";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A voice failure or any picture failure aborts the submit. The collected URLs are
            // cleared so that a retry starts from an empty list.
            if ("失败".equals(s) || imgUploadFailed) {
                Tools.dismissWaitDialog();
                imgUrlList.clear();
                ToastUtil.shortShowToast("上传失败，请重新上传");
                return;
            }
            updateData();
            Log.e("upload","上传完成");
        }
    }

    /**
     * 上传图片文件
     */
    private class UploadFileTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String imgUrl = "";
            try {
                // Empty paths and the add tile produce no upload. A failed upload is logged,
                // returns "" and marks imgUploadFailed, so the work is not submitted.
                if (!TextUtils.isEmpty(params[0])) {
                    if (!params[0].equals("add")) {
                        imgUrl = ObsUtils.updateFile(params[0]);
                        // URLs are appended on the worker thread in the order the tasks were
                        // queued. The list therefore follows the picture order of
                        // Bimp.tempSelectBitmap, without the add tile.
                        imgUrlList.add(imgUrl);
                        Log.e("imgurl=====", imgUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                imgUploadFailed = true;
            }
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("upload","上传完成");
            Log.e("imgUrl",s);
        }
    }




    /**
     * 提交作品数据
     */
    public void updateData() {
        // Runs on the main thread from UploadRedioTask.onPostExecute, after every picture and
        // voice upload has returned.
        String title = "";
        if (!TextUtils.isEmpty(xiugaiTitle.getText().toString())) {
            title = xiugaiTitle.getText().toString();
        } else {
            title = "";
        }
        String content = "";
        if (!TextUtils.isEmpty(xiugaiContent.mEdText.getText().toString())) {
            content = xiugaiContent.mEdText.getText().toString();
        } else {
            content = "";
        }
        String isOpen;
        // The post is public unless only the private box is checked. Both boxes unchecked also
        // gives "0".
        if (gongkaiCheck.isChecked() || !simiCheck.isChecked()) {
            isOpen = "0";//公开
        } else {
            isOpen = "3";//私密
        }
        // Sends the layout value, uploaded picture URLs, title, description, visibility and voice
        // URL. The wait dialog opened in onViewClicked is closed in both callbacks.
        NetUtils.getInstance().huatiManager(layoutType,imgUrlList, title, content, isOpen, redioPath, new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                // The first handler resets the form, posts HOMEPAGE_REFRESH and returns to
                // MainActivity, clearing the activities above it, then finishes this one. The
                // second handler resets the form and stays here for another post.
                mXuUpdateSuccessPop = new XuUpdateSuccessPop(XuxiugaiActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.tempSelectBitmap.add(mImageItem);
                        imgUrlList.clear();
                        adapter.setGridView(Bimp.tempSelectBitmap);
                        adapter.notifyDataSetChanged();
                        xiugaiTitle.getText().clear();
                        xiugaiContent.mEdText.getText().clear();
                        gongkaiCheck.setChecked(true);
                        simiCheck.setChecked(false);
                        mXuUpdateSuccessPop.dismiss();
                        EventBus.getDefault().post(new BussEvent(BussEvent.HOMEPAGE_REFRESH));
                        Intent intent = new Intent(XuxiugaiActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.tempSelectBitmap.add(mImageItem);
                        adapter.setGridView(Bimp.tempSelectBitmap);
                        adapter.notifyDataSetChanged();
                        imgUrlList.clear();
                        xiugaiTitle.getText().clear();
                        xiugaiContent.mEdText.getText().clear();
                        gongkaiCheck.setChecked(true);
                        simiCheck.setChecked(false);
                        mXuUpdateSuccessPop.dismiss();
                    }
                });
                mXuUpdateSuccessPop.show();
            }

            @Override
            public void onFail(boolean b, int i, String s) {
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("上传失败，请重新上传");
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from GalleryActivity with code 30 and RESULT_OK re-appends the add tile if the
        // gallery left fewer than nine items.
        if (requestCode == 30 && resultCode == RESULT_OK) {
            if (Bimp.tempSelectBitmap.size() < 9 && !Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.add(mImageItem);
            }
            adapter.setGridView(Bimp.tempSelectBitmap);
        }
    }
}
