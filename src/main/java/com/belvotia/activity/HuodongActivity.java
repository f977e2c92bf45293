/*
 * Shows two switchable lists of activity entries, one fetched sorted by createDate and one by
 * likeCount, each in its own XRecyclerView; one list is made VISIBLE while the other is GONE. The
 * screen also drives the app-wide media player. onCreate binds the views, registers for EventBus,
 * installs scroll listeners and builds both adapters, then loads page 1 of the createDate list.
 * The likeCount list loads only when its tab is first chosen, as guarded by isFirst. Refresh,
 * load-more and retry act on whichever recycler is VISIBLE, and each list keeps its own page
 * counter. The first non-empty createDate refresh also calls setCount, which saves the activity's
 * details and music URL and then refreshes once more.
 */
package com.belvotia.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XZActivityAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XActivityEntity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.entity.XActivityMsgEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.XPhbFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MyButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One LoadingListener serves the pull-to-refresh and load-more of both recyclers, and the
 * RefreshLayout's retry button reports here too. Each callback picks its list by visibility.
 */
public class HuodongActivity extends MyBaseActivity implements XRecyclerView.LoadingListener, RefreshLayout.RetryListener {

    /**
     * These view fields are assigned by the generated ViewBinder and become null again after
     * ButterKnife.unbind in onDestroy.
     */
    TextView titleName;
    LinearLayout backLayout;
    XRecyclerView zahuopuRecycle;
    RelativeLayout findLayout;
    RefreshLayout shopRefresh;
    XRecyclerView hotRecycle;
    RelativeLayout stickyLayout;
    ImageView shop;
    LinearLayout tabLayout;
    TextView newTab;
    TextView hotTab;
    RelativeLayout musicLayout;
    MyButton bofang;
    MyButton yinyueButton;
    TextView refrashTv;
    /**
     * These are the lists handed to the adapters on a refresh. Index 0 is the shared banner bean,
     * followed by that page's results.
     */
    private List dataList = new ArrayList();
    private List dataHotList = new ArrayList();

    /**
     * These hold the most recent page parsed from the createDate and likeCount responses.
     */
    private List<XActivityJoinEntity.ResultBean> zuopinList;
    private List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList;
    private List<XActivityJoinEntity.ResultBean> hotList;
    private XActivityJoinEntity mXmZuopinListEntity;
    private XActivityJoinEntity mHotEntity;
    private XZActivityAdapter mShopAdapter;
    private XZActivityAdapter mHotAdapter;


    /**
     * These hold the adapter position of the topmost laid-out child of each list, updated on
     * scroll. The tab switch reads them to decide whether the sticky tab bar shows, with values
     * above 1 counting as scrolled past the top rows.
     */
    private int newFirst;
    private int hotFirst;
    /**
     * Stays true until the hot list is first shown. Whichever of onViewClicked or the two
     * adapters' hot callbacks runs first flips it and starts the first loadHotDatas.
     */
    private boolean isFirst = true;

    private boolean isFirstRecord = true;
    private boolean isFirstActivity = true;

    /**
     * Pages start at 1. page is bumped before a load-more request and stepped back on failure, so
     * the same page is asked for again next time.
     */
    private int page = 1;
    private int pageSize = 10;


    private int hotpage = 1;
    private int hotpageSize = 10;

    /**
     * isGetCountFirst lets setCount start only once. isCountFirst lets setCount's success trigger
     * onRefresh only once.
     */
    private boolean isCountFirst = true;
    private boolean isGetCountFirst = true;

