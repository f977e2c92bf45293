/*
 * Screen where the user builds a gallery: choose a template with four or eight image slots, fill
 * the slots, enter a title and an optional story, then upload. The slots live in the static list
 * Bimp.tempSelectBitmap, so they outlive this screen. Each slot is an ImageItem whose path "add"
 * marks it empty, and the grid adapter renders that list. onCreate binds views, clears leftover
 * shared state and seeds four placeholders; the banner and template buttons swap the slot list.
 * create_tv validates, then queues one UploadFileTask per filled slot and then UploadTask, which
 * sends the collected URLs through updateData.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.OBS.ObsUtils;
import com.belvotia.R;
import com.belvotia.adapter.XHualangExampleAdapter;
import com.belvotia.adapter.XuHualangAdapter;
import com.belvotia.adapter.XuXiugaiAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AlbumHelper;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.MyScrollView;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XCreateHualangPop;
import com.belvotia.widgets.XcHualangEditText;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

/**
 * Implements Banner.PagerScrollListener only to receive scroll(MotionEvent), which is left empty.
 */
public class XcCreateHualangActivity extends MyBaseActivity implements Banner.PagerScrollListener {

    /**
     * Fields have package access so the ViewBinder can assign them. They are null before
     * ButterKnife.bind in onCreate and again after ButterKnife.unbind in onDestroy.
     */
    ImageView backImg;
    TextView titleTv;
    ImageView nextImg;

    LinearLayout lyBack;
    RelativeLayout xiugaiLayout;
    EditText xiugaiTitle;
    XcHualangEditText xiugaiContent;
    MyGridView picGrid;
    RelativeLayout scrollLayout;

    MyScrollView xiugaiScroll;
    TextView createTv;
    ImageView zhanweiTv;
    RecyclerView hualangRecycle;
    Banner customViewPager;
    TextView moban1Tv;
    TextView moban2Tv;
    TextView moban1UpTv;
    TextView galleryName;
    TextView imgCount;
    /**
     * Request code passed with the storage permission request in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    //动画
    private ScaleAnimation animation;
    /**
     * Slot grid adapter, created in setView. onResume and onActivityResult use it, so setView has
     * to run inside onCreate before either of them.
     */
    private XuHualangAdapter adapter;

    /**
     * 默认画廊样式1，4张图
     */
    private int galleryType = 1;

    /**
     * Holds the upload URLs. It is cleared before each batch, appended by UploadFileTask on its
     * background thread, and read by updateData.
     */
    private List<String> imgUrlList = new ArrayList<>();

    /**
     * Set when an UploadFileTask of the current batch throws; UploadTask then skips updateData.
     */
    private volatile boolean uploadFailed = false;

