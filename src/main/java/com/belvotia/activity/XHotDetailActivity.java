/*
 * Shows one hot topic with its paged comment list and lets the user comment, reply, send preset
 * emoticons, like, share and download the topic's pictures. onCreate reads the stored User and the
 * HotEntity extra, then setRecycle builds an XHotMultiAdapter whose first row is the topic and
 * whose later rows are comments fetched page by page through getPinglun. Send actions choose among
 * three network calls by the isReply and isListReply flags, which the adapter's reply callbacks
 * set and a keyboard-closed watcher clears; a successful send refetches the topic and reloads page
 * one. Holding the big like layout runs a scheduler that posts messages to handler every 100 ms to
 * launch a burst animation.
 */
package com.belvotia.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.LikeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.sum.slike.BitmapProvider;
import com.sum.slike.SuperLikeLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvotia.R;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XHotMultiAdapter;
import com.belvotia.adapter.XHotZanAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.HotHeadEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.fragment.XHotListFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.JustifyTextView;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.utils.WechartShareUtil;
import com.belvotia.widgets.HotRoundImageView;
import com.belvotia.widgets.LikeStar;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XcSharePop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;

public class XHotDetailActivity extends MyBaseActivity implements XRecyclerView.LoadingListener{

    /**
     * QQ application id passed to Tencent.createInstance in onCreate; the resulting handle serves
     * both QQ and Qzone sharing.
     */
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * View fields without a modifier stay package-visible so the ViewBinder in this package can
     * assign and clear them; they are null before ButterKnife.bind and after unbind.
     */
    TextView titleTv;
    TextView nextTv;


    LikeStar zanImg;
    LikeView zanStarImg;
    RelativeLayout commentLayout;


    /**
     * Id returned by enqueue for the most recent picture download; each new enqueue overwrites it,
     * so after several pictures only the last id is kept.
     */
    private long id;
    private DownloadManager downloadManager;

    /**
     * The topic on show. It starts as the 'hotcontent' extra, is replaced by the server copy after
     * each successful detail fetch, and is put at index 0 whenever dataList is rebuilt.
     */
    private HotEntity mHotEntity;

    private XHotMultiAdapter hotAdapter;
    XRecyclerView hotRecycle;

    TextView biaoqingTv;
    EditText sendEt;
    ImageView sendImg;
    RecyclerView biaoqingRecycle;
    RelativeLayout sendLayout;
    ImageView searchButton;

    private XcSharePop mSharePop;
    /**
     * Rows handed to the adapter: the topic followed by one page of comments. It is cleared on
     * every page-one load and load more appends to the adapter instead, so it never holds more
     * than the topic plus one page.
     */
    private List dataList = new ArrayList();
    private List dataZanList = new ArrayList();

