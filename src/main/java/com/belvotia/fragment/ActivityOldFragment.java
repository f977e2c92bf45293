/*
 * Shows two switchable two-column lists of activities, each headed by a shared banner item: one
 * list is requested with the "createDate" key and the other with "likeCount". initRootView
 * inflates the layout once, binds the views, and calls setBanner and setView. setView builds both
 * lists and loads the first page of the first list; the second list loads on the first switch to
 * it. onRefresh, onLoadMore and onRetryClick act only on the visible list and use the page
 * counters page and hotpage. onResume and the Activity_Close event both lead to onRefresh, and
 * video events pause or resume the adapters' banners.
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.XcCreateHuodongActivity;
import com.belvotia.adapter.XZActivityAdapter;
import com.belvotia.entity.XActivityEntity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;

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
 * Acts as the retry listener for shopRefresh and the loading listener for both XRecyclerViews, so
 * each shared callback must check visibility to tell which list asked.
 */
public class ActivityOldFragment extends BaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener, PullRefreshLayout.OnRefreshListener {
    /**
     * Set by the view binder and set back to null by unbind in onDestroyView, which is why the
     * network callbacks test these for null before using them.
     */
    TextView titleName;
    LinearLayout backLayout;
    XRecyclerView zahuopuRecycle;
    RelativeLayout findLayout;
    RefreshLayout shopRefresh;
    XRecyclerView hotRecycle;

    /**
     * Two instances of the same adapter class, built with 0 and 1 as the third argument. Each has
     * its own homeBanner, and both fire the same new/hot switch callbacks.
     */
    private XZActivityAdapter mShopAdapter;
    private XZActivityAdapter mHotAdapter;

    /**
     * Raw lists that hold the banner bean at index 0 followed by the page's
     * XActivityJoinEntity.ResultBean items, so they mix element types.
     */
    private List dataList = new ArrayList();
    private List dataHotList = new ArrayList();


    /**
     * A single banner holder shared by both lists: setBanner fills it, and every full refresh puts
     * this same object first.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();

    /**
     * Stays true until the hot list is first shown, and guards its one-time load of hotpage 1.
     */
    private boolean isFirst = true;


    @Override
    public void onResume() {
        super.onResume();
        // Reports an activity record on every resume and refreshes the visible list only after
        // that call succeeds; a failure leaves the lists as they are.
        NetUtils.getInstance().activityRecord(new NetCallBack() {
            @Override
            public void onSuccess(String url, String message, ResultModel model) {
                onRefresh();
            }

            @Override
            public void onFail(boolean cancel, int errorNo, String strMsg) {

            }
        }, null);
    }

    @Override
    public void onRefresh() {
        // Reloads the banner, then restarts the visible list at page 1. When neither list is
        // visible, or the views are unbound, only the banner request is made.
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
        if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {
            // The counter is raised before loading, so page 2 becomes 3 and loadDatas(false)
            // appends that page; the failure path in loadDatas steps it back.
            page++;
            loadDatas(false);
        } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
            hotpage++;
            loadHotDatas(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View initRootView() {
        // Sets up the root view only on the first call; later calls return the same view.
        if (rootView != null) {
            //把rootView从他的父控件中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Detaching is required because Android refuses to add a view that still has a parent
            // to a new container.
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.fragment_activity, null);
            ButterKnife.bind(this, rootView);

            titleName.setText("活动");
            // Registration happens only here, once per inflated root view, and is matched by the
            // isRegistered check in onDestroy.
            EventBus.getDefault().register(this);
            backLayout.setVisibility(View.VISIBLE);
            setBanner();
            setView();

        }
        return rootView;
    }
    //响应方法
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // A video start stops auto-play on both adapters' banners and a video pause restarts it,
        // with each adapter and banner checked for null first.
        if (event.getState() == BussEvent.Video_Start) {
            if (mShopAdapter != null && mShopAdapter.homeBanner != null)
                mShopAdapter.homeBanner.stopAutoPlay();
            if (mHotAdapter != null && mHotAdapter.homeBanner != null)
                mHotAdapter.homeBanner.stopAutoPlay();
        } else if (event.getState() == BussEvent.Video_Pause) {
            if (mShopAdapter != null && mShopAdapter.homeBanner != null)
                mShopAdapter.homeBanner.startAutoPlay();
            if (mHotAdapter != null && mHotAdapter.homeBanner != null)
                mHotAdapter.homeBanner.startAutoPlay();
        }

        // Compares against the state constant of com.belvotia.event.BussEvent, a different class
        // from the imported cn.jzvd BussEvent used above.
        if (event.getState() == com.belvotia.event.BussEvent.Activity_Close) {
            onRefresh();
        }
    }

