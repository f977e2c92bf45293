/*
 * Shows a screen with two grid lists of activities fetched from the server, one ordered by
 * creation date and one by like count. Both lists share a banner header, a sticky tab bar and a
 * retry-capable refresh wrapper. initRootView inflates the layout once, binds views, registers
 * with EventBus, and loads the banner and the first page of the date-ordered list. The
 * like-ordered list is loaded only the first time its tab is chosen, guarded by isFirst. Refresh,
 * retry and load-more act only on whichever list is visible, each list keeping its own page
 * counter. The fragment also starts the app-wide media player on resume, pauses it when the app
 * leaves the foreground, and stops banner auto-play while a video plays.
 */
package com.belvotia.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XcCreateHuodongActivity;
import com.belvotia.adapter.XZActivityAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.XActivityEntity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MyButton;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.refreshlayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Retry clicks from the RefreshLayout, refresh and load-more from both XRecyclerViews, and pull
 * refresh all call back into this one object, which then decides by list visibility what to
 * reload.
 */
public class ActivityNewFragment extends BaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener, PullRefreshLayout.OnRefreshListener {
    TextView titleName;
    LinearLayout backLayout;
    XRecyclerView zahuopuRecycle;
    RelativeLayout findLayout;
    RefreshLayout shopRefresh;
    private XZActivityAdapter mShopAdapter;
    private XActivityJoinEntity mXmZuopinListEntity;
    XRecyclerView hotRecycle;
    private List<XActivityJoinEntity.ResultBean> zuopinList;
    private List<XActivityJoinEntity.ResultBean> hotList;
    /**
     * Raw list because it mixes the header bean with ResultBean items. It is rebuilt on each
     * refresh of the date-ordered list and handed to the adapter in a single append.
     */
    private List dataList = new ArrayList();
    private XActivityJoinEntity mHotEntity;
    private XZActivityAdapter mHotAdapter;
    /**
     * Same role as dataList, for the like-ordered list.
     */
    private List dataHotList = new ArrayList();
    RelativeLayout stickyLayout;
    ImageView shop;
    LinearLayout tabLayout;
    TextView newTab;
    TextView hotTab;
    /**
     * Header item placed at index 0 of both lists on every refresh. setBanner later fills its
     * banner entries, and because both adapters hold this same instance, one banner response shows
     * in both lists.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
    /**
     * True until the like-ordered list has been requested once. The hot tab click and both
     * adapters' onHot callbacks share it, so only the first switch to that list triggers
     * loadHotDatas(true).
     */
    private boolean isFirst = true;
    RelativeLayout musicLayout;
    MyButton bofang;
    MyButton yinyueButton;

