/*
 * Shows a one-column list of five empty XmDianzanEntity items in XmPinglunAdapter, with a back
 * button and swipe gestures on rows. initRootView inflates and binds the layout once and reuses it
 * afterwards, and setViews configures the list and the adapter. Taps and deletes on rows only show
 * a toast with the position. The refresh, load-more and retry callbacks are empty, so nothing is
 * loaded.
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

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XmPinglunAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.widgets.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

import org.haitao.common.utils.ToastUtil;

public class XmPinglunFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    private XmPinglunAdapter mAdapter;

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
        // A retained rootView may still be attached to a previous container and must be detached
        // before Android can add it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_pinglun, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("\u8bc4 \u8bba");
            xBackLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.x_back_layout) {
            finish();
        }
    }

    @Override
    public void initData() {
    }


    @Override
    public void setViews() {
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);//1列，纵向
        layoutmanager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        notifyRecycle.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(layoutmanager);
        notifyRecycle.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        // Status views are hidden at once because nothing is loaded; pull-to-refresh is off while
        // load-more stays on, and onLoadMore does nothing.
        notifyRefresh.hideAll();
        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(false);

        // Five default-constructed entities give the adapter five rows.
        List<XmDianzanEntity> bannerInfo = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            XmDianzanEntity bean = new XmDianzanEntity();
            bannerInfo.add(bean);
        }
        mAdapter = new XmPinglunAdapter(getActivity(), bannerInfo);
        notifyRecycle.setAdapter(mAdapter);

        // 点击事件
        mAdapter.setOnItemClickListener(new XmPinglunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Shows a short toast with the tapped position appended to fixed text.
                ToastUtil.shortShowToast("\u70b9\u51fb\u4e86" + postion);
            }
        });
        // 删除事件
        mAdapter.setOnDeleteListener(new XmPinglunAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                ToastUtil.shortShowToast("\u5220\u9664\u4e86" + position);
            }
        });
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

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
        // unbind sets the view fields to null through the ViewBinder.
        ButterKnife.unbind(this);
    }
}
