/*
 * Shows the user's orders in a pull-to-refresh, load-more list fed page by page from
 * NetUtils.searchOrder. initRootView builds the view once and calls setView, which configures the
 * list and loads page 1. onRefresh, onRetryClick and onLoadMore then set the shared page counter
 * before calling getOrderList, whose callback clears or extends the adapter's rows. EventBus
 * events about changed orders trigger a refresh, and onDestroyView releases the bindings and the
 * subscription.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.belvotia.activity.ContainerActivity;
import com.belvotia.adapter.XTotalOrderAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XTotalOrderFragment extends AppBaseFragment implements RefreshLayout.RetryListener,
        XRecyclerView.LoadingListener,ContainerActivity.FragmentBackListener{



    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    ImageView searchButton;


    private XTotalOrderAdapter mAdapter;
    /**
     * 1-based page index shared by every load path; refresh and retry reset it to 1, load-more
     * raises it before the request.
     */
    private int page=1;
    /**
     * Items requested per page.
     */
    private int pageSize=5;
    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View initRootView() {
        ViewGroup parent=null;
        // A recreated view reuses the inflated rootView and only detaches it from its old parent,
        // since a view can have one parent at a time; binding, EventBus registration and the first
        // load run only on the first call.
        if(rootView!=null){
            parent=(ViewGroup)rootView.getParent();
            if(parent!=null)
            parent.removeView(rootView);

        }else{
            rootView=View.inflate(getActivity(), R.layout.xmfragment_ticket,null);
            ButterKnife.bind(this,rootView);
            titleName.setText("我的订单");
            xBackLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            EventBus.getDefault().register(this);
            ((ContainerActivity)getActivity()).setBackListener(this);
            setView();
        }

        return rootView;
    }

    /**
     * The ViewBinder wires only the back layout to this method.
     */
    public void onClick(View view) {
     int id=   view.getId();
     if(id==R.id.x_back_layout){
       finish();
    }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private List<XNopayEntity.OrderEntity> orderList;
    private XNopayEntity mXNopayEntity;
    public void setView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(staggeredGridLayoutManager);
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(true);
        // Turning off change animations stops rows flashing when notifyDataSetChanged rebinds
        // them; the cast assumes the list keeps its default animator.
        notifyRecycle.getItemAnimator().setChangeDuration(0);
        DefaultItemAnimator itemAnimator=(DefaultItemAnimator)notifyRecycle.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mAdapter=new XTotalOrderAdapter(getActivity(),null);
        notifyRecycle.setAdapter(mAdapter);
        page=1;
        getOrderList(true);

    }

    /**
     * isRefush true makes the result replace the adapter's rows, false appends it after the rows
     * already shown.
     */
    private void getOrderList(final boolean isRefush) {
        NetUtils.getInstance().searchOrder(1L, 10L, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String responseCode, String alert, ResultModel resultModel) {
                // Response may arrive after unbind has nulled the views, so only the spinner calls
                // are skipped then.
                if(notifyRecycle!=null){
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if(notifyRefresh!=null){
                    notifyRefresh.hideAll();
                }
                mXNopayEntity=(XNopayEntity)resultModel.getModel();
                orderList=mXNopayEntity.getResult();
                // An empty or null first page becomes a list holding one blank OrderEntity, so the
                // adapter is left with a single entry; later empty pages add no rows.
                if(page==1 ){
                    if (orderList==null||orderList.size()<=0){
                        orderList=new ArrayList<XNopayEntity.OrderEntity>();
                        XNopayEntity.OrderEntity noDateEntry=new XNopayEntity.OrderEntity();
                        orderList.add(noDateEntry);
                    }
                }
                if(isRefush){
                    mAdapter.clear();
                }
                if(orderList!=null){
                    mAdapter.append(orderList);
                    mAdapter.notifyDataSetChanged();
                }
                // Example: page 1 returns 5 orders, so load-more stays on and scrolling calls
                // onLoadMore for page 2; a page of 3 orders, or the single blank entry, turns
                // load-more off.
                if(orderList!=null&&orderList.size()>=5){
                    if(notifyRecycle!=null){
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }
                }else{
                    if(notifyRecycle!=null){
                        notifyRecycle.setLoadingMoreEnabled(false,false);
                    }
                }
            }

            @Override
            public void onFail(boolean isUserFail, int responseCode, String alert) {

                // On failure the spinners stop, the list stays as it was, and a failed load-more
                // rolls the page index back.
                if(!isRefush){
                    page--;
                }
                if(notifyRecycle!=null){
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if(notifyRefresh!=null){
                    notifyRefresh.hideAll();
                }
            }
        },XNopayEntity.class);
    }

    /**
     * Binds the fields in the view returned by the base class; initRootView also binds them to
     * rootView on first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // isRegistered guards the unregister, because registration happens only on the first
        // initRootView call.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Cancelled, received or deleted orders reload the list from page 1; Add_Address is received
     * but does nothing.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if(event.getState()==BussEvent.Add_Address){
        }else if(event.getState()==BussEvent.Cancle_nopay_Order){
            onRefresh();
        }else if(event.getState()==BussEvent.GET_SHOP){
            // XTotalOrderAdapter posts GET_SHOP after a receipt is confirmed.
            onRefresh();
        }else if(event.getState()==BussEvent.DEL_ALL_ORDER){
            onRefresh();
        }else if(event.getState()==BussEvent.Shop_Close){
            // Shop_Close is passed on as Personal_Close before this fragment closes itself.
            EventBus.getDefault().post(new BussEvent(BussEvent.Personal_Close));
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }
    @Override
    public void onRetryClick() {
        page = 1;
        getOrderList(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getOrderList(true);
    }

    /**
     * Page rises before the request; onFail lowers it again so the next attempt asks for the same
     * page.
     */
    @Override
    public void onLoadMore() {
        page++;
        getOrderList(false);

    }

    /**
     * Registered as ContainerActivity's back listener in initRootView, so the back key closes this
     * fragment.
     */
    @Override
    public void onBackForward() {
        finish();
    }
}
