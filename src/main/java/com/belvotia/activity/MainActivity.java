/*
 * Hosts the app's main screen: a FragmentTabHost built from the MainTab enum, with a centre image
 * button that opens XuxiugaiActivity and returns to tab 0 on RESULT_OK. In onCreate it registers
 * with EventBus, sets up the tabs, starts a background banner fetch that sorts results into SpUtil
 * lists, and picks a start tab from Intent extras. Every onResume asks the server about the
 * version and may show an XUpdatePop; that dialog then blocks the back key and stops further
 * checks until it closes. An update click either enqueues an APK download with DownloadManager or
 * requests storage permissions. BussEvent posts and reselect touches switch tabs or tell the
 * current fragment to refresh.
 */
package com.belvotia.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.leaf.library.StatusBarUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.XVersionEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.entry.MainTab;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.service.DownloadService;
import com.belvotia.update.SPUtil;
import com.belvotia.utils.SPUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.XUpdatePop;

import java.io.File;
import java.util.ArrayList;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

/**
 * 主界面，底部是Tab
 */
public class MainActivity extends MyBaseActivity {

    private Tencent mTencent;

    /**
     * One tab per MainTab value, in enum order; the indices passed to setCurrentTab (0, 2, 3)
     * depend on that order.
     */
    private FragmentTabHost mTabHost;

    private ImageView mTabCenter;

    private DownloadManager downloadManager;

    /**
     * Download id returned by DownloadManager.enqueue in downLoadApk; a later download overwrites
     * it.
     */
    private long id;


    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static String[] PERMISSIONS_STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    private LinearLayout title;

    /**
     * Holds the latest banner response; setBanner copies its entries into the four lists below by
     * bannerType.
     */
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> totalList;

    /**
     * One list per bannerType; setBanner saves each to SpUtil under its own key.
     */
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> imgShopList = new ArrayList<>();
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> activityList = new ArrayList<>();
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> mahuaList = new ArrayList<>();