    /**
     * A single banner bean is shared as item 0 by both lists; setView gives it the banners read in
     * onCreate.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodongnew);
        // This must follow setContentView, because the binder looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.find_layout));
        // This is read before setView runs, because setView hands imgList to bean.
        imgList = SpUtil.getList(MyApplication.getContext(), "activityBanner");

        titleName.setText("活 动");
        // Registration comes before the music button can post, since the YINYUE_OPTION it posts is
        // handled by this activity's own onEventMainThread.
        EventBus.getDefault().register(this);
        backLayout.setVisibility(View.VISIBLE);
        SpUtil.getBoolean(this, "isFirstBofang", true);

        // The click toggles the player through an event instead of directly, so the toggle runs in
        // onEventMainThread.
        yinyueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new BussEvent(BussEvent.YINYUE_OPTION));
            }
        });
        // Both methods need the bound views. setView also starts the first createDate request.
        setSCroll();
        setView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whenever the shared player is idle on resume, it is started, the isActionState flag is
        // set true, and YINYUE_OPEN is posted.
        if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
            SpUtil.putBoolean(this, "isActionState", true);
            MyApplication.getInstance().mediaPlayer.start();
            EventBus.getDefault().post(new BussEvent(BussEvent.YINYUE_OPEN));
        }

    }


    /**
     * Only the visible list reloads from page 1. If neither recycler is visible, or both are null
     * after unbind, nothing happens. onEventMainThread and setCount also call this.
     */
    @Override
    public void onRefresh() {
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {

            page = 1;
            loadDatas(true);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = 1;
            loadHotDatas(true);
        }

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. For example, page 1 becomes 2 and
        // loadDatas(false) appends page 2, while onFail steps it back to 1.
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {

            page++;
            loadDatas(false);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage++;
            loadHotDatas(false);
        }
    }

    @Override
    public void onRetryClick() {
        // A retry behaves like a refresh: the visible list restarts at page 1.
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {

            page = 1;
            loadDatas(true);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = 1;
            loadHotDatas(true);
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // On success, only position 0 of the visible adapter is rebound, which is where bean was
        // placed.
        NetUtils.getInstance().activityRecord(new NetCallBack() {
            @Override
            public void onSuccess(String daifu, String errmsg, ResultModel model) {
                if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {

                    mShopAdapter.notifyItemRangeChanged(0, 1);
                } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
                    mHotAdapter.notifyItemRangeChanged(0, 1);
                }
            }

            @Override
            public void onFail(boolean networkError, int err, String errmsg) {

            }
        }, null);

    }

    @Override
    public void onStop() {
        super.onStop();

        // The player is paused only when the whole app process has left the foreground, so moving
        // to another screen of this app keeps the music playing.
        if (isBackground(this)) {

            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }

    }

