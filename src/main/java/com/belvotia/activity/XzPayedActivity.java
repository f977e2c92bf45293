/*
 * Lists the shop's paid orders in a two-column XRecyclerView, five per page, through
 * NetUtils.searchOrder. onCreate binds the views, registers for EventBus and calls setData, which
 * sets up the grid and adapter and loads page 1. Pull-to-refresh, retry and a GET_SHOP event all
 * reset page to 1 and replace the list; load-more raises page and appends. Both callbacks end the
 * refresh and load-more spinners. They null-check the views because onDestroy clears them, so a
 * reply that lands after the screen is gone skips its view calls.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XhomeAdapter;
import com.belvotia.base.MyBaseActivity;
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

/**
 * Paid shop orders ("已付款"), built like XzNoPayActivity: the same grid and XhomeAdapter, but
 * with type 1 (buttons per order status) and orderStatus 8, which asks for every paid state.
 */
public class XzPayedActivity extends MyBaseActivity implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    TextView titleTv;
    LinearLayout lyBack;
    XRecyclerView payedRecycle;
    RefreshLayout fabuRefresh;

    /**
     * Page to request next, counted from 1; onLoadMore raises it before the request and onFail
     * lowers it again.
     */
    private int page = 1;
    /**
     * The "fewer than pageSize" last-page test in onSuccess assumes this value.
     */
    private int pageSize = 5;
    private List<XNopayEntity.OrderEntity> orderList;
    private List dataList;
    private XNopayEntity mXNopayEntity;
    private XhomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xz_activity_payed);

        titleTv = (TextView) findViewById(R.id.title_tv);
        lyBack = (LinearLayout) findViewById(R.id.ly_back);
        payedRecycle = (XRecyclerView) findViewById(R.id.payed_recycle);
        fabuRefresh = (RefreshLayout) findViewById(R.id.fabu_refresh);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setDropDownActionBar((LinearLayout) findViewById(R.id.payed_list_layout));

        titleTv.setText("已付款");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setData();
    }

    /**
     * The span lookup asks the adapter for each position's view type, so it needs the adapter that
     * is set a few lines below before the first layout pass.
     */
    private void setData() {
        final GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = payedRecycle.getAdapter().getItemViewType(position);
                // Order cards (10) and headers (12) span the full row, as in XzNoPayActivity.
                if (type == 10 || type == 12) {
                    return gridLayout.getSpanCount();
                }
                // Any other view type fills one of the two columns, so two such cells share a row.
                return 1;
            }
        });

        payedRecycle.setLayoutManager(gridLayout);
        payedRecycle.setRefreshProgressStyle(22);
        payedRecycle.setLoadingMoreProgressStyle(7);
        payedRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        payedRecycle.setHasFixedSize(true);
        payedRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        payedRecycle.setLoadingMoreEnabled(true);
        payedRecycle.setPullRefreshEnabled(true);
        //局部刷新时禁止闪屏
        payedRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) payedRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // Type 1: each card gets the buttons of its own status (3 paid, 4 shipped, 5 done ...).
        adapter = new XhomeAdapter(this, 1, null);
        payedRecycle.setAdapter(adapter);
        page = 1;
        getOrderList(true);
    }

    /**
     * isRefush true means the reply replaces the list (refresh, retry, first load); false means it
     * is appended as the next page.
     */
    private void getOrderList(final boolean isRefush) {
        // paymentMethod 1 is the shop; orderStatus 8 is every paid order (as the recharge record
        // list asks for its paid orders).
        NetUtils.getInstance().searchOrder(1L, 8L, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String type, String message, ResultModel response) {
                if (payedRecycle != null) {
                    payedRecycle.loadMoreComplete();
                    payedRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }

                // dataList is built fresh on each reply, so the adapter's list only grows through
                // append, never by sharing this list.
                mXNopayEntity = (XNopayEntity) response.getModel();
                dataList = new ArrayList();
                orderList = mXNopayEntity != null ? mXNopayEntity.getResult() : null;
                // An empty later page adds nothing: appending an empty list leaves the rows
                // already shown untouched.
                if (orderList != null && orderList.size() > 0) {
                    dataList.addAll(orderList);
                } else if (page == 1) {
                    // A blank OrderEntity makes the adapter show its "no order" card.
                    dataList.add(new XNopayEntity.OrderEntity());
                }

                // Clearing only after the reply arrives keeps the old rows on screen for the whole
                // refresh.
                if (isRefush) {
                    adapter.clear();
                }
                adapter.append(dataList);
                adapter.notifyDataSetChanged();

                if (payedRecycle != null) {
                    // A short page ends paging: with pageSize 5, a reply of 3 orders turns
                    // load-more off. A null or empty result does the same, while a full page of 5
                    // keeps it on.
                    if (orderList == null || orderList.size() < pageSize) {
                        payedRecycle.setLoadingMoreEnabled(false, false);
                    } else {
                        payedRecycle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {
                // A failed load-more gives back the page it took: page went from 2 to 3, fails,
                // returns to 2, and the next load-more asks for 3 again. A failed refresh keeps
                // page at 1.
                if (!isRefush && page > 1) {
                    page--;
                }
                if (payedRecycle != null) {
                    payedRecycle.loadMoreComplete();
                    payedRecycle.refreshComplete();
                }
                if (fabuRefresh != null) {
                    fabuRefresh.hideAll();
                }
            }
        }, XNopayEntity.class);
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

    /**
     * Runs for every BussEvent posted while this screen is registered; states other than the two
     * below are ignored.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Shop_Close) {
            // Passed on as Personal_Close before this screen finishes, as in XzNoPayActivity.
            EventBus.getDefault().post(new BussEvent(BussEvent.Personal_Close));
            finish();
        } else if (event.getState() == BussEvent.GET_SHOP) {
            // XhomeAdapter posts GET_SHOP after changing an order's state (receipt, remind,
            // refund ...); the list reloads from page 1.
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two fields are what the network callbacks test before touching the views.
        payedRecycle = null;
        fabuRefresh = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