    /**
     * Taken from the "jpush" Intent extra and false when the extra is absent.
     */
    private boolean isPush = false;  //判断点击是否是推送消息
    private String shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        //配置沉侵式主题
        title = (LinearLayout) findViewById(R.id.main_layout);
        StatusBarUtil.setGradientColor(this, title);
        //为本次登陆设置一个标识
        SPUtils.saveBooleanToSP("first", true);
        MyApplication.getInstance().addActivity(this);
        // Must be looked up before initView, which calls setup on it; setCurrentTab below only
        // works after initView has added the tabs.
        mTabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        isPush = getIntent().getBooleanExtra("jpush", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initView();
        // The banner request runs off the UI thread. Its results go to SpUtil rather than to
        // views, so nothing here waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setBanner();
            }
        }).start();
        String shoppage =getIntent().getStringExtra("shoppage");

        // Only the exact value "gotoshoppage" selects tab 3; a null or empty extra leaves the
        // default tab.
        if(!TextUtils.isEmpty(shoppage)&&shoppage.equals("gotoshoppage")){

            mTabHost.setCurrentTab(3);
        }
        shop = getIntent().getStringExtra("zahuopu");

        // Checked after the shoppage extra, so when both extras match, tab 2 wins because it is
        // set last.
        if (!TextUtils.isEmpty(shop)&&shop.equals("shoppage")){

            mTabHost.setCurrentTab(2);

        }
    }


    /**
     * Both dialogs are built on first need and reused, so repeated calls show the same dialog
     * instead of stacking new ones.
     */
    private AlertDialog writeAlert,locationAlert;

    /**
     * Shows a settings prompt for each storage permission still missing and dismisses the prompt
     * once that permission is granted; each call checks write access first, then read access.
     */
    private void setPermistion(){
        if (!checkPermission(WRITE_EXTERNAL_STORAGE)) {
            if (writeAlert != null) {
                if (!writeAlert.isShowing()) {
                    writeAlert.show();
                }
            } else {
                // The dialog cannot be cancelled, so it can only be left through its button, which
                // opens this package's app-details settings screen.
                writeAlert = new AlertDialog.Builder(MainActivity.this).setMessage("请先先去设置中开启‘权限-存储’")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mIntent = new Intent();
                                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                mIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                startActivity(mIntent);
                            }
                        }).setCancelable(false).show();

            }

        } else {
            // On a later call after the user has granted the permission, a dialog still on screen
            // is closed.
            if (writeAlert != null && writeAlert.isShowing()){
                writeAlert.dismiss();
            }

        }
        // Same flow as the write check, with its own dialog field, so both prompts can be open at
        // once.
        if (!checkPermission(READ_EXTERNAL_STORAGE)) {
            if (locationAlert != null) {
                if (!locationAlert.isShowing()) {
                    locationAlert.show();
                }
            } else {
                locationAlert = new AlertDialog.Builder(MainActivity.this).setMessage("请先先去设置中开启‘权限-存储’")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mIntent = new Intent();
                                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                mIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                startActivity(mIntent);
                            }
                        }).setCancelable(false).show();

            }

        } else {
            if (locationAlert != null && locationAlert.isShowing()){
                locationAlert.dismiss();
            }

        }

    }



    /**
     * Runtime permissions exist from API 23 on. Below that the method always returns true, because
     * permissions are granted at install time; the log calls only print the raw check result.
     */
    private boolean checkPermission(String permission) {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {

                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(getApplicationContext(), permission));

                return true;

            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(getApplicationContext(), permission));

                return false;
            }


        } else {

            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(getApplicationContext(), permission));

            return true;
        }


    }


    /**
     * Requests all banners, sorts them by bannerType into the four lists and saves each list to
     * SpUtil; failures are ignored, so the stored lists stay as they were.
     */
    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner(new NetCallBack() {
                @Override
                public void onSuccess(String tag, String message, ResultModel result) {
                    totalList = (ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity>) result
                            .getModelList();
                    // A null model list skips both the sorting and the saves.
                    if (totalList != null) {
                        for (int i = 0; i < totalList.size(); i++) {

                            // Mapping: "4" goes to activityList, "1" to imgList, "2" to
                            // imgShopList, "3" to mahuaList; any other type is dropped. For
                            // example, types [1, 4, 1, 9] give imgList two entries, activityList
                            // one, and nothing for the 9.
                            if (totalList.get(i).getBannerType().equals("4")) {

                                activityList.add(totalList.get(i));

                            } else if (totalList.get(i).getBannerType().equals("1")) {

                                imgList.add(totalList.get(i));

                            } else if (totalList.get(i).getBannerType().equals("2")) {

                                imgShopList.add(totalList.get(i));

                            } else if (totalList.get(i).getBannerType().equals("3")) {

                                mahuaList.add(totalList.get(i));
                            }

                        }

                        // Keys under which other screens can read the lists: homebanner,
                        // activityBanner, Shopbanner and manhuaBanner.
                        SpUtil.putList(MainActivity.this, "homebanner", imgList);
                        SpUtil.putList(MainActivity.this, "activityBanner", activityList);
                        SpUtil.putList(MainActivity.this, "Shopbanner", imgShopList);
                        SpUtil.putList(MainActivity.this, "manhuaBanner", mahuaList);
                    }
                }

                @Override
                public void onFail(boolean s, int code, String errormsg) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            // Only covers exceptions thrown while issuing the request, not ones inside the
            // callback.
            e.printStackTrace();
        }
    }


    /**
     * Fetches today's hot item and stores the HotEntity in SpUtil under "hotTodayEntity"; a
     * failure leaves the stored value unchanged.
     */
    private void getHotToday() {
        NetUtils.getInstance().getTodayHot(new NetCallBack() {
            @Override
            public void onSuccess(String flag, String msg, ResultModel result) {
                HotEntity hotEntity = (HotEntity) result.getModel();

                SpUtil.putObject(getApplicationContext(), "hotTodayEntity", hotEntity);
            }

            @Override
            public void onFail(boolean s, int code, String errormsg) {
            }
        }, HotEntity.class);
    }


    /**
     * Also read by onResume and onKeyDown, which treat an open update dialog as a block on version
     * checks and on the back key.
     */
    private XUpdatePop update;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The JPush and MobclickAgent calls pair with those in onPause; page "首页" is started here
        // and ended there.
        super.onResume();

        //极光推送统计
        JPushInterface.onResume(this);

        //友盟统计
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(MyApplication.context);

        //版本更新
        if (update != null && update.alertDialog != null && update.alertDialog.isShowing()) {

            // An open dialog means an update is already offered, so the check is skipped and no
            // second XUpdatePop is stacked on top.
            Log.e("updatedata", "正在更新");

        } else {
            // Runs on every resume, including the return from the settings screen.
            getVersion();
        }
    }

    /**
     * Sends the installed versionName to the server; the server's isNeed value decides whether the
     * update dialog appears. Network failures are ignored.
     */
    public void getVersion() {
        //获取当前应用的版本号
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            String currentversion = packageInfo.versionName;
            NetUtils.getInstance().getVersionMsg(currentversion, new NetCallBack() {
                @Override
                public void onSuccess(String flag, String msg, ResultModel result) {
                    final XVersionEntity versionEntity = (XVersionEntity) result.getModel();
                    // A null entity or an empty isNeed does nothing.
                    if (versionEntity != null && !TextUtils.isEmpty(versionEntity.getIsNeed())) {


                        // "0" and "2" both open the same dialog through forceUpdate, "1" only
                        // logs, and any other value is ignored.
                        String isneed = versionEntity.getIsNeed();


                        if (isneed.equals("0")) {
                            //强制更新

                            forceUpdate(MainActivity.this, versionEntity);
                        } else if (isneed.equals("1")) {
                            //不需要更新
                            Log.e("version", "已经是最新版本");
                        } else if (isneed.equals("2")) {
                            //需要更新
                            forceUpdate(MainActivity.this, versionEntity);
                        }
                    }
                }

                @Override
                public void onFail(boolean s, int code, String errormsg) {
                }
            }, XVersionEntity.class);

        } catch (Exception e) {
            // Catches PackageManager.NameNotFoundException from getPackageInfo and any error
            // raised while issuing the request.
            e.printStackTrace();
        }
    }


    /**
     * Builds the dialog text from the description, then creates and shows an XUpdatePop whose
     * button downloads the APK, or first asks for storage permission.
     */
    private void forceUpdate(Context context, final XVersionEntity versionEntity) {
        String message = "新版本";
        if (!TextUtils.isEmpty(versionEntity.getDescription())) {
            message = "";
            // A description containing "。" is split on it, with a newline added after each part:
            // "修复A。新增B" becomes "修复A\n新增B\n".
            if (versionEntity.getDescription().contains("。")) {
                for (int i = 0; i < (versionEntity.getDescription().split("。")).length; i++) {
                    message += (versionEntity.getDescription().split("。")[i]) + "\n";
                }
            } else if (versionEntity.getDescription().contains(".")) {
                String[] str = versionEntity.getDescription().split("\\.");
                for (String s : str) {
                    message += s;
                }
            } else {
                message = versionEntity.getDescription();
            }
        }
        update = new XUpdatePop(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download only starts when write access is already held; otherwise this click
                // just requests permission, and the user must click again after granting it.
                if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                        downLoadApk(versionEntity.getUrl());
                } else {
                    startRequestrReadPermision();
                }


            }
        }, message, versionEntity.getVersion());
        // Kept in the field so onResume and onKeyDown can see whether its alertDialog is showing.
        update.show();
    }


    //下载更新文件

    private void downLoadApk(String url) {
        // Queues the APK at url with the system DownloadManager, which shows progress in the
        // notification bar. The wait dialog is shown just before the request is queued.
        Tools.showWaitDialog(this,"正在下载，请稍等...");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //在通知栏显示下载信息
        request.setTitle("正在下载");
        request.setDescription("绘画兴趣盒正在下载.....");

        // Roaming is allowed. The file is saved as update.apk in this app's external files
        // Download directory, so each update uses the same file name.
        request.setAllowedOverRoaming(true);
        //下载apk到应用外部存储的Download目录
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        //提交下载请求
        id = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);

    }

    /**
     * Result of bindService, so the progress listener unbinds only when a binding exists, and only
     * once.
     */
    private boolean isBindService;

    /**
     * Starts or binds DownloadService with BIND_AUTO_CREATE and passes the URL as the
     * "download_url" extra; the progress listener is attached when conn connects.
     */
    public void bindService(String downloadUrl) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works only with the binder returned by DownloadService, in the same
            // process.
            DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) iBinder;
            DownloadService dService = downloadBinder.getService();
            dService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float pro) {
                    LogUtil.i("下载进度=======", "下载进度：" + pro);
                    // Only a reported value of exactly 2 leads to an unbind; isBindService is then
                    // cleared, so later reports of 2 do nothing.
                    if (pro == 2) {
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;

                            ToastUtil.shortShowToast("下载完成！");
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    //删除本地已下载的旧APK
    private void removeOldApk() {
        // The path is read from the SPUtil in the update package under "download.path", not from
        // SpUtil or SPUtils.
        File file = new File(SPUtil.getString("download.path", ""));
        LogUtil.i("deloath", "老APK的存储路径 =" + SPUtil.getString("download.path", ""));
        // Only an existing regular file is deleted; a missing path or a directory is left alone.
        if (file.exists() && file.isFile()) {
            file.delete();
            LogUtil.i("deloath", "存储器内存在老APK，进行删除操作");
        }
    }

    /**
     * Asks for both storage permissions through RxPermissions, which sends one Boolean that is
     * true only if all were granted. Both branches do nothing, so no download starts from here.
     */
    private void startRequestrReadPermision() {
        RxPermissions.getInstance(MainActivity.this)
                .request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // All requested permissions are granted

                        } else {
                            // At least one permission is denied

                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Mirrors onResume so each JPush and MobclickAgent resume and page start has a matching
        // pause and end.
        super.onPause();
        //极光推送统计
        JPushInterface.onPause(this);

        //友盟统计
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(MyApplication.context);
    }


    /**
     * 定义Fragment刷新接口
     */
    public interface OnTabReselectListener {
        /**
         * Tab重复点击
         **/
        public void onTabReselect();
    }

    /**
     * Starting at 0 makes the first back press always show the hint, because the current time
     * minus 0 is far above 2000.
     */
    private long startTime = 0;

    /**
     * Called by EventBus for each BussEvent posted while registered: GOTO_FIRST selects tab 0,
     * GOTO_SHOP selects tab 3, and other states are ignored.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.GOTO_FIRST) {
            mTabHost.setCurrentTab(0);
        }else if (event.getState()==BussEvent.GOTO_SHOP){
            mTabHost.setCurrentTab(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard avoids unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wires the centre button, sets up the tab host, adds the tabs and keeps the tab indicators'
     * selected state in step with the current tab.
     */
    private void initView() {

        mTabCenter = (ImageView) findViewById(R.id.main_image_center);
        mTabCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 20 is the one onActivityResult checks to return to tab 0.
                startActivityForResult(new Intent(MainActivity.this, XuxiugaiActivity.class), 20);

            }
        });

        // setup must come before initTabs, because addTab needs the fragment manager; fragments
        // are shown in the contentFl container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.contentFl);

        // setShowDividers exists only from API 11 on; 0 turns the dividers off.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(0);
        }
        initTabs();
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Sets only the current tab's indicator as selected and clears the others, so
                // selector drawables show the active tab.
                int count = mTabHost.getTabWidget().getTabCount();
                for (int i = 0; i < count; i++) {
                    View child = mTabHost.getTabWidget().getChildAt(i);
                    if (i == mTabHost.getCurrentTab()) {
                        child.setSelected(true);
                    } else {
                        child.setSelected(false);
                    }
                }

                //刷新标题栏和菜单
                supportInvalidateOptionsMenu();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the request from the centre button switches to tab 0;
        // cancelling leaves the current tab.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            mTabHost.setCurrentTab(0);
        }

    }


    /**
     * Handles the back key in two ways: while the update dialog is open it only shows a toast, and
     * otherwise two presses within 2000 ms exit the app through MyApplication.exit.
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            if (update != null && update.alertDialog != null && update.alertDialog.isShowing()) {

                ToastUtil.shortShowCustom("请先更新软件");

            } else {
                // Example: a press at 10000 ms sets startTime; a press at 11500 ms gives 1500,
                // which is not above 2000, so the app exits. A press at 12500 ms instead would
                // show the hint again.
                if (System.currentTimeMillis() - startTime > 2000) {//双击退出时间控制在2.0s以内
                    Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
                    startTime = System.currentTimeMillis();
                } else {

                    MyApplication.getInstance().exit();
                }

            }
            // Back is consumed in every branch, so super never finishes the activity on its own.
            return true;
        }

        return super.onKeyDown(keyCoder, event);
    }


    /**
     * 初始化TAB页
     */
    private void initTabs() {
        // Adds one tab per MainTab value, each with an inflated indicator and a touch listener
        // that handles presses on the tab that is already selected.
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            // The activity's toString is appended so tags differ between activity instances;
            // getCurrentFragment finds fragments by this tag.
            TabHost.TabSpec tab = mTabHost.newTabSpec(mainTab.getResName() + this.toString());
            View indicator = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
            LinearLayout mLayout = (LinearLayout) indicator.findViewById(R.id.tab_layout);
            TextView title = (TextView) indicator.findViewById(R.id.tab_Tv);
            ImageView icon = (ImageView) indicator.findViewById(R.id.tab_img);

            AppLog.e("----------Main------" + tabs.length + "--" + mainTab.getResName() + "--" + mainTab
                    .getResIcon());
            if (icon != null) {
                icon.setImageResource(mainTab.getResIcon());
            }
            if (title != null) {
                title.setText(mainTab.getResName());
            }
            tab.setIndicator(indicator);
            // FragmentTabHost creates the fragment from getClz when the tab is first selected, and
            // tags it with the tab spec's tag.
            mTabHost.addTab(tab, mainTab.getClz(), null);
            // A copy of i, because the anonymous listener needs an effectively final value.
            final int finalI = i;
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Only a press on the tab that is already current counts as a
                            // reselect; presses on other tabs fall through to normal switching.
                            if (v.equals(mTabHost.getCurrentTabView())) {
                                //重复点击时，通知fragment刷新

                                Fragment currentFragment = getCurrentFragment();
                                // Tab 0 is refreshed by a broadcast instead of the interface. The
                                // event is not consumed, so the tab host still handles the touch.
                                if (finalI == 0) {

                                    Intent intent = new Intent();
                                    intent.setAction("com.itheima.fragement.change");
                                    sendBroadcast(intent);
                                } else if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                                    OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
                                    listener.onTabReselect();
                                    // Consuming the press stops the tab host from handling a touch
                                    // on the tab that is already selected.
                                    return true;
                                }

                            }
                            break;
                        }

                    }
                    // Returning false lets the tab widget process the touch normally.
                    return false;
                }
            });
        }
    }

    /**
     * Returns null when no fragment with the current tag has been added yet.
     */
    private Fragment getCurrentFragment() {
        //根据当前Tab的tag查找对应的Fragment
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

}
