/*
 * Shows a single-column list of three XmHualangEntity items built in memory, with a back button
 * that closes the screen. initRootView inflates, binds and titles the layout once, then reuses it
 * on later calls. setViews configures the list with its pull and load-more gestures turned off,
 * fills the adapter and only then attaches the add listener. That listener opens
 * XmAddHualangFragment in ContainerActivity. The retry, refresh and load-more callbacks have empty
 * bodies.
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
import com.belvotia.activity.ContainerActivity;
import com.belvotia.adapter.XmHualangAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XmHualangEntity;
import com.belvotia.widgets.XmHuodongPop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmHualangFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener {
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    private XmHuodongPop mHuodongPop;
    private XmHualangAdapter mAdapter;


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
            rootView = View.inflate(getActivity(), R.layout.xmfragment_hualang, null);
            // Binding here lets the title and back layout be set right after inflation, before the
            // view is returned.
            ButterKnife.bind(this, rootView);
            titleName.setText("我的画廊");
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
        // A span count of 1 with vertical orientation lays the items out as a single column.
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
        // With both gestures off, the list's own pulling and scrolling never ask for a refresh or
        // a further page.
        fabuRecycle.setLoadingMoreEnabled(false);
        fabuRecycle.setPullRefreshEnabled(false);

        // The three entries are created with only their state set, to 0, 1 and 2 in that order.
        // Nothing else fills the list.
        List<XmHualangEntity> list = new ArrayList<>();
        XmHualangEntity entity = new XmHualangEntity();
        entity.setState(0);
        list.add(entity);
        XmHualangEntity entity1 = new XmHualangEntity();
        entity1.setState(1);
        list.add(entity1);
        XmHualangEntity entity2 = new XmHualangEntity();
        entity2.setState(2);
        list.add(entity2);
        mAdapter = new XmHualangAdapter(getActivity(), list);
        fabuRecycle.setAdapter(mAdapter);

        // This must run after mAdapter is assigned above, because setClicks dereferences it.
        setClicks();

    }
    public void setClicks() {
        mAdapter.setOnAddListener(new XmHualangAdapter.OnAddListener() {
            @Override
            public void addGallery() {
                // No bundle is passed, so XmAddHualangFragment starts without arguments.
                ContainerActivity.startActivity(getActivity(), XmAddHualangFragment.class, null);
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