    /**
     * Replaced by each successful banner response and then handed to bean.
     */
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity>();

    /**
     * Requests banners with "4" as the argument. On success it stores them on the shared bean and
     * inserts bean at the head of the visible list's data. No adapter is notified here; the new
     * banners reach the screen through bean, the same object each refresh puts first. Failures and
     * thrown exceptions are only ignored or printed.
     */
    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner("4", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String message, ResultModel model) {
                            // Cast to BannerEntity elements, matching the class passed as the last
                            // argument of getBanner.
                            imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) model.getModelList();

                            bean.setBannerEntity(imgList);
                            if (zahuopuRecycle != null && zahuopuRecycle.getVisibility() == View.VISIBLE) {

                                dataList.add(0, bean);
                            } else if (hotRecycle != null && hotRecycle.getVisibility() == View.VISIBLE) {
                                dataHotList.add(0, bean);
                            }
                        }

                        @Override
                        public void onFail(boolean cancel, int errorNo, String strMsg) {

                        }
                    },
                    XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after binding, because it uses zahuopuRecycle, hotRecycle and shopRefresh directly.
     * It configures both lists, starts the first load of the new list, and wires the switch
     * callbacks.
     */
    public void setView() {
        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        // Reads the adapter on every call instead of capturing it, so it uses the adapter set
        // further below.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型为10的条目占满两列
                if (zahuopuRecycle.getAdapter().getItemViewType(position) == 10) {
                    return gridLayout.getSpanCount();
                }
                return 1;
            }
        });
        zahuopuRecycle.setLayoutManager(gridLayout);

        zahuopuRecycle.setLayoutManager(gridLayout);
        zahuopuRecycle.setLoadingListener(this);
        // Load-more starts off and is turned on only after a page returns a full 10 items.
        zahuopuRecycle.setLoadingMoreEnabled(false);
        zahuopuRecycle.setPullRefreshEnabled(true);
        shopRefresh.setRetryListener(this);
        // The third argument is the only difference in how the two adapters are built: 0 here and
        // 1 for the hot adapter.
        mShopAdapter = new XZActivityAdapter(getActivity(), null, 0);
        zahuopuRecycle.setAdapter(mShopAdapter);
        // Only the new list loads now; the hot list waits for the first onHot.
        page = 1;
        loadDatas(true);

        GridLayoutManager hotLayout = new GridLayoutManager(getActivity(), 2);
        hotLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型为10的条目占满两列
                if (hotRecycle.getAdapter().getItemViewType(position) == 10) {
                    return hotLayout.getSpanCount();
                }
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
        // Both adapters get identical callbacks, so switching behaves the same whichever adapter
        // raises it. onNew only toggles visibility, and the new list keeps its data without a
        // reload.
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
                // After the first switch, returning to the hot list shows its existing data
                // without reloading.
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

    /**
     * Starts at 1 and is reset to 1 on every refresh; pageSize matches the 10 used to decide
     * whether more pages exist.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<XActivityJoinEntity.ResultBean> zuopinList;
    private XActivityJoinEntity mXmZuopinListEntity;

    /**
     * With isRefush true it replaces the adapter content with bean plus the fetched page; with
     * false it appends the page. It first stops the list's refresh and load-more indicators and
     * hides shopRefresh's states.
     */
    public void loadDatas(final boolean isRefush) {
        NetUtils.getInstance().getActivityList("createDate", page, pageSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String message, ResultModel model) {
                        if (zahuopuRecycle != null) {
                            zahuopuRecycle.loadMoreComplete();
                            zahuopuRecycle.refreshComplete();
                        }
                        if (shopRefresh != null)
                            shopRefresh.hideAll();
                        // zuopinList is overwritten only when a model arrives.
                        mXmZuopinListEntity = (XActivityJoinEntity) model.getModel();
                        if (mXmZuopinListEntity != null)
                            zuopinList = mXmZuopinListEntity.getResult();
                        if (isRefush) {
                            mShopAdapter.clear();
                            dataList.clear();
                            if (bean != null)
                                dataList.add(0, bean);
                            if (zuopinList != null) {
                                dataList.addAll(zuopinList);
                            }
                            mShopAdapter.append(dataList);
                            mShopAdapter.notifyDataSetChanged();
                        } else if (zuopinList != null) {
                            mShopAdapter.append(zuopinList);
                            mShopAdapter.notifyDataSetChanged();
                        }
                        // A short page ends paging: exactly 10 items turns load-more on, while 7
                        // items or a null list turns it off.
                        if (zuopinList == null || zuopinList.size() < 10) {
                            if (zahuopuRecycle != null)
                                zahuopuRecycle.setLoadingMoreEnabled(false);
                        } else {
                            if (zahuopuRecycle != null)
                                zahuopuRecycle.setLoadingMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(boolean cancel, int errorNo, String strMsg) {
                        // Undoes onLoadMore's increment so the next load-more asks for the same
                        // page. For example, if page 3 fails, page goes back to 2; a refresh stays
                        // at 1.
                        if (!isRefush)
                            page--;
                        // The catch also covers a NullPointerException when the views were unbound
                        // before the failure arrived.
                        try {
                            zahuopuRecycle.loadMoreComplete();
                            zahuopuRecycle.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                XActivityJoinEntity.class);
    }

    private int hotpage = 1;
    private int hotpageSize = 10;
    private List<XActivityJoinEntity.ResultBean> hotList;
    private XActivityJoinEntity mHotEntity;

    /**
     * Mirrors loadDatas for the hot list, using hotpage, hotpageSize, mHotAdapter and dataHotList
     * and passing "likeCount" instead of "createDate".
     */
    public void loadHotDatas(final boolean isRefush) {
        NetUtils.getInstance().getActivityList("likeCount", hotpage, hotpageSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String message, ResultModel model) {
                        if (hotRecycle != null) {
                            hotRecycle.loadMoreComplete();
                            hotRecycle.refreshComplete();
                        }
                        if (shopRefresh != null)
                            shopRefresh.hideAll();
                        mHotEntity = (XActivityJoinEntity) model.getModel();
                        if (mHotEntity != null)
                            hotList = mHotEntity.getResult();
                        if (isRefush) {
                            mHotAdapter.clear();
                            dataHotList.clear();
                            if (bean != null)
                                dataHotList.add(0, bean);
                            if (hotList != null) {
                                dataHotList.addAll(hotList);
                            }
                            mHotAdapter.append(dataHotList);
                            mHotAdapter.notifyDataSetChanged();
                        } else if (hotList != null) {
                            mHotAdapter.append(hotList);
                            mHotAdapter.notifyDataSetChanged();
                        }
                        if (hotList == null || hotList.size() < 10) {
                            if (hotRecycle != null)
                                hotRecycle.setLoadingMoreEnabled(false);
                        } else {
                            if (hotRecycle != null)
                                hotRecycle.setLoadingMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(boolean cancel, int errorNo, String strMsg) {
                        if (!isRefush)
                            hotpage--;
                        try {
                            hotRecycle.loadMoreComplete();
                            hotRecycle.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                XActivityJoinEntity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds whatever view the base class's onCreateView returns to this fragment's fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the network callbacks test them;
        // onCreateView binds them again when a view is next created.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops auto-play on both banners, and unregisters from EventBus only if initRootView
        // registered this fragment.
        if (mShopAdapter != null && mShopAdapter.homeBanner != null)
            mShopAdapter.homeBanner.stopAutoPlay();
        if (mHotAdapter != null && mHotAdapter.homeBanner != null)
            mHotAdapter.homeBanner.stopAutoPlay();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        // Back calls finish(). pcenter requests page 1 of 10 activity totals and opens
        // XcCreateHuodongActivity with the first result's activityId; it does nothing if the
        // result is empty or the request fails.
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.pcenter:
                NetUtils.getInstance().getActivityTotalList(1, 10, new NetCallBack() {
                            @Override
                            public void onSuccess(String url, String message, ResultModel model) {
                                XActivityEntity model1 = (XActivityEntity) model.getModel();
                                if (model1 != null && model1.getResult() != null&&model1.getResult().size()>0) {
                                    // This local bean hides the fragment's banner field inside the
                                    // callback.
                                    XActivityEntity.ResultBean bean = model1.getResult().get(0);
                                    Intent intent = new Intent(getActivity(), XcCreateHuodongActivity.class);
                                    intent.putExtra("activityId",bean.getActivityId());
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(boolean cancel, int errorNo, String strMsg) {
                            }
                        },
                        XActivityEntity.class);
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Performs the same steps as onRefresh, triggered from shopRefresh's retry.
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
