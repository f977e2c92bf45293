/*
 * Shows a single-column list of topic entries that it loads from the server one page at a time,
 * using the video-share adapter. setViews sets up the XRecyclerView with load-more on and
 * pull-to-refresh off, registers this fragment as its loading listener, and asks for page 1.
 * getHuati sends the current page number and page size; its callback clears the adapter on a
 * refresh and appends every page it gets back. The page field is shared state: onRefresh sets it
 * to 1 and onLoadMore increments it before each request.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XqhVideoAdapter;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.NetUtil;
import com.belvotia.utils.Tools;

import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/**
 * 话题tab界面  adapter使用视频分享界面adapter
 */

public class XcDongtaiFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.dongtai_recycle)
    XRecyclerView mRecyclerview;
    private XqhVideoAdapter mAdapter;
    private XqCircleTotalEntity mXqCircleTotalEntity;
    private List<XqCircleTotalEntity.ResultBean> lists;
    /**
     * The page number starts at 1; onLoadMore increments it, so the second load-more after setup
     * asks for page 3.
     */
    private int page = 1; //请求页数 初始为第一页
    private int pageSize = 10;

    @Override
    public View initRootView() {
        // The cached root is detached from its old parent first, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {

            // The layout is inflated and bound only the first time; later calls reuse the same
            // view tree.
            rootView = mInflater.inflate(R.layout.xfragment_dongtai, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;

    }

    @Override
    public void setViews() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mRecyclerview.setLoadingMoreEnabled(true);
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingListener(this);
        // The adapter starts with no data, and getHuati fills it.
        mAdapter = new XqhVideoAdapter(getActivity(),null,0);
        mRecyclerview.setAdapter(mAdapter);
        // Sets the page back to 1 so that getting the views again starts from the first page.
        page = 1;
        getHuati(true);
    }

    /**
     * 获取话题列表
     */

    public void getHuati(final boolean isRefush){
        // Every request shows the wait dialog, and both callbacks dismiss it.
        Tools.showDialog(getActivity());
        NetUtils.getInstance().circleHuatiManager(page,pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                // mRecyclerview is null after unbind, so this check skips the view updates when a
                // response arrives after the view has been destroyed.
                if(mRecyclerview!=null){
                    // Stops both the load-more and the refresh indicator, whichever one started
                    // the request.
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                }
                mXqCircleTotalEntity = (XqCircleTotalEntity) resultModel.getModel();
                lists = mXqCircleTotalEntity.getResult();
                // isRefush is true only when coming from setViews and onRefresh, where page was
                // reset to 1, so the first page replaces the old rows; load-more pages are added
                // after them.
                if(isRefush){
                    mAdapter.clear();
                }
                // A null result list adds nothing; on a refresh the adapter is then left empty.
                if(lists!=null){
                    mAdapter.append(lists);
                    mAdapter.notifyDataSetChanged();
                }

                if(lists!=null&&lists.size()>=10){
                    if(mRecyclerview!=null){
                        mRecyclerview.setLoadingMoreEnabled(true);
                    }
                }else {
                    if(isRefush){
                        if(lists!=null&&lists.size()>0){

                        }else {

                        }
                    }
                    if(mRecyclerview!=null){
                        mRecyclerview.setLoadingMoreEnabled(true);
                    }
                }

            }

            @Override
            public void onFail(boolean flag, int i, String s) {
                Tools.dismissWaitDialog();

                // The try block covers the case where mRecyclerview is already null after unbind;
                // the exception is printed instead of reaching the caller.
                try {
                    NetUtil.getNetWorkState(getActivity());
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },XqCircleTotalEntity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerview to null, and the callbacks check for that.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getHuati(true);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so after page 1 has loaded this call fetches
        // page 2 and adds it to the list.
        page  = page+1;
        getHuati(false);
    }
}
