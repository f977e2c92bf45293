/*
 * Shows a three-column staggered grid of locally built recommendation entries under a title set to
 * the stored user's name, with a back button that closes the screen. initRootView inflates and
 * binds the layout only the first time and later just detaches the cached root from its old
 * parent. setViews configures the list and fills it with eleven entries. No network loading
 * happens, and the refresh, load-more and retry callbacks are empty. Field binding follows the
 * view lifecycle through onCreateView and onDestroyView.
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
import com.belvotia.adapter.XmTuijianAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XmTuijianEntity;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmTuijianFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener{


    /**
     * These fields are filled by the view binder and set to null on unbind, so they can only be
     * used while the view exists.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView tuijianRecycle;
    RefreshLayout tuijianRefresh;

    private XmTuijianAdapter mAdapter;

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

        // The root view is kept across view recreation. A view can have only one parent, so it is
        // removed from its previous container before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_tuijian, null);
            ButterKnife.bind(this, rootView);
            // Reads the User saved under the "userentity" key; the cast and the getUserName call
            // assume a User is stored there.
            User entity = (User) SpUtil.getObject(getActivity(),"userentity");
            titleName.setText(entity.getUserName());
            xBackLayout.setVisibility(View.VISIBLE);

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

    /**
     * This runs through the binder's debounced listener, and only the back button is wired to it.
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

        // Three columns, vertical; setOrientation repeats the orientation already passed to the
        // constructor.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        tuijianRecycle.setRefreshProgressStyle(22);
        tuijianRecycle.setLoadingMoreProgressStyle(7);
        tuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        tuijianRecycle.setHasFixedSize(true);
        tuijianRecycle.setLayoutManager(staggeredGridLayoutManager);
        tuijianRecycle.setLoadingListener(this);
        tuijianRefresh.setRetryListener(this);
        tuijianRefresh.hideAll();
        // Pull-down and load-more are both off, so the list does not trigger onRefresh or
        // onLoadMore.
        tuijianRecycle.setLoadingMoreEnabled(false);
        tuijianRecycle.setPullRefreshEnabled(false);
        // Eleven entries, each with the same count text, are built locally instead of fetched.
        List<XmTuijianEntity> models = new ArrayList<>();
        for (int i = 0;i<11;i++){
            XmTuijianEntity entity = new XmTuijianEntity();
            entity.setCount("推荐50次");
            models.add(entity) ;
        }
        mAdapter = new XmTuijianAdapter(getActivity(),models);
        tuijianRecycle.setAdapter(mAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView binds only when it first inflates, while onDestroyView unbinds every time,
        // so this bind is what refills the fields on later creations of the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment stops referencing destroyed views; the cached
        // rootView itself is kept.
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
