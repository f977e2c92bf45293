/*
 * Shows a single-column list of twelve default-constructed entries under a title with the stored
 * user's name, plus a visible back button that closes the screen. initRootView inflates and binds
 * the layout once, and afterwards detaches the cached root from its old parent before returning
 * it. setViews configures the list with pull-down and load-more turned off and attaches the
 * adapter. Nothing is fetched, and the retry, refresh and load-more callbacks do nothing.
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
import com.belvotia.adapter.XmZuopinTuijianAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XmZuopinTuijianEntity;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmZuopinTuijianFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener{


    TextView titleName;
    XRecyclerView zuopintuijianRecycle;
    RefreshLayout zuopintuijianRefresh;
    LinearLayout xBackLayout;

    /**
     * The list handed to the adapter; setViews builds a new one each time it runs.
     */
    private List<XmZuopinTuijianEntity> tuijianList;

    private XmZuopinTuijianAdapter mAdapter;

    @Override
    public View initRootView() {

        // The root view is reused across view recreation and must be removed from its old parent
        // first, because a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_zuopintuijian, null);
            ButterKnife.bind(this, rootView);
            xBackLayout.setVisibility(View.VISIBLE);
            // A missing or unreadable stored user is caught here and only logged, which leaves the
            // title as the layout defines it.
            try {
                User  entity = (User) SpUtil.getObject(getActivity(),"userentity");
                titleName.setText(entity.getUserName());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields while the cached rootView is kept; onCreateView binds them again
        // when the view is recreated.
        ButterKnife.unbind(this);
    }
    @Override
    public void initData() {

    }

    /**
     * Only the back button is wired to this handler by the binder.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.x_back_layout://返回
                finish();
                break;
        }
    }

    @Override
    public void setViews() {
        // One column, vertical; setOrientation repeats the constructor's orientation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        zuopintuijianRecycle.setRefreshProgressStyle(22);
        zuopintuijianRecycle.setLoadingMoreProgressStyle(7);
        zuopintuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        zuopintuijianRecycle.setHasFixedSize(true);
        zuopintuijianRecycle.setLayoutManager(staggeredGridLayoutManager);
        zuopintuijianRecycle.setLoadingListener(this);
        zuopintuijianRefresh.setRetryListener(this);
        zuopintuijianRefresh.hideAll();
        // Both gestures are off, so the list does not trigger onRefresh or onLoadMore.
        zuopintuijianRecycle.setLoadingMoreEnabled(false);
        zuopintuijianRecycle.setPullRefreshEnabled(false);
        tuijianList = new ArrayList<>();
        // Twelve entries with default values; the adapter decides what each one displays.
        for (int i = 0;i<12;i++){
            XmZuopinTuijianEntity entity = new XmZuopinTuijianEntity();
            tuijianList.add(entity);
        }
        mAdapter = new XmZuopinTuijianAdapter(getActivity(),tuijianList);
        zuopintuijianRecycle.setAdapter(mAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView binds only on first inflation, so this call restores the fields after
        // onDestroyView has unbound them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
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
