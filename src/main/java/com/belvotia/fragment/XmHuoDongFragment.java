/*
 * Shows a single-column list of three XmHuodongEntity items built in memory, each with a name and
 * a state, under a back button that closes the screen. initRootView inflates, binds and titles the
 * layout once, then reuses it on later calls. setViews configures the list, fills the adapter and
 * attaches the item listener. Only a tap on the first row does anything: it creates and shows an
 * XmHuodongPop whose click listener dismisses it. The retry, refresh and load-more callbacks have
 * empty bodies.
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
import com.belvotia.adapter.XmHuodongAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XmHuodongEntity;
import com.belvotia.widgets.XmHuodongPop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmHuoDongFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener {
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    /**
     * This is kept in a field so the popup's click listener, which is built before the popup
     * exists, can reach the instance when a click arrives.
     */
    private XmHuodongPop mHuodongPop;
    private XmHuodongAdapter mAdapter;


    @Override
    public void onResume() {
        super.onResume();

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
        // A cached root view may still be attached to its previous parent. Detaching it first lets
        // the caller add it to a new parent without the view already having one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_huodong, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("我的活动");
            xBackLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    /**
     * This is reached through the binder's debounced listener on the back layout. Any other id
     * falls through and does nothing.
     */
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
        fabuRefresh.hideAll();
        // Load more is on while pull refresh is off, so scrolling to the end can call onLoadMore,
        // but a pull cannot call onRefresh.
        fabuRecycle.setLoadingMoreEnabled(true);
        fabuRecycle.setPullRefreshEnabled(false);

        // Only the first entry has state 1; the other two have state 0.
        List<XmHuodongEntity> list = new ArrayList<>();
        XmHuodongEntity entity = new XmHuodongEntity();
        entity.setName("i-Box手绘大赛");
        entity.setState(1);
        list.add(entity);
        XmHuodongEntity entity1 = new XmHuodongEntity();
        entity1.setName("i-Box版绘达人");
        entity1.setState(0);
        list.add(entity1);
        XmHuodongEntity entity2 = new XmHuodongEntity();
        entity2.setName("i-Box插画秀");
        entity2.setState(0);
        list.add(entity2);
        mAdapter = new XmHuodongAdapter(getActivity(), list);
        fabuRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new XmHuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Position 0 is the only row with a handler, so taps on the other rows are
                // ignored.
                if (position == 0) {
                    // Each tap on the first row builds a new popup and replaces the previous
                    // reference in mHuodongPop.
                    mHuodongPop = new XmHuodongPop(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any click the popup passes to this listener closes the popup
                            // currently held in the field.
                            mHuodongPop.dismiss();
                        }
                    });
                    mHuodongPop.show();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ll = super.onCreateView(inflater, container, savedInstanceState);
        // This binds against whatever view the base class returns, in addition to the bind done in
        // initRootView.
        ButterKnife.bind(this, ll);
        return ll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields, so nothing may touch them between this call and
        // the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
