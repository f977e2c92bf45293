/*
 * Shows a paged list of XcHuatiEntity results fetched through NetUtils, with pull to refresh and
 * load more. page is shared state across the list callbacks. onRefresh and onRetryClick reset it
 * to 1 and replace the rows, while onLoadMore advances it and appends. setHuati sends each request
 * and uses the size of the result to decide whether another page may be asked for. The first load
 * starts in initRootView, and onResume reloads every time the fragment resumes. Tapping an item
 * fetches its detail first, and opens XmHuatiConFragment in HuatiContainerActivity only after that
 * request succeeds.
 */
package com.belvotia.fragment;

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
import com.belvotia.activity.HuatiContainerActivity;
import com.belvotia.adapter.XmHuatiAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XcHuatiDetailEntity;
import com.belvotia.entity.XcHuatiEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.widgets.XmHuodongPop;

import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XmHuatiFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    private XmHuodongPop mHuodongPop;
    private XmHuatiAdapter mAdapter;
    /**
     * This is the 1-based page number sent with each list request. Only onRefresh, onRetryClick,
     * onLoadMore and a failed load more change it.
     */
    private int page = 1;
    /**
     * This is sent as the page size. The load-more check in setHuati compares against a literal
     * 10, which equals this value.
     */
    private int pageSize = 10;
    private XcHuatiEntity entity;
    private List<XcHuatiEntity.ResultBean> huatiList;

    @Override
    public void onResume() {
        super.onResume();
        // This resets to page 1 and replaces the rows on every resume, including the return from a
        // detail screen.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public View initRootView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_huati, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("话 题");
            xBackLayout.setVisibility(View.VISIBLE);
            // This starts the first load as soon as the layout is bound. It uses the current page,
            // which is 1 on a new instance.
            setHuati(true);
        }
        return rootView;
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
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(staggeredGridLayoutManager);
        fabuRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        fabuRecycle.setLoadingMoreEnabled(true);
        fabuRecycle.setPullRefreshEnabled(true);
        // The adapter starts with no items. Rows arrive only through append in setHuati.
        mAdapter = new XmHuatiAdapter(getActivity(), null);
        fabuRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new XmHuatiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final XcHuatiEntity.ResultBean state) {
                // The detail is loaded before navigating so the entity can travel in the bundle.
                // onFail is empty, so a failed request opens nothing.
                NetUtils.getInstance().getHuatiDetail(state.getVoteId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String tag, String msg, ResultModel model) {
                        // This local entity shadows the list field of the same name.
                        XcHuatiDetailEntity entity = (XcHuatiDetailEntity) model.getModel();
                        Bundle bundle = new Bundle();
                        bundle.putInt("voteid", state.getVoteId());
                        bundle.putSerializable("huatientity", entity);
                        HuatiContainerActivity.startActivity(getActivity(), XmHuatiConFragment.class, bundle);
                    }

                    @Override
                    public void onFail(boolean isNetError, int code, String msg) {

                    }
                }, XcHuatiDetailEntity.class);

            }
        });
    }

    /**
     * When isRefush is true, the response replaces the adapter contents; when false, it is
     * appended as the next page. The caller must set page before calling.
     */
    public void setHuati(final boolean isRefush) {
        NetUtils.getInstance().getHuatiList(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String tag, String msg, ResultModel model) {
                // The response can arrive after onDestroyView has nulled the bound views, which is
                // why each view is checked here.
                if (fabuRecycle != null) {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }
                entity = (XcHuatiEntity) model.getModel();
                huatiList = entity.getResult();

                // Clearing inside the callback rather than before the request keeps the old rows
                // on screen until the new page arrives.
                if (isRefush) {
                    mAdapter.clear();
                }
                if (huatiList != null) {
                    mAdapter.append(huatiList);
                    mAdapter.notifyDataSetChanged();
                }
                // A result of 10 or more rows keeps load more on, and a shorter or null result
                // turns it off. For example, page 1 returns 10 rows, so scrolling down triggers
                // onLoadMore for page 2. If page 2 returns 4 rows, load more is disabled.
                if (huatiList != null && huatiList.size() >= 10) {
                    if (fabuRecycle != null) {
                        fabuRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (fabuRecycle != null) {
                        fabuRecycle.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int code, String msg) {
                // The catch absorbs the case where the views are already unbound. A failed load
                // more steps page back so the same page is requested again.
                if (!isRefush && page > 1) {
                    // For example, a failed load of page 3 sets page back to 2, so the next
                    // onLoadMore asks for page 3 again. A failed refresh leaves page at 1.
                    page = page - 1;
                }
                try {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XcHuatiEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ll = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, ll);
        return ll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetryClick() {
        // A retry restarts from page 1 and replaces the rows, the same as a refresh.
        page = 1;
        setHuati(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setHuati(true);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request is sent. The failure path in setHuati steps it back.
        page = page + 1;
        setHuati(false);
    }
}
