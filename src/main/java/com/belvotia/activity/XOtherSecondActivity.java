/*
 * Sets up a vertical XRecyclerView with pull-to-refresh enabled and load-more disabled. The
 * activity registers itself as the list's loading listener and as the RefreshLayout's retry
 * listener, then hides the RefreshLayout's status views. All three callbacks have empty bodies.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;

import net.solroto.applibrary.wight.RefreshLayout;

public class XOtherSecondActivity extends MyBaseActivity implements XRecyclerView.LoadingListener,RefreshLayout.RetryListener{
    XRecyclerView redioview;
    RefreshLayout homeRafresh;

    /**
     * Paging values start at page 1 with 10 items per page.
     */
    private int page = 1;
    private int pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xactivity_othersecond);
        // Binding must follow setContentView so that redioview and homeRafresh can be found.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        redioview.setLayoutManager(linearLayoutManager);
        redioview.setLoadingListener(XOtherSecondActivity.this);
        redioview.setPullRefreshEnabled(true);
        // With load-more disabled, the list asks only for refresh and never calls onLoadMore.
        redioview.setLoadingMoreEnabled(false);
        homeRafresh.setRetryListener(this);
        // Every status view of the refresh layout is hidden at start, so the list shows directly.
        homeRafresh.hideAll();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetryClick() {

    }
}
