/*
 * Shows a two-column, pull-to-refresh, paged grid of shop items whose first entry is a banner
 * header. On first inflation it puts a cached banner list into the shared header object bean and
 * requests page 1. A pull-down refresh reloads the banner on a background thread and restarts at
 * page 1, while load-more requests the next page and appends it. Event-bus messages stop or
 * restart the banner's auto-play when a video starts or pauses, and a shop close event forces a
 * refresh. Resuming pauses the app's media player, and destroying stops the banner and releases
 * the bus registration.
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.adapter.XZShopAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.banner.Banner;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.entity.XzahuopuEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//杂货铺界面
public class FindFragment extends AppBaseFragment implements Banner.PagerScrollListener,XRecyclerView.LoadingListener ,RefreshLayout.RetryListener{


    /**
     * Filled by FindFragment$$ViewBinder and nulled again on unbind, which is why the network
     * callbacks check zahuopuRecycle for null before using it.
     */
    TextView titleName;
    XRecyclerView zahuopuRecycle;
    RelativeLayout findLayout;

    private XzahuopuEntity mXmZuopinListEntity;
    private List<XzahuopuEntity.ResultBean> zuopinList;

    private List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList;

    private XZShopAdapter mShopAdapter;
    /**
     * Source list for refreshes: index 0 is always the header bean, followed by the latest page of
     * items, and it is rebuilt from empty on each refreshed load.
     */
    private List dataList = new ArrayList();
    /**
     * One header object is shared by the initial list, every refresh and setBanner, so a banner
     * list set on it later reaches the adapter through the same instance.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();

    @Override
    public View initRootView() {
        // A cached root view is reused, but it must first leave its old parent because a View can
        // have only one parent and adding it again would throw.
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.fragment_find, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("杂货铺");
            // Registration happens only on this first-inflation path, and onDestroy checks
            // isRegistered before unregistering.
            EventBus.getDefault().register(this);
            // The banner list saved under "Shopbanner" lets the header show before any network
            // reply arrives.
            imgList = SpUtil.getList(getActivity(), "Shopbanner");
            bean.setBannerEntity(imgList);
            dataList.add(0, bean);
            setView();
        }
        return rootView;
    }

    /**
     * EventBus picks between the two onEventMainThread overloads by the posted event's class; this
     * one receives the video player's events.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Video_Start) {
            //开始播放视频时banner停止自动轮播
            if (mShopAdapter != null) {
                if (mShopAdapter.homeBanner != null) {
                    mShopAdapter.homeBanner.stopAutoPlay();
                }
            }
        } else if (event.getState() == BussEvent.Video_Pause) {
            //暂停播放视频时banner开始自动轮播
            if (mShopAdapter != null) {
                if (mShopAdapter.homeBanner != null) {
                    mShopAdapter.homeBanner.startAutoPlay();
                }
            }
        }
    }

    /**
     * Handles the app's own event type: only Shop_First_Close acts, reloading both the banner and
     * the first page through onRefresh.
     */
    @Subscribe
    public void onEventMainThread(com.belvotia.event.BussEvent event) {
        if (event.getState() == com.belvotia.event.BussEvent.Shop_First_Close) {
            onRefresh();
        }
    }

    //设置banner轮播图
    public void setBanner() {
        // getBanner starts on a new thread. Its success callback swaps the list inside bean
        // without notifying the adapter, so the new banner appears the next time the header is
        // bound, for example after the refresh reloads the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetUtils.getInstance().getBanner("2", new NetCallBack() {
                        @Override
                        public void onSuccess(String body, String message, ResultModel model) {
                            imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) model.getModelList();
                            bean.setBannerEntity(imgList);
                        }

                        @Override
                        public void onFail(boolean isNetError, int code, String message) {

                        }
                    }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
                } catch (Exception e) {
                    // Exceptions thrown while starting the request are printed and dropped, and
                    // onFail ignores reported failures as well.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setView() {
        // Two columns stacked vertically, with each item keeping its own height.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        zahuopuRecycle.setRefreshProgressStyle(22);
        zahuopuRecycle.setLoadingMoreProgressStyle(7);
        zahuopuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        zahuopuRecycle.setLayoutManager(mLayoutManager);
        zahuopuRecycle.setLoadingListener(this);
        zahuopuRecycle.setLoadingMoreEnabled(true); // 是否允许加载更多的View
        zahuopuRecycle.setPullRefreshEnabled(true);  // 是否允许下拉刷新
        // The adapter starts with no data. Appending dataList, which at this point holds only the
        // header bean, shows the banner at once, and loadDatas(true) then replaces the list with
        // the header plus page 1.
        mShopAdapter = new XZShopAdapter(getActivity(), null);
        zahuopuRecycle.setAdapter(mShopAdapter);
        mShopAdapter.append(dataList);
        mShopAdapter.notifyDataSetChanged();
        page = 1;
        loadDatas(true);
    }

    /**
     * Pages start at 1. onLoadMore advances the page before requesting, and a failed load-more
     * steps it back so a retry asks for the same page. Example: page 2 is loaded, load-more sets
     * 3, the request fails, and page returns to 2.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * With isRefush true the whole list is rebuilt as header plus results; with false only the new
     * results are appended to what the adapter already holds.
     */
    public void loadDatas(final boolean isRefush) {
        NetUtils.getInstance().getShopList(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String body, String message, ResultModel model) {
                //请求得到的数据
                if (zahuopuRecycle != null) {
                    // Stopping both spinners covers either kind of load without tracking which one
                    // started it.
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                }
                mXmZuopinListEntity = (XzahuopuEntity) model.getModel();
                if (mXmZuopinListEntity != null) {
                    zuopinList = mXmZuopinListEntity.getResult();
                }
                // On refresh, the adapter and dataList are emptied first so older pages do not
                // remain, and the header bean goes back to index 0 ahead of the new items.
                if (isRefush) {
                    mShopAdapter.clear();
                    dataList.clear();
                    dataList.add(0, bean);
                    dataList.addAll(zuopinList);
                    mShopAdapter.append(dataList);
                    mShopAdapter.notifyDataSetChanged();
                } else {
                    mShopAdapter.append(zuopinList);
                    mShopAdapter.notifyDataSetChanged();
                }

                // Load-more stays on only when a full page came back. With pageSize 10, a reply of
                // 10 items enables it, while a reply of 7, or no list at all, marks the end and
                // disables it.
                if (zuopinList != null && zuopinList.size() >= 10) {
                    if (zahuopuRecycle != null) {
                        zahuopuRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (zahuopuRecycle != null) {
                        zahuopuRecycle.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int code, String message) {
                // A failed refresh leaves page at 1; only a failed load-more undoes the increment
                // made in onLoadMore.
                if (!isRefush) {
                    --page;
                }
                if (zahuopuRecycle != null) {
                    zahuopuRecycle.loadMoreComplete();
                    zahuopuRecycle.refreshComplete();
                }
            }
        }, XzahuopuEntity.class);
    }

    @Override
    public void onRefresh() {
        // The banner and list requests start together and finish independently of each other.
        setBanner();
        page = 1;
        loadDatas(true);
    }

    @Override
    public void onLoadMore() {
        ++page;
        loadDatas(false);

    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void scroll(MotionEvent event) {

    }

    /**
     * Binds the fields on every view creation, so fields nulled by unbind in onDestroyView are set
     * again when the fragment's view is created anew.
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
    public void onResume() {
        super.onResume();
        // Any sound the application-wide player is playing is paused whenever this screen becomes
        // active.
        if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
            MyApplication.getInstance().mediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-play is stopped here too, the same call the video-start event makes.
        if (mShopAdapter != null) {
            if (mShopAdapter.homeBanner != null) {
                mShopAdapter.homeBanner.stopAutoPlay();
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only R.id.pcenter leads anywhere; clicks on the back layout also arrive here but match no
     * case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pcenter:
                startActivity(new Intent(getActivity(), XZPersonActivity.class));//杂货铺个人中心
                break;
        }
    }
}
