package com.belvotia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XCardActivity;
import com.belvotia.activity.XHotDetailActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XDongtaiAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.adapter.XcPinglunListAdapter;
import com.belvotia.adapter.XqhVideoNewAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.banner.Banner;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.MsgCountEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XCircleEntity;
import com.belvotia.entity.XGalleryEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.NetUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.MyMessageButton;
import com.belvotia.widgets.SoftKeyboardStateWatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.refreshlayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Home screen fragment with two feeds in one layout: the dongtai feed in mRecyclerview and the
 * jinghua feed in jinghuaRecycle. Only one is visible at a time. It also hosts a comment popup for
 * a single item, which is built anew each time it opens. Refresh, load-more and retry act on the
 * comment popup, the dongtai feed or the jinghua feed, chosen by the isPinglun, isDongtai and
 * isJinghua flags, checked in that order.
 */
public class HomeFragment extends BaseFragment implements RefreshLayout.RetryListener,
        Banner.PagerScrollListener, XRecyclerView.LoadingListener, PullRefreshLayout.OnRefreshListener {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.home_layout)
    RelativeLayout homeLayout;
    @Bind(R.id.mRecyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.homeRefresh)
    RefreshLayout homeRefresh;
    @Bind(R.id.msg_btn)
    MyMessageButton msgBtn;
    TextView pinglunCount;
    @Bind(R.id.jinghua_recycle)
    XRecyclerView jinghuaRecycle;
    @Bind(R.id.home_city)
    TextView mHomeCity;
    @Bind(R.id.home_search_button)
    ImageView mSearchButton;
    @Bind(R.id.location_lay)
    RelativeLayout locationLay;
    @Bind(R.id.home_history_button)
    ImageView mHistoryButton;
    @Bind(R.id.title_img)
    ImageView titleImg;
    @Bind(R.id.head_relative)
    RelativeLayout headRelative;
    private LinearLayout dongtaiTab;
    private LinearLayout tabLayout;
    @Bind(R.id.tab_yincang)
    LinearLayout tabYincang;
    @Bind(R.id.tab_yincang_layout)
    LinearLayout tabYincangLayout;
    GifImageView noPinglun;
    MediaPlayer music;

    private String videoUrl = "https://media.example/video/%E8%A7%86%E9%A2%91-banner.mp4";

    private User user;
    private String userid;
    private XqCircleTotalEntity.ResultBean pinglunEntity;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    private XqCircleTotalEntity mXqCircleTotalEntity;
    private XqCircleTotalEntity mJinghuaEntity;
    private XqCircleTotalEntity.ResultBean pEntity;

    private XqhVideoNewAdapter mJinghuaAdapter;
    private XDongtaiAdapter mXDongtaiAdapter;
    private PopupWindow popupWindow;
    private int type;
    private XcPinglunAdapter pinglunAdapter;
    private int posLocation;

    ImageView close, sendImg;
    XRecyclerView pinglunRecycle;
    EditText sendEt;

    private TextView commentCount;
    RelativeLayout closeLayout;
    RecyclerView biaoqingView;
    TextView biaoqingTv;

    private int page = 1;
    private int pageSize = 10;
    /**
     * Raw List so the XCircleEntity banner can sit in front of the ResultBean rows in one adapter
     * list.
     */
    private List dynamicLists = new ArrayList<>();

    /**
     * These three flags pick the target of onRefresh, onLoadMore and onRetryClick. Every switch
     * sets all three together so that at most one is true. isPinglun wins while the comment popup
     * is open.
     */
    private boolean isDongtai = true;
    private boolean isJinghua = false;
    private boolean isPinglun = false;
    /**
     * True while a feed page request is in flight. pinglunPop skips its own first comment fetch
     * while this is set. The feed callbacks then post COMMENT_REFRESH, and that event loads the
     * comments once the feed has finished.
     */
    private boolean isLoadPinglun = false;

    private int jinghuaPage = 1;
    private int jinghuaSize = 10;

    private XCircleEntity bannerEntity = new XCircleEntity();
    private List<XqCircleTotalEntity.ResultBean> lists;
    private List<XqCircleTotalEntity> radiolist;
    private List<XqCircleTotalEntity.ResultBean> jinghualists;

    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> imgList;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    private List<XqCircleTotalEntity.ResultBean.BannerEntity> bannerList = new ArrayList<>();

    private boolean isFirst = true;
    private int jinghuaPosition = 0;

    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean pinglunMore;

    private int dongtaiPos = 0;

    private XOtherEntity.ResultBean.OtherMsg otherMsg;

    private boolean isReply = false;
    private boolean isListReply = false;
    private boolean isGuanzhu = true;

    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;

    private int pinglunpage = 1;
    private int pinglunSize = 10;

    private int pageMore = 1;
    private int pageMoreSize = 10;

    private String name;
    //表情内容


    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;

    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;


    @Subscribe
    public void onEventMainThread(BussEvent event) {

        if (event.getState() == BussEvent.HOME_HOT_REFRESH) {

            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause.
        MyApplication.getInstance().isHomeRefrsh = true;
        receiver = new MyReceiver();
        // A new receiver is registered on every resume and unregistered in onPause, so the two
        // calls must stay paired.
        getActivity().registerReceiver(receiver, new IntentFilter("com.itheima.fragement.change"));
        Intent intent1 = new Intent();
        intent1.setAction("com.itheima.loginstate.change");
        getActivity().sendBroadcast(intent1);

        // Pauses the app-wide media player whenever the home screen is shown.
        if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
            MyApplication.getInstance().mediaPlayer.pause();
        }

        // The today-hot entity is cached under "hotTodayEntity". A failed request stores null in
        // place of the previous value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getHotToday();
            }
        }).start();
        setMsgCount();
    }

    private void getHotToday() {
        NetUtils.getInstance().getTodayHot(new NetCallBack() {
            @Override
            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                HotEntity model = (HotEntity) entity.getModel();
                if (model != null) {
                    SpUtil.putObject(getActivity(), "hotTodayEntity", model);
                }
            }

            @Override
            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                SpUtil.putObject(getActivity(), "hotTodayEntity", null);
            }
        }, HotEntity.class);
    }

    /**
     * Stores the unread count and, when it is above zero, shows the bubble with a sound and a
     * shake. A count of 0 hides the bubble.
     */
    private void setMsgCount() {
        NetUtils.getInstance().getHomeMsgCount(new NetCallBack() {
            @Override
            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                MsgCountEntity model = (MsgCountEntity) entity.getModel();

                SpUtil.putInt(getActivity(), "homenoreadmsgcount", model.getCount());
                // The view is gone when the tab was switched while the request ran.
                if (msgBtn == null) {
                    return;
                }

                if (model.getCount() > 0) {

                    msgBtn.setVisible();
                    // A new player is made for each non-zero count. onPause releases the one held
                    // in music.
                    music = MediaPlayer.create(mContext, R.raw.qipao);
                    music.setLooping(false);
                    music.start();
                    msgBtn.setText("" + model.getCount());
                    Animation scaleAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f);
                    // Rotates between -8° and 8° around the center. Each pass lasts 33 ms,
                    // repeated 40 times in reverse mode: 41 passes take about 1353 ms. The scale
                    // animation goes from 1.0 to 1.0, so it does not resize.
                    Animation rotateAnim = new RotateAnimation(-8f, 8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnim.setDuration(2000);
                    rotateAnim.setDuration(33);
                    rotateAnim.setRepeatMode(Animation.REVERSE);
                    rotateAnim.setRepeatCount(40);
                    AnimationSet animSet = new AnimationSet(false);
                    animSet.addAnimation(scaleAnim);
                    animSet.addAnimation(rotateAnim);
                    if (msgBtn.msgCount != null) {
                        msgBtn.msgCount.startAnimation(animSet);
                    }
                } else {
                    msgBtn.setGone();
                }


                // The HOME_BANNER event is posted one second after a successful count request
                // only.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.HOME_BANNER));
                    }
                }, 1000);
            }

            @Override
            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

            }
        }, MsgCountEntity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private MyReceiver receiver;

    /**
     * Same dispatch as onRefresh, triggered by the retry button of homeRefresh.
     */
    @Override
    public void onRetryClick() {


        if (isPinglun) {
            if (pinglunEntity != null) {
                pinglunpage = 1;
                getPinglun(true, pinglunEntity.getTopicId());
            }
        } else {

            if (isDongtai) {
                tabYincangLayout.setVisibility(View.GONE);
                JZVideoPlayer.releaseAllVideos();
                page = 1;
                getHuati(true);
            } else {
                if (isJinghua) {
                    tabYincangLayout.setVisibility(View.GONE);
                    JZVideoPlayer.releaseAllVideos();
                    jinghuaPage = 1;
                    getJinghuaHuati(true);
                }
            }
        }
    }

    /**
     * Saves both feeds' first visible positions under "jinghuaposition" and "dongtaipostion", and
     * releases the popup sound and all videos.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (music != null) {
            music.pause();
            music.stop();
            music.release();
            music = null;
        }
        getActivity().unregisterReceiver(receiver);
        JZVideoPlayer.releaseAllVideos();
        MyApplication.getInstance().isHomeRefrsh = false;
        SpUtil.putInt(getActivity(), "jinghuaposition", jinghuaPosition);
        SpUtil.putInt(getActivity(), "dongtaipostion", dongtaiPos);
    }

    /**
     * The root view is kept across view re-creation. It is detached from its old parent first,
     * because a view can have only one parent. Setup runs only the first time.
     */
    @Override
    public View initRootView() {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Starts with the banner list cached under "homebanner". It may be null if nothing is
            // cached yet.
            imgList = (ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity>) SpUtil.getList(MyApplication.getContext(), "homebanner");
            // Registered once, with the first root view. onDestroy unregisters it.
            EventBus.getDefault().register(this);
            rootView = mInflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, rootView);
            onKeyboardListener();
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            // A User must already be stored under "userentity", or this throws.
            userid = user.getUserId();
            locationLay.setVisibility(View.VISIBLE);
            mHomeCity.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            mHistoryButton.setVisibility(View.GONE);
            titleName.setVisibility(View.GONE);
            titleImg.setVisibility(View.VISIBLE);
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            int heightPixels = outMetrics.heightPixels;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgBtn.getLayoutParams();

            // Top margin is 0.618 of the screen height plus 4 dp. For example, 1920 px gives 1186
            // px plus 4 dp. Right margin is 10 dp.
            layoutParams.setMargins(0, (int) (heightPixels * 0.618) + AppUtil.dip2px(getActivity(), 4), AppUtil.dip2px(getActivity(), 10), 0);

            msgBtn.setLayoutParams(layoutParams);
            setMsgClick();
            setView();
        }
        return rootView;
    }

    private void setMsgClick() {
        msgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.getInstance().getNoWatchCount(new NetCallBack() {
                    @Override
                    public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                        MsgCountEntity model = (MsgCountEntity) entity.getModel();

                        SpUtil.putInt(getActivity(), "msgCountNoWatch", model.getCount());
                        SpUtil.putString(getActivity(), "msgLastContent", model.getNewest());

                        ContainerActivity.startActivity(getActivity(), XmNewMsgFragment.class, null);
                    }

                    @Override
                    public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                    }
                }, MsgCountEntity.class);
            }
        });
    }

    /**
     * Sticky event delivered on the main thread. It carries changes made on another screen back to
     * the item in whichever feed is visible: type 1 is follow state, type 2 is like state and
     * count, type 3 is comment count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveGalleryEventBus(XGalleryEntity entity) {
        if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {

            if (entity != null) {

                type = entity.getType();
                if (Integer.valueOf(type) != null) {
                    if (type == 1) {
                        int position = 0;
                        String state = "";
                        if (Integer.valueOf(entity.getPosition()) != null)
                            position = entity.getPosition();
                        if (!TextUtils.isEmpty(entity.getAttentState()))
                            state = entity.getAttentState();

                        if (entity.getEntity() != null) {
                            XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                            XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                            if (!TextUtils.isEmpty(state))
                                dBean.setIsAttent(state);
                            // The event position is an index into the adapter's data. Removing and
                            // re-adding at that index keeps the list size and order.
                            mXDongtaiAdapter.removeData(position);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                            mXDongtaiAdapter.addData(position, dBean);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                        }

                    } else if (type == 2) {
                        String state = "";
                        int count = 0;
                        int position = 0;
                        if (!TextUtils.isEmpty(entity.getState()))
                            state = entity.getState();
                        if (Integer.valueOf(entity.getCount()) != null)
                            count = entity.getCount();
                        if (Integer.valueOf(entity.getPosition()) != null)
                            position = entity.getPosition();

                        if (entity.getEntity() != null) {
                            XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                            XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                            if (Integer.valueOf(count) != null)
                                dBean.setLikeCount(count);
                            if (!TextUtils.isEmpty(state))
                                dBean.setIsLike(state);
                            mXDongtaiAdapter.removeData(position);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                            mXDongtaiAdapter.addData(position, dBean);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                        }

                    } else if (type == 3) {
                        int position = 0;
                        int commentCount = 0;
                        if (Integer.valueOf(entity.getPosition()) != null)
                            position = entity.getPosition();
                        if (Integer.valueOf(entity.getCommentCount()) != null)
                            commentCount = entity.getCommentCount();

                        if (entity.getEntity() != null) {
                            XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                            XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                            if (Integer.valueOf(commentCount) != null)
                                dBean.setCommentCount(commentCount);
                            mXDongtaiAdapter.removeData(position);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                            mXDongtaiAdapter.addData(position, dBean);
                            mXDongtaiAdapter.notifyItemRangeChanged(position, 1);
                        }

                    }
                }
            }
        } else {
            if (jinghuaRecycle != null && jinghuaRecycle.getVisibility() == View.VISIBLE) {

                if (entity != null) {

                    type = entity.getType();
                    if (Integer.valueOf(type) != null) {

                        if (type == 1) {
                            int position = 0;
                            String state = "";
                            if (Integer.valueOf(entity.getPosition()) != null)
                                position = entity.getPosition();
                            if (!TextUtils.isEmpty(entity.getAttentState()))
                                state = entity.getAttentState();

                            if (entity.getEntity() != null) {
                                XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                                XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                                if (!TextUtils.isEmpty(state))
                                    dBean.setIsAttent(state);
                                mJinghuaAdapter.removeData(position);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                                mJinghuaAdapter.addData(position, dBean);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                            }

                        } else if (type == 2) {
                            String state = "";
                            int count = 0;
                            int position = 0;
                            if (!TextUtils.isEmpty(entity.getState()))
                                state = entity.getState();
                            if (Integer.valueOf(entity.getCount()) != null)
                                count = entity.getCount();
                            if (Integer.valueOf(entity.getPosition()) != null)
                                position = entity.getPosition();

                            if (entity.getEntity() != null) {
                                XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                                XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                                if (Integer.valueOf(count) != null)
                                    dBean.setLikeCount(count);
                                if (!TextUtils.isEmpty(state))
                                    dBean.setIsLike(state);
                                mJinghuaAdapter.removeData(position);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                                mJinghuaAdapter.addData(position, dBean);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                            }

                        } else if (type == 3) {
                            int position = 0;
                            int commentCount = 0;
                            if (Integer.valueOf(entity.getPosition()) != null)
                                position = entity.getPosition();
                            if (Integer.valueOf(entity.getCommentCount()) != null)
                                commentCount = entity.getCommentCount();

                            if (entity.getEntity() != null) {
                                XqCircleTotalEntity.ResultBean dBean = entity.getEntity();
                                XqCircleTotalEntity.ResultBean llentity = new XqCircleTotalEntity.ResultBean();
                                if (Integer.valueOf(commentCount) != null)
                                    dBean.setCommentCount(commentCount);
                                mJinghuaAdapter.removeData(position);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                                mJinghuaAdapter.addData(position, dBean);
                                mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Banner autoplay in both feeds stops while a video plays and resumes when it pauses.
     */
    @Subscribe
    public void onEventMainThread(cn.jzvd.event.BussEvent event) {
        if (event.getState() == cn.jzvd.event.BussEvent.Video_Start) {
            if (mXDongtaiAdapter != null && mXDongtaiAdapter.homeBanner != null) {
                mXDongtaiAdapter.homeBanner.stopAutoPlay();
            }
            if (mJinghuaAdapter != null && mJinghuaAdapter.homeBanner != null) {
                mJinghuaAdapter.homeBanner.stopAutoPlay();
            }
        } else if (event.getState() == cn.jzvd.event.BussEvent.Video_Pause) {
            if (mXDongtaiAdapter != null && mXDongtaiAdapter.homeBanner != null) {
                mXDongtaiAdapter.homeBanner.startAutoPlay();
            }
            if (mJinghuaAdapter != null && mJinghuaAdapter.homeBanner != null) {
                mJinghuaAdapter.homeBanner.startAutoPlay();
            }
        } else if (event.getState() == cn.jzvd.event.BussEvent.HOMEPAGE_REFRESH) {
            onRefresh();
        } else if (event.getState() == cn.jzvd.event.BussEvent.COMMENT_REFRESH) {
            if (isPinglun) {
                if (pinglunEntity != null) {
                    pinglunpage = 1;
                    getPinglun(true, pinglunEntity.getTopicId());
                }
            }
        } else if (event.getState() == cn.jzvd.event.BussEvent.NOTIFY_TIXING) {
            NetUtils.getInstance().getHomeMsgCount(new NetCallBack() {
                @Override
                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                    MsgCountEntity model = (MsgCountEntity) entity.getModel();

                    SpUtil.putInt(getActivity(), "homenoreadmsgcount", model.getCount());
                    // The view is gone when the tab was switched while the request ran.
                    if (msgBtn == null) {
                        return;
                    }

                    if (model.getCount() > 0) {

                        msgBtn.setVisible();
                        music = MediaPlayer.create(mContext, R.raw.qipao);
                        music.setLooping(false);
                        music.start();
                        msgBtn.setText("" + model.getCount());
                        Animation scaleAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f);
                        Animation rotateAnim = new RotateAnimation(-8f, 8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnim.setDuration(2000);
                        rotateAnim.setDuration(33);
                        rotateAnim.setRepeatMode(Animation.REVERSE);
                        rotateAnim.setRepeatCount(40);
                        AnimationSet animSet = new AnimationSet(false);
                        animSet.addAnimation(scaleAnim);
                        animSet.addAnimation(rotateAnim);
                        if (msgBtn.msgCount != null) {
                            msgBtn.msgCount.startAnimation(animSet);
                        }
                    } else {
                        msgBtn.setGone();
                    }
                }

                @Override
                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                }
            }, MsgCountEntity.class);
        }
    }

    /**
     * Updates only imgList. The rows already in the adapters keep their old banner list until the
     * next rebuild.
     */
    public void setBanner() {

        try {
            NetUtils.getInstance().getBanner("1", new NetCallBack() {
                @Override
                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {


                    // Replaces imgList with a new list object. bannerEntity still holds the
                    // earlier one.
                    imgList = (ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity>) entity.getModelList();

                }

                @Override
                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
        // Removes every sticky event on the default bus, not only XGalleryEntity.
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (EventBus.getDefault().isRegistered(mXDongtaiAdapter)) EventBus.getDefault().unregister(mXDongtaiAdapter);
        if (EventBus.getDefault().isRegistered(mJinghuaAdapter)) EventBus.getDefault().unregister(mJinghuaAdapter);
    }

    @OnClick({R.id.card_create_img,R.id.jinghua_tab_yincang,R.id.dongtai_tab_yincang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_create_img:
                //给x卡
                Intent intent = new Intent(getActivity(), XCardActivity.class);
                intent.putExtra("cardUrl", "http://www.greetingcard.example/");
                startActivity(intent);
                break;
            case R.id.dongtai_tab_yincang:
                isDongtai = false;
                isJinghua = true;
                isPinglun = false;
                // isFirst is shared by the tab button and both adapters' tab listeners, so the
                // jinghua feed is loaded only on the first switch. Later switches show the list
                // already loaded.
                if (isFirst) {
                    if (imgList != null) {
                        // A banner row is appended right away so the tab is not blank. The refresh
                        // requested just below clears it and rebuilds the list.
                        jinghualists = new ArrayList<>();
                        XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                        bean.setBannerEntity(imgList);
                        jinghualists.add(bean);
                        mJinghuaAdapter.append(jinghualists);
                        mJinghuaAdapter.notifyItemRangeChanged(0, jinghualists.size() - 1);

                    }
                    JZVideoPlayer.releaseAllVideos();
                    jinghuaPage = 1;
                    getJinghuaHuati(true);
                    isFirst = false;
                }

                try {
                    // The GridLayoutManager set in setView is a LinearLayoutManager subclass, so
                    // this cast holds. The try covers a null view from findViewByPosition.
                    LinearLayoutManager manager = (LinearLayoutManager) jinghuaRecycle.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    // Estimates scroll distance by treating every row as the first visible row's
                    // height. For example, position 4, height 900 and top -100 give 3700, which
                    // shows the hidden tab bar. Position 2, height 1000 and top -50 give 2050,
                    // which hides it.
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecyclerview.setVisibility(View.GONE);
                jinghuaRecycle.setVisibility(View.VISIBLE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_jinghua);
                break;
            case R.id.jinghua_tab_yincang:
                isDongtai = true;
                isJinghua = false;
                isPinglun = false;
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecyclerview.setVisibility(View.VISIBLE);
                jinghuaRecycle.setVisibility(View.GONE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_dongtai);
                break;
            default:
        }
    }

    /**
     * Opens the other user's screen after their profile loads. The item and its position go along
     * so the result can be matched to the feed row. A failure does nothing.
     */
    public void getMsg(int userid, XqCircleTotalEntity.ResultBean resultBean, int position) {
        try {
            NetUtils.getInstance().getOtherMsg(userid, new NetCallBack() {
                @Override
                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) entity.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    intent.putExtra("circleEntity", resultBean);
                    intent.putExtra("circlepos", position);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Profile-only variant used from the comment list. No feed item is attached.
     */
    public void getMsg(int userId) {
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack() {
                @Override
                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) entity.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the first visible jinghua position for onPause. It shows the hidden tab bar once
     * that position is above 1.
     */
    public void setJinghuaRecycleScroll() {
        jinghuaRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见view的位置
                jinghuaPosition = jinghuaRecycle.getChildLayoutPosition(jinghuaRecycle.getChildAt(0));
                if (jinghuaPosition > 1) {
                    tabYincangLayout.setVisibility(View.VISIBLE);
                } else {
                    tabYincangLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same as the jinghua listener, for the dongtai feed and dongtaiPos.
     */
    public void setRecycleScroll() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见view的位置
                dongtaiPos = mRecyclerview.getChildLayoutPosition(mRecyclerview.getChildAt(0));
                if (dongtaiPos > 1) {
                    tabYincangLayout.setVisibility(View.VISIBLE);
                } else {
                    tabYincangLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Marks the next send as a reply to this top-level comment, puts "回复 name:" in the hint and
     * shows the keyboard.
     */
    public void reply() {
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX resultsBean, RelativeLayout replyLayout) {
                //回复
                isReply = true;
                replyPinglun = resultsBean;
                sendEt.requestFocus();
                SpannableString spanString = new SpannableString("回复 " + resultsBean.getUserName() + ":");

                sendEt.setHint(spanString);

                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Marks the next send as a reply to this nested reply and targets its author.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean child) {
                isListReply = true;
                isReply = false;
                listbean = child;
                Log.e("listreplay===", listbean.getFromName());
                sendEt.requestFocus();
                SpannableString spanString = new SpannableString("回复 " + child.getFromName() + ":");
                sendEt.setHint(spanString);

                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    //关注
    public void guanzhu() {
        // Follow toggle in the dongtai feed. The icon and isAttent change at once, and then the
        // new isAttent value is sent to the server. A failure only shows a toast.
        mXDongtaiAdapter.setOnGuanzhuListener(new XDongtaiAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XqCircleTotalEntity.ResultBean resultBean, ImageView guanzhu, int position) {
                String myId = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();
                // Taps count only while isAttent is "1". The follow branch sets it to "0", so
                // later taps on the same item fall outside this check.
                if (!TextUtils.isEmpty(resultBean.getIsAttent()) && resultBean.getIsAttent().equals("1")) {
                    if (resultBean.isLiking()) {
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        resultBean.setLiking(false);
                        resultBean.setIsAttent("1");
                    } else {
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                        resultBean.setLiking(true);
                        // Posted only on follow, not on unfollow.
                        EventBus.getDefault().post(new com.belvotia.event.BussEvent(com.belvotia.event.BussEvent.Modify_msg));
                        resultBean.setIsAttent("0");
                    }
                    mXDongtaiAdapter.notifyItemRangeChanged(position, 1);

                    NetUtils.getInstance().fensiChange(myId, resultBean.getTopicId() + "", resultBean.getIsAttent(), resultBean.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                        }

                        @Override
                        public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                            ToastUtil.shortShowToast("关注失败");
                        }
                    }, null);

                }


            }
        });
    }

    public void setView() {
        //动态
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        // A one-column grid. Both feeds and the comment list share this fragment as loading
        // listener, and the flags decide which one a callback serves.
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setLoadingMoreEnabled(true);
        mRecyclerview.setPullRefreshEnabled(true);
        homeRefresh.setRetryListener(this);
        mRecyclerview.setLoadingListener(this);

        mRecyclerview.setHasFixedSize(true);

        mXDongtaiAdapter = new XDongtaiAdapter(getActivity(), null, 0);
        mRecyclerview.setAdapter(mXDongtaiAdapter);

        // Change animations are turned off so the notifyItemRangeChanged calls after likes and
        // follows rebind rows without a cross-fade.
        mRecyclerview.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        // bannerEntity keeps the list object taken here. Assigning a new list to imgList later, as
        // setBanner does, does not change what this banner row shows.
        bannerEntity.setBannerEntity(imgList);
        // The dongtai list starts with only the banner row. The first real page is requested 500
        // ms later by the delayed runnable below.
        dynamicLists.add(0, bannerEntity);
        mXDongtaiAdapter.append(dynamicLists);

        mXDongtaiAdapter.notifyDataSetChanged();

        guanzhu();

        // Page 1 of the dongtai feed is fetched after the adapter and banner row are in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getHuati(true);
            }
        }, 500);

        //精华
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 1);
        jinghuaRecycle.setLayoutManager(manager1);
        jinghuaRecycle.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        jinghuaRecycle.setLoadingMoreProgressStyle(7);
        jinghuaRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        jinghuaRecycle.setLoadingMoreEnabled(true);
        jinghuaRecycle.setPullRefreshEnabled(true);
        jinghuaRecycle.setLoadingListener(this);

        jinghuaRecycle.setHasFixedSize(true);

        mJinghuaAdapter = new XqhVideoNewAdapter(getActivity(), null, 1);
        // Stable ids require XqhVideoNewAdapter.getItemId to return a fixed, unique id per item.
        mJinghuaAdapter.setHasStableIds(true);
        jinghuaRecycle.setAdapter(mJinghuaAdapter);

        jinghuaRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) jinghuaRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // The jinghua banner row is appended 3000 ms after setup. Until then the jinghua adapter
        // is empty unless a switch to that tab has already added one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jinghualists = new ArrayList<>();
                XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                bean.setBannerEntity(imgList);
                jinghualists.add(bean);
                mJinghuaAdapter.append(jinghualists);
                mJinghuaAdapter.notifyDataSetChanged();
            }
        }, 3000);

        setJinghuaGuanzhu();
        pinglun();
        jinghuaPinglun();
        setJinghuaRecycleScroll();
        setRecycleScroll();

        mXDongtaiAdapter.setOndianzanListener(new XDongtaiAdapter.OndianzanListener() {
            @Override
            public void dianzan(XqCircleTotalEntity.ResultBean findModel, TextView likeCount, ImageView dianzan, int position) {
                // isLike and likeCount are updated after each tap, so the next tap starts from the
                // new values. For example: isLiked false, isLike "1", count 4 shows 5, then sets
                // isLike "0" and count 5. Tapping again shows 4, then sets isLike "1" and count 4.
                if (findModel.isLiked()) {
                    dianzan.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    findModel.setLiked(false);
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getLikeCount() > 0) {
                            likeCount.setText("" + (findModel.getLikeCount() - 1));
                        } else {
                            likeCount.setText("" + findModel.getLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        likeCount.setText("" + findModel.getLikeCount());
                    }

                    // "1" is stored after an unlike and "0" after a like. The background thread
                    // reads this to choose the state it sends.
                    findModel.setIsLike("1");
                } else {
                    dianzan.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    findModel.setLiked(true);
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getLikeCount() <= 0) {
                            likeCount.setText("" + (findModel.getLikeCount() + 1));
                        } else {
                            likeCount.setText("" + findModel.getLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        likeCount.setText("" + (findModel.getLikeCount() + 1));
                    }
                    findModel.setIsLike("0");

                }

                // Stores the displayed number as the new count. The text must parse as an integer
                // here.
                findModel.setLikeCount(Integer.valueOf(likeCount.getText().toString().trim()));

                mXDongtaiAdapter.notifyItemRangeChanged(position, 1);

                // The request starts on a new thread. The UI has already been updated, and a
                // failed request does not roll it back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String State = "";
                        // After a like isLike is "0", so State becomes "1". After an unlike isLike
                        // is "1", so State becomes "0".
                        if (findModel.getIsLike().equals("1")) {
                            State = "0";
                        } else {
                            if (findModel.getIsLike().equals("0")) {
                                State = "1";
                            } else {
                                State = "0";
                            }
                        }

                        NetUtils.getInstance().allZan(userid, findModel.getTopicId(), State, findModel.getTopicId(), "1", new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                            }
                        }, null);

                    }
                }).start();
            }

        });

        // Tab switch triggered from inside the dongtai list. It follows the same steps as the
        // jinghua tab button in onClick.
        mXDongtaiAdapter.setOnDongtaiListener(new XDongtaiAdapter.OnDongtaiListener() {
            @Override
            public void onDongtai(LinearLayout dongtai) {
                isDongtai = false;
                isJinghua = true;
                isPinglun = false;
                if (isFirst) {
                    if (imgList != null) {
                        jinghualists = new ArrayList<>();
                        XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                        bean.setBannerEntity(imgList);
                        jinghualists.add(bean);
                        mJinghuaAdapter.append(jinghualists);
                        mJinghuaAdapter.notifyItemRangeChanged(0, jinghualists.size() - 1);

                    }
                    JZVideoPlayer.releaseAllVideos();
                    jinghuaPage = 1;
                    getJinghuaHuati(true);
                    isFirst = false;
                }

                mRecyclerview.setVisibility(View.GONE);
                jinghuaRecycle.setVisibility(View.VISIBLE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_jinghua);
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) jinghuaRecycle.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Switches back to the dongtai feed. That feed is never reloaded on a switch.
        mXDongtaiAdapter.setOnJinghuaListener(new XDongtaiAdapter.OnJinghuaListener() {
            @Override
            public void onJinghua(LinearLayout jinghua) {
                isDongtai = true;
                isJinghua = false;
                isPinglun = false;
                mRecyclerview.setVisibility(View.VISIBLE);
                jinghuaRecycle.setVisibility(View.GONE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_dongtai);
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //跳至个人详情
        mXDongtaiAdapter.setonEnterMainListener(new XDongtaiAdapter.onEnterMainListener() {
            @Override
            public void onMainListener(XqCircleTotalEntity.ResultBean resultBean, int position) {
                // Stores the target user id before the profile request, for the next screen to
                // read.
                SpUtil.putInt(getActivity(), "targetid", resultBean.getUserId());
                getMsg(resultBean.getUserId(), resultBean, position);
            }
        });

        // The jinghua adapter's own tab controls behave the same as the dongtai adapter's.
        mJinghuaAdapter.setOnDongtaiListener(new XqhVideoNewAdapter.OnDongtaiListener() {
            @Override
            public void onDongtai(LinearLayout dongtai) {
                isDongtai = false;
                isJinghua = true;
                isPinglun = false;
                if (isFirst) {
                    if (imgList != null) {
                        jinghualists = new ArrayList<>();
                        XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                        bean.setBannerEntity(imgList);
                        jinghualists.add(bean);
                        mJinghuaAdapter.append(jinghualists);
                        mJinghuaAdapter.notifyItemRangeChanged(0, jinghualists.size() - 1);

                    }
                    JZVideoPlayer.releaseAllVideos();
                    jinghuaPage = 1;
                    getJinghuaHuati(true);
                    isFirst = false;
                }

                mRecyclerview.setVisibility(View.GONE);
                jinghuaRecycle.setVisibility(View.VISIBLE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_jinghua);
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) jinghuaRecycle.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mJinghuaAdapter.setOnJinghuaListener(new XqhVideoNewAdapter.OnJinghuaListener() {
            @Override
            public void onJinghua(LinearLayout jinghua) {

                isDongtai = true;
                isJinghua = false;
                isPinglun = false;
                mRecyclerview.setVisibility(View.VISIBLE);
                jinghuaRecycle.setVisibility(View.GONE);
                tabYincang.setBackgroundResource(R.mipmap.c_tab_dongtai);
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = manager.findViewByPosition(position);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int itemTop = firstVisibleChildView.getTop();
                    if (position * itemHeight - itemTop < 3200) {
                        tabYincangLayout.setVisibility(View.GONE);
                    } else {
                        tabYincangLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mJinghuaAdapter.setOndianzanListener(new XqhVideoNewAdapter.OndianzanListener() {
            @Override
            public void dianzan(XqCircleTotalEntity.ResultBean findModel, TextView likeCount, ImageView dianzan, int position) {
                // Same like-counting rules as the dongtai listener, applied to the jinghua
                // adapter.
                if (findModel.isLiked()) {
                    dianzan.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    findModel.setLiked(false);
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getLikeCount() > 0) {
                            likeCount.setText("" + (findModel.getLikeCount() - 1));
                        } else {
                            likeCount.setText("" + findModel.getLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        likeCount.setText("" + findModel.getLikeCount());
                    }

                    findModel.setIsLike("1");
                } else {
                    dianzan.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    findModel.setLiked(true);
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getLikeCount() <= 0) {
                            likeCount.setText("" + (findModel.getLikeCount() + 1));
                        } else {
                            likeCount.setText("" + findModel.getLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        likeCount.setText("" + (findModel.getLikeCount() + 1));
                    }
                    findModel.setIsLike("0");

                }

                findModel.setLikeCount(Integer.valueOf(likeCount.getText().toString().trim()));

                mJinghuaAdapter.notifyItemRangeChanged(position, 1);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String State = "";
                        if (findModel.getIsLike().equals("1")) {
                            State = "0";
                        } else {
                            if (findModel.getIsLike().equals("0")) {
                                State = "1";
                            } else {
                                State = "0";
                            }
                        }

                        NetUtils.getInstance().allZan(userid, findModel.getTopicId(), State, findModel.getTopicId(), "1", new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                            }
                        }, null);

                    }
                }).start();
            }
        });
        //跳至精华个人详情
        mJinghuaAdapter.setonEnterMainListener(new XqhVideoNewAdapter.onEnterMainListener() {
            @Override
            public void onMainListener(XqCircleTotalEntity.ResultBean resultBean, int position) {
                SpUtil.putInt(getActivity(), "targetid", resultBean.getUserId());
                getMsg(resultBean.getUserId(), resultBean, position);
            }
        });

        setHotDetail();
    }

    /**
     * Loads the hot item's detail first, then opens it with isHistory false. A failure opens
     * nothing.
     */
    private void setHotDetail() {
        mXDongtaiAdapter.setOnHotClickListener(new XDongtaiAdapter.OnHotClickListener() {
            @Override
            public void onHotClick(HotEntity hotEntity) {
                //请求查看详情
                NetUtils.getInstance().getHotDetail(hotEntity.getSortNo(), hotEntity.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                        HotEntity model = (HotEntity) entity.getModel();

                        Intent intent = new Intent(getActivity(), XHotDetailActivity.class);
                        intent.putExtra("hotcontent", model);
                        intent.putExtra("isHistory", false);
                        startActivity(intent);

                    }

                    @Override
                    public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                    }
                }, HotEntity.class);

            }
        });
    }

    /**
     * Same follow rules as guanzhu(), applied to the jinghua adapter.
     */
    private void setJinghuaGuanzhu() {
        mJinghuaAdapter.setOnGuanzhuListener(new XqhVideoNewAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XqCircleTotalEntity.ResultBean resultBean, ImageView guanzhu, int position) {

                String myId = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();
                if (!TextUtils.isEmpty(resultBean.getIsAttent()) && resultBean.getIsAttent().equals("1")) {
                    if (resultBean.isLiking()) {
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        resultBean.setLiking(false);
                        resultBean.setIsAttent("1");
                    } else {
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                        resultBean.setLiking(true);
                        EventBus.getDefault().post(new com.belvotia.event.BussEvent(com.belvotia.event.BussEvent.Modify_msg));
                        resultBean.setIsAttent("0");
                    }
                    mJinghuaAdapter.notifyItemRangeChanged(position, 1);
                    NetUtils.getInstance().fensiChange(myId, resultBean.getTopicId() + "", resultBean.getIsAttent(), resultBean.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                        }

                        @Override
                        public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                            ToastUtil.shortShowToast("关注失败");
                        }
                    }, null);
                }

            }
        });
    }


    public void pinglun() {
        mXDongtaiAdapter.setOnpinglunListener(new XDongtaiAdapter.OnpinglunListener() {
            @Override
            public void pinglun(TextView pinglunCount, XqCircleTotalEntity.ResultBean resultsBean, int position, TextView count) {
                // The dongtai adapter passes the count view twice. commentCount keeps the first,
                // and the popup uses the second.
                commentCount = pinglunCount;
                pinglunEntity = resultsBean;
                pinglunPop(resultsBean, position, count);
            }
        });
    }

    /**
     * The jinghua listener does not set commentCount, which keeps whatever the last dongtai popup
     * set.
     */
    public void jinghuaPinglun() {
        mJinghuaAdapter.setOnpinglunListener(new XqhVideoNewAdapter.OnpinglunListener() {
            @Override
            public void pinglun(XqCircleTotalEntity.ResultBean resultsBean, int position, TextView count) {
                pinglunEntity = resultsBean;
                pinglunPop(resultsBean, position, count);
            }
        });
    }

    /**
     * Loads page pinglunpage of comments for topicid. Callers reset pinglunpage to 1 before a
     * refresh.
     */
    public void getPinglun(boolean isRefush, int topicid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same lock as getHuati and getJinghuaHuati, so comment and feed requests start
                // one after another.
                synchronized (HomeFragment.this) {
                    try {
                        NetUtils.getInstance().searchCommentList(topicid, "1", pinglunpage, pinglunSize, new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {


                                if (noPinglun != null) {
                                    noPinglun.setVisibility(View.GONE);
                                }

                                if (pinglunRecycle != null) {
                                    pinglunRecycle.loadMoreComplete();
                                    pinglunRecycle.refreshComplete();
                                }
                                mXcpinglunNewEntity = (XcpinglunNewEntity) entity.getModel();

                                if (mXcpinglunNewEntity != null)
                                    if (mXcpinglunNewEntity.getResult() != null)
                                        pinglunList = mXcpinglunNewEntity.getResult();
                                // pinglunCount here is the header text inside the popup, bound by
                                // findView. It shows the total as "N条评论".
                                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");
                                // Swaps the item at posLocation in whichever feed is visible for
                                // pEntity with the new total, so the feed row's count matches the
                                // popup. The item stays at the same index.
                                try {
                                    if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {
                                        mXDongtaiAdapter.removeData(posLocation);
                                        pEntity.setCommentCount(mXcpinglunNewEntity.getTotal());
                                        mXDongtaiAdapter.addData(posLocation, pEntity);
                                    } else {
                                        if (jinghuaRecycle != null && jinghuaRecycle.getVisibility() == View.VISIBLE) {
                                            mJinghuaAdapter.removeData(posLocation);
                                            pEntity.setCommentCount(mXcpinglunNewEntity.getTotal());
                                            mJinghuaAdapter.addData(posLocation, pEntity);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Only the dongtai listener assigns commentCount. It is the row's
                                // count TextView passed from XDongtaiAdapter.
                                if (commentCount != null) {
                                    // Set through runOnUiThread so the text changes on the main
                                    // thread whichever thread delivers the callback.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentCount.setText("" + mXcpinglunNewEntity.getTotal());
                                        }
                                    });
                                }

                                // A refresh replaces the popup's list and a load more appends to
                                // it. Load more stays on only while a full page of pinglunSize
                                // (10) comes back.
                                if (isRefush) {
                                    pinglunAdapter.clear();
                                }
                                if (pinglunList != null) {
                                    pinglunAdapter.append(pinglunList);
                                    pinglunAdapter.notifyDataSetChanged();
                                }

                                if (pinglunList != null && pinglunList.size() >= pinglunSize) {
                                    if (pinglunRecycle != null) {
                                        pinglunRecycle.setLoadingMoreEnabled(true);
                                    }
                                } else {
                                    if (pinglunRecycle != null) {
                                        pinglunRecycle.setLoadingMoreEnabled(false, false);
                                    }
                                }
                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                if (!isRefush && pinglunpage > 1) {
                                    pinglunpage--;
                                }
                                try {
                                    pinglunRecycle.loadMoreComplete();
                                    pinglunRecycle.refreshComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, XcpinglunNewEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Replaces the reply list with the fetched page, then appends it to the nested adapter.
     */
    public void loadMore() {
        pinglunAdapter.setOnLoadPinglunListener(new XcPinglunAdapter.OnLoadPinglunListener() {
            @Override
            public void loadPinglun(int position, XcpinglunNewEntity.ResultBeanX resultsBean, List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> replyresults, XcPinglunListAdapter replayAdapter) {

                NetUtils.getInstance().pinglunOpen(resultsBean.getCommentId(), pageMore, pageMoreSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {
                        pinglunMore = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) entity.getModel();
                        replyresults.clear();
                        replyresults.addAll(pinglunMore.getResults());

                        replayAdapter.append(replyresults);
                        replayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                    }
                }, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
            }
        });
    }

    /**
     * Opening the keyboard hides the emoji panel. Closing it resets the reply target and hint only
     * while the emoji panel is hidden, so an open panel keeps the reply target for the next emoji
     * tap.
     */
    private void onKeyboardListener() {
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(homeLayout, getActivity());
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE)
                    biaoqingView.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // biaoqingView is null until a popup has been opened, so nothing resets before
                // then.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isReply = false;
                    isListReply = false;
                    SpannableString spanString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanString);
                }
            }
        });
    }

    /**
     * Opens the comment popup for one feed item. The parameter pinglunCount shadows the field of
     * the same name: in this method it is the feed row's count TextView, not the popup header.
     * Opening sets isPinglun, so pull-refresh and load-more now act on comments. Each call
     * inflates a new popup and a new XcPinglunAdapter, and findView points the view fields at this
     * latest popup.
     */
    private void pinglunPop(XqCircleTotalEntity.ResultBean entity, int postion, TextView pinglunCount) {
        isReply = false;
        isListReply = false;
        isPinglun = true;
        isDongtai = false;
        isJinghua = false;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, null);
        // Focusable so the EditText inside the popup can take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HomeFragment.this.onDismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so outside touches can dismiss the popup on older platform
        // versions, which need one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored top-right of homeLayout, 100 dp below the top edge.
        popupWindow.showAtLocation(homeLayout, Gravity.TOP | Gravity.RIGHT, 0, AppUtil.dip2px(getActivity(), 100));
        findView(view);

        // The GIF shows until the first comment response hides it in getPinglun. An IOException
        // here only leaves the GIF unset.
        try {
            noPinglun.setVisibility(View.VISIBLE);
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int spanCount = 1;
        // One span, vertical: a plain single-column comment list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, 1);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(manager);


        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        pinglunRecycle.setLoadingListener(this);

        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(getActivity(), null, "1");
        pinglunRecycle.setAdapter(pinglunAdapter);
        posLocation = postion;
        pEntity = new XqCircleTotalEntity.ResultBean();
        pEntity = entity;
        // Emoji grid of three rows scrolling horizontally.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(3, 0);
        manager1.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingView.setLayoutManager(manager1);
        List<XBiaoqingEntity> list = new ArrayList<>();
        // Images and names are paired by index. biaoqingName must be at least as long as
        // biaoqingImg, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity entity1 = new XBiaoqingEntity();
            entity1.setBiaoqingImg(biaoqingImg[i]);
            entity1.setBiaoiqngName(biaoqingName[i]);
            list.add(entity1);
        }
        XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(getActivity(), list);
        biaoqingView.setAdapter(biaoqingAdapter);
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String name) {
                // A tapped emoji is sent at once as the message. isReply means a reply to a
                // top-level comment, isListReply a reply to a nested reply, and neither means a
                // new comment on the topic. The flag is cleared before the request, so each reply
                // target is used once.
                if (isReply) {

                    isReply = false;
                    SpannableString spanString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanString);

                    Tools.showDialog(getActivity());

                    // The reply target comes from replyPinglun, set by the reply() listener.
                    NetUtils.getInstance().huatiCommentReply(name, replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());

                        }

                        @Override
                        public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                } else {
                    if (isListReply) {

                        isListReply = false;
                        SpannableString spanString = new SpannableString("留下你的精彩评论吧...");
                        sendEt.setHint(spanString);

                        Tools.showDialog(getActivity());

                        // The reply target comes from listbean, set by the listReply() listener.
                        // The reply goes to the nested comment's id and its author id.
                        NetUtils.getInstance().huatiCommentReply(name, listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingView.setVisibility(View.GONE);
                                pinglunpage = 1;
                                getPinglun(true, entity.getTopicId());
                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                biaoqingView.setVisibility(View.GONE);
                                hintKeyBoard();
                            }
                        }, null);
                    } else {
                        Tools.showDialog(getActivity());
                        // A new top-level comment on the topic. Only this path also bumps the
                        // row's count locally.
                        NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", name, entity.getTopicId(), "1", new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                                Tools.dismissWaitDialog();

                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingView.setVisibility(View.GONE);
                                pinglunpage = 1;
                                getPinglun(true, entity.getTopicId());

                                // The row count is read back from its text, so that text must
                                // parse as an integer. For example "5" becomes "6" and the
                                // entity's commentCount becomes 6. The adapter that gets notified
                                // is the one whose list is visible.
                                if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {
                                    pinglunCount.setText("" + (Integer.valueOf(pinglunCount.getText().toString().trim()) + 1));
                                    entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                                    mXDongtaiAdapter.notifyItemRangeChanged(postion, 1);

                                } else {
                                    if (jinghuaRecycle != null && jinghuaRecycle.getVisibility() == View.VISIBLE) {
                                        pinglunCount.setText("" + (Integer.valueOf(pinglunCount.getText().toString().trim()) + 1));
                                        entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                                        mJinghuaAdapter.notifyItemRangeChanged(postion, 1);
                                    }
                                }
                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingView.setVisibility(View.GONE);
                            }
                        }, null);
                    }
                }

            }
        });

        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoqingView.getVisibility() == View.GONE) {
                    biaoqingView.setVisibility(View.VISIBLE);
                } else {
                    biaoqingView.setVisibility(View.GONE);
                }
            }
        });

        // When a feed load is still running, the comment list is fetched later by the
        // COMMENT_REFRESH event that the feed callback posts.
        if (!isLoadPinglun) {
            pinglunpage = 1;
            getPinglun(true, entity.getTopicId());
        }

        mainZan();

        reply();
        listReply();

        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX resultBeanX) {

                SpUtil.putInt(getActivity(), "targetid", resultBeanX.getUserId());

                getMsg(resultBeanX.getUserId());
            }
        });

        // Closing clears any pending reply target, so the next send is a new comment.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply = false;
                isReply = false;
            }
        });

        // Sends the typed text using the same three modes as an emoji tap. Empty input only shows
        // a toast.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty is checked on the raw text, so text made only of spaces still counts as
                // input.
                if (!TextUtils.isEmpty(sendEt.getText().toString())) {

                    if (isReply) {
                        isReply = false;

                        SpannableString spanString = new SpannableString("留下你的精彩评论吧...");
                        sendEt.setHint(spanString);

                        Tools.showDialog(getActivity());


                        NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                                Tools.dismissWaitDialog();
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingView.setVisibility(View.GONE);
                                pinglunpage = 1;
                                getPinglun(true, entity.getTopicId());


                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                Tools.dismissWaitDialog();
                                hintKeyBoard();
                                biaoqingView.setVisibility(View.GONE);
                                sendEt.getText().clear();


                            }
                        }, null);
                    } else {
                        if (isListReply) {

                            isListReply = false;
                            SpannableString spanString = new SpannableString("留下你的精彩评论吧...");
                            sendEt.setHint(spanString);

                            Tools.showDialog(getActivity());

                            NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }, null);
                        } else {

                            Tools.showDialog(getActivity());
                            NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", sendEt.getText().toString(), entity.getTopicId(), "1", new NetCallBack() {
                                @Override
                                public void onSuccess(String requestUrl, String resultJsonStr, ResultModel model) {
                                    Tools.dismissWaitDialog();


                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());

                                    if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {
                                        pinglunCount.setText("" + (Integer.valueOf(pinglunCount.getText().toString().trim()) + 1));
                                        entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                                        mXDongtaiAdapter.notifyItemRangeChanged(postion, 1);
                                    } else {
                                        if (jinghuaRecycle != null && jinghuaRecycle.getVisibility() == View.VISIBLE) {
                                            pinglunCount.setText("" + (Integer.valueOf(pinglunCount.getText().toString().trim()) + 1));
                                            entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                                            mJinghuaAdapter.notifyItemRangeChanged(postion, 1);
                                        }
                                    }

                                }

                                @Override
                                public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                    Tools.dismissWaitDialog();

                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);

                                }
                            }, null);
                        }
                    }
                } else {
                    ToastUtil.shortShowToast(" 请输入评论内容");
                }
            }
        });

    }

    /**
     * Restores the feed flags from whichever list is visible, so refresh and load-more go back to
     * that feed. Nothing happens when no popup was ever created.
     */
    public void onDismiss() {

        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
            isReply = false;
            isListReply = false;
            isPinglun = false;
            if (mRecyclerview.getVisibility() == View.VISIBLE) {
                isDongtai = true;
                isJinghua = false;
            } else if (jinghuaRecycle.getVisibility() == View.VISIBLE) {
                isDongtai = false;
                isJinghua = true;
            }
        }

    }

    /**
     * popupWindow is not set back to null here. Back calls onDismiss while a popup is showing,
     * and finish otherwise.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (popupWindow != null && popupWindow.isShowing()) {
                    onDismiss();
                } else
                    finish();
                break;
        }

        // Always reports the key as handled.
        return true;
    }

    /**
     * Comment likes change the UI only after the server call succeeds. isLike and the like count
     * are never written back here, so every toggle counts from the values the list was loaded
     * with. For example, with isLike "1" and count 3, liking shows 4 and unliking shows 3.
     */
    public void mainZan() {
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX findModel, ImageView dianzan, TextView count) {
                NetUtils.getInstance().allZan(findModel.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                        // isLiked is the local toggle state, and isLike is the value loaded with
                        // the comment.
                        if (findModel.isLiked()) {
                            //UnLike
                            if (findModel.getIsLike().equals("0")) {
                                if (findModel.getCommentLikeCount() > 0) {
                                    count.setText("" + (findModel.getCommentLikeCount() - 1));
                                } else {
                                    count.setText("" + findModel.getCommentLikeCount());
                                }
                            } else {
                                if (findModel.getIsLike().equals("1")) {
                                    count.setText("" + findModel.getCommentLikeCount());
                                }
                            }

                            dianzan.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            findModel.setLiked(false);
                        } else {
                            if (findModel.getIsLike().equals("0")) {
                                if (findModel.getCommentLikeCount() <= 0) {
                                    count.setText("" + (findModel.getCommentLikeCount() + 1));
                                } else {
                                    count.setText("" + findModel.getCommentLikeCount());
                                }
                            } else {
                                if (findModel.getIsLike().equals("1")) {
                                    count.setText("" + (findModel.getCommentLikeCount() + 1));
                                }
                            }

                            dianzan.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            findModel.setLiked(true);
                        }
                    }

                    @Override
                    public void onFail(boolean isHttpRequestSuccess, int status, String msg) {

                    }
                }, null);
            }
        });
    }

    //结束键盘获取焦点
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Any "com.itheima.fragement.change" broadcast refreshes the current target and scrolls both
     * feeds to the top.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Exceptions are caught so a broadcast arriving while views are unbound does not
            // crash.
            try {
                if (homeRefresh != null) {
                    tabYincangLayout.setVisibility(View.GONE);
                    onRefresh();
                    if (mRecyclerview != null)
                        mRecyclerview.smoothScrollToPosition(0);
                    if (jinghuaRecycle != null)
                        jinghuaRecycle.smoothScrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the popup's views into fields. It must run after inflation and before any of these
     * fields are used. Each new popup replaces the previous bindings.
     */
    private void findView(View v) {
        pinglunCount = (TextView) v.findViewById(R.id.pinglun_count);
        close = (ImageView) v.findViewById(R.id.close);
        pinglunRecycle = (XRecyclerView) v.findViewById(R.id.pinglun_recycle);
        sendEt = (EditText) v.findViewById(R.id.send_et);
        sendImg = (ImageView) v.findViewById(R.id.send_img);
        closeLayout = (RelativeLayout) v.findViewById(R.id.close_layout);
        biaoqingView = (RecyclerView) v.findViewById(R.id.biaoqing_recycle);
        biaoqingTv = (TextView) v.findViewById(R.id.biaoqing_tv);
        noPinglun = (GifImageView) v.findViewById(R.id.pinglun_no_gif);
    }

    /**
     * Loads the dongtai feed page held in page. Callers set page before calling. Any playing video
     * is released first.
     */
    public void getHuati(final boolean isRefush) {

        isLoadPinglun = true;
        JZVideoPlayer.releaseAllVideos();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The comment loader and both feed loaders lock on the fragment itself. Only one
                // of them can be inside its request call at a time.
                synchronized (HomeFragment.this) {
                    try {
                        NetUtils.getInstance().circleHuatiManager(page, pageSize, new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                                if (mRecyclerview != null) {
                                    mRecyclerview.loadMoreComplete();
                                    mRecyclerview.refreshComplete();
                                }
                                if (homeRefresh != null) {
                                    homeRefresh.hideAll();
                                }

                                mXqCircleTotalEntity = (XqCircleTotalEntity) entity.getModel();

                                // lists is replaced only when the response has a non-null result.
                                // Otherwise it keeps the previous page.
                                if (mXqCircleTotalEntity != null)
                                    if (mXqCircleTotalEntity.getResult() != null)
                                        lists = mXqCircleTotalEntity.getResult();

                                // On refresh the dongtai list is rebuilt with the same
                                // bannerEntity at index 0 and the page rows after it. On load more
                                // only the new page is appended.
                                if (isRefush) {
                                    mXDongtaiAdapter.clear();
                                    dynamicLists.clear();
                                    dynamicLists.add(0, bannerEntity);
                                    if (lists != null) {
                                        dynamicLists.addAll(lists);
                                    }
                                    mXDongtaiAdapter.append(dynamicLists);
                                    mXDongtaiAdapter.notifyDataSetChanged();
                                } else {
                                    mXDongtaiAdapter.append(lists);
                                    mXDongtaiAdapter.notifyDataSetChanged();
                                }

                                // Only the server page counts here, not the banner row. A full
                                // page of 10 keeps load more on, and 9 or fewer turns it off.
                                if (lists != null && lists.size() >= pageSize) {

                                    if (mRecyclerview != null) {
                                        mRecyclerview.setLoadingMoreEnabled(true);
                                    }
                                } else {
                                    if (isRefush) {
                                        if (lists != null) {
                                            lists.size();
                                        }
                                    }
                                    if (mRecyclerview != null) {
                                        mRecyclerview.setLoadingMoreEnabled(false);
                                    }
                                }
                                // Cleared before the event is posted, so a comment popup opened
                                // during the feed load gets its first page here instead of in
                                // pinglunPop.
                                isLoadPinglun = false;
                                if (isPinglun) {
                                    EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                                }
                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                if (!isRefush && page > 1) {
                                    page--;
                                }
                                try {
                                    NetUtil.getNetWorkState(getActivity());
                                    mRecyclerview.loadMoreComplete();
                                    mRecyclerview.refreshComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isLoadPinglun = false;
                                if (isPinglun) {
                                    EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                                }

                            }
                        }, XqCircleTotalEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();

                        isLoadPinglun = false;
                        if (isPinglun) {
                            EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Loads the jinghua feed page held in jinghuaPage. It uses the same isLoadPinglun handshake as
     * getHuati.
     */
    public void getJinghuaHuati(final boolean isRefush) {
        JZVideoPlayer.releaseAllVideos();
        isLoadPinglun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (HomeFragment.this) {
                    try {
                        NetUtils.getInstance().getJinghua(jinghuaPage, jinghuaSize, new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String resultJsonStr, ResultModel entity) {

                                if (jinghuaRecycle != null) {
                                    jinghuaRecycle.loadMoreComplete();
                                    jinghuaRecycle.refreshComplete();
                                }
                                if (homeRefresh != null) {
                                    homeRefresh.hideAll();
                                }

                                // mJinghuaEntity may be null. jinghualists is then emptied, or
                                // stays null.
                                mJinghuaEntity = (XqCircleTotalEntity) entity.getModel();
                                // jinghualists is reused. It is cleared and refilled with this
                                // page only. When it is still null it takes the response's list
                                // object directly.
                                if (jinghualists != null) {
                                    jinghualists.clear();
                                    if (mJinghuaEntity != null)
                                        if (mJinghuaEntity.getResult() != null)
                                            if (mJinghuaEntity.getResult().size() > 0)
                                                jinghualists.addAll(mJinghuaEntity.getResult());
                                } else {
                                    if (mJinghuaEntity != null)
                                        if (mJinghuaEntity.getResult() != null)
                                            if (mJinghuaEntity.getResult().size() > 0)
                                                jinghualists = mJinghuaEntity.getResult();
                                }


                                // A jinghua refresh puts the same banner bean at index 0 and index
                                // 1, so the feed rows start at index 2.
                                if (isRefush) {
                                    mJinghuaAdapter.clear();
                                    if (jinghualists != null) {
                                        if (imgList != null && imgList.size() > 0) {
                                            try {
                                                XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                                                bean.setBannerEntity(imgList);
                                                jinghualists.add(0, bean);
                                                jinghualists.add(1, bean);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            // With an empty imgList, one placeholder BannerEntity
                                            // of content type "1" with isOpen 1 is added, so the
                                            // banner rows always carry at least one entry.
                                            try {
                                                XqCircleTotalEntity.ResultBean.BannerEntity contentEntity = new XqCircleTotalEntity.ResultBean.BannerEntity();
                                                contentEntity.setContent("hdhfdghdfdh");
                                                contentEntity.setContentType("1");
                                                contentEntity.setIsOpen(1);
                                                imgList.add(contentEntity);
                                                XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                                                bean.setBannerEntity(imgList);
                                                jinghualists.add(0, bean);
                                                jinghualists.add(1, bean);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        jinghualists = new ArrayList<>();
                                        if (imgList != null && imgList.size() > 0) {
                                            try {
                                                XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                                                bean.setBannerEntity(imgList);
                                                jinghualists.add(0, bean);
                                                jinghualists.add(1, bean);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                XqCircleTotalEntity.ResultBean.BannerEntity contentEntity = new XqCircleTotalEntity.ResultBean.BannerEntity();
                                                contentEntity.setContent("hdhfdghdfdh");
                                                contentEntity.setContentType("1");
                                                contentEntity.setIsOpen(1);
                                                imgList.add(contentEntity);
                                                XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
                                                bean.setBannerEntity(imgList);
                                                jinghualists.add(0, bean);
                                                jinghualists.add(1, bean);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.JINGHUA_BANNER));
                                }
                                // After a refresh this appends the banner rows plus the page.
                                // After a load more it appends just the new page.
                                if (jinghualists != null) {
                                    mJinghuaAdapter.append(jinghualists);
                                    mJinghuaAdapter.notifyItemRangeChanged(0, jinghualists.size() - 1);
                                }


                                // On a refresh the size includes the two banner rows. For example,
                                // 8 results plus 2 banner rows make 10, which reaches jinghuaSize
                                // 10 and keeps load more on.
                                if (jinghualists != null && jinghualists.size() >= jinghuaSize) {

                                    if (jinghuaRecycle != null) {
                                        jinghuaRecycle.setLoadingMoreEnabled(true);
                                    }
                                } else {
                                    if (isRefush) {
                                        if (jinghualists != null) {
                                            jinghualists.size();
                                        }
                                    }
                                    if (jinghuaRecycle != null) {
                                        jinghuaRecycle.setLoadingMoreEnabled(false);
                                    }
                                }
                                isLoadPinglun = false;
                                if (isPinglun) {
                                    EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                                }
                            }

                            @Override
                            public void onFail(boolean isHttpRequestSuccess, int status, String msg) {
                                if (!isRefush && jinghuaPage > 1) {
                                    jinghuaPage--;
                                }
                                try {
                                    jinghuaRecycle.loadMoreComplete();
                                    jinghuaRecycle.refreshComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isLoadPinglun = false;
                                if (isPinglun) {
                                    EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                                }
                            }
                        }, XqCircleTotalEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoadPinglun = false;
                        if (isPinglun) {
                            EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.COMMENT_REFRESH));
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Binds again because ButterKnife.unbind in onDestroyView clears the bound fields. Callbacks
     * that may arrive in between check those fields for null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }


    /**
     * Scroll events from the banner are ignored.
     */
    @Override
    public void scroll(MotionEvent e) {
        e.getAction();
    }

    /**
     * Refresh target in priority order: the comment popup first, then the visible feed. Each
     * resets its page to 1.
     */
    @Override
    public void onRefresh() {
        if (isPinglun) {
            if (pinglunEntity != null) {
                pinglunpage = 1;
                getPinglun(true, pinglunEntity.getTopicId());
            }
        } else {
            if (isDongtai) {
                if (tabYincangLayout != null)
                    tabYincangLayout.setVisibility(View.GONE);
                JZVideoPlayer.releaseAllVideos();
                page = 1;
                getHuati(true);
            } else {
                if (isJinghua) {
                    if (tabYincangLayout != null)
                        tabYincangLayout.setVisibility(View.GONE);
                    JZVideoPlayer.releaseAllVideos();
                    jinghuaPage = 1;
                    getJinghuaHuati(true);
                }
            }
        }
    }

    /**
     * The page counter advances before the request is made.
     */
    @Override
    public void onLoadMore() {


        if (isPinglun) {
            if (pinglunEntity != null) {
                pinglunpage++;
                getPinglun(false, pinglunEntity.getTopicId());
            }
        } else {
            if (isDongtai) {
                page++;
                getHuati(false);
            } else {
                if (isJinghua) {
                    jinghuaPage++;
                    getJinghuaHuati(false);
                }
            }
        }
    }

    @Override
    public View initTitleView() {
        return null;
    }
}
