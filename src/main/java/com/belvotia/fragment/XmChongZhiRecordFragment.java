/*
 * Shows a paged, single-column list of records loaded through NetUtils.getChongzhiOrder and
 * rendered by XmChongzhiRecordAdapter. setViews configures the list and requests page 1. Pull
 * refresh and retry reset page to 1 and reload, replacing the adapter's contents, while load more
 * increments page and appends. setHuati is the only loader: its callback ends the list's loading
 * indicators, stores the response and enables load more only when a response brings at least 10
 * rows. page is shared state, advanced before a request and stepped back when a load more fails.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XmChongzhiRecordAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.ChongzhiRecordEntity;
import com.belvotia.http.NetUtils;

import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XmChongZhiRecordFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {


    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    /**
     * This is a 1-based page index, and onFail never lowers it below 1.
     */
    private int page = 1;
    /**
     * Rows requested per page; the callback's full-page check compares against the literal 10, not
     * this field.
     */
    private int pageSize = 10;
    /**
     * Holds the last successful response and its result list, overwritten on every onSuccess.
     */
    private ChongzhiRecordEntity entity;
    private List<ChongzhiRecordEntity.ResultBean> huatiList;

    private XmChongzhiRecordAdapter mAdapter;


    public XmChongZhiRecordFragment() {
        super();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View initRootView() {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_chongzhirecord, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("充值记录");
            xBackLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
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

        // One span makes the staggered grid behave as a single vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(staggeredGridLayoutManager);
        fabuRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        fabuRecycle.setLoadingMoreEnabled(true);
        fabuRecycle.setPullRefreshEnabled(true);

        // The adapter starts with null data, and the first setHuati call fills it.
        mAdapter = new XmChongzhiRecordAdapter(getActivity(), null);
        fabuRecycle.setAdapter(mAdapter);
        page = 1;
        setHuati(true);

    }

    public void setHuati(final boolean isRefush) {
        // The two long arguments are the same on every request; only page varies between calls.
        NetUtils.getInstance().getChongzhiOrder(2L, 8L, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                // The response may arrive after onDestroyView, when the view binder has set these
                // fields to null, hence the null checks.
                if (fabuRecycle != null) {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }
                entity = (ChongzhiRecordEntity) model.getModel();
                huatiList = entity.getResult();

                // A refresh clears the adapter before appending, so page 1 replaces the list; a
                // load more keeps existing rows and adds the new page after them.
                if (isRefush) {
                    mAdapter.clear();
                }


                if (huatiList != null) {
                    mAdapter.append(huatiList);
                    mAdapter.notifyDataSetChanged();
                }

                // a full page means there may be more to load
                if (huatiList != null && huatiList.size() >= 10) {
                    // Example: with pageSize 10, a response of 10 rows keeps load more on, while 7
                    // rows or a null result turns it off.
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
            public void onFail(boolean isNetError, int errorCode, String errorMessage) {
                // A failed load more leaves the page counter where it was before the request.
                if (!isRefush && page > 1) {
                    page--;
                }
                // The try block catches the exception thrown if unbind nulled the fields before
                // the failure arrived.
                try {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, ChongzhiRecordEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }


    @Override
    public void onRetryClick() {
        // Retry reloads from the first page and replaces whatever the adapter shows.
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
        // Example: after a refresh page is 1, so this requests page 2 and appends; if that fails,
        // onFail returns page to 1.
        page++;
        setHuati(false);
    }
}