    @Override
    public void onResume() {
        super.onResume();
        // The player is started only when it is idle, so coming back to the screen does not
        // restart a track that is already playing. The flag stored under isActionState and the
        // YINYUE_OPEN event tell subscribers that playback resumed.
        if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
            SpUtil.putBoolean(getActivity(), "isActionState", true);
            MyApplication.getInstance().mediaPlayer.start();
            EventBus.getDefault().post(new BussEvent(BussEvent.YINYUE_OPEN));
        }

    }

    @Override
    public void onRefresh() {
        // The banner is reloaded whichever list is visible. Only the visible list resets to page 1
        // and is replaced, so the hidden list keeps its items and page counter.
        setBanner();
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
        // The page number is advanced before the request, and loadDatas or loadHotDatas roll it
        // back if a load-more fails. For example, page 2 becomes 3, and on failure it returns to 2
        // so the next load-more asks for page 3 again.
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            page = page + 1;
            loadDatas(false);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = hotpage + 1;
            loadHotDatas(false);

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the record call and, on success, re-binds only the first adapter item of the
        // visible list, which after a refresh is bean. The other items are left as they are.
        NetUtils.getInstance().activityRecord(new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
                    mShopAdapter.notifyItemRangeChanged(0, 1);
                } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
                    mHotAdapter.notifyItemRangeChanged(0,1);
                }
            }

            @Override
            public void onFail(boolean isError, int errorCode, String msg) {

            }
        }, null);
    }

    /**
     * Page counters are 1-based and separate for each list. A result of at least 10 items is what
     * the load callbacks treat as a full page.
     */
    private int page = 1;
    private int pageSize = 10;
    private int hotpage = 1;
    private int hotpageSize = 10;

    @Override
    public View initRootView() {
        // The root view is created once and kept across view destruction. On later calls it is
        // detached from its old parent first, because Android will not add a view that already has
        // a parent.
        if (null != rootView) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.fragment_activity, null);
            // Binding happens here only on the first inflation; onCreateView also binds the view
            // that BaseFragment returns.
            ButterKnife.bind(this, rootView);
            titleName.setText("活动");
            // Registration happens only on this first-inflation path, which is why onDestroy
            // checks isRegistered before unregistering.
            EventBus.getDefault().register(this);
            backLayout.setVisibility(View.VISIBLE);
            setBanner();
            setSCroll();
            // Only the date-ordered list is fetched up front; the like-ordered list waits until
            // its tab is chosen.
            loadDatas(true);
        }

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is paused only when the whole app is out of the foreground, so moving between
        // this app's own screens keeps the music playing.
        if (isBackground(getActivity())) {
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }
    }

    // App是否处于后台
    public static boolean isBackground(Context context) {

        // Searches the running processes for one whose name equals the package name. It returns
        // true only when that process is found with an importance other than
        // IMPORTANCE_FOREGROUND, and false when it is foreground or not listed.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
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

    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // Video_Start pauses banner auto-play in both adapters and Video_Pause resumes it. Each
        // adapter and its banner are null-checked, since either may not exist yet when the event
        // arrives.
        if (event.getState() == BussEvent.Video_Start) {
            if (null != mShopAdapter && mShopAdapter.homeBanner != null) {
                mShopAdapter.homeBanner.stopAutoPlay();
            }

            if (null != mHotAdapter && mHotAdapter.homeBanner != null) {
                mHotAdapter.homeBanner.stopAutoPlay();
            }

        } else if (event.getState() == BussEvent.Video_Pause) {
            if (null != mShopAdapter && mShopAdapter.homeBanner != null) {
                mShopAdapter.homeBanner.startAutoPlay();
            }
            if (null != mHotAdapter && mHotAdapter.homeBanner != null) {
                mHotAdapter.homeBanner.startAutoPlay();
            }
        }
        // The state is compared with the constant from com.belvotia.event.BussEvent, not with the
        // imported cn.jzvd.event.BussEvent.
        if (event.getState() == com.belvotia.event.BussEvent.Activity_Close) {
            // A closed activity triggers the same reload as a pull refresh, so the visible list
            // goes back to page 1.
            onRefresh();
        }
    }

    /**
     * Each banner response replaces this list outright rather than appending to it.
     */
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();

    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner("4", new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    // Stores the banners in the shared bean and redraws both adapters, so this
                    // callback relies on setViews or setView having already created mShopAdapter
                    // and mHotAdapter. The surrounding try only covers starting the request.
                    imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) model.getModelList();
                    bean.setBannerEntity(imgList);
                    mShopAdapter.notifyDataSetChanged();
                    mHotAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(boolean isError, int errorCode, String msg) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View initTitleView() {
        return null;
    }

    /**
     * Same setup as setViews: two grids, two adapters, and tab callbacks that switch which list is
     * visible.
     */
    public void setView() {
        final GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (zahuopuRecycle.getAdapter().getItemViewType(position) == 10)
                    return gridLayout.getSpanCount();
                else
                    return 1;
            }
        });
        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLoadingListener(this);
        zahuopuRecycle.setLoadingMoreEnabled(false);
        zahuopuRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        mShopAdapter = new XZActivityAdapter(getActivity(), null, 0);
        zahuopuRecycle.setAdapter(mShopAdapter);

        final GridLayoutManager hotLayout = new GridLayoutManager(getActivity(), 2);
        hotLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotRecycle.getAdapter().getItemViewType(position) == 10)
                    return hotLayout.getSpanCount();
                else
                    return 1;
            }
        });
        hotRecycle.setLayoutManager(hotLayout);
        hotRecycle.setLoadingListener(this);
        hotRecycle.setLoadingMoreEnabled(false);
        hotRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        mHotAdapter = new XZActivityAdapter(getActivity(), null, 1);
        hotRecycle.setAdapter(mHotAdapter);


        mShopAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
            }
        });
        mShopAdapter.setOnHotListener(new XZActivityAdapter.OnHotListener() {
            @Override
            public void onHot() {
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);
                }
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
            }
        });
        mHotAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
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
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setViews() {
        // Both grids have two columns, and the span lookup makes view type 10 fill a whole row.
        // For example, a type-10 item gets span 2 while every other item gets span 1, so ordinary
        // items sit two per row. Load-more starts disabled and is enabled by the load callbacks
        // once a full page arrives.
        final GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (zahuopuRecycle.getAdapter().getItemViewType(position) == 10)
                    return gridLayout.getSpanCount();
                else
                    return 1;
            }
        });
        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLoadingListener(this);
        zahuopuRecycle.setLoadingMoreEnabled(false);
        zahuopuRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        // The adapters start with a null list and are filled through append. The third argument is
        // 0 for the date-ordered list and 1 for the like-ordered one.
        mShopAdapter = new XZActivityAdapter(getActivity(), null, 0);
        zahuopuRecycle.setAdapter(mShopAdapter);

        final GridLayoutManager hotLayout = new GridLayoutManager(getActivity(), 2);
        hotLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotRecycle.getAdapter().getItemViewType(position) == 10)
                    return hotLayout.getSpanCount();
                else
                    return 1;
            }
        });
        hotRecycle.setLayoutManager(hotLayout);
        hotRecycle.setLoadingListener(this);
        hotRecycle.setLoadingMoreEnabled(false);
        hotRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        mHotAdapter = new XZActivityAdapter(getActivity(), null, 1);
        hotRecycle.setAdapter(mHotAdapter);


        // Both adapters get the same callbacks, so whichever adapter raises onNew or onHot, the
        // fragment shows the matching list and hides the other. onHot also performs the one-time
        // first load of the like-ordered list.
        mShopAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
            }
        });
        mShopAdapter.setOnHotListener(new XZActivityAdapter.OnHotListener() {
            @Override
            public void onHot() {
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);
                }
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
            }
        });
        mHotAdapter.setOnNewListener(new XZActivityAdapter.OnNewListener() {
            @Override
            public void onNew() {
                zahuopuRecycle.setVisibility(View.VISIBLE);
                hotRecycle.setVisibility(View.GONE);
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
                zahuopuRecycle.setVisibility(View.GONE);
                hotRecycle.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadDatas(final boolean isRefush) {

        // Asks for the current page, ordered by createDate, with pageSize items.
        NetUtils.getInstance().getActivityList("createDate", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // Both indicators are ended on every success, because either a refresh or a
                // load-more may have started this request. The null checks cover a response that
                // arrives after unbind cleared the fields.
                if (zahuopuRecycle != null) {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                }
                if (shopRefresh != null) {
                    shopRefresh.hideAll();
                }
                mXmZuopinListEntity = (XActivityJoinEntity) model.getModel();
                if (null != mXmZuopinListEntity) {
                    zuopinList = mXmZuopinListEntity.getResult();
                }
                // A refresh replaces the adapter contents with bean followed by the page, while a
                // load-more only appends the new page. For example, a refresh with 10 results
                // gives 11 items, and a following page of 4 brings the total to 15.
                if (isRefush) {
                    mShopAdapter.clear();
                    dataList.clear();
                    if (bean != null) {
                        dataList.add(0, bean);
                    }
                    if (zuopinList != null) {
                        dataList.addAll(zuopinList);
                    }
                    mShopAdapter.append(dataList);
                    mShopAdapter.notifyDataSetChanged();
                } else if (zuopinList != null) {
                    mShopAdapter.append(zuopinList);
                    mShopAdapter.notifyDataSetChanged();
                }

                // A page of 10 or more may have more after it, so load-more is enabled; a shorter
                // page, or no list at all, disables it. For example, a page of 7 ends paging.
                if (zuopinList != null && zuopinList.size() >= 10) {
                    if (zahuopuRecycle != null)
                        zahuopuRecycle.setLoadingMoreEnabled(true);
                } else {
                    if (zahuopuRecycle != null)
                        zahuopuRecycle.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(boolean isError, int errorCode, String msg) {
                // Only a failed load-more rolls the counter back; a refresh was requesting page 1
                // anyway. The try guards the indicator calls in case the view fields have already
                // been cleared.
                if (!isRefush) {
                    page = page - 1;
                }
                try {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XActivityJoinEntity.class);

    }

    public void loadHotDatas(final boolean isRefush) {
        // Same flow as loadDatas for the like-ordered list: ordered by likeCount, using hotpage,
        // and filling mHotEntity, hotList and dataHotList.
        NetUtils.getInstance().getActivityList("likeCount", hotpage, hotpageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                if (hotRecycle != null) {
                    hotRecycle.loadMoreComplete();
                    hotRecycle.refreshComplete();
                }
                if (shopRefresh != null) {
                    shopRefresh.hideAll();
                }
                mHotEntity = (XActivityJoinEntity) model.getModel();
                if (null != mHotEntity) {
                    hotList = mHotEntity.getResult();
                }
                if (isRefush) {
                    mHotAdapter.clear();
                    dataHotList.clear();
                    if (bean != null) {
                        dataHotList.add(0, bean);
                    }
                    if (hotList != null) {
                        dataHotList.addAll(hotList);
                    }
                    mHotAdapter.append(dataHotList);
                    mHotAdapter.notifyDataSetChanged();
                } else if (hotList != null) {
                    mHotAdapter.append(hotList);
                    mHotAdapter.notifyDataSetChanged();
                }

                if (hotList != null && hotList.size() >= 10) {
                    if (hotRecycle != null) {
                        hotRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (hotRecycle != null) {
                        hotRecycle.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean isError, int errorCode, String msg) {
                if (!isRefush) {
                    hotpage = hotpage - 1;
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
     * Layout position of the first visible child in each list. They are updated while scrolling
     * and read on a tab click to decide whether the sticky bar shows.
     */
    private int hotFirst;
    private int newFirst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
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
                // getChildAt(0) is the topmost attached child, so hotFirst is the first visible
                // position. Once it is 2 or more, the sticky tab bar appears with the hot tab
                // highlighted; at 0 or 1 the bar is hidden.
                hotFirst = hotRecycle.getChildLayoutPosition(hotRecycle.getChildAt(0));
                if (hotFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                    newTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                    hotTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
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
                // Same logic for the date-ordered list, highlighting the new tab instead.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; rootView itself is kept and reused by initRootView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner auto-play in both adapters so it does not keep running after the fragment
        // is destroyed. The isRegistered guard covers a fragment whose root view was never
        // inflated and so never registered.
        if (null != mShopAdapter && mShopAdapter.homeBanner != null) {
            mShopAdapter.homeBanner.stopAutoPlay();
        }
        if (null != mHotAdapter && mHotAdapter.homeBanner != null) {
            mHotAdapter.homeBanner.stopAutoPlay();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Single click handler for the five views the binder wires up, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paihangbang:
                ContainerActivity.startActivity(getActivity(), XPhbFragment.class, null);
                break;
            case R.id.new_tab:
                hotRecycle.setVisibility(View.GONE);
                zahuopuRecycle.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                newTab.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                hotTab.setTextColor(getActivity().getResources().getColor(R.color.noselecttab));
                // Switching lists fires no scroll event, so the sticky bar is restored from the
                // last position recorded for the list now shown.
                if (newFirst > 1) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }

                break;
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
                // Only the first switch to this tab loads the like-ordered list; later switches
                // just show the data already there.
                if (isFirst) {
                    isFirst = false;
                    hotpage = 1;
                    loadHotDatas(true);
                }
                break;
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.pcenter:
                // Fetches the first page of 10 activities and opens the creation screen with the
                // first result's activityId. Nothing happens if the result is empty or the request
                // fails.
                NetUtils.getInstance().getActivityTotalList(1, 10, new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {
                        XActivityEntity xActivityEntity = (XActivityEntity) model.getModel();
                        if (xActivityEntity != null && xActivityEntity.getResult() != null && xActivityEntity.getResult().size() > 0) {
                            XActivityEntity.ResultBean entity = (XActivityEntity.ResultBean) xActivityEntity.getResult().get(0);
                            Intent intent = new Intent(getActivity(), XcCreateHuodongActivity.class);
                            intent.putExtra("activityId", entity.getActivityId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(boolean isError, int errorCode, String msg) {

                    }
                }, XActivityEntity.class);
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Same reload as onRefresh, reached from the retry view instead of a pull gesture.
        setBanner();
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            page = 1;
            loadDatas(true);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage = 1;
            loadHotDatas(true);

        }
    }
}