    private User user;
    /**
     * Created on the main thread with the activity, so the scheduler thread in setZanBigTouch
     * reaches views only by posting messages here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Code 1 is the only message handled; it is the one the press scheduler sends every
            // 100 ms.
            if (msg.what == 1) {
                long hireTime;

                    if (System.currentTimeMillis() - 0 > 2000) {
                        zanBigLayout.setSelected(!zanBigLayout.isSelected());
                    }


                // Digit images for indexes 0 to 9, handed to the provider as its number drawables;
                // levelArray supplies three level images the same way.
                int[] numArray = new int[]{
                        R.mipmap.zan_num0,
                        R.mipmap.zan_num1,
                        R.mipmap.zan_num2,
                        R.mipmap.zan_num3,
                        R.mipmap.zan_num4,
                        R.mipmap.zan_num5,
                        R.mipmap.zan_num6,
                        R.mipmap.zan_num7,
                        R.mipmap.zan_num8,
                        R.mipmap.zan_num9
                };
                int[] levelArray = new int[]{
                        R.mipmap.zan_level1, R.mipmap.zan_level2, R.mipmap.zan_level3};


                hireTime = System.currentTimeMillis();

                // The burst is launched only on messages where the layout ends up selected after
                // the line above.
                if (zanBigLayout.isSelected()) {
                    WindowManager wm = getWindowManager();

                    // Display size is read again on every message, so the launch point follows the
                    // current screen metrics.
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int widthPixels = dm.widthPixels;
                    int heightPixels = dm.heightPixels;
                    // A new provider is built from the emoji, number and level arrays on each
                    // launch; SuperLikeLayout draws the burst from these drawables.
                    BitmapProvider.Provider provider = new BitmapProvider.Builder(XHotDetailActivity.this)
                        .setDrawableArray(new int[]{
                            R.mipmap.emoji_zan1,
                            R.mipmap.emoji_1, R.mipmap.emoji_2, R.mipmap.emoji_3, R.mipmap.emoji_4,
                            R.mipmap.emoji_5, R.mipmap.emoji_6, R.mipmap.emoji_7,
                            R.mipmap.emoji_zan2,
                            R.mipmap.emoji_8, R.mipmap.emoji_9, R.mipmap.emoji_10,
                            R.mipmap.emoji_zan_other10,
                            R.mipmap.emoji_11, R.mipmap.emoji_12, R.mipmap.emoji_13,
                            R.mipmap.emoji_14, R.mipmap.emoji_15, R.mipmap.emoji_16,
                            R.mipmap.emoji_zan3,
                            R.mipmap.emoji_17, R.mipmap.emoji_18, R.mipmap.emoji_19,
                            R.mipmap.emoji_20, R.mipmap.emoji_21,
                            R.mipmap.emoji_zan_other20,
                            R.mipmap.emoji_22, R.mipmap.emoji_23, R.mipmap.emoji_24, R.mipmap.emoji_zan4,
                            R.mipmap.emoji_25, R.mipmap.emoji_26, R.mipmap.emoji_27,
                            R.mipmap.emoji_28, R.mipmap.emoji_29, R.mipmap.emoji_30,
                            R.mipmap.emoji_31, R.mipmap.emoji_32, R.mipmap.emoji_zan5,
                            R.mipmap.emoji_33,
                            R.mipmap.emoji_zan_other30,
                            R.mipmap.emoji_34, R.mipmap.emoji_35, R.mipmap.emoji_36,
                            R.mipmap.emoji_37, R.mipmap.emoji_38, R.mipmap.emoji_39,
                            R.mipmap.emoji_40,
                            R.mipmap.emoji_zan6, R.mipmap.emoji_41, R.mipmap.emoji_42,
                            R.mipmap.emoji_43, R.mipmap.emoji_44, R.mipmap.emoji_45,
                            R.mipmap.emoji_46,
                            R.mipmap.emoji_zan_other40,
                            R.mipmap.emoji_47, R.mipmap.emoji_48, R.mipmap.emoji_zan7,
                            R.mipmap.emoji_49, R.mipmap.emoji_50, R.mipmap.emoji_51,
                            R.mipmap.emoji_52,
                            R.mipmap.emoji_53, R.mipmap.emoji_54, R.mipmap.emoji_55,
                            R.mipmap.emoji_56, R.mipmap.emoji_zan8,
                            R.mipmap.emoji_zan_other50,
                            R.mipmap.emoji_57, R.mipmap.emoji_58, R.mipmap.emoji_59,
                            R.mipmap.emoji_60, R.mipmap.emoji_61, R.mipmap.emoji_62,
                            R.mipmap.emoji_63,
                            R.mipmap.emoji_64, R.mipmap.emoji_zan9, R.mipmap.emoji_65,
                            R.mipmap.emoji_66, R.mipmap.emoji_67, R.mipmap.emoji_68,
                            R.mipmap.emoji_69,
                            R.mipmap.emoji_70, R.mipmap.emoji_71, R.mipmap.emoji_72,
                            R.mipmap.emoji_zan10,
                            R.mipmap.emoji_73, R.mipmap.emoji_74, R.mipmap.emoji_75,
                            R.mipmap.emoji_76,
                            R.mipmap.emoji_77, R.mipmap.emoji_78, R.mipmap.emoji_79,
                            R.mipmap.emoji_80, R.mipmap.emoji_zan_other60})
                        .setNumberDrawableArray(numArray)
                        .setLevelDrawableArray(levelArray)
                        .build();
                zanSuperLayout.setProvider(provider);
                    // The launch point is 50 dp right of the horizontal centre and 120 dp above
                    // the bottom edge; if dip2px gives 150 and 360 on a 1080x1920 display, the
                    // burst starts at (690, 1560).
                    zanSuperLayout.launch(widthPixels/2+AppUtil.dip2px(XHotDetailActivity.this,50),heightPixels-AppUtil.dip2px(XHotDetailActivity.this,120));
                }
            }

        }

        ;
    };

    ImageView likeImg;
    SuperLikeLayout zanSuperLayout;

    RelativeLayout zanLayout;
    RelativeLayout zanBigLayout;

    TextView cancle;
    LinearLayout hotBotLayout;

    /**
     * True when the caller passed isHistory; it hides the cancel text that otherwise opens the
     * topic list.
     */
    private boolean isHistory;
    /**
     * Non-null only while the big like layout is held: created on ACTION_DOWN and shut down on
     * ACTION_UP, ACTION_CANCEL or in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutor;

    private Tencent mTencent;
    private IWXAPI api;
    /**
     * Title and summary reused by every WeChat, QQ and Qzone share on this screen; the second
     * WeChat variant joins them with a comma into its title.
     */
    private String title = "我的满意画作，我的展";
    private String content = "绘画兴趣盒— —让绘画更有趣";
    /**
     * Root layout found by hand rather than bound; both keyboard watchers observe it and
     * setDropDownActionBar receives it.
     */
    RelativeLayout hotdetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks its views up
        // in the inflated layout.
        setContentView(R.layout.activity_hotdetail);
        hotdetailLayout=(RelativeLayout)findViewById(R.id.hotdetail_layout);
        setDropDownActionBar(hotdetailLayout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; posted BussEvent objects arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        titleTv.setText("热题详情");

        // The cast result is dereferenced on the next line, so a User must already be stored under
        // 'userentity' when this screen opens.
        user = (User) SpUtil.getObject(XHotDetailActivity.this, "userentity");
        userid = user.getUserId();
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        // The topic extra is required: setRecycle reads its id immediately to request the first
        // comment page.
        mHotEntity = (HotEntity) getIntent().getSerializableExtra("hotcontent");
        if(isHistory){
            cancle.setVisibility(View.GONE);
        }else{
            cancle.setVisibility(View.VISIBLE);
            cancle.setTextSize(AppUtil.sp2px(this,3));
            cancle.setBackgroundResource(R.drawable.hot_historytitle_bg);
            cancle.setText(getResources().getString(R.string.history_hot));
        }

            // WeChat handle used by every WeChat share; the Tencent handle below sends QQ and
            // Qzone shares, whose results come back through onActivityResult.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            mTencent = Tencent.createInstance(APP_ID, getApplicationContext());
            // setRecycle creates hotAdapter and registers every adapter callback; the calls after
            // it attach scroll, keyboard and touch listeners to views that ButterKnife has already
            // bound.
            setRecycle();
        setScroll();
        setSoftWareState();
        setZanBigTouch();
        // A second watcher on the same root layout; on each keyboard close both run,
        // setSoftWareState resetting reply state and this one swapping the bars.
        getSoftState();

    }

