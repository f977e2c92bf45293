/*
 * Shows the user's address list in a pull-to-refresh list and lets them open, delete or add an
 * address. How it was opened decides what selecting an address does: it either returns the address
 * to the order screen or sends it to the server for an unpaid order. initRootView inflates the
 * layout once, reads a stored orderAddress flag and the fragment arguments, registers on EventBus
 * and calls setView. setView configures the list, attaches the adapter and its three listeners,
 * and starts the first loadDatas. Pull-to-refresh, retry, the Add_Address event and a successful
 * delete all reload the whole list through loadDatas(true).
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.AddressContainerActivity;
import com.belvotia.activity.XZAddAddressActivity;
import com.belvotia.activity.XZOrderActivity;
import com.belvotia.adapter.XmDianzanAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.SwipeItemLayout;

import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;

public class XmDianzanFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener, AddressContainerActivity.FragmentBackListener {

    /**
     * These view fields are set by ButterKnife.bind and set back to null by unbind in
     * onDestroyView, so network callbacks that arrive later must check them before use.
     */
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    ImageView searchButton;
    TextView titleName;
    LinearLayout xBackLayout;

    private List<XmDianzanEntity> zuopinList;
    private XmDianzanAdapter mAdapter;
    /**
     * Read through SpUtil in initRootView; the value "orderSelectAddress" makes a selected address
     * go back to the caller.
     */
    private String orderAddress = "";
    /**
     * Filled from the "nopayorder" argument; "nopayorderpage" together with a non-null orderEntity
     * makes a selection update that order's address on the server.
     */
    private String nopay = "";
    private XNopayEntity.OrderEntity orderEntity;

    public XmDianzanFragment() {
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
        // When the view already exists it is detached from its old parent so it can be attached
        // again, and binding, EventBus registration and loading are skipped.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_dianzan, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("收货地址");
            xBackLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            // Registration happens only on first inflation; onDestroyView unregisters.
            EventBus.getDefault().register(this);
            orderAddress = SpUtil.getString(getActivity(), "orderAddress");
            // getArguments() must not be null here. A missing "nopayorder" key gives null, which
            // TextUtils.isEmpty in onSelect treats as empty, so the order-update branch stays off.
            orderEntity = (XNopayEntity.OrderEntity) getArguments().getSerializable("orderEntity");
            nopay = getArguments().getString("nopayorder");
            ((AddressContainerActivity) getActivity()).setBackListener(this);
            setView();
        }

        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void initData() {
    }


    /**
     * Reached through the ViewBinder's debounced listeners. Back posts Modify_OrderAddress, like
     * onBackForward, and then closes. The search button opens XZAddAddressActivity with no extra,
     * while item clicks pass the address to edit.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_back_layout:
                EventBus.getDefault().post(new BussEvent(BussEvent.Modify_OrderAddress));
                finish();
                break;
            case R.id.search_button:
                startActivity(new Intent(getActivity(), XZAddAddressActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per inflated view; it starts the first load before attaching the adapter's item,
     * delete and select listeners.
     */
    public void setView() {

        // With a span count of 1 the staggered grid lays rows out as a single vertical column.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(gridLayoutManager);
        // Adds swipe touch handling to the list so rows of type SwipeItemLayout can be swiped.
        SwipeItemLayout.OnSwipeItemTouchListener mOnSwipeItemTouchListener = new SwipeItemLayout
                .OnSwipeItemTouchListener(getContext());
        notifyRecycle.addOnItemTouchListener(mOnSwipeItemTouchListener);
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(true);
        // The adapter starts with no data; loadDatas fills it.
        mAdapter = new XmDianzanAdapter(getActivity(), null);
        notifyRecycle.setAdapter(mAdapter);
        loadDatas(true);

        mAdapter.setOnItemClickListener(new XmDianzanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XmDianzanEntity xmDianzanEntity) {
                Intent mIntent = new Intent(getActivity(), XZAddAddressActivity.class);
                mIntent.putExtra("address", xmDianzanEntity);
                startActivity(mIntent);
            }
        });

        mAdapter.setOnDeleteListener(new XmDianzanAdapter.OnDeleteListener() {
            @Override
            public void onDelete(XmDianzanEntity xmDianzanEntity) {
                // The id is sent as a string. On success the whole list is fetched again instead
                // of removing the row locally, so what is shown comes from the server.
                NetUtils.getInstance().delAddress(xmDianzanEntity.getId() + "", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String responseString, ResultModel model) {
                        ToastUtil.shortShowToast("删除成功");
                        loadDatas(true);
                    }

                    @Override
                    public void onFail(boolean isNetError, int code, String errMsg) {
                        ToastUtil.shortShowToast("删除失败");
                    }
                }, null);
            }
        });

        mAdapter.setOnSelectListener(new XmDianzanAdapter.OnSelectListener() {
            @Override
            public void onSelect(XmDianzanEntity mXmDianzanEntity) {
                // Opened from the order page: hand the chosen address back
                if (!TextUtils.isEmpty(orderAddress) && orderAddress.equals("orderSelectAddress")) {
                    // XZOrderActivity in the intent only labels the result: setResult delivers it
                    // to whatever started this activity for a result. The sticky post keeps the
                    // entity for subscribers that register later.
                    Intent mIntent = new Intent(getActivity(), XZOrderActivity.class);
                    mIntent.putExtra("address", mXmDianzanEntity);
                    getActivity().setResult(getActivity().RESULT_OK, mIntent);
                    EventBus.getDefault().postSticky(mXmDianzanEntity);
                    finish();
                }
                // Opened from an unpaid order: change that order's address on the server
                if(!TextUtils.isEmpty(nopay) && nopay.equals("nopayorderpage") && orderEntity != null){
                    // The order screen closes only on success; onFail is empty, so after a failure
                    // the list stays open.
                    NetUtils.getInstance().updateAddress(mXmDianzanEntity.getAddress(), orderEntity.getOrderId(), mXmDianzanEntity.getLinkman(), mXmDianzanEntity.getLinkmanPhone(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String responseString, ResultModel model) {
                            ToastUtil.shortShowToast("修改地址成功");
                            EventBus.getDefault().post(new BussEvent(BussEvent.UPDATE_ADDRESS));
                            finish();
                        }

                        @Override
                        public void onFail(boolean isNetError, int code, String errMsg) {

                        }
                    },null);
                }


            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Fetches the full address list. With isRefush true the adapter is cleared before the new
     * items are appended, and every caller here passes true. Both callbacks end the refresh and
     * load-more spinners and hide the RefreshLayout state.
     */
    public void loadDatas(final boolean isRefush) {

        NetUtils.getInstance().getAddressList(new NetCallBack() {
            @Override
            public void onSuccess(String url, String responseString, ResultModel model) {
                // The null check covers a response that arrives after onDestroyView has unbound
                // the views.
                if (null != notifyRecycle) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                    notifyRefresh.hideAll();
                }
                // The cast depends on XmDianzanEntity.class being passed to getAddressList below.
                // A null list after a refresh leaves the adapter empty.
                zuopinList = (List<XmDianzanEntity>) model.getModelList();
                if (isRefush) {
                    mAdapter.clear();
                }
                if (zuopinList != null) {
                    mAdapter.append(zuopinList);
                    mAdapter.notifyDataSetChanged();
                }
                if (zuopinList != null && zuopinList.size() >= 10) {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int i, String s) {
                // Here try/catch stands in for null checks, so an exception from unbound views is
                // only logged.
                try {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                    notifyRefresh.hideAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmDianzanEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view the base class returns; onDestroyView's unbind nulls the fields again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Guarded because registration happens only when initRootView first inflates the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void onEventMainThread(BussEvent event) {
        switch (event.getState()) {
            case BussEvent.Add_Address:
                loadDatas(true);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRetryClick() {
        loadDatas(true);
    }

    @Override
    public void onRefresh() {
        loadDatas(true);
    }

    /**
     * Called through the back listener that initRootView registers with AddressContainerActivity;
     * it does the same as the back button case in onClick.
     */
    @Override
    public void onBackForward() {
        EventBus.getDefault().post(new BussEvent(BussEvent.Modify_OrderAddress));
        finish();
    }
}
