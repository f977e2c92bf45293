/*
 * Shows a screen with a back button, a title and a three-column, vertically scrolling grid of nine
 * default entities rendered by XmAddhualangAdapter. initRootView inflates the layout once and
 * reuses it afterwards. setViews configures the list and supplies its data. The generated view
 * binder fills and clears the view fields. Pull refresh and load more are switched off, and the
 * retry, refresh and load-more callbacks do nothing.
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
import com.belvotia.adapter.XmAddhualangAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XmAddHualangEntity;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmAddHualangFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {


    /**
     * These fields are assigned by the generated view binder; they are null before binding and
     * after onDestroyView.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView tuijianRecycle;
    RefreshLayout tuijianRefresh;

    private XmAddhualangAdapter mAdapter;


    public XmAddHualangFragment() {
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
        // A reused root view may still be attached to its old container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_addhualang, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("创建画廊");
            xBackLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                // Back layout clicks arrive here from the view binder's debouncing listener.
                finish();
                break;

        }
    }


    @Override
    public void setViews() {


        // Three spans with vertical orientation lay the items out as a three-column grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tuijianRecycle.setRefreshProgressStyle(22);
        tuijianRecycle.setLoadingMoreProgressStyle(7);
        tuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        tuijianRecycle.setHasFixedSize(true);
        tuijianRecycle.setLayoutManager(staggeredGridLayoutManager);
        tuijianRecycle.setLoadingListener(this);
        tuijianRefresh.setRetryListener(this);
        tuijianRefresh.hideAll();
        // With both gestures turned off, the list keeps the nine items added below and asks for no
        // further pages.
        tuijianRecycle.setLoadingMoreEnabled(false);
        tuijianRecycle.setPullRefreshEnabled(false);

        List<XmAddHualangEntity> shuju = new ArrayList<>();
        // Nine entities built with the no-argument constructor give nine grid cells, three rows of
        // three.
        for (int i = 0; i < 9; i++) {
            XmAddHualangEntity entity = new XmAddHualangEntity();
            shuju.add(entity);
        }

        mAdapter = new XmAddhualangAdapter(getActivity(), shuju);
        tuijianRecycle.setAdapter(mAdapter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the fields against whatever view the base class returns; onDestroyView undoes this
        // with ButterKnife.unbind.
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

    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

    }
}
