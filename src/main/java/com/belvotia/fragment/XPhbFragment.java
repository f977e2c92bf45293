/*
 * Shows a ranked list in a single-column staggered layout, in one of two modes picked by the
 * new_tab and hot_tab buttons. The isRenqi mode loads pages through getPhbList with "voteCount";
 * the isZhuanye mode loads them through getMajorPhbList with "majorScore". Both loaders share
 * page, dataList and one header entity. On page 1, setTopList puts a header holding up to the
 * first three entries at index 0 of dataList, and the page's rows follow it. Refresh, retry and
 * tab switches reset page to 1 and clear the list, while load-more advances page and appends.
 * onResume and onStop also start or pause the application-wide mediaPlayer.
 */
package com.belvotia.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XAPhbAdapter;
import com.belvotia.adapter.XmPhbAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.ActivityTopEntity;
import com.belvotia.entity.PhbEntity;
import com.belvotia.entity.User;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XPhbFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    /**
     * Fields are filled by the ViewBinder and nulled again on unbind.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView tuijianRecycle;
    RefreshLayout tuijianRefresh;
    LinearLayout tabLayout;
    private XmPhbAdapter mAdapter;
    /**
     * 1-based and shared by both modes; reset to 1 by setViews, refresh, retry and tab changes.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<PhbEntity.ResultBean> phbList;
    private PhbEntity mPhbEntity;
    private XAPhbAdapter phbAdapter;
    /**
     * Raw list handed to the adapter. It can hold the ActivityTopEntity header at index 0 followed
     * by PhbEntity.ResultBean rows, which is why it is untyped.
     */
    private List dataList = new ArrayList();
    /**
     * A single header instance reused for every page-1 load; its type and top list are overwritten
     * each time.
     */
    private ActivityTopEntity phbTopEntity = new ActivityTopEntity();
    /**
     * Exactly one of these two flags is true after any tab click; they decide which loader
     * onRefresh, onRetryClick and onLoadMore call. The fragment starts in isRenqi mode.
     */
    private boolean isRenqi = true;
    private boolean isZhuanye = false;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes shared playback only when the "isActionState" preference is true and the player
        // is not already playing.
        if (SpUtil.getBoolean(getActivity(), "isActionState", false)) {
            if (!MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.start();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only when the whole app has left the foreground, not merely this fragment.
        if (isBackground(getActivity())) {
            if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                MyApplication.getInstance().mediaPlayer.pause();
            }
        }
    }

    //APP是否处于后台
    public static boolean isBackground(Context context) {
        // Finds this app's process by package name. Any importance other than
        // IMPORTANCE_FOREGROUND counts as background, and if the process is not listed the result
        // is false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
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

    @Override
    public View initRootView() {
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_phb, null);
            ButterKnife.bind(this, rootView);
            User entity = (User) SpUtil.getObject(getActivity(), "userentity");
            titleName.setText("排行榜");
            xBackLayout.setVisibility(View.VISIBLE);

        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
        }
    }


    @Override
    public void setViews() {
        // One vertical span, so the staggered layout behaves as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        tuijianRecycle.setRefreshProgressStyle(22);
        tuijianRecycle.setLoadingMoreProgressStyle(7);
        tuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        tuijianRecycle.setHasFixedSize(true);

        tuijianRecycle.setLayoutManager(staggeredGridLayoutManager);
        tuijianRecycle.setLoadingListener(this);
        // A retry tap on the RefreshLayout goes to onRetryClick.
        tuijianRefresh.setRetryListener(this);
        tuijianRecycle.setLoadingMoreEnabled(true);
        tuijianRecycle.setPullRefreshEnabled(true);
        // The adapter starts with no data; the loaders hand it dataList through setAdapterData.
        phbAdapter = new XAPhbAdapter(getActivity(), null);
        tuijianRecycle.setAdapter(phbAdapter);

        // The first load always uses vote-count mode with a clearing request, matching isRenqi's
        // initial value of true.
        page = 1;
        getPhbList(true);
    }

    //获取人气排行榜列表
    public void getPhbList(final boolean isRefush) {
        NetUtils.getInstance(
        ).getPhbList("voteCount", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // These guards cover responses that arrive after onDestroyView has nulled the
                // fields.
                if (null != tuijianRecycle) {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                }
                if (null != tuijianRefresh) {
                    tuijianRefresh.hideAll();
                }
                mPhbEntity = (PhbEntity) resultModel.getModel();
                phbList = mPhbEntity.getResult();
                // Both the adapter and dataList are cleared, so the old header and rows are gone
                // before the new page is added.
                if (isRefush) {
                    phbAdapter.clear();
                    dataList.clear();
                }
                // Must run before the rows are added so the header lands at index 0 ahead of them.
                // It does nothing unless page is 1, and type 0 marks the header as built in
                // vote-count mode.
                setTopList(0);
                if (null != phbList) {
                    for (int i = 0; i < phbList.size(); i++) {
                        // Every row is marked major = false here; getMajorPhbList marks its rows
                        // true instead.
                        phbList.get(i).setMajor(false);
                    }
                    dataList.addAll(phbList);
                    phbAdapter.setAdapterData(dataList);
                    phbAdapter.notifyDataSetChanged();

                }
                if (phbList != null && phbList.size() >= 10) {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                } else {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(boolean netError, int code, String msg) {
                // A failed load-more undoes onLoadMore's increment; for example, if page 2 fails,
                // page returns to 1. A failed refresh leaves page at 1.
                if (!isRefush) {
                    page--;
                }
                try {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PhbEntity.class);
    }

    /**
     * Builds the header from the first one, two or three entries of phbList, and only when page is
     * 1 and phbList is non-empty. For example, a page of 10 rows gives a header with entries 0, 1
     * and 2, while a page of 2 gives a header of two. The header is then moved or inserted to
     * index 0 of dataList, so a repeat page-1 call without clearing still leaves one header.
     */
    public void setTopList(int type) {
        if (page == 1) {
            // Records which loader built the header: 0 for getPhbList, 1 for getMajorPhbList.
            phbTopEntity.setType(type);
            if (phbList != null && phbList.size() > 0) {
                List<ActivityTopEntity.PhbTopENtity> topList = new ArrayList<>();
                if (phbList.size() == 1) {
                    ActivityTopEntity.PhbTopENtity beanEntity = new ActivityTopEntity.PhbTopENtity();
                    beanEntity.setHeadUrl(phbList.get(0).getAvatar());
                    beanEntity.setName(phbList.get(0).getUserName());
                    beanEntity.setId(phbList.get(0).getId());
                    topList.add(beanEntity);
                    phbTopEntity.setPhbTopList(topList);
                } else if (phbList.size() == 2) {
                    ActivityTopEntity.PhbTopENtity beanEntity = new ActivityTopEntity.PhbTopENtity();
                    beanEntity.setHeadUrl(phbList.get(0).getAvatar());
                    beanEntity.setName(phbList.get(0).getUserName());
                    beanEntity.setId(phbList.get(0).getId());
                    topList.add(beanEntity);
                    ActivityTopEntity.PhbTopENtity beanEntity1 = new ActivityTopEntity.PhbTopENtity();
                    beanEntity1.setHeadUrl(phbList.get(1).getAvatar());
                    beanEntity1.setName(phbList.get(1).getUserName());
                    beanEntity1.setId(phbList.get(1).getId());
                    topList.add(beanEntity1);
                    phbTopEntity.setPhbTopList(topList);
                } else if (phbList.size() >= 3) {
                    ActivityTopEntity.PhbTopENtity beanEntity = new ActivityTopEntity.PhbTopENtity();
                    beanEntity.setHeadUrl(phbList.get(0).getAvatar());
                    beanEntity.setName(phbList.get(0).getUserName());
                    beanEntity.setId(phbList.get(0).getId());
                    topList.add(beanEntity);
                    ActivityTopEntity.PhbTopENtity beanEntity1 = new ActivityTopEntity.PhbTopENtity();
                    beanEntity1.setHeadUrl(phbList.get(1).getAvatar());
                    beanEntity1.setName(phbList.get(1).getUserName());
                    beanEntity1.setId(phbList.get(1).getId());
                    topList.add(beanEntity1);
                    ActivityTopEntity.PhbTopENtity beanEntity2 = new ActivityTopEntity.PhbTopENtity();
                    beanEntity2.setHeadUrl(phbList.get(2).getAvatar());
                    beanEntity2.setName(phbList.get(2).getUserName());
                    beanEntity2.setId(phbList.get(2).getId());
                    topList.add(beanEntity2);
                    phbTopEntity.setPhbTopList(topList);
                }
                if (dataList.contains(phbTopEntity)) {
                    dataList.remove(phbTopEntity);
                    dataList.add(0, phbTopEntity);
                } else {
                    dataList.add(0, phbTopEntity);
                }
            }
        }
    }

    /**
     * Follows the same flow as getPhbList, but requests with "majorScore", builds the header with
     * type 1 and marks every row major = true.
     */
    public void getMajorPhbList(final boolean isRefush) {
        NetUtils.getInstance(
        ).getPhbList("majorScore", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                if (null != tuijianRecycle) {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                }
                if (null != tuijianRefresh) {
                    tuijianRefresh.hideAll();
                }
                mPhbEntity = (PhbEntity) resultModel.getModel();
                phbList = mPhbEntity.getResult();
                if (isRefush) {
                    phbAdapter.clear();
                    dataList.clear();
                }
                setTopList(1);
                if (null != phbList) {
                    for (int i = 0; i < phbList.size(); i++) {
                        phbList.get(i).setMajor(true);
                    }
                    dataList.addAll(phbList);
                    phbAdapter.setAdapterData(dataList);
                    phbAdapter.notifyDataSetChanged();

                }
                if (phbList != null && phbList.size() >= 10) {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                } else {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(boolean netError, int code, String msg) {
                // As in getPhbList, only a failed load-more steps page back.
                if (!isRefush) {
                    page--;
                }
                try {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PhbEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class returns; onDestroyView unbinds them again.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the callbacks' null checks rely on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of whichever mode is active and replaces the list.
        page = 1;
        if (isRenqi) {
            getPhbList(true);
        } else if (isZhuanye) {
            getMajorPhbList(true);
        }
    }


    @Override
    public void onRetryClick() {
        // Same reset as onRefresh, triggered from the RefreshLayout's retry.
        page = 1;
        if (isRenqi) {
            getPhbList(true);
        } else if (isZhuanye) {
            getMajorPhbList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the active loader's onFail rolls it back.
        page++;
        if (isRenqi) {
            getPhbList(false);
        } else if (isZhuanye) {
            getMajorPhbList(false);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_tab:
                // The background image shows the selected tab, and the flags route later refresh
                // and load-more calls to this mode.
                tabLayout.setBackgroundResource(R.mipmap.phb_renqi);
                isRenqi = true;
                isZhuanye = false;
                page = 1;
                getPhbList(true);
                break;
            case R.id.hot_tab:
                tabLayout.setBackgroundResource(R.mipmap.phb_zhuanye);
                isRenqi = false;
                isZhuanye = true;
                // Switching modes restarts at page 1 with a clearing load, so rows from the other
                // mode are not mixed in.
                page = 1;
                getMajorPhbList(true);
                break;
        }
    }
}