    /**
     * Whether this app's process is not in the foreground; only the first matching process is checked.
     */
    public static boolean isBackground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // The scan ends at the first process whose name equals the package name. If none matches,
        // false is returned and the app is treated as in the foreground.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.processName.equals(mContext.getPackageName())) {
                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public void setSCroll() {
        hotRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildAt(0) is the topmost laid-out child, so hotFirst is the adapter position
                // at the top of the screen. For example, it reads 3 once the first rows have
                // scrolled off.
                hotFirst = hotRecycle.getChildLayoutPosition(hotRecycle.getChildAt(0));

                if (hotFirst > 1) {
                    // While isFirstActivity is true, the hot list keeps the sticky bar hidden, but
                    // the tab bar still switches to its hot styling.
                    if (isFirstActivity) {
                        stickyLayout.setVisibility(View.GONE);
                    } else {
                        stickyLayout.setVisibility(View.VISIBLE);
                    }
                    tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                    newTab.setTextColor(getResources().getColor(R.color.noselecttab));
                    hotTab.setTextColor(getResources().getColor(R.color.selecttab));
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }


            }
        });
        zahuopuRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Past position 1, the createDate list always shows the sticky bar with the
                // new-tab styling; nearer the top, it hides the bar.
                newFirst = zahuopuRecycle.getChildLayoutPosition(zahuopuRecycle.getChildAt(0));
                if (newFirst > 1) {

                    stickyLayout.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundResource(R.mipmap.xa_new);
                    newTab.setTextColor(getResources().getColor(R.color.selecttab));
                    hotTab.setTextColor(getResources().getColor(R.color.noselecttab));
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {

        // Banners stop auto-playing while a video plays and resume when it pauses. Either adapter
        // or its homeBanner may be null, so each is checked.
        if (event.getState() == BussEvent.Video_Start) {
            if (null != mShopAdapter && null != mShopAdapter.homeBanner) {
                mShopAdapter.homeBanner.stopAutoPlay();
            }
            if (null != mHotAdapter && null != mHotAdapter.homeBanner) {
                mHotAdapter.homeBanner.stopAutoPlay();
            }
        } else if (event.getState() == BussEvent.Video_Pause) {
            if (null != mShopAdapter && null != mShopAdapter.homeBanner) {
                mShopAdapter.homeBanner.startAutoPlay();
            }
            if (null != mHotAdapter && null != mHotAdapter.homeBanner) {
                mHotAdapter.homeBanner.startAutoPlay();
            }
        } else if (event.getState() == BussEvent.Activity_Close) {
            // Closing an activity elsewhere reloads the visible list from page 1.
            onRefresh();
        } else if (event.getState() == BussEvent.YINYUE_OPTION) {
            // The music button (yinyue_button) turns the shared player off, or on again.
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
                SpUtil.putBoolean(HuodongActivity.this, "isActionState", false);
            } else {
                MyApplication.getInstance().mediaPlayer.start();
                SpUtil.putBoolean(HuodongActivity.this, "isActionState", true);
            }
        } else if (event.getState() == BussEvent.SET_MUSIC) {
            // Only when the player is currently playing is it stopped, reset and pointed at the
            // stored musicUrl with looping on. reset is needed before a new setDataSource. prepare
            // blocks until the source is ready and does not start playback. If prepare throws, the
            // trace is printed and the flag is still set true.
            String audiopath = SpUtil.getString(HuodongActivity.this, "musicUrl");
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
                MyApplication.getInstance().mediaPlayer.stop();
                MyApplication.getInstance().mediaPlayer.reset();
                try {
                    MyApplication.getInstance().mediaPlayer.setDataSource(audiopath);
                    MyApplication.getInstance().mediaPlayer.setLooping(true);
                    MyApplication.getInstance().mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SpUtil.putBoolean(HuodongActivity.this, "isActionState", true);
            }

        }


    }

    public void setView() {
        // This is a two-column grid. Each position's span is asked of the recycler's current
        // adapter at layout time, so appended items are sized as they arrive.
        final GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 10 spans the full row
                if (zahuopuRecycle.getAdapter().getItemViewType(position) == 10) {
                    return gridLayout.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        zahuopuRecycle.setRefreshProgressStyle(22);
        zahuopuRecycle.setLoadingMoreProgressStyle(7);
        zahuopuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);

        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLoadingListener(this);
        // Load-more starts enabled here; loadDatas turns it off once a page returns fewer than 10
        // entries.
        zahuopuRecycle.setLoadingMoreEnabled(true);
        zahuopuRecycle.setPullRefreshEnabled(true);
        // Change animations are disabled, so the notifyItemRangeChanged from onPause redraws item
        // 0 in place instead of cross-fading it.
        zahuopuRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) zahuopuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRefresh.setRetryListener(this);
        // The last constructor argument is 0 here and 1 for the hot adapter; apart from that, the
        // two adapters are set up alike.
        mShopAdapter = new XZActivityAdapter(this, null, 0);
        zahuopuRecycle.setAdapter(mShopAdapter);
        bean.setBannerEntity(imgList);
        // bean is put first so the list shows the banner before any network data arrives.
        // loadDatas(true) later rebuilds the list in the same order.
        dataList.add(0, bean);
        mShopAdapter.append(dataList);
        mShopAdapter.notifyDataSetChanged();


        page = 1;
        loadDatas(true);


        final GridLayoutManager hotLayout = new GridLayoutManager(this, 2);
        hotLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotRecycle.getAdapter().getItemViewType(position) == 10) {
                    return hotLayout.getSpanCount();
                } else {
                    return 1;
                }
            }
        });


        hotRecycle.setRefreshProgressStyle(22);
        hotRecycle.setLoadingMoreProgressStyle(7);
        hotRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);

        hotRecycle.setLayoutManager(hotLayout);
        hotRecycle.setLoadingListener(this);
        // Unlike the createDate list, the hot list starts with load-more off until a hot page of
        // 10 or more entries turns it on.
        hotRecycle.setLoadingMoreEnabled(false);
        hotRecycle.setPullRefreshEnabled(true);

        shopRefresh.setRetryListener(this);
        mHotAdapter = new XZActivityAdapter(this, null, 1);
        hotRecycle.setAdapter(mHotAdapter);
        dataHotList.add(0, bean);
        mHotAdapter.append(dataHotList);
        mHotAdapter.notifyDataSetChanged();
        hotRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) hotRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // Both adapters get the same pair of callbacks, so the switch works from either list. Each
        // callback swaps which recycler is visible, restyles the tab bar, and restores the sticky
        // bar from the stored top position of the list being shown.
        mShopAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getResources().getColor(R.color.noselecttab));
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }

        });
        mShopAdapter.setOnHotListener(new XZActivityAdapter.OnHotListener() {
            @Override
            public void onHot() {
                // Only the first selection of the hot list loads it; later selections just switch
                // the view.
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);

                }
                if (hotFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                newTab.setTextColor(getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getResources().getColor(R.color.selecttab));
            }
        });
        mHotAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getResources().getColor(R.color.noselecttab));
            }
        });
        mHotAdapter.setOnHotListener(new XZActivityAdapter.OnHotListener() {
            @Override
            public void onHot() {
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);

                }
                if (hotFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                newTab.setTextColor(getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getResources().getColor(R.color.selecttab));

            }
        });


    }

    /**
     * 查询活动作品
     *
     * @param isRefush
     */
    public void loadDatas(final boolean isRefush) {

        // This requests one page sorted by createDate. page must already hold the wanted number,
        // as set by onRefresh, onLoadMore, onRetryClick or setView.
        NetUtils.getInstance().getActivityList("createDate", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String daifu, String errmsg, ResultModel model) {
                // The view fields are null-checked because the response can arrive after onDestroy
                // has unbound them.
                if (zahuopuRecycle != null) {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                }
                if (shopRefresh != null) {
                    shopRefresh.hideAll();
                }

                mXmZuopinListEntity = (XActivityJoinEntity) model.getModel();
                if (mXmZuopinListEntity != null) {
                    zuopinList = mXmZuopinListEntity.getResult();
                }

                // A refresh rebuilds the adapter from nothing, with bean first and then the page.
                // A load-more only appends the new page after what is already shown.
                if (isRefush) {
                    mShopAdapter.clear();
                    dataList.clear();

                    dataList.add(0, bean);
                    if (null != zuopinList) {
                        // setCount starts on the first refresh that returns a non-null list, and
                        // only if that list is non-empty. The entry at index 0 supplies the
                        // activity id.
                        if (isGetCountFirst) {
                            isGetCountFirst = false;
                            if (zuopinList.size() > 0)
                                setCount(zuopinList.get(0).getActivityId());
                        }
                        dataList.addAll(zuopinList);
                    }
                    mShopAdapter.append(dataList);
                    mShopAdapter.notifyDataSetChanged();

                } else {
                    if (null != zuopinList) {
                        mShopAdapter.append(zuopinList);
                        mShopAdapter.notifyDataSetChanged();
                    }

                }


                // A page shorter than 10 is taken as the last one. For example, 7 results turn
                // load-more off, while 10 keep it on.
                if (zuopinList == null || zuopinList.size() < 10) {
                    if (zahuopuRecycle != null) {
                        zahuopuRecycle.setLoadingMoreEnabled(false);
                    }
                } else {
                    if (zahuopuRecycle != null) {
                        zahuopuRecycle.setLoadingMoreEnabled(true);
                    }
                }

            }

            @Override
            public void onFail(boolean networkError, int err, String errmsg) {
                // Only a failed load-more rolls back. For example, if page 4 fails, page becomes 3
                // and the next load-more asks for 4 again. A failed refresh keeps page at 1.
                if (!isRefush && page > 1) {
                    page--;
                }
                // There is no null check here. An exception, such as from a recycler nulled by
                // unbind, is caught and printed.
                try {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, XActivityJoinEntity.class);
    }

    /**
     * 查询活动作品
     *
     * @param isRefrush
     */
    public void loadHotDatas(final boolean isRefrush) {
        // This follows the same flow as loadDatas, but sorted by likeCount, paged by hotpage, and
        // written to the hot adapter. It also hides refrashTv on success.
        NetUtils.getInstance().getActivityList("likeCount", hotpage, hotpageSize, new NetCallBack() {
            @Override
            public void onSuccess(String daifu, String errmsg, ResultModel model) {
                if (refrashTv != null) {
                    refrashTv.setVisibility(View.GONE);
                }
                if (hotRecycle != null) {
                    hotRecycle.loadMoreComplete();
                    hotRecycle.refreshComplete();
                }
                if (shopRefresh != null) {
                    shopRefresh.hideAll();
                }

                mHotEntity = (XActivityJoinEntity) model.getModel();
                if (mHotEntity != null) {
                    hotList = mHotEntity.getResult();
                }


                // A refresh puts bean back at index 0 before the results, so the hot list keeps
                // its banner header.
                if (isRefrush) {
                    mHotAdapter.clear();
                    dataHotList.clear();
                    dataHotList.add(0, bean);
                    if (null != hotList) {
                        dataHotList.addAll(hotList);
                    }
                    mHotAdapter.append(dataHotList);
                    mHotAdapter.notifyDataSetChanged();

                } else {
                    if (null != hotList) {
                        mHotAdapter.append(hotList);
                        mHotAdapter.notifyDataSetChanged();
                    }

                }

                // The same literal 10 threshold decides whether the hot list offers load-more.
                if (hotList == null || hotList.size() < 10) {
                    if (hotRecycle != null) {
                        hotRecycle.setLoadingMoreEnabled(false);
                    }

                } else {
                    if (hotRecycle != null) {
                        hotRecycle.setLoadingMoreEnabled(true);
                    }
                }

            }

            @Override
            public void onFail(boolean networkError, int err, String errmsg) {
                // A failed load-more steps hotpage back so that the same page is requested next
                // time.
                if (!isRefrush && hotpage > 1) {
                    hotpage--;
                }
                try {
                    hotRecycle.loadMoreComplete();
                    hotRecycle.refreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, XActivityJoinEntity.class);
    }

    /**
     * Fetches the message entity for activityId on a new thread and saves the entity and its audio
     * path under activitycountentity and musicUrl. The first success calls onRefresh, which
     * reloads the visible list from page 1. isGetCountFirst is already false by then, so that
     * reload does not call setCount again.
     */
    private void setCount(final long activityId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.getInstance().getActivityMsg(activityId, new NetCallBack() {
                    @Override
                    public void onSuccess(String daifu, String errmsg, ResultModel model) {
                        XActivityMsgEntity mActivityCountEntity1 = (XActivityMsgEntity) model.getModel();
                        if (null != mActivityCountEntity1) {
                            SpUtil.putObject(HuodongActivity.this, "activitycountentity", mActivityCountEntity1);
                            SpUtil.putString(HuodongActivity.this, "musicUrl", mActivityCountEntity1.getAudiopath());
                            if (isCountFirst) {
                                isCountFirst = false;
                                onRefresh();
                            }

                        }
                    }

                    @Override
                    public void onFail(boolean networkError, int err, String errmsg) {

                    }
                }, XActivityMsgEntity.class);
            }
        }).start();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the pending network callbacks check for. The
        // banners are stopped after that, because they belong to the adapters rather than to the
        // view fields.
        ButterKnife.unbind(this);
        if (null != mShopAdapter && null != mShopAdapter.homeBanner) {
            mShopAdapter.homeBanner.stopAutoPlay();
        }
        if (null != mHotAdapter && null != mHotAdapter.homeBanner) {
            mHotAdapter.homeBanner.stopAutoPlay();
        }
        // The unregister is guarded so that it runs only when this instance is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This receives the clicks that the ViewBinder routes here and dispatches them on view id. The
     * hot_tab and new_tab cases mirror the adapters' hot and new callbacks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_tab:
                hotRecycle.setVisibility(View.VISIBLE);
                zahuopuRecycle.setVisibility(View.GONE);
                tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                newTab.setTextColor(getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getResources().getColor(R.color.selecttab));
                if (hotFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);

                }
                break;
            case R.id.new_tab:
                hotRecycle.setVisibility(View.GONE);
                zahuopuRecycle.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getResources().getColor(R.color.noselecttab));
                if (newFirst > 1) {

                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                break;
            // Opens the container screen hosting XPhbFragment, with no extra arguments.
            case R.id.paihangbang:
                PhbContainerActivity.startActivity(HuodongActivity.this, XPhbFragment.class, null);
                break;
            case R.id.x_back_layout:
                finish();
                break;

            case R.id.pcenter:
                // Asks for page 1, of size 10, of the activity list and opens
                // XcCreateHuodongActivity with the first entry's activityId. Nothing opens if the
                // result is empty or the request fails.
                NetUtils.getInstance().getActivityTotalList(1, 10, new NetCallBack() {
                    @Override
                    public void onSuccess(String daifu, String errmsg, ResultModel model) {
                        XActivityEntity list = (XActivityEntity) model.getModel();
                        if (null != list && null != list.getResult() && list.getResult().size() > 0) {
                            XActivityEntity.ResultBean resultBean = list.getResult().get(0);
                            Intent intent = new Intent(HuodongActivity.this, XcCreateHuodongActivity.class);
                            intent.putExtra("activityId", resultBean.getActivityId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(boolean networkError, int err, String errmsg) {

                    }
                }, XActivityEntity.class);
        }
    }
}
