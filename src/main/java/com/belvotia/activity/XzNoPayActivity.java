/*
 * Screen listing orders waiting for payment in a paged two-column list with pull-to-refresh and
 * load-more. setData configures the list and requests page 1. getOrderList asks searchOrder for
 * the current page and either replaces or appends the adapter's items. onRefresh and onRetryClick
 * reset page to 1, onLoadMore increments it before requesting, and onFail rolls that increment
 * back. EventBus events either close the screen, place an order from the stored "makeorder"
 * entity, or reload page 1.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XhomeAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XzNoPayActivity extends MyBaseActivity implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    TextView titleTv;

    XRecyclerView nopayRecycle;
    RefreshLayout fabuRefresh;

    /**
     * One-based page number; changed only by refresh, retry, load-more and the failure rollback.
     */
    private int page = 1;
    /**
     * The success handler compares result size with the literal 5, so changing this value alone
     * changes where the last page is detected.
     */
    private int pageSize = 5;
    private List<XNopayEntity.OrderEntity> orderList;
    private List dataList;
    private XNopayEntity mXNopayEntity;
    private XhomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xz_activity_nopay);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setDropDownActionBar((LinearLayout) findViewById(R.id.nopay_layout));

        titleTv.setText("待支付");

        setData();
    }

    private void setData() {
        final GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        // Items of view type 10 or 12 take the whole row of two columns; every other item takes
        // one column, so two fit side by side.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = nopayRecycle.getAdapter().getItemViewType(position);
                if (type == 10 || type == 12) {
                    return gridLayout.getSpanCount();
                }
                return 1;
            }
        });


        nopayRecycle.setLayoutManager(gridLayout);
        nopayRecycle.setRefreshProgressStyle(22);
        nopayRecycle.setLoadingMoreProgressStyle(7);
        nopayRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        nopayRecycle.setHasFixedSize(true);
        nopayRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        nopayRecycle.setLoadingMoreEnabled(true);
        nopayRecycle.setPullRefreshEnabled(true);
        nopayRecycle.setItemViewCacheSize(1000000);
        //局部刷新时禁止闪屏
        nopayRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) nopayRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts with no data; getOrderList fills it on success.
        adapter =new XhomeAdapter(this, 0, null);
        nopayRecycle.setAdapter(adapter);
        page = 1;
        getOrderList(true);

    }

    private void getOrderList(final boolean isRefush) {
        NetUtils.getInstance().searchOrder(1L, 2L, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String type, String message, ResultModel response) {
                // The views may already be null when the callback arrives, because unbind in
                // onDestroy clears them.
                if (nopayRecycle != null) {
                    nopayRecycle.loadMoreComplete();
                    nopayRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }

                mXNopayEntity = (XNopayEntity) response.getModel();
                // A new list per response. When page 1 returns no orders, one blank OrderEntity is
                // added so the list still has an item; an empty later page adds nothing.
                dataList = new ArrayList();
                orderList = mXNopayEntity.getResult();
                if (orderList != null && orderList.size() > 0) {
                    dataList.addAll(orderList);
                } else {
                    if (page == 1) {
                        XNopayEntity.OrderEntity orderEntity = new XNopayEntity.OrderEntity();
                        dataList.add(orderEntity);
                    }
                }

                // A refresh replaces the items; a load-more keeps them and appends.
                if (isRefush) {
                    adapter.clear();
                }
                if (dataList != null) {
                    adapter.append(dataList);
                    adapter.notifyDataSetChanged();
                }

                // A short or null page ends paging. For example, 3 orders on page 2 disable
                // load-more, while exactly 5 keep it enabled.
                if (orderList == null || orderList.size() < 5) {
                    if (nopayRecycle != null)
                        nopayRecycle.setLoadingMoreEnabled(false, false);
                } else {
                    if (nopayRecycle != null) {
                        nopayRecycle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {
                // A failed load-more leaves the page counter where it was, so the same page is asked for again.
                if (!isRefush && page > 1) {
                    page--;
                }
                if (nopayRecycle != null) {
                    nopayRecycle.loadMoreComplete();
                    nopayRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }

            }
        }, XNopayEntity.class);
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
        }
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

    @Override
    public void onLoadMore() {
        page++;
        getOrderList(false);
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Shop_Close) {
            // Posts Personal_Close before finishing.
            BussEvent bussEvent=new BussEvent(BussEvent.Personal_Close);
            EventBus.getDefault().post(bussEvent);
            finish();
        } else if (event.getState() == BussEvent.Make_Order) {
            // Reads the entity saved under "makeorder"; with none stored nothing happens. A
            // successful request reloads page 1, and a failure is ignored.
            final XNopayEntity.OrderEntity entity = (XNopayEntity.OrderEntity) SpUtil.getObject(this,"makeorder");
            if(entity!=null){
                NetUtils.getInstance().getOrder(entity.getCustomerId(), entity.getSupplierId(), entity.getAddressId(), entity.getPaymentMethod(),
                        entity.getOrderMoney(), entity.getPaymentMoney(), 2L, entity.getProductId(),entity.getProductName(), entity.getSpecificationName(),
                        entity.getProductCnt(), entity.getProductPrice(), new NetCallBack() {
                            @Override
                            public void onSuccess(String type, String message, ResultModel response) {
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String msg) {
                            }
                        }, XZPayEntity.class);
            }
        } else if (event.getState() == BussEvent.Cancle_Order) {

            // Cancel, delete and both address events reload the list from page 1.
            onRefresh();

        }else if(event.getState() == BussEvent.DEL_ORDER){

            onRefresh();

        }else if(event.getState() == BussEvent.Update_Address){

            onRefresh();

        }else if(event.getState() == BussEvent.UPDATE_ADDRESS){

            onRefresh();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregisters only if registered, so a second unregister cannot throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