    /**
     * Success popup created in updateData; its own click handler dismisses it.
     */
    private XCreateHualangPop hualangpop;
    /**
     * Eight placeholder slots that differ only in their placeholder image, and all carry path
     * "add". Template 1 uses the first four and template 2 all eight. Wherever a slot is deleted
     * or re-added, mImageItem is the item put in.
     */
    private ImageItem mImageItem;
    private ImageItem mImageItem2;
    private ImageItem mImageItem3;
    private ImageItem mImageItem4;
    private ImageItem mImageItem5;
    private ImageItem mImageItem6;
    private ImageItem mImageItem7;
    private ImageItem mImageItem8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xu_activity_createhualang);
        // bind must come before any view field is touched below.
        ButterKnife.bind(this);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.xiugai_layout));
        // Bimp.tempSelectBitmap is static, so it can still hold slots from an earlier instance.
        // Clearing it before setView adds placeholders keeps the grid at exactly four slots.
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        if (xiugaiTitle != null) {
            xiugaiTitle.getText().clear();
        }
        if (xiugaiContent != null && xiugaiContent.mEdText != null){
            xiugaiContent.mEdText.getText().clear();
        }
        if (imgUrlList != null){
            imgUrlList.clear();
        }
        xiugaiContent.mEdText.setHint("关于画展的故事...");
        xiugaiContent.mEdText.setTextColor(getResources().getColor(R.color.redioshuoming));
        //获取读写权限
        verifyStoragePermissions(this);
        MyApplication.getInstance().addActivity(this);
        WindowManager wm2 = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //初始化图片高度
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) zhanweiTv.getLayoutParams();
        // Sizes the image to a 16:9 box of screen width, with the integer division done first. For
        // a 1080 px screen: 1080/16 = 67, times 9 = 603, not 607.5.
        lp3.height = screenWidth / 16 * 9;
        zhanweiTv.setLayoutParams(lp3);
        Glide.with(this).load("hfdhjd").placeholder(R.mipmap.xc_hualang_demo).into(zhanweiTv);
        nextImg.setVisibility(View.GONE);
        //初始化照片部分
        mImageItem = new ImageItem();
        mImageItem.setZhanweiImg(R.mipmap.hualang_img_bg1);
        mImageItem.setImagePath("add");
        mImageItem2 = new ImageItem();
        mImageItem2.setZhanweiImg(R.mipmap.hualang_img_bg2);
        mImageItem2.setImagePath("add");
        mImageItem3 = new ImageItem();
        mImageItem3.setZhanweiImg(R.mipmap.hualang_img_bg3);
        mImageItem3.setImagePath("add");
        mImageItem4 = new ImageItem();
        mImageItem4.setZhanweiImg(R.mipmap.hualang_img_bg4);
        mImageItem4.setImagePath("add");
        mImageItem5 = new ImageItem();
        mImageItem5.setZhanweiImg(R.mipmap.hualang_img_bg5);
        mImageItem5.setImagePath("add");
        mImageItem6 = new ImageItem();
        mImageItem6.setZhanweiImg(R.mipmap.hualang_img_bg6);
        mImageItem6.setImagePath("add");
        mImageItem7 = new ImageItem();
        mImageItem7.setZhanweiImg(R.mipmap.hualang_img_bg7);
        mImageItem7.setImagePath("add");
        mImageItem8 = new ImageItem();
        mImageItem8.setZhanweiImg(R.mipmap.hualang_img_bg8);
        mImageItem8.setImagePath("add");
        titleTv.setText("制作画展");
        // Clears the shared slots, both text fields and the URL list before finishing, so the next
        // instance starts empty.
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空照片
                if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                    Bimp.tempSelectBitmap.remove(mImageItem);
                }
                Bimp.tempSelectBitmap.clear();
                xiugaiTitle.getText().clear();
                xiugaiContent.mEdText.getText().clear();
                imgUrlList.clear();
                finish();
            }
        });
        // 监测键盘弹出和隐藏的情况
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(xiugaiScroll, this);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                //键盘显示
                createTv.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                //键盘隐藏
                createTv.setVisibility(View.VISIBLE);
            }
        });
        //画廊轮播
        getbanner();
        //画廊Recycle
        setHualangRecycle();
        // setView creates the adapter that the banner's scroll listener uses. That listener only
        // runs on later scroll events, after onCreate has returned.
        setView();
    }

    /**
     * 获取轮播图数据
     */
    private void getbanner() {
        // Builds two fixed banner entries locally; nothing is fetched.
        List<XqCircleTotalEntity.ResultBean.BannerEntity> list = new ArrayList<>();
        //模拟测试数据
        XqCircleTotalEntity.ResultBean.BannerEntity entity1 = new XqCircleTotalEntity.ResultBean.BannerEntity();
        entity1.setId(200);
        entity1.setName("wariness");
        entity1.setContentType("1");
        entity1.setContent("http://media.example:80/1591854401227");
        entity1.setContentType("1");
        list.add(entity1);
        //模拟测试数据
        XqCircleTotalEntity.ResultBean.BannerEntity entity2 = new XqCircleTotalEntity.ResultBean.BannerEntity();
        entity2.setId(201);
        entity2.setName("wariness");
        entity2.setContentType("1");
        entity2.setContent("http://media.example:80/1590463981693");
        entity2.setContentType("1");
        list.add(entity2);

        // Paging is left to swipes and the template buttons. The delay is 999999999 ms, about 11.6
        // days, and stopAutoPlay is called below and again in onResume.
        customViewPager.setImages(list).setDelayTime(999999999).setImageLoader(new FrescoImageLoader()).start();
        // Registers this activity for Banner scroll callbacks, which arrive in the empty
        // scroll(MotionEvent).
        customViewPager.setListener(this);
        customViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs on every scroll frame, not only on selection. Once the pager settles on
            // position 1 or 2 while the other template is active, the slot list is emptied and
            // refilled with fresh placeholders, so images already chosen are replaced. Other
            // positions change nothing. Keep this in step with the
            // moban1_tv and moban2_tv cases in onViewClicked.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //联动事件
                if (position == 1 && positionOffset == 0 && galleryType != 1) {
                    //画廊1
                    galleryType = 1;
                    // galleryType is set to 1 just above. Later frames still resting at position 1
                    // then fail the galleryType != 1 test, so this refill runs once per switch
                    // rather than on every frame.
                    imgCount.setText("最多上传4张图片");
                    galleryName.setText("该展厅共提供4个展位，可以展示你的4副作品。");
                    moban1UpTv.setVisibility(View.VISIBLE);
                    moban1Tv.setVisibility(View.GONE);
                    moban1UpTv.setBackgroundResource(R.mipmap.hualang_select_p);
                    moban2Tv.setBackgroundResource(R.mipmap.hualang_select_n);
                    // Clearing drops every chosen image. The four items added back are the same
                    // placeholder objects that setView and onViewClicked use.
                    Bimp.tempSelectBitmap.clear();
                    Bimp.tempSelectBitmap.add(mImageItem);
                    Bimp.tempSelectBitmap.add(mImageItem2);
                    Bimp.tempSelectBitmap.add(mImageItem3);
                    Bimp.tempSelectBitmap.add(mImageItem4);
                    adapter.setGridView(Bimp.tempSelectBitmap);
                    adapter.notifyDataSetChanged();
                } else if (position == 2 && positionOffset == 0 && galleryType != 2) {
                    //画廊2
                    galleryType = 2;
                    // Same once-per-switch guard as template 1, but it moves to type 2 and eight
                    // placeholder slots.
                    imgCount.setText("最多上传8张图片");
                    galleryName.setText("该展厅共提供8个展位，可以展示你的8副作品。");
                    moban1UpTv.setVisibility(View.GONE);
                    moban1Tv.setVisibility(View.VISIBLE);
                    moban1UpTv.setBackgroundResource(R.mipmap.hualang_select_n);
                    moban2Tv.setBackgroundResource(R.mipmap.hualang_select_p);
                    Bimp.tempSelectBitmap.clear();
                    Bimp.tempSelectBitmap.add(mImageItem);
                    Bimp.tempSelectBitmap.add(mImageItem2);
                    Bimp.tempSelectBitmap.add(mImageItem3);
                    Bimp.tempSelectBitmap.add(mImageItem4);
                    Bimp.tempSelectBitmap.add(mImageItem5);
                    Bimp.tempSelectBitmap.add(mImageItem6);
                    Bimp.tempSelectBitmap.add(mImageItem7);
                    Bimp.tempSelectBitmap.add(mImageItem8);
                    adapter.setGridView(Bimp.tempSelectBitmap);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Stops paging right after start(), before any automatic page turn.
        customViewPager.stopAutoPlay();
    }

    /**
     * 画廊 Recycle 的初始化
     */
    private void setHualangRecycle() {
        // Horizontal strip of three fixed sample entries shown by XHualangExampleAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        hualangRecycle.setLayoutManager(layoutManager);
        hualangRecycle.setHasFixedSize(true);
        List<String> b = new ArrayList();
        b.add("jddfdfijkdjkjkfjdkfdf");
        b.add("jddfdfijkdjkjkfjdkfdf");
        b.add("jddfdfijkdjkjkfjdkfdf");
        XHualangExampleAdapter chAdapter = new XHualangExampleAdapter(XcCreateHualangActivity.this, b);
        // Stable ids, a zero change duration and disabled change animations together stop items
        // from flashing when the adapter reports a change.
        chAdapter.setHasStableIds(true);
        hualangRecycle.setAdapter(chAdapter);
        //处理闪烁问题
        hualangRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) hualangRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Static, so it needs only an Activity. It checks the write permission alone, but when that is
     * missing it asks for both read and write under request code 1. PERMISSIONS_STORAGE is
     * declared below; static fields are initialized when the class loads, so it is filled before
     * any call.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 判断是否是某权限
     */
    private boolean checkPermission(String permission) {
        // Before API 23 permissions are granted at install time, so this branch skips to the final
        // return true. From API 23 on, a missing grant shows a dialog and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));
                new AlertDialog.Builder(this)
                        .setMessage("请先开启存储和相机权限")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permission. The package: URI selects this app.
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
                        })
                        .show();
                // Returns false at once because the dialog does not block. imgClick then falls
                // back to startRequestrReadPermision.
                return false;
            }
        } else {
            //Android6.0以下
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, permission));
        }
        return true;
    }

    private void startRequestrReadPermision() {
        // RxPermissions request for write storage only. A grant does nothing here, so the user has
        // to tap the slot again, and checkPermission runs once more.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                }
            }
        });
    }

    public void setAnimate(Button view) {
        // Scales the button from 90% to full size around a pivot at 90% of its width and height.
        // Each cycle takes 2000 ms and repeats up to 10000 times; fillAfter keeps the last frame
        // once it ends.
        animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.9f);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setRepeatCount(10000);
        view.startAnimation(animation);
    }

    public void stopAnimate() {
        // Does nothing if setAnimate never ran; otherwise it cancels and resets the stored
        // animation.
        if (animation != null) {
            animation.setFillAfter(true);
            animation.cancel();
            animation.reset();
        }
    }

    /**
     * Creates the adapter and seeds template 1's four placeholders, matching galleryType's
     * starting value of 1, then wires the slot listeners.
     */
    public void setView() {
        adapter = new XuHualangAdapter(XcCreateHualangActivity.this);
        picGrid.setAdapter(adapter);
        Bimp.tempSelectBitmap.add(mImageItem);
        Bimp.tempSelectBitmap.add(mImageItem2);
        Bimp.tempSelectBitmap.add(mImageItem3);
        Bimp.tempSelectBitmap.add(mImageItem4);
        adapter.setGridView(Bimp.tempSelectBitmap);
        adapter.notifyDataSetChanged();
        setListeners();
    }

    public void setListeners() {
        adapter.setOnPicDeleteListener(new XuXiugaiAdapter.OnPicDeleteListener() {
            @Override
            public void picDelete(int childPosition, ImageView delete) {
                // Delete on a placeholder only clears its select flag. On a filled slot the item
                // is removed and mImageItem takes its index, so list size and slot order stay
                // fixed. Example: deleting index 2 of [img, img, img, add] gives [img, img,
                // mImageItem, add]. Bimp.max drops by one but never below 0, and setListeners
                // registers both callbacks again.
                String path = Bimp.tempSelectBitmap.get(childPosition).getImagePath();
                if (!TextUtils.isEmpty(path) && "add".equals(path)) {
                    Bimp.tempSelectBitmap.get(childPosition).setSelect(false);
                } else {
                    Bimp.tempSelectBitmap.get(childPosition).setSelect(true);
                    Log.e("-----nitmapselect", "" + Bimp.tempSelectBitmap.get(childPosition).isSelect());
                    Bimp.tempSelectBitmap.get(childPosition).setSelect(false);
                    Bimp.tempSelectBitmap.remove(childPosition);
                    Bimp.tempSelectBitmap.add(childPosition, mImageItem);
                    if (Bimp.max > 0) {
                        Bimp.max--;
                    } else {
                        Bimp.max = 0;
                    }
                    adapter.notifyDataSetChanged();
                    setListeners();
                }
            }
        });
        adapter.setOnImgClickListener(new XuXiugaiAdapter.OnImgClickListener() {
            @Override
            public void imgClick(int childPosition) {
                // Empty slot with storage granted: opens XcHualangAlbumActivity, passing the slot
                // count as camarecount and the tapped index as hualangposition. Empty slot without
                // the grant: checkPermission has already shown its dialog, and an RxPermissions
                // request follows. Filled slot: opens GalleryActivity with request code 30, which
                // onActivityResult handles.
                String path = Bimp.tempSelectBitmap.get(childPosition).getImagePath();
                if (!TextUtils.isEmpty(path) && "add".equals(path)) {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(XcCreateHualangActivity.this, XcHualangAlbumActivity.class);
                        intent.putExtra("camarecount", Bimp.tempSelectBitmap.size());
                        intent.putExtra("hualangposition", childPosition);
                        startActivity(intent);
                    } else {
                        startRequestrReadPermision();
                    }
                } else {
                    Intent intent = new Intent(XcCreateHualangActivity.this, GalleryActivity.class);
                    intent.putExtra("update", "updatepage");
                    startActivityForResult(intent, 30);
                    return;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the same shared state as the back button, plus the AlbumHelper instance,
        // then finishes. The method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlbumHelper.dstroyInstance();//销毁系统相册引入
            if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                Bimp.tempSelectBitmap.remove(mImageItem);
            }
            Bimp.tempSelectBitmap.clear();
            xiugaiTitle.getText().clear();
            xiugaiContent.mEdText.getText().clear();
            imgUrlList.clear();
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult and whenever the album or gallery screen closes. Rebinding
        // the adapter to the static list shows whatever it holds now, and autoplay is stopped
        // again.
        customViewPager.stopAutoPlay();
        adapter.setGridView(Bimp.tempSelectBitmap);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs before the clearing below and sets every bound field to null. The null
        // checks on xiugaiTitle and xiugaiContent are what keep those lines from throwing.
        ButterKnife.unbind(this);
        //清空照片
        if (Bimp.tempSelectBitmap.contains(mImageItem)) {
            Bimp.tempSelectBitmap.remove(mImageItem);
        }
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        if (xiugaiTitle != null) {
            xiugaiTitle.getText().clear();
        }
        if (xiugaiContent != null && xiugaiContent.mEdText != null){
            xiugaiContent.mEdText.getText().clear();
        }
        if (imgUrlList != null){
            imgUrlList.clear();
        }
    }

    /**
     * 按钮或者其他控件点击
     */
    public void onViewClicked(View view) {
        // Every click source bound in the ViewBinder arrives here and is told apart by id;
        // xiugai_layout has no action.
        switch (view.getId()) {
            case R.id.xiugai_layout:
                break;
            case R.id.create_tv:
                //创建画廊
                int bitmapCount = 0;
                for (int a = 0; a < Bimp.tempSelectBitmap.size(); a++) {
                    String path = Bimp.tempSelectBitmap.get(a).getImagePath();
                    if (!path.equals("add")) {
                        bitmapCount = bitmapCount + 1;
                    }
                }
                if (galleryType == 1 && bitmapCount < 4) {
                    ToastUtil.shortShowToast("少于4张图片");
                } else if (galleryType == 2 && bitmapCount < 8) {
                    ToastUtil.shortShowToast("少于8张图片");
                } else if (TextUtils.isEmpty(xiugaiTitle.getText().toString())) {
                    ToastUtil.shortShowToast("请输入标题");
                } else {
                    // Each file upload is its own AsyncTask, queued before UploadTask. With
                    // execute() on AsyncTask's default serial executor they run one at a time in
                    // that order, so UploadTask sees every URL and the failure flag for this
                    // batch. Both are reset first so a previous batch cannot leak in.
                    Tools.showWaitDialog(this, "正在上传，请稍等...");
                    imgUrlList.clear();
                    uploadFailed = false;
                    //上传图片。返回一个url
                    for (int a = 0; a < Bimp.tempSelectBitmap.size(); a++) {
                        String path = Bimp.tempSelectBitmap.get(a).getImagePath();
                        if (!path.equals("add")) {
                            new UploadFileTask().execute(Bimp.tempSelectBitmap.get(a).getImagePath());
                        }
                    }
                    //上传画廊的逻辑
                    new UploadTask().execute();

                }
                break;
            case R.id.moban1_tv:
                //模板1
                customViewPager.onPageSelected(1);
                customViewPager.viewPager.setCurrentItem(1, false);
                galleryType = 1;
                imgCount.setText("最多上传4张图片");
                galleryName.setText("该展厅共提供4个展位，可以展示你的4副作品。");
                moban1UpTv.setVisibility(View.VISIBLE);
                moban1Tv.setVisibility(View.GONE);
                moban1UpTv.setBackgroundResource(R.mipmap.hualang_select_p);
                moban2Tv.setBackgroundResource(R.mipmap.hualang_select_n);
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.add(mImageItem);
                Bimp.tempSelectBitmap.add(mImageItem2);
                Bimp.tempSelectBitmap.add(mImageItem3);
                Bimp.tempSelectBitmap.add(mImageItem4);
                adapter.setGridView(Bimp.tempSelectBitmap);
                adapter.notifyDataSetChanged();
                break;
            case R.id.moban2_tv:
                //模板2
                customViewPager.onPageSelected(2);
                customViewPager.viewPager.setCurrentItem(2, false);
                galleryType = 2;
                imgCount.setText("最多上传8张图片");
                galleryName.setText("该展厅共提供8个展位，可以展示你的8副作品。");
                moban1UpTv.setVisibility(View.GONE);
                moban1Tv.setVisibility(View.VISIBLE);
                moban1UpTv.setBackgroundResource(R.mipmap.hualang_select_n);
                moban2Tv.setBackgroundResource(R.mipmap.hualang_select_p);
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.add(mImageItem);
                Bimp.tempSelectBitmap.add(mImageItem2);
                Bimp.tempSelectBitmap.add(mImageItem3);
                Bimp.tempSelectBitmap.add(mImageItem4);
                Bimp.tempSelectBitmap.add(mImageItem5);
                Bimp.tempSelectBitmap.add(mImageItem6);
                Bimp.tempSelectBitmap.add(mImageItem7);
                Bimp.tempSelectBitmap.add(mImageItem8);
                adapter.setGridView(Bimp.tempSelectBitmap);
                adapter.notifyDataSetChanged();
                break;
            case R.id.moban1_up_tv:
                //模板1
                galleryType = 1;
                imgCount.setText("最多上传4张图片");
                galleryName.setText("该展厅共提供4个展位，可以展示你的4副作品。");
                break;
        }
    }

    /**
     * 上传file
     */
    private class UploadFileTask extends AsyncTask<String, Integer, String> {
        /**
         * Uploads one local file through ObsUtils.updateFile and appends the returned URL; only
         * params[0] is read. If the upload throws, the trace is printed, nothing is appended, the
         * batch is marked as failed and "" is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            String url = "";
            try {
                // An empty path or "add" uploads nothing and returns "", leaving the failure flag
                // untouched.
                if (!TextUtils.isEmpty(params[0])) {
                    if (!params[0].equals("add")) {
                        url = ObsUtils.updateFile(params[0]);
                        imgUrlList.add(url);
                        Log.e("imgurl=====", url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uploadFailed = true;
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Its doInBackground runs after the file tasks and, on success, calls updateData from that
     * background thread; the network callbacks then close the wait dialog. onPostExecute acts only
     * on the value returned when uploadFailed is set: it closes the dialog and shows a toast.
     */
    private class UploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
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

    /**
     * 创建画廊
     */
    public void updateData() {
        // Title and story fall back to "" when empty; create_tv has already required a title.
        String title = "";
        String content = "";
        if (!TextUtils.isEmpty(xiugaiTitle.getText().toString())) {
            title = xiugaiTitle.getText().toString();
        }
        if (!TextUtils.isEmpty(xiugaiContent.mEdText.getText().toString())) {
            content = xiugaiContent.mEdText.getText().toString();
        }
        // Sends the collected URLs with the template type; the last argument is null. On success,
        // runOnUiThread puts the popup on the main thread whichever thread the callback uses.
        NetUtils.getInstance().createHualang(imgUrlList, galleryType, title, content, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel resultModelNet) {
                Tools.dismissWaitDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hualangpop = new XCreateHualangPop(XcCreateHualangActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //清空照片
                                if (Bimp.tempSelectBitmap.contains(mImageItem)) {
                                    Bimp.tempSelectBitmap.remove(mImageItem);
                                }
                                Bimp.tempSelectBitmap.clear();
                                xiugaiTitle.getText().clear();
                                xiugaiContent.mEdText.getText().clear();
                                imgUrlList.clear();
                                EventBus.getDefault().post(new BussEvent(BussEvent.Hualang_Close));
                                finish();
                                hualangpop.dismiss();
                            }
                        });
                        hualangpop.show();
                    }
                });
            }
            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {
                // Failure leaves the slots and text in place, so the user can upload again.
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("上传失败，请重新上传");
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30 is the GalleryActivity opened for a filled slot. If fewer than 8 slots remain
        // and none of them is mImageItem, one placeholder is appended; for example, 3 slots
        // without it become 4. The onResume that follows redraws the grid.
        if (requestCode == 30 && resultCode == RESULT_OK) {
            if (Bimp.tempSelectBitmap.size() < 8) {
                if (!Bimp.tempSelectBitmap.contains(mImageItem)) {
                    Bimp.tempSelectBitmap.add(mImageItem);
                }
            }
            adapter.setGridView(Bimp.tempSelectBitmap);
        }
    }

    @Override
    public void scroll(MotionEvent event) {

    }
}
