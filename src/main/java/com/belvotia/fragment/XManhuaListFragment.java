/*
 * Shows a two-column staggered grid of XcManhuaEntity results, fetched page by page through
 * NetUtils, with pull-to-refresh off and load-more on. setViews wires the list and an empty
 * adapter, then manhuaShow registers a click handler that opens XcMainhuaDetailFragment for the
 * tapped item. Each load-more advances page and then calls setFensi. On success its callback
 * appends the results to the adapter; on failure it steps page back. The root view is inflated and
 * bound once, then reused and detached from any old parent whenever it is requested again.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.adapter.XcMahuaAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XcManhuaEntity;
import com.belvotia.http.NetUtils;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XManhuaListFragment extends AppBaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Set by the ViewBinder and nulled when onDestroyView unbinds, which is why the network
     * callbacks check it before use.
     */
    XRecyclerView tuijianRecycle;
    private XcMahuaAdapter mAdapter;
    /**
     * 1-based page number sent to getManhuaList; onLoadMore increments it before each request and
     * onFail decrements it again.
     */
    private int page = 1;
    /**
     * Number of items requested per page.
     */
    private int pageSize = 10;
    private List<XcManhuaEntity.ResultBean> muanhuaList;
    private XcManhuaEntity entity;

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
        // Only the first call inflates and binds; later calls return the same view with its
        // existing binding.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xfragment_manhualist, null);
            ButterKnife.bind(this, rootView);

        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }


    @Override
    public void setViews() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        tuijianRecycle.setRefreshProgressStyle(22);
        tuijianRecycle.setLoadingMoreProgressStyle(7);
        tuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        tuijianRecycle.setHasFixedSize(true);
        tuijianRecycle.setLayoutManager(staggeredGridLayoutManager);
        tuijianRecycle.setLoadingListener(this);
        // Pull-to-refresh is off, so the loading listener is driven only through onLoadMore.
        tuijianRecycle.setPullRefreshEnabled(false);
        tuijianRecycle.setLoadingMoreEnabled(true);
        // The adapter starts with no data; setFensi fills it through append.
        mAdapter = new XcMahuaAdapter(getActivity(), null);
        tuijianRecycle.setAdapter(mAdapter);
        // Must run after mAdapter is assigned, because manhuaShow sets its listener on that
        // adapter.
        manhuaShow();
    }

    //获取漫画列表
    public void setFensi(final boolean isRefush) {
        // Requests the current page; the callback casts resultModel.getModel() to XcManhuaEntity,
        // the class passed as the last argument.
        NetUtils.getInstance(
        ).getManhuaList(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // The response can arrive after onDestroyView has unbound the field, so the
                // spinners are stopped only while it is still set.
                if (null != tuijianRecycle) {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                }
                entity = (XcManhuaEntity) resultModel.getModel();
                muanhuaList = entity.getResult();
                // A refresh replaces the adapter's items; a load-more keeps them and appends the
                // new page after them.
                if (isRefush) {
                    mAdapter.clear();
                }

                if (null != muanhuaList) {
                    mAdapter.append(muanhuaList);
                    mAdapter.notifyDataSetChanged();
                }
                if (muanhuaList != null && muanhuaList.size() >= 10) {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                } else {
                    if (null != tuijianRecycle)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(boolean netError, int code, String msg) {
                // Undoes onLoadMore's increment so the same page is asked for next time, and the
                // page > 1 check keeps it at 1 or more. For example, if page 3 fails, page returns
                // to 2, and the next load-more requests 3 again.
                if (!isRefush && page > 1) {
                    page--;
                }
                // There is no null check here; instead the try block catches the exception thrown
                // if the view has already been unbound.
                try {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XcManhuaEntity.class);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; setFensi's onFail rolls it back if the call fails.
        page++;
        setFensi(false);
    }

    public void manhuaShow() {
        mAdapter.setOnManhuaClickListener(new XcMahuaAdapter.OnManhuaClickListener() {
            @Override
            public void manhuaClick(XcManhuaEntity.ResultBean entity, int position) {
                Bundle bundle = new Bundle();
                // Only the item's cart id is passed to the detail screen, stored under the key
                // "cardId".
                bundle.putInt("cardId", entity.getCartId());
                ContainerActivity.startActivity(getActivity(), XcMainhuaDetailFragment.class, bundle);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class returns; onDestroyView unbinds them, so they
        // are null outside that window.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, pending callbacks see tuijianRecycle as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
