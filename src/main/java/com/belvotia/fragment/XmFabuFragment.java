/*
 * Lists the user's own topics, fetched with searchMyTopic page by page, with a header showing the
 * server's total and a link to XmZuopinListFragment. setViews configures the list and makes the
 * first request. onResume, pull-to-refresh and retry reset page to 1 and replace the list, while
 * onLoadMore moves page forward and appends. setFabu keeps a count of loaded items in fabuCount
 * and turns load-more on only while that count is below the total.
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
import com.belvotia.adapter.XmFabuAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.http.NetUtils;

import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XmFabuFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    TextView titleName;
    TextView tuijianCount;
    LinearLayout xBackLayout;

    private List<XmFabuEntity.GroupResultBean> zuopinList;
    private XmFabuAdapter mAdapter;
    private XmFabuEntity mXmFabuEntity;
    /**
     * page counts from 1. fabuCount adds up the items inside every loaded group and is reset when
     * page 1 arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    private int fabuCount = 0;

    public XmFabuFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // When the view already exists it is detached from its old parent so it can be attached
        // again, and binding is skipped.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_fabu, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("我的发布");
            xBackLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void initData() {
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.detail_layout:
                // Opens XmZuopinListFragment inside ContainerActivity without arguments.
                ContainerActivity.startActivity(getActivity(), XmZuopinListFragment.class, null);
                break;
        }
    }

    @Override
    public void setViews() {

        // With a span count of 1 the list is a single vertical column.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(gridLayoutManager);
        fabuRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        // Load-more starts off; setFabu turns it on once the response shows more items than are
        // loaded.
        fabuRecycle.setLoadingMoreEnabled(false);
        fabuRecycle.setPullRefreshEnabled(true);
        mAdapter = new XmFabuAdapter(getActivity(), null, 0);
        fabuRecycle.setAdapter(mAdapter);
        setFabu(true);
    }

    @Override
    public void onLoadMore() {
        // page goes up before the request; onFail undoes this if the load fails.
        page++;
        setFabu(false);
    }

    public void setFabu(final boolean isRefush) {

        NetUtils.getInstance().searchMyTopic(1, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String url, String responseString, ResultModel model) {
                if (null != fabuRecycle) {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                }
                if (null != fabuRefresh) {
                    fabuRefresh.hideAll();
                }

                mXmFabuEntity = (XmFabuEntity) model.getModel();
                zuopinList = mXmFabuEntity.getGroupResult();
                if (mXmFabuEntity != null && Integer.valueOf(mXmFabuEntity.getTotal()) != null && null != tuijianCount) {
                    tuijianCount.setText("共" + mXmFabuEntity.getTotal() + "篇作品");
                }
                if (isRefush) {
                    mAdapter.clear();
                }
                if (zuopinList != null) {
                    mAdapter.append(zuopinList);
                    mAdapter.notifyDataSetChanged();
                }
                if (zuopinList != null) {
                    // Starting again from 0 on page 1 stops a refresh from adding to the old
                    // count. For example, with a total of 45 and page 1 holding groups of 12 and 8
                    // items, fabuCount is 20 and load-more stays on. When later pages bring it to
                    // 45, load-more turns off.
                    if(page == 1){
                        fabuCount = 0;
                    }

                    // Count the items loaded so far across all groups
                    for (int i = 0;i < zuopinList.size(); i++){
                        fabuCount = fabuCount + zuopinList.get(i).getResult().size();
                    }

                    if (null != fabuRecycle) {
                    if (fabuCount  <  mXmFabuEntity.getTotal()) {
                        fabuRecycle.setLoadingMoreEnabled(true);
                    } else {
                        fabuRecycle.setLoadingMoreEnabled(false);
                    }
                    }
                }


            }

            @Override
            public void onFail(boolean isNetError, int i, String s) {
                // Only a failed load-more beyond page 1 moves page back. For example, if page 3
                // fails, page returns to 2 and the next onLoadMore asks for 3 again.
                if (!isRefush && page > 1) {
                    page--;
                }
                // try/catch stands in for null checks on views that may already be unbound.
                try {
                    fabuRecycle.loadMoreComplete();
                    fabuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmFabuEntity.class);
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetryClick() {
        // Go back to the first page and replace the list instead of appending.
        page = 1;
        setFabu(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setFabu(true);
    }
}
