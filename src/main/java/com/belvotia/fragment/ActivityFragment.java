/*
 * Shows activities as two switchable two-column lists, one requested with the key createDate and
 * one with likeCount, each headed by a shared banner entry, and keeps a looping background track
 * in step with the screen. initRootView inflates and binds the layout once, wires the scroll
 * listeners and then setView, which builds both adapters and loads the createDate list at once;
 * the likeCount list loads only the first time its tab is chosen. Pull-to-refresh, load-more and
 * retry all go to whichever list is visible, each with its own page counter. EventBus events pause
 * or resume the banners, force a refresh or swap the music source, while the lifecycle methods
 * start and pause the MediaPlayer held by MyApplication.
 */
package com.belvotia.fragment;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.PhbContainerActivity;
import com.belvotia.activity.XcCreateHuodongActivity;
import com.belvotia.adapter.XZActivityAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XActivityEntity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.entity.XActivityMsgEntity;
import com.belvotia.entity.XqCircleTotalEntity;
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
 * Acts as the loading listener of both XRecyclerViews and the retry listener of shopRefresh; the
 * widget fields are filled by the view binder and set back to null on unbind, which is why the
 * callbacks check them for null.
 */
public class ActivityFragment extends AppBaseFragment implements XRecyclerView.LoadingListener, RefreshLayout.RetryListener {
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
     * Backing list for the createDate adapter; index 0 is the shared bean entry, put back after
     * every refresh clears the list.
     */
    private List dataList = new ArrayList<>();
    private List dataHotList = new ArrayList<>();
    private XZActivityAdapter mShopAdapter;
    private XZActivityAdapter mHotAdapter;
    /**
     * One header entry shared by both lists: it sits at index 0 of both backing lists and carries
     * the banner list given to it in setView.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
    private List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList;//头部图片
    /**
     * Stays true until the likeCount list is first loaded, from either the hot tab or an adapter's
     * onHot callback, so that first load runs once.
     */
    private boolean isFirst = true;   //是否是第一次加载


    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View initRootView() {
        // A cached root view is returned instead of being inflated again; it is first removed from
        // its old parent because a View can belong to only one parent at a time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Banner entries saved earlier in preferences are read before inflation so setView can
            // attach them to the header entry.
            imgList = SpUtil.getList(MyApplication.getContext(), "activityBanner");
            rootView = View.inflate(getActivity(), R.layout.fragment_activity, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("活 动");
            // Registration sits in the first-inflation branch, so the subscriber is registered
            // once; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            backLayout.setVisibility(View.VISIBLE);
            SpUtil.getBoolean(getActivity(), "isFirstBofang", true);
            yinyueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new BussEvent(BussEvent.YINYUE_OPTION));
                }
            });
            // The scroll listeners and adapters need the bound views, so both setups run only
            // after ButterKnife.bind.
            setSCroll();
            setView();
        }
        return rootView;
    }

    @Override
    public void setViews() {

    }


    /**
     * Both listeners read the layout position of the first attached child and save it in hotFirst
     * or newFirst. At 2 or more the pinned stickyLayout is shown with that list's tab highlighted;
     * at 0 or 1 it is hidden. The saved positions let a tab switch restore the sticky bar without
     * any scrolling.
     */
    public void setSCroll() {
        hotRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置滚动的监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hotFirst = hotRecycle.getChildLayoutPosition(hotRecycle.getChildAt(0));
                if (hotFirst > 1) {
                    // For the likeCount list the sticky bar is also gated by isFirstActivity:
                    // while it is true the bar stays hidden even past position 1, though the tab
                    // styling still switches.
                    if (isFirstActivity) {
                        stickyLayout.setVisibility(View.GONE);
                    } else {
                        stickyLayout.setVisibility(View.VISIBLE);
                    }
                    tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                    newTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                    hotTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
        zahuopuRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置滚动的监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                newFirst = zahuopuRecycle.getChildLayoutPosition(zahuopuRecycle.getChildAt(0));
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundResource(R.mipmap.xa_new);
                    newTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                    hotTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isFirstRecord = true;
    private boolean isFirstActivity = true;

    /**
     * Dispatches on the event state: video start stops both banners' auto-play, video pause
     * restarts it, Activity_Close reloads the visible list from page 1, and SET_MUSIC swaps the
     * track. The adapter and banner null checks keep this from failing when either has not been
     * created.
     */
    @Subscribe
    public void onEventMainThread(BussEvent e) {
        if (e.getState() == BussEvent.Video_Start) {
            if (mShopAdapter != null && mShopAdapter.homeBanner != null) {
                mShopAdapter.homeBanner.stopAutoPlay();
            }
            if (mHotAdapter != null && mHotAdapter.homeBanner != null) {
                mHotAdapter.homeBanner.stopAutoPlay();
            }
        } else if (e.getState() == BussEvent.Video_Pause) {
            if (mShopAdapter != null && mShopAdapter.homeBanner != null) {
                mShopAdapter.homeBanner.startAutoPlay();
            }
            if (mHotAdapter != null && mHotAdapter.homeBanner != null) {
                mHotAdapter.homeBanner.startAutoPlay();
            }
        } else if (e.getState() == BussEvent.Activity_Close) {
            onRefresh();
        } else if (e.getState() == BussEvent.SET_MUSIC) {
            // The new source is loaded only when the player is already playing; stop and reset
            // return it to the idle state so setDataSource is accepted, then it is prepared
            // synchronously with looping on. It is not started here; onResume starts the player
            // when it finds it not playing.
            String url = SpUtil.getString(getActivity(), "musicUrl");
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
                MyApplication.getInstance().mediaPlayer.stop();
                MyApplication.getInstance().mediaPlayer.reset();
                try {
                    MyApplication.getInstance().mediaPlayer.setDataSource(url);
                    MyApplication.getInstance().mediaPlayer.setLooping(true);
                    MyApplication.getInstance().mediaPlayer.prepare();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                SpUtil.putBoolean(getActivity(), "isActionState", true);
            }
        }
    }

    /**
     * Whenever the screen resumes with the player not playing, this records isActionState as true,
     * starts the player and posts YINYUE_OPEN on the bus.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
            SpUtil.putBoolean(getActivity(), "isActionState", true);
            MyApplication.getInstance().mediaPlayer.start();
            EventBus.getDefault().post(new BussEvent(BussEvent.YINYUE_OPEN));
        }
    }

    /**
     * Each pause reports to activityRecord; on success only position 0 of the visible list's
     * adapter is redrawn, through notifyItemRangeChanged(0, 1).
     */
    @Override
    public void onPause() {
        super.onPause();
        NetUtils.getInstance().activityRecord(new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                if ((zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE)) {
                    mShopAdapter.notifyItemRangeChanged(0, 1);
                } else if ((hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE)) {
                    mHotAdapter.notifyItemRangeChanged(0, 1);
                }
            }

            @Override
            public void onFail(boolean isError, int errorCode, String message) {

            }
        }, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Music is paused only if the whole app has left the foreground, so moving to another
        // screen of this app keeps it playing.
        if (isBackground(getActivity())) {
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }
    }

    /**
     * Finds this app's process by matching its package name among the running processes and
     * returns true when its importance is anything other than IMPORTANCE_FOREGROUND; if the
     * process is not in the list it returns false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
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

    /**
     * Requests banners with the argument 4 and, on success, stores the returned list in imgList; a
     * failure leaves imgList as it was.
     */
    public void setBanner() {
        NetUtils.getInstance().getBanner("4", new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) model.getModelList();
            }

            @Override
            public void onFail(boolean isError, int errorCode, String message) {

            }
        }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
    }


    public void setView() {
        // Two columns per row: the span lookup gives entries of view type 10 the full span count
        // and every other entry one column. For example, with 2 spans a type-10 entry returns 2
        // and fills its row, while two ordinary entries that follow each return 1 and share the
        // next row.
        final GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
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
        zahuopuRecycle.setLoadingMoreEnabled(true);
        zahuopuRecycle.setPullRefreshEnabled(true);
        // Change animations are turned off so item change notifications redraw in place without
        // the default cross-fade.
        zahuopuRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) zahuopuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRefresh.setRetryListener(this);
        // Both adapters are the same class; the third argument, 0 here and 1 for the likeCount
        // list, is what sets them apart.
        mShopAdapter = new XZActivityAdapter(getActivity(), null, 0);
        zahuopuRecycle.setAdapter(mShopAdapter);

        // Seeds the list with only the header entry so it is present before the first page
        // arrives, then loads page 1 as a refresh.
        bean.setBannerEntity(imgList);
        dataList.add(0, bean);
        mShopAdapter.append(dataList);
        mShopAdapter.notifyDataSetChanged();
        page = 1;
        loadDatas(true);

        // Same grid and span rule as above, but load-more starts disabled and no data is requested
        // here; loadHotDatas turns load-more on only after a full page.
        final GridLayoutManager hotLayout = new GridLayoutManager(getActivity(), 2);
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
        hotRecycle.setLoadingMoreEnabled(false);
        hotRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        mHotAdapter = new XZActivityAdapter(getActivity(), null, 1);
        hotRecycle.setAdapter(mHotAdapter);
        // The same bean object goes into both backing lists, so both headers share one banner
        // list.
        dataHotList.add(0, bean);
        mHotAdapter.append(dataHotList);
        mHotAdapter.notifyDataSetChanged();
        hotRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) hotRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each adapter reports new and hot selections through these callbacks. The four handlers
        // mirror the new_tab and hot_tab cases in onViewClicked: they swap which list is visible,
        // restyle the tabs and restore the sticky bar from the saved first position.
        mShopAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
        // The likeCount list is fetched lazily: only the first onHot or hot_tab click loads page
        // 1, and later switches just show what is already loaded.
        mShopAdapter.setOnHotListener(new XZActivityAdapter.OnHotListener() {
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
                newTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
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
                newTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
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
                newTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
            }
        });
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 1 when it is missing; when it is already
     * granted, this only logs the saved music URL if one is present.
     */
    public void setMusic() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            String url = SpUtil.getString(getActivity(), "musicUrl");
            if (!TextUtils.isEmpty(url)) {
                Log.e("musicUrl", url);
            }
        }
    }

    /**
     * newFirst and hotFirst hold the first child's layout position last seen by each scroll
     * listener; both start at 0, so the sticky bar stays hidden until a list is scrolled.
     */
    private int newFirst;
    private int hotFirst;
    /**
     * Current page of the createDate list; onLoadMore raises it before loading and onFail undoes a
     * failed load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<XActivityJoinEntity.ResultBean> zuopinList;
    private XActivityJoinEntity mXmZuopinListEntity;

    /**
     * Requests page of size pageSize with the key createDate. On success the list's loading
     * indicators are closed; a refresh then rebuilds the backing list as header plus results,
     * while a load-more appends the results to the adapter. Load-more stays enabled only when a
     * reply has at least 10 entries: a reply of 7 items disables it, and a reply of 10 keeps it
     * on.
     */
    public void loadDatas(final boolean isRefush) {
        NetUtils.getInstance().getActivityList("createDate", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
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
                if (isRefush) {
                    mShopAdapter.clear();
                    dataList.clear();
                    dataList.add(0, bean);
                    if (zuopinList != null) {
                        // The first refresh with a non-null list clears isGetCountFirst, and if
                        // that list holds entries, the first one's activity id goes to setCount;
                        // later refreshes skip this even if that first list was empty.
                        if (isGetCountFirst) {
                            isGetCountFirst = false;
                            if (zuopinList.size() > 0) {//设置数量
                                setCount(zuopinList.get(0).getActivityId());
                            }
                        }
                        dataList.addAll(zuopinList);
                    }
                    mShopAdapter.append(dataList);
                    mShopAdapter.notifyDataSetChanged();
                } else {
                    if (zuopinList != null) {
                        mShopAdapter.append(zuopinList);
                        mShopAdapter.notifyDataSetChanged();
                    }
                }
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
            public void onFail(boolean isError, int errorCode, String message) {
                // A failed load-more rolls page back so the next attempt asks for the same page:
                // if page 3 fails it returns to 2, and the next onLoadMore requests 3 again.
                // Refreshes always start from 1 and are not adjusted.
                if (!isRefush && page > 1) {
                    page--;
                }
                // The views may already have been nulled by unbind when the reply arrives, so the
                // indicator calls are wrapped.
                try {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XActivityJoinEntity.class);
    }


    private int hotpage = 1;
    private int hotpageSize = 10;
    private List<XActivityJoinEntity.ResultBean> hotList;
    private XActivityJoinEntity mHotEntity;

    /**
     * Works like loadDatas, but for the likeCount list with hotpage, hotpageSize and hotList; it
     * also hides refrashTv on success and never calls setCount.
     */
    public void loadHotDatas(final boolean isRefush) {
        NetUtils.getInstance().getActivityList("likeCount", hotpage, hotpageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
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
                if (isRefush) {
                    mHotAdapter.clear();
                    dataHotList.clear();
                    dataHotList.add(0, bean);
                    if (hotList != null) {
                        dataHotList.addAll(hotList);
                    }
                    mHotAdapter.append(dataHotList);
                    mHotAdapter.notifyDataSetChanged();
                } else {
                    if (hotList != null) {
                        mHotAdapter.append(hotList);
                        mHotAdapter.notifyDataSetChanged();
                    }
                }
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
            public void onFail(boolean isError, int errorCode, String message) {
                // Same rollback as loadDatas: only a failed load-more past page 1 lowers hotpage.
                if (!isRefush && hotpage > 1) {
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
     * Shared by both XRecyclerViews, so the visible one decides which list reloads from page 1; if
     * neither is visible or the views are unbound, nothing happens. It is also called by the
     * Activity_Close event and once from setCount.
     */
    @Override
    public void onRefresh() {//下拉刷新
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            page = 1;
            loadDatas(true);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = 1;
            loadHotDatas(true);
        }
    }

    /**
     * Raises the visible list's page before loading and relies on the failure path to step it
     * back.
     */
    @Override
    public void onLoadMore() {
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            page++;
            loadDatas(false);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage++;
            loadHotDatas(false);
        }
    }

    /**
     * isCountFirst lets the first successful setCount reply trigger exactly one extra refresh;
     * isGetCountFirst limits setCount itself to the first refresh that returns a list.
     */
    private boolean isCountFirst = true;
    private boolean isGetCountFirst = true;

    /**
     * Issues getActivityMsg from a new thread. On success the reply is saved under
     * activitycountentity and its audio path under musicUrl, the key read by SET_MUSIC and
     * setMusic; the first success also reloads the visible list. Failures are ignored and store
     * nothing.
     */
    private void setCount(final long activityId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.getInstance().getActivityMsg(activityId, new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String message, ResultModel model) {
                        XActivityMsgEntity mEntity = (XActivityMsgEntity) model.getModel();
                        if (mEntity != null) {
                            SpUtil.putObject(getActivity(), "activitycountentity", mEntity);
                            SpUtil.putString(mContext, "musicUrl", mEntity.getAudiopath());
                            if (isCountFirst) {
                                isCountFirst = false;
                                onRefresh();
                            }

                        }
                    }

                    @Override
                    public void onFail(boolean isError, int errorCode, String message) {

                    }
                }, XActivityMsgEntity.class);
            }
        }).start();
    }

    /**
     * Binds the fields against whatever view super.onCreateView returns; onDestroyView later
     * clears them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls the view fields, which is why the network callbacks and onRefresh check them
     * before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Stops both banners' auto-play and leaves EventBus; the isRegistered check covers the case
     * where initRootView never registered this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShopAdapter != null && mShopAdapter.homeBanner != null) {
            mShopAdapter.homeBanner.stopAutoPlay();
        }
        if (mHotAdapter != null && mHotAdapter.homeBanner != null) {
            mHotAdapter.homeBanner.stopAutoPlay();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Handles the five views wired by the view binder, chosen by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.pcenter:
                // Fetches page 1 of the activity list with 10 entries; if it has at least one
                // entry, the create screen opens with the first entry's activityId, and an empty
                // or failed reply does nothing.
                NetUtils.getInstance().getActivityTotalList(1, 10, new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String message, ResultModel model) {
                        XActivityEntity entity = (XActivityEntity) model.getModel();
                        if (entity != null && entity.getResult() != null && entity.getResult().size() > 0) {
                            XActivityEntity.ResultBean mBean = (XActivityEntity.ResultBean) entity.getResult().get(0);
                            Intent i = new Intent(getActivity(), XcCreateHuodongActivity.class);//发布新活动
                            i.putExtra("activityId", mBean.getActivityId());
                            startActivity(i);
                        }
                    }

                    @Override
                    public void onFail(boolean isError, int errorCode, String message) {

                    }
                }, XActivityEntity.class);
                break;
            case R.id.new_tab:
                hotRecycle.setVisibility(View.GONE);
                zahuopuRecycle.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                break;
            // Mirrors the adapters' onHot handler: it shows the likeCount list, restyles the tabs
            // and restores the sticky bar from hotFirst.
            case R.id.hot_tab:
                hotRecycle.setVisibility(View.VISIBLE);
                zahuopuRecycle.setVisibility(View.GONE);
                tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                newTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                if (hotFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
                /*第一次点击热度加载数据*/
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);
                }
                break;
            case R.id.paihangbang:
                // Opens the container activity hosting XPhbFragment with no extra arguments.
                PhbContainerActivity.startActivity(getActivity(), XPhbFragment.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * A retry from shopRefresh's error view restarts the visible list from page 1, using the same
     * dispatch as onRefresh.
     */
    @Override
    public void onRetryClick() {
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            page = 1;
            loadDatas(true);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = 1;
            loadHotDatas(true);
        }
    }
}