    /**
     * 监听软键盘开关，切换输入框和底部栏
     */
    private void getSoftState(){
        SoftKeyboardStateWatcher softKeyboardStateWatcher;
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(hotdetailLayout,this);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                // While the keyboard is open the send bar replaces the bottom bar; closing it
                // reverses the swap.
                sendLayout.setVisibility(View.VISIBLE);
                hotBotLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                sendLayout.setVisibility(View.GONE);
                hotBotLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted every time the screen stops, including when another activity covers it, so any
        // subscriber to HOME_HOT_REFRESH is notified whenever this screen leaves the foreground.
        EventBus.getDefault().post(new BussEvent(BussEvent.HOME_HOT_REFRESH));
    }

    /**
     * 触摸事件
     */
    private void setZanBigTouch() {
        zanBigLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // 按下后立即开始，每隔100毫秒发送一次点赞动画消息
                        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

                        // An initial delay of 0 sends the first message at once; with fixed delay,
                        // each later run waits 100 ms after the previous one ends.
                        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {

                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }, 0, 100, TimeUnit.MILLISECONDS);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The null check covers an UP or CANCEL with no DOWN before it.
                        // shutdownNow stops new messages, but messages already queued in handler
                        // still run.
                        if (scheduledExecutor != null) {
                            // 关闭
                            scheduledExecutor.shutdownNow();
                            scheduledExecutor = null;
                        }
                        break;


                }

                // Returning false leaves the event unconsumed, so the view's own click handling,
                // the debounced onViewClicked, still sees the tap.
                return false;
            }
        });
    }

    /**
     * Looks up the header views by id in the activity's content view; findViewById leaves a field
     * null when the id is not there, and getDetail null-checks most of these before use.
     */
    private void getView() {
        hotImg = (HotRoundImageView) findViewById(R.id.hot_img);
        hotTitle = (TextView) findViewById(R.id.hot_title);
        hotContent = (TextView) findViewById(R.id.hot_content);
        hotCount = (TextView) findViewById(R.id.hot_count);
        jianjieTitle = (TextView) findViewById(R.id.jianjie_title);
        jianjieContent = (JustifyTextView) findViewById(R.id.jianjie_content);
        imgLayout = (LinearLayout) findViewById(R.id.img_layout);
        dateTv = (TextView) findViewById(R.id.date_tv);
        wechat = (ImageView) findViewById(R.id.wechat_share_img);
        circle = (ImageView) findViewById(R.id.circle_share_img);
        qqImg = (ImageView) findViewById(R.id.qq_share_img);
        qqZone = (ImageView) findViewById(R.id.zong_share_img);
        down = (ImageView) findViewById(R.id.down_img);
        commentCountTv = (TextView) findViewById(R.id.comment_count_tv);
        zanCountTv = (TextView) findViewById(R.id.zan_count_tv);
        zanGrid = (MyGridView) findViewById(R.id.zan_grid);

    }

    /**
     * Set when the list is reduced to the topic row alone for the like view and cleared by a
     * ZAN_HEAD_UPDATE event; load more is switched off and on alongside it.
     */
    private boolean isOnzan = false;


    private void onZanClick() {
        hotAdapter.setOnZanClickListener(new XHotMultiAdapter.OnZanClickListener() {
            @Override
            public void OnZanClick(HotEntity entity, int zanCount,MyGridView zanGrid) {
                    int currentPosition = scrollY;
                    int itemCount =  hotRecycle.getAdapter().getItemCount();
                    // Collapses the list to the topic row alone, hides the send bar and turns off
                    // load more until a ZAN_HEAD_UPDATE event turns it back on.
                    isOnzan = true;
                    sendLayout.setVisibility(View.GONE);
                    hotAdapter.clear();
                    dataList.clear();
                    dataList.add(0,mHotEntity);
                    hotAdapter.appendFirst(dataList);
                    hotAdapter.notifyDataSetChanged();
                    hotRecycle.setLoadingMoreEnabled(false);

            }
        });
        hotAdapter.setOnCommentClickListener(new XHotMultiAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(HotEntity hotEntity, int scrollY) {
                // A comment tap inside a row reloads page one of the comments.
                onRefresh();
            }
        });
        hotAdapter.setDownImgListener(new XHotMultiAdapter.DownImgListener() {
            @Override
            public void downImg(HotEntity hotEntity, int scrollY,ImageView downImg) {
                // Each comma-separated picture address gets its own download request, and all of
                // them spin the same tapped ImageView; for example 'a,b' enqueues two downloads.
                String listBean = hotEntity.getIntroductionPic();
                String[] img = listBean.split(",");
                for (int i = 0; i < img.length; i++) {
                    downLoadImg(img[i], downImg);
                }
            }
        });

    }

    /**
     * Last image handed to downLoadImg, kept so onEventMainThread can stop its spin on
     * DOWN_IMG_STOP.
     */
    private ImageView saveImg;

    /**
     * 图片下载下来
     */
    private void downLoadImg(String url, ImageView imageView) {
        // Each call restarts the spin on the image and enqueues a separate request.
        saveImg = imageView;
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        imageView.startAnimation(animation);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(true);
        //下载到SD卡得公共下载路径中
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".jpg");
        // enqueue returns at once and completion is not watched here; the spin ends only when a
        // DOWN_IMG_STOP event arrives.
        id = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);

    }


    /**
     * 软键盘状态
     */
    private void setSoftWareState() {
        SoftKeyboardStateWatcher softKeyboardStateWatcher;
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(hotdetailLayout, this);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                //设置评论框
                isListReply = false;
                // Closing the keyboard ends any pending reply, so the next send becomes a plain
                // comment on the topic and the hint returns to the default text.
                isReply = false;
                SpannableString messHint = new SpannableString("留下你的精彩评论吧...");
                sendEt.setHint(messHint);
            }
        });
    }

    /**
     * 滚动
     */
    private void setScroll() {
        hotRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置头部和评论
     */
    private void setRecycle() {
        // One span column, so the grid manager lays the rows out as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        hotRecycle.setRefreshProgressStyle(22);//设置下拉刷新图案
        hotRecycle.setLoadingMoreProgressStyle(7);//设置向上拉加载更多图案
        hotRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        hotRecycle.setLayoutManager(gridLayoutManager);
        hotRecycle.setLoadingListener(this);
        hotRecycle.setLoadingMoreEnabled(true);
        // Pull refresh is off; page one reloads only through onRefresh calls from code, such as
        // comment taps, the comment button and onCommentRefresh.
        hotRecycle.setPullRefreshEnabled(false);
        hotRecycle.setItemViewCacheSize(10);
        hotRecycle.setHasFixedSize(true);
        hotRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) hotRecycle.getItemAnimator()).setSupportsChangeAnimations(false);//刷新时不闪动
        // The adapter starts empty; the topic is appended as its first row before the first
        // comment request, so the header shows before comments arrive.
        hotAdapter = new XHotMultiAdapter(XHotDetailActivity.this, null, "9");
        hotRecycle.setAdapter(hotAdapter);
        dataList.add(mHotEntity);
        hotAdapter.append(dataList);
        hotAdapter.notifyDataSetChanged();
        // The page counter is 1-based; onLoadMore increments it and getPinglun's failure path
        // steps it back.
        pinglunpage = 1;
        getPinglun(true, (int) mHotEntity.getId());
        // The helpers below register adapter callbacks, so they must run after hotAdapter exists.
        shareHot();
        setOther();
        setBiaoqing();
        sendMsg();
        onZanClick();

        hotRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hintKeyBoard hides the send bar as well as the keyboard.
                hintKeyBoard();
            }
        });

    }

    private void onCommentRefresh() {
        // Refetches the topic before reloading comments so the header row shows the server's
        // latest copy. If the response has no model, mHotEntity becomes null and onRefresh then
        // does nothing; on failure nothing reloads.
        NetUtils.getInstance().getHotDetail(mHotEntity.getSortNo(), mHotEntity.getId(),
            new NetCallBack() {
                @Override
                public void onSuccess(String action, String msg, ResultModel resultModel) {
                    mHotEntity = (HotEntity) resultModel.getModel();
                    onRefresh();
                }

                @Override
                public void onFail(boolean isNetError, int error, String msg) {

                }
            }, HotEntity.class);
    }

    /**
     * 发送评论
     */

    private void sendMsg() {
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and sends nothing; text of only spaces counts as
                // non-empty and is sent.
                if (!TextUtils.isEmpty(sendEt.getText().toString())) {
                    //先判断是不是回复
                    if (isReply) {
                        // Reply to a top-level comment, addressed by replyPinglun's comment id and
                        // user id. The flag is cleared before the request, so even a failed reply
                        // leaves the next send as a plain comment.
                        isReply = false;
                        SpannableString messHint = new SpannableString("留下你的精彩评论吧...");
                        sendEt.setHint(messHint);
                        NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(),
                            replyPinglun.getCommentId(), "9",
                            replyPinglun.getUserId(),
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String action, String msg,
                                    ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                    // Only a successful send reloads the topic and page one; on
                                    // failure the typed text is discarded without a reload.
                                    onCommentRefresh();
                                }

                                @Override
                                public void onFail(boolean isNetError, int error, String msg) {
                                    Tools.dismissWaitDialog();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                    sendEt.getText().clear();
                                }
                            }, null);

                    } else if (isListReply) {
                        // Reply to a reply inside a comment, addressed by listbean's comment id
                        // and its sender from getFromId.
                        isListReply = false;
                        SpannableString messHint = new SpannableString("留下你的精彩评论吧...");
                        sendEt.setHint(messHint);
                        NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(),
                            listbean.getCommentId(), "9",
                            listbean.getFromId(),
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String action, String msg,
                                    ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                    onCommentRefresh();
                                }

                                @Override
                                public void onFail(boolean isNetError, int error, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                }
                            }, null);
                    } else {
                        // Plain comment on the topic: the topic id is passed once as a string and
                        // once as an int, along with the current user's id.
                        NetUtils.getInstance().sendComment(userid,
                            mHotEntity.getId()+"", sendEt.getText().toString(),
                             (int) mHotEntity.getId(), "9", new NetCallBack() {
                                @Override
                                public void onSuccess(String action, String msg,
                                    ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                    onCommentRefresh();
                                }

                                @Override
                                public void onFail(boolean isNetError, int error, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingRecycle.setVisibility(View.GONE);
                                }
                            }, null);
                    }
                } else {
                    ToastUtil.shortShowToast(" 请输入评论内容");
                }
            }
        });
    }

    /**
     * 表情
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;

    private void setBiaoqing() {
        // Three rows scrolling sideways; setOrientation repeats the orientation already given to
        // the constructor.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingRecycle.setLayoutManager(staggeredGridLayoutManager);
        List<XBiaoqingEntity> list = new ArrayList<>();
        // biaoqingName is indexed by the same i, so it must be at least as long as biaoqingImg.
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity entity = new XBiaoqingEntity();
            entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            list.add(entity);
        }
        XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(this, list);
        biaoqingRecycle.setAdapter(biaoqingAdapter);
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String code) {
                //先判断是不是回复
                if (isReply) {
                    // A tapped emoticon is sent at once as the whole message, its code taking the
                    // place of any typed text, through the same three-way choice as the send
                    // button.
                    isReply = false;
                    SpannableString messHint = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(messHint);
                    NetUtils.getInstance().huatiCommentReply(code,
                        replyPinglun.getCommentId(), "9",
                        replyPinglun.getUserId(),
                        new NetCallBack() {
                            @Override
                            public void onSuccess(String action, String msg,
                                ResultModel resultModel) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onCommentRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int error, String msg) {
                                Tools.dismissWaitDialog();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);

                                sendEt.getText().clear();
                            }
                        }, null);

                } else if (isListReply) {
                    isListReply = false;
                    SpannableString messHint = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(messHint);
                    NetUtils.getInstance().huatiCommentReply(code,
                        listbean.getCommentId(), "9",
                        listbean.getFromId(),
                        new NetCallBack() {
                            @Override
                            public void onSuccess(String action, String msg,
                                ResultModel resultModel) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onCommentRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int error, String msg) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                biaoqingRecycle.setVisibility(View.GONE);
                                hintKeyBoard();
                            }
                        }, null);
                } else {
                    NetUtils.getInstance().sendComment(userid,
                        (int)mHotEntity.getId()+"", code,
                         (int) mHotEntity.getId(), "9", new NetCallBack() {
                            @Override
                            public void onSuccess(String action, String msg,
                                ResultModel resultModel) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onCommentRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int error, String msg) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                            }
                        }, null);
                }
            }
        });


        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the emoticon label toggles the panel; any finished send, successful or
                // not, hides it again.
                if (biaoqingRecycle.getVisibility() == View.GONE) {
                    biaoqingRecycle.setVisibility(View.VISIBLE);

                } else {
                    biaoqingRecycle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 其他用户
     */
    private void setOther() {
        // Wires both reply callbacks and the avatar callback; a tapped user's id is saved under
        // 'targetid' before their profile is fetched.
        reply();
        listReply();
        hotAdapter.setToOtherListener(new XHotMultiAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX resultBeanX) {
                int target = resultBeanX.getUserId();
                SpUtil.putInt(getApplicationContext(), "targetid", resultBeanX.getUserId());
                getMsg(target);
            }
        });
    }

    private void shareHot() {
        hotAdapter.setOnShareListener(new XHotMultiAdapter.OnShareListener() {
            @Override
            public void onShare(HotEntity hotEntity,int pos, int shareType) {
                // Types 1 and 2 share the same page to WeChat with different icons and text,
                // passing 1 and 0 as the fifth argument; types 3 and 4 go to QQ and Qzone with the
                // default target page, and any other value does nothing.
                if (shareType == 1) {
                    Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.x_icon_zhi);
                    WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                        shareBitmap, title, content, 1, api);
                } else if (shareType == 2) {
                    Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.x_icon_zhimid);
                    WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                        shareBitmap, title + "," + content, content, 0, api);
                } else if (shareType == 3) {
                    qqShare("");

                } else if (shareType == 4) {
                    qqQzoneShare("");
                }
            }
        });
    }

    private void getDetail(long id) {
        NetUtils.getInstance().getHotDetail(mHotEntity.getSortNo(), id,
            new NetCallBack() {
                @Override
                public void onSuccess(String action, String msg, ResultModel resultModel) {
                    // The response model replaces mHotEntity even when it is null, in which case
                    // every update below is skipped.
                    mHotEntity = (HotEntity) resultModel.getModel();
                    if (mHotEntity != null) {

                        if (!TextUtils.isEmpty(mHotEntity.getIssueTimes()) && dateTv != null) {
                            dateTv.setText(mHotEntity.getIssueTimes() + "期");
                        }
                        if (!TextUtils.isEmpty(mHotEntity.getCoverPic()) && hotImg != null) {
                            Glide.with(XHotDetailActivity.this)
                                .load(mHotEntity.getCoverPic()).into(hotImg);
                        }
                        if (!TextUtils.isEmpty(mHotEntity.getTitle()) && hotTitle != null) {
                            hotTitle.setText(mHotEntity.getTitle());
                        }
                        // When a title exists this second assignment wins, so 'Spring' ends up
                        // shown as '#Spring#'.
                        if (!TextUtils.isEmpty(mHotEntity.getTitle()) && hotTitle != null) {
                            hotTitle.setText("#" + mHotEntity.getTitle() + "#");
                        }
                        if (hotContent != null) {
                            hotContent.setText(mHotEntity.getAttentionTime() + "人参与");
                        }
                        if (!TextUtils.isEmpty(mHotEntity.getPublisher()) && hotCount != null){
                            hotCount.setText("发起人：" + mHotEntity.getPublisher());
                        }
                        if (!TextUtils.isEmpty(mHotEntity.getIntroduction())
                                && jianjieContent != null) {
                            jianjieContent.setText(mHotEntity.getIntroduction());
                        }
                        // The picture column is rebuilt: removeAllViews first keeps a repeated
                        // fetch from stacking copies, then each picture is followed by a 15 dp
                        // spacer TextView.
                        if (!TextUtils.isEmpty(mHotEntity.getIntroductionPic())) {
                            String listBean = mHotEntity.getIntroductionPic();
                            String[] img = listBean.split(",");
                            if(imgLayout!=null){
                                imgLayout.removeAllViews();
                                for (int i = 0; i < img.length; i++) {
                                    final String imgPath = img[i];
                                    ImageView imageView = new ImageView(XHotDetailActivity.this);
                                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    imageView.setLayoutParams(linearLayoutParams);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setAdjustViewBounds(true);
                                    Picasso.with(XHotDetailActivity.this).load(img[i]).into(imageView);
                                    TextView textView = new TextView(XHotDetailActivity.this);
                                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dip2px(XHotDetailActivity.this, 15));
                                    textView.setLayoutParams(linearLayoutParams1);
                                    // position is captured per picture; the gallery receives ID as
                                    // position + 1, so the first picture sends 1 while its URL
                                    // list holds just that one picture.
                                    final int position = i;
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(XHotDetailActivity.this, XmGalleryActivity.class);
                                        Bundle bundle = new Bundle();
                                        ArrayList<String> urlList = new ArrayList<>();
                                        urlList.add(imgPath);
                                        bundle.putStringArrayList("imgUrlList", urlList);
                                        bundle.putString("titleName", "话题详情");
                                        intent.putExtra("circle", bundle);
                                        intent.putExtra("kind", "hothuaticontent");
                                        intent.putExtra("ID", position + 1);
                                        startActivity(intent);
                                        }
                                    });
                                    imgLayout.addView(imageView);
                                    imgLayout.addView(textView);
                                }
                            }
                        }
                        commentCountTv.setText("评论 " + mHotEntity.getCommentCount());
                        zanCountTv.setText("赞 " + mHotEntity.getLikeCount());
                    }
                }

                @Override
                public void onFail(boolean isNetError, int error, String msg) {

                }
            }, HotEntity.class
        );
        // setClick runs right after the request is sent, not after its reply, so its listeners are
        // attached before the header is filled.
        setClick();

    }

    private void setClick() {
        // Each call installs a new XHotZanAdapter, replacing any earlier one on the grid.
        adapter = new XHotZanAdapter(this);
        zanGrid.setAdapter(adapter);
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is shown before the list arrives; a null list leaves it with the
                // adapter's current contents.
                zanGrid.setVisibility(View.VISIBLE);
                NetUtils.getInstance().getHotZanList(mHotEntity.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String action, String msg, ResultModel resultModel) {

                        final List<HotHeadEntity> headList = resultModel.getModelList();

                        if (headList != null) {
                            adapter.setGridView(headList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(boolean isNetError, int error, String msg) {

                    }
                }, HotHeadEntity.class);
            }
        });

        // These four buttons repeat shareHot's types 1 to 4 directly, without the shareRecord call
        // that the share popup makes first.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.x_icon_zhi);
                WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                    shareBitmap, title, content, 1, api);
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.x_icon_zhimid);
                WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                    shareBitmap, title + "," + content, content, 0, api);
            }
        });
        qqImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare("");
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqQzoneShare("");
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // ZAN_HEAD_UPDATE undoes the like-view collapse by turning load more back on.
        if (event.getState() == BussEvent.ZAN_HEAD_UPDATE) {
            hotRecycle.setLoadingMoreEnabled(true);
            isOnzan = false;

        } else if (event.getState() == BussEvent.DOWN_IMG_STOP) {

            // Only the last ImageView passed to downLoadImg stops spinning.
            if (saveImg != null) {
                saveImg.clearAnimation();
            }
        } else if (event.getState() == BussEvent.UPDATE_COMMENT_POSITION) {
        }

    }

    /**
     * Rotation loaded anew for each download and started on the tapped image.
     */
    private Animation animation;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a press scheduler that is still running if the activity dies mid-press, then drops
        // queued launch messages so handler does not touch views after unbind.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        handler.removeMessages(1);
        // After this the bound fields are null; getPinglun's callbacks check or guard hotRecycle
        // before using it.
        ButterKnife.unbind(this);
        // isRegistered guards against unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shared target of the five debounced click bindings, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Opens the hot list fragment inside ContainerActivity with no arguments.
                ContainerActivity.startActivity(this, XHotListFragment.class, null);
                break;
            case R.id.ly_back:
                finish();
                break;
            case R.id.share_layout:
                share();
                break;
            case R.id.comment_layout:
                // Reloads page one, clears reply state so the next send is a plain comment, then
                // focuses the input and opens the keyboard.
                onRefresh();
                isReply = false;
                isListReply = false;
                sendEt.requestFocus();
                sendLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) XHotDetailActivity.this.getSystemService(XHotDetailActivity.this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
                break;
            case R.id.zan_big_layout:
                // The like request runs only when getIsLike() returns '1'; other values ignore the
                // tap, though the touch listener still runs the burst animation.
                if(mHotEntity.getIsLike().equals("1")){
                    hotZan(mHotEntity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current isLike value with the topic id, then on success refetches the topic and
     * collapses the list to that single row as onZanClick does; load more stays off until a
     * ZAN_HEAD_UPDATE event.
     */
    private void hotZan(HotEntity hot){

        NetUtils.getInstance().allZan(userid, (int)hot.getId(), hot.getIsLike(), (int)hot.getId(), "9", new NetCallBack() {
            @Override
            public void onSuccess(String action, String msg, ResultModel resultModel) {
                NetUtils.getInstance().getHotDetail(mHotEntity.getSortNo(),
                        mHotEntity.getId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String action, String msg, ResultModel resultModel) {
                                mHotEntity = (HotEntity) resultModel.getModel();
                                isOnzan =true;
                                sendLayout.setVisibility(View.GONE);
                                hotAdapter.clear();
                                dataList.clear();
                                dataList.add(0,mHotEntity);
                                hotAdapter.appendFirst(dataList);
                                hotAdapter.notifyDataSetChanged();
                                hotRecycle.setLoadingMoreEnabled(false);
                            }

                            @Override
                            public void onFail(boolean isNetError, int error, String msg) {

                            }
                        }, HotEntity.class);
            }

            @Override
            public void onFail(boolean isNetError, int error, String msg) {
            }
        },null);

    }

    /**
     * 分享弹窗
     */
    private void share() {
        // Four click handlers, each first recording the share with shareRecord and only on its
        // success sharing and dismissing the popup; if recording fails the popup stays open and
        // nothing is shared. The third shareRecord argument is 2, 3, 1 and 5 in handler order.
        mSharePop = new XcSharePop(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.getInstance().shareRecord(251, "3", "2", new NetCallBack() {
                    @Override
                    public void onSuccess(String action, String msg, ResultModel resultModel) {
                        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.x_icon_zhi);
                        WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                            shareBitmap, title, content, 1, api);
                        mSharePop.dismiss();
                    }

                    @Override
                    public void onFail(boolean isNetError, int error, String msg) {

                    }
                }, null);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.getInstance().shareRecord(251, "3", "3", new NetCallBack() {
                    @Override
                    public void onSuccess(String action, String msg, ResultModel resultModel) {
                        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.x_icon_zhimid);
                        WechartShareUtil.getInstance().shareWebpageByNetWork("https://share.example/view/hot.html",
                            shareBitmap, title + "," + content, content, 0, api);
                        mSharePop.dismiss();
                    }

                    @Override
                    public void onFail(boolean isNetError, int error, String msg) {

                    }
                }, null);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.getInstance().shareRecord(251, "3", "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String action, String msg, ResultModel resultModel) {
                        qqShare("");
                        mSharePop.dismiss();
                    }

                    @Override
                    public void onFail(boolean isNetError, int error, String msg) {

                    }
                }, null);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.getInstance().shareRecord(251, "3", "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String action, String msg, ResultModel resultModel) {
                        qqQzoneShare("");
                        mSharePop.dismiss();
                    }

                    @Override
                    public void onFail(boolean isNetError, int error, String msg) {

                    }
                }, null);

            }
        });
        mSharePop.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent SDK so the share listener given to shareToQQ or
        // shareToQzone receives the outcome.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 第三方分享到QQ
     */
    public void qqShare(String targetUrl) {
        // An empty or null targetUrl falls back to the default page, and every caller here passes
        // an empty string; req_type 1 and a single imageUrl string go to shareToQQ.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        } else {
            params.putString("targetUrl", "https://share.example/view/hot.html");
        }
        //分享图片
        params.putString("imageUrl",
            "http://img.example/share.png");
        //应用名
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * 第三方分享到QQ空间
     */
    public void qqQzoneShare(String targetUrl) {
        // Same bundle as qqShare, except req_type is 0 and imageUrl is given as a list.
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        } else {
            params.putString("targetUrl", "https://share.example/view/hot.html");
        }
        //分享图片
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add("http://img.example/share.png");
        params.putStringArrayList("imageUrl", imageUrl);
        //应用名
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQzone(this, params, new ShareUiListener());
    }



    //分享结果
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }


    }

    /**
     * 评论
     */
    private int pinglunpage = 1;
    /**
     * Page size sent with each comment request; getPinglun's check for a further page uses a
     * literal 10, so the two must change together.
     */
    private int pinglunSize = 10;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    /**
     * Comments from the latest page request that carried a result.
     */
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    HotRoundImageView hotImg;
    TextView hotTitle;
    TextView hotContent;
    TextView hotCount;
    TextView jianjieTitle;
    JustifyTextView jianjieContent;
    LinearLayout imgLayout;
    TextView dateTv;
    ImageView wechat;
    ImageView circle;
    ImageView qqImg;
    ImageView qqZone;
    ImageView down;
    TextView commentCountTv;
    TextView zanCountTv;
    private XHotZanAdapter adapter;
    MyGridView zanGrid;
    /**
     * Target of a pending nested reply, set by listReply and read when sending while isListReply
     * is true.
     */
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    /**
     * Target of a pending top-level reply, set by reply and read when sending while isReply is
     * true.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;


    /**
     * Resets to page one and asks getPinglun to rebuild the whole list; a null topic makes the
     * call do nothing.
     */
    @Override
    public void onRefresh() {
        if (mHotEntity != null) {
            pinglunpage = 1;
            getPinglun(true, (int) mHotEntity.getId());
        }
    }

    /**
     * Called by XRecyclerView at the list end while load more is enabled; advances the page, and
     * getPinglun steps it back if that request fails.
     */
    @Override
    public void onLoadMore() {

        if (mHotEntity != null) {
            pinglunpage += 1;
            getPinglun(false, (int) mHotEntity.getId());
        }
    }

    /**
     * 评论内回复
     */
    public void reply() {
        // Top-level reply: sets isReply, remembers the comment, shows a reply hint with the
        // author's name and opens the keyboard. isListReply is left as it is, but the send paths
        // test isReply first.
        hotAdapter.setOnReplyListener(new XHotMultiAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX fbean, RelativeLayout holderView) {
                isReply = true;
                replyPinglun = fbean;
                sendEt.requestFocus();
                SpannableString sb = new SpannableString(
                    "回复 " + fbean.getUserName() + ":");
                sendEt.setHint(sb);
                sendLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) XHotDetailActivity.this.getSystemService(XHotDetailActivity.this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    private boolean isReply = false;
    private boolean isListReply = false;

    /**
     * 评论内容的回复
     */
    public void listReply() {
        // Nested reply clears isReply so the send paths take the listbean branch.
        hotAdapter.setOnReplySecondListener(new XHotMultiAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean resultsBean) {
                isListReply = true;
                isReply = false;
                listbean = resultsBean;
                Log.e("listreplay===", listbean.getFromName());
                sendEt.requestFocus();
                sendLayout.setVisibility(View.VISIBLE);
                SpannableString sb = new SpannableString(
                    "回复 " + resultsBean.getFromName() + ":");
                sendEt.setHint(sb);
                InputMethodManager imm = (InputMethodManager) XHotDetailActivity.this.getSystemService(XHotDetailActivity.this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    int scrollY = 0;

    public void getPinglun(boolean isRefresh, int id) {
        try {
            // The callbacks read pinglunpage when the reply arrives and capture isRefresh, which
            // is allowed because the parameter is never reassigned.
            NetUtils.getInstance()
                .searchCommentList(id, "9", pinglunpage,
                    pinglunSize,
                    new NetCallBack() {
                        @Override
                        public void onSuccess(String action, String msg,
                            ResultModel resultModel) {
                            // Both progress indicators are ended on every success because the
                            // caller may be a refresh or a load more.
                            if (hotRecycle != null) {
                                hotRecycle.loadMoreComplete();
                                hotRecycle.refreshComplete();
                            }
                            mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                            if (mXcpinglunNewEntity != null) {
                                if (mXcpinglunNewEntity.getResult() != null) {
                                    pinglunList = mXcpinglunNewEntity.getResult();
                                }
                            }
                            // Refresh rebuilds from scratch, topic row then this page; load more
                            // appends only the new page. After pages 1 and 2 of 10 comments each,
                            // the adapter holds 21 rows.
                            if (isRefresh) {
                                hotAdapter.clear();
                                dataList.clear();
                                dataList.add(0,mHotEntity);
                                if (pinglunList != null) {
                                    dataList.addAll(pinglunList);
                                }
                                hotAdapter.append(dataList);
                                hotAdapter.notifyDataSetChanged();

                            } else if (pinglunList != null) {
                                hotAdapter.append(pinglunList);
                                hotAdapter.notifyDataSetChanged();
                            }

                            // A page of 10 or more keeps load more on; fewer marks the last page.
                            // For example, 10 comments on page 2 allow page 3, while 7 comments
                            // stop it.
                            if (pinglunList != null && pinglunList.size() >= 10) {
                                if(hotRecycle!=null){
                                    hotRecycle.setLoadingMoreEnabled(true);
                                }
                            } else {
                                if(hotRecycle!=null){
                                    hotRecycle.setLoadingMoreEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void onFail(boolean isNetError, int error, String msg) {
                            // Only a failed load of page 2 or later undoes onLoadMore's increment,
                            // so a retry asks for the same page; refresh failures leave the page
                            // at 1.
                            if (!isRefresh && pinglunpage > 1) {
                                pinglunpage--;
                            }
                            // hotRecycle may already be null after unbind; the catch absorbs that
                            // case.
                            try {
                                hotRecycle.loadMoreComplete();
                                hotRecycle.refreshComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, XcpinglunNewEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // The send bar is hidden even when no keyboard is showing.
        sendLayout.setVisibility(View.GONE);
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token; with no focused view only the send bar
        // changes.
        if (inputMethodManager.isActive()
            && XHotDetailActivity.this.getCurrentFocus() != null) {
            if (XHotDetailActivity.this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    XHotDetailActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Last profile fetched by either getMsg.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * Current user's id, set in onCreate from the stored User and sent with comments and likes.
     */
    private String userid;

    /**
     * 通过id获取对方信息
     */
    public void getMsg(int id, XqCircleTotalEntity.ResultBean entity, int position) {
        try {
            // On success opens XOtherActivity with the profile in a bundle under 'otherBundle',
            // plus the circle entity and its position as extras; failures are ignored.
            NetUtils.getInstance().getOtherMsg(id, new NetCallBack() {
                @Override
                public void onSuccess(String action, String msg, ResultModel resultModel) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(getApplicationContext(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    intent.putExtra("circleEntity", entity);
                    intent.putExtra("circlepos", position);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetError, int error, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 其他用户
     * 通过id获取对方信息
     */
    public void getMsg(int id) {
        try {
            // Same as the three-argument form without the circle extras; the avatar callback in
            // setOther uses this one.
            NetUtils.getInstance().getOtherMsg(id, new NetCallBack() {
                @Override
                public void onSuccess(String action, String msg, ResultModel resultModel) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(getApplicationContext(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetError, int error, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
