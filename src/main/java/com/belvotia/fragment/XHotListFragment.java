/*
 * Shows a paged, pull-to-refresh list of history topics fetched from the server, with two tabs
 * that switch hotState between 0 and 1 and start again from page 1. initRootView inflates the
 * layout once and calls setViews1, which sets up the XRecyclerView, attaches the adapter and sends
 * the first setGuanzhu request. onRefresh, onLoadMore and onClick all call setGuanzhu and share
 * the page and hotState fields. Its callback either replaces or appends the adapter data, then
 * turns load-more on or off depending on how full the page was. Tapping an item fetches its detail
 * and opens XHotDetailActivity with it.
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.XHotDetailActivity;
import com.belvotia.adapter.XmHotConAdapter;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.HotListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Tools;

import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XHotListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    TextView titleTv;
    TextView newTv;
    TextView hotTv;
    XRecyclerView hotReyccle;
    LinearLayout tabLayout;
    ImageView searchButton;

    /**
     * Selected tab, sent as the state argument of getHotHistory: onClick sets 0 for new_tv and 1
     * for hot_tv.
     */
    private int hotState = 0;
    /**
     * 1-based page index. It is reset to 1 on refresh or tab switch, raised before each load-more,
     * and lowered again when that load-more fails.
     */
    private int page = 1;
    private int pageSize = 10;

    private XmHotConAdapter mAdapter;
    private HotListEntity mHotListEntity;
    private List<HotEntity> hotLists;

    @Override
    public void setViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View initRootView() {
        // A cached rootView is reused when the view is recreated, but it must first be removed
        // from its old parent, because Android will not add a View that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = mInflater.inflate(R.layout.fragment_hotgame, null);
            ButterKnife.bind(this, rootView);  //加载fragment的布局文件,只有在fragment创建的时候执行一次
            titleTv.setText("历史话题");
            setViews1();
        }
        return rootView;
    }

    public void setViews1() {
        // A staggered grid with a single span, so items are laid out as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        //设置刷新下拉的样式
        hotReyccle.setRefreshProgressStyle(22);
        //设置加载更多下拉的样式
        hotReyccle.setLoadingMoreProgressStyle(7);
        //设置下拉刷新箭头
        hotReyccle.setArrowImageView(R.mipmap.iconfont_downgrey);
        hotReyccle.setHasFixedSize(true);
        hotReyccle.setLayoutManager(manager);
        hotReyccle.setLoadingListener(this);
        hotReyccle.setLoadingMoreEnabled(true);
        hotReyccle.setPullRefreshEnabled(true);
        // A private pool that keeps up to 10 recycled views of view type 0 for this list.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        hotReyccle.setRecycledViewPool(pool);
        // The adapter starts with no data; setGuanzhu fills it through clear and append.
        mAdapter = new XmHotConAdapter(getActivity(), null);
        // Change animations are off, so the full notifyDataSetChanged after each page redraws
        // items in place without a cross-fade.
        hotReyccle.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) hotReyccle.getItemAnimator()).setSupportsChangeAnimations(false);
        hotReyccle.setAdapter(mAdapter);
        // First load: page is 1 and hotState is 0 at this point, so this fetches page 1 of the
        // state-0 list and replaces the adapter contents.
        setGuanzhu(true, hotState);
        setHotClick();
    }

    private void setHotClick() {
        mAdapter.setOnHotClickListener(new XmHotConAdapter.OnHotClickListener() {
            @Override
            public void OnHotClick(HotEntity hotEntity, int position) {
                NetUtils.getInstance().getHotDetail(hotEntity.getSortNo(), hotEntity.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String s, String s1, ResultModel resultModel) {
                        // The detail request finishes asynchronously; if the fragment has been
                        // detached by then, getActivity is null and no activity is started.
                        if (getActivity() == null) {
                            return;
                        }
                        HotEntity hotList = (HotEntity) resultModel.getModel();
                        Intent intent = new Intent(getActivity(), XHotDetailActivity.class);
                        // The detail is passed in the "hotcontent" extra, so HotEntity has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("hotcontent", hotList);
                        intent.putExtra("isHistory", true);
                        startActivity(intent);

                    }

                    @Override
                    public void onFail(boolean b, int i, String s) {

                    }
                }, HotEntity.class);

            }
        });
    }

    /**
     * b true replaces the adapter contents (first load, refresh, tab switch); b false appends to
     * them (load more). The page sent is whatever the field holds at call time, so callers set
     * page before calling.
     */
    public void setGuanzhu(final boolean b, int state) {
        //热门和最新不同判断
        NetUtils.getInstance().getHotHistory(state, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                // hotReyccle is null once ButterKnife.unbind has run in onDestroyView, and the
                // response can arrive after that.
                if (hotReyccle != null) {
                    hotReyccle.loadMoreComplete();
                    hotReyccle.refreshComplete();
                }
                mHotListEntity = (HotListEntity) resultModel.getModel();
                if (mHotListEntity != null) {
                    hotLists = mHotListEntity.getResult();
                }
                if (b) {
                    mAdapter.clear();
                }
                if (hotLists != null) {
                    mAdapter.append(hotLists);
                    mAdapter.notifyDataSetChanged();
                }
                // A page with fewer than 10 items is treated as the last one. For example, a
                // response of 7 items turns load-more off, while exactly 10 keeps it on, so the
                // next pull asks for page+1. This literal has to match pageSize.
                if (hotLists == null || hotLists.size() < 10) {
                    if (hotReyccle != null) {
                        hotReyccle.setLoadingMoreEnabled(false, false);
                    }
                } else {
                    if (hotReyccle != null) {
                        hotReyccle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int i, String s) {
                Tools.dismissWaitDialog();
                // Only a failed load-more lowers page. For example, if page 3 fails, page goes
                // back to 2, so the next pull asks for 3 again. Refresh paths have already set
                // page to 1.
                if (!b && page > 1) {
                    page--;
                }
                // hotReyccle may already be null after unbind, so any exception here is printed
                // instead of escaping the callback.
                try {
                    hotReyccle.loadMoreComplete();
                    hotReyccle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, HotListEntity.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setGuanzhu(true, hotState);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so setGuanzhu sends the new value; onFail lowers it
        // again if the request fails.
        page = page + 1;
        setGuanzhu(false, hotState);

    }

    /**
     * Called through the ViewBinder's debounced listeners. Each tab swaps the tab strip
     * background, resets to page 1 and reloads with b true, so the other tab's items are cleared
     * and not mixed in.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_tv:
                tabLayout.setBackgroundResource(R.mipmap.xa_new);
                page = 1;
                hotState = 0;
                setGuanzhu(true, hotState);
                break;
            case R.id.hot_tv:
                tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                page = 1;
                hotState = 1;
                setGuanzhu(true, hotState);
                break;
            case R.id.ly_back:
                finish();
                break;
        }
    }
}
