/*
 * Shows one refund request passed in the launching intent, with a horizontal step bar of its
 * progress. onCreate binds the views and reads the order from the "returndetailentity" extra.
 * setRecycle then builds a list of ReturnStateEntity steps chosen by order status and, for
 * statuses 14 and 17, by delivery state, and hands them to ReturnAdapter. setData fills the
 * product, buyer and time texts. For status 16 the steps are built only after a network lookup of
 * a return address succeeds, and that lookup also stores the address with SpUtil. With no entity,
 * no steps are appended and the texts keep their layout contents.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.adapter.ReturnAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.ReturnAddressEntity;
import com.belvotia.entity.ReturnStateEntity;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmRoundImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class ReTurnDeatilActivity extends MyBaseActivity {

    // Views are bound by ReTurnDeatilActivity$$ViewBinder
    LinearLayout lyBack;
    TextView titleTv;
    RecyclerView returnRecycle;
    XmRoundImageview returnImg;
    TextView returnName;
    TextView guigeTv;
    TextView countTv;
    TextView returnTime;
    TextView phoneTv;
    TextView addressTv;
    TextView yuanyinTv;
    LinearLayout novilidLayout;
    LinearLayout moneyBackLayout;

    /**
     * Created in setRecycle with no initial data; all steps reach it through append.
     */
    private ReturnAdapter mAdapter;
    /**
     * Null when the intent has no such extra; every method that reads it checks for null first.
     */
    private XNopayEntity.OrderEntity returnEntity;
    /**
     * Set only in the status-16 success callback.
     */
    private ReturnAddressEntity returnAddressEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById and bind calls that follow, since both need the
        // inflated layout.
        setContentView(R.layout.activity_returndetail);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.return_layout));
        // View fields stay null until this call, so any view access must come after it.
        ButterKnife.bind(this);
        titleTv.setText("退款详情");
        lyBack.setVisibility(View.VISIBLE);
        // A Serializable extra of another type would throw a ClassCastException here.
        returnEntity = (XNopayEntity.OrderEntity) getIntent().getSerializableExtra("returndetailentity");
        setRecycle();
        setData();
    }

    /**
     * Adds a listener that, for status 17 with a delivery state other than "0", shows
     * moneyBackLayout only while layout position 3 is the first visible child. Position 3 is the
     * fourth, last step of the four-step status-17 branch, and the listener hides the layout at
     * any other position.
     */
    private void setScroll() {
        returnRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first attached child is the leftmost one in this horizontal list, so its
                // layout position tells how far the bar has scrolled.
                View firstVisibleItem = returnRecycle.getChildAt(0);
                int scrollPosition = returnRecycle.getChildLayoutPosition(firstVisibleItem);
                Log.e("scrollPosition", "" + scrollPosition);
                // getOrderStatus is compared as a number and getDeliveryState as a string here.
                if (returnEntity != null&&returnEntity.getOrderStatus()==17&&!returnEntity.getDeliveryState().equals("0")) {
                    if (scrollPosition == 3) {
                        //退款成功
                        moneyBackLayout.setVisibility(View.VISIBLE);
                    } else {
                        moneyBackLayout.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Each text is set only when its value is non-empty; otherwise the view keeps its layout text.
     */
    private void setData() {
        if (returnEntity != null) {
            if (!TextUtils.isEmpty(returnEntity.getCommodityName())) {
                returnName.setText(returnEntity.getCommodityName());
            }

            if (!TextUtils.isEmpty(returnEntity.getSellerPhoto())) {
                // Glide loads the photo in the background and ties the request to this activity's
                // lifecycle.
                Glide.with(this).load(returnEntity.getSellerPhoto()).into(returnImg);
            }
            if(Long.valueOf(returnEntity.getProductCnt())!=null){
                // The count is joined between a prefix and a suffix; for example, a count of 2
                // gives "购买2件 ".
                countTv.setText("购买"+returnEntity.getProductCnt()+"件 ");
            }
            if (!TextUtils.isEmpty(returnEntity.getSpecificationName())) {
                guigeTv.setText("规格："+returnEntity.getSpecificationName());
            }
            if (!TextUtils.isEmpty(returnEntity.getAddressDetail())) {
                addressTv.setText("买家地址：" + returnEntity.getAddressDetail());
            }

            if (!TextUtils.isEmpty(returnEntity.getLinkmanPhone())) {
                phoneTv.setText("买家电话："+returnEntity.getLinkmanPhone());
            }

            if (!TextUtils.isEmpty(returnEntity.getModifiedTime())) {
                returnTime.setText("申请退款时间：" + returnEntity.getModifiedTime());
            }
        }
    }

    private void setRecycle() {
        // This is a horizontal, non-reversed layout, so the steps read left to right in the order
        // they are added.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        returnRecycle.setLayoutManager(manager);
        mAdapter = new ReturnAdapter(this, null);
        returnRecycle.setAdapter(mAdapter);
        // The list is final because the status-16 callback captures it and fills it after the
        // request returns.
        final List<ReturnStateEntity> data = new ArrayList<>();
        if (returnEntity != null) {
            // It is hidden first, and only the status-15 branch shows it again.
            novilidLayout.setVisibility(View.GONE);
            // Any status other than 11, 14, 15, 16 and 17 adds no steps. For 14 and 17, an empty
            // delivery state adds none either.
            if(returnEntity.getOrderStatus()==11){
                //买家申请退款
                ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                // In each branch exactly one step gets state 1; the name, type and
                // before/after/now flags are read by ReturnAdapter.
                returnStateEntity.setName("买家\n申请退款");
                returnStateEntity.setState(1);
                returnStateEntity.setType(1);
                data.add(returnStateEntity);

                returnStateEntity = new ReturnStateEntity();
                returnStateEntity.setName("审核");
                returnStateEntity.setState(0);
                returnStateEntity.setType(1);
                returnStateEntity.setAfter(true);
                data.add(returnStateEntity);

                returnStateEntity = new ReturnStateEntity();
                returnStateEntity.setName("退款");
                returnStateEntity.setState(0);
                returnStateEntity.setType(1);
                data.add(returnStateEntity);
                // After append, notifyDataSetChanged redraws the bar with the new steps.
                mAdapter.append(data);
                mAdapter.notifyDataSetChanged();
            }
            else if (returnEntity.getOrderStatus() == 14) {
                //退款中状态
                if (!TextUtils.isEmpty(returnEntity.getDeliveryState())) {
                    // Delivery state "0" gives three steps. Any other non-empty value takes the
                    // else path, which adds a goods-return step and a fourth step.
                    if (returnEntity.getDeliveryState().equals("0")) {
                        //未发货
                        ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("买家\n申请退款");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("申请\n成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退款中...");
                        returnStateEntity.setState(1);
                        returnStateEntity.setType(1);
                        data.add(returnStateEntity);
                        mAdapter.append(data);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // This differs from the "0" path in three ways: the second step has type
                        // 4, a fourth step is added after the current one, and the bar scrolls
                        // afterwards.
                        ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("买家\n申请退款");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("申请\n成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(4);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退货中");
                        returnStateEntity.setState(1);
                        returnStateEntity.setType(1);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退款成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setAfter(true);
                        data.add(returnStateEntity);
                        // Position 2 is the third step, "退货中", which is the one with state 1, so
                        // the scroll brings the current step into view.
                        mAdapter.append(data);
                        mAdapter.notifyDataSetChanged();
                        //scrollToPosition是定位到指定项，而不进行滑动。
                        returnRecycle.smoothScrollToPosition(2);
                    }
                }
            } else if (returnEntity.getOrderStatus() == 17) {
                //退款成功状态
                if (!TextUtils.isEmpty(returnEntity.getDeliveryState())) {
                    // "0" gives three steps ending at the current one, and moneyBackLayout is
                    // shown right away.
                    if (returnEntity.getDeliveryState().equals("0")) {
                        //未发货
                        ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("买家\n申请退款");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("申请\n成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退款成功");
                        returnStateEntity.setState(1);
                        returnStateEntity.setType(1);
                        data.add(returnStateEntity);
                        mAdapter.append(data);
                        mAdapter.notifyDataSetChanged();
                        // Only this branch shows moneyBackLayout directly in setRecycle; in the
                        // four-step branch, only the scroll listener in setScroll changes it.
                        moneyBackLayout.setVisibility(View.VISIBLE);
                    } else {
                        // In the four-step path the current step is the last one, with type 3, and
                        // the bar scrolls to it.
                        ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("买家\n申请退款");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("申请\n成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(4);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退货中");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);
                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退款成功");
                        returnStateEntity.setState(1);
                        returnStateEntity.setType(3);
                        data.add(returnStateEntity);
                        // The next scroll targets position 3, the fourth step, which is the one
                        // with state 1 in this branch.
                        mAdapter.append(data);
                        mAdapter.notifyDataSetChanged();
                        //scrollToPosition是定位到指定项，而不进行滑动。
                        returnRecycle.smoothScrollToPosition(3);
                    }
                }
            } else if (returnEntity.getOrderStatus() == 15) {
                //拒绝
                ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                // In this branch the current step is the second one, and it is the only step in
                // the file marked with setNow(true).
                returnStateEntity.setName("买家\n申请退款");
                returnStateEntity.setState(0);
                returnStateEntity.setType(1);
                returnStateEntity.setBefore(true);
                data.add(returnStateEntity);

                returnStateEntity = new ReturnStateEntity();
                returnStateEntity.setName("退款无效");
                returnStateEntity.setState(1);
                returnStateEntity.setType(1);
                returnStateEntity.setNow(true);
                data.add(returnStateEntity);

                returnStateEntity = new ReturnStateEntity();
                returnStateEntity.setName("退款");
                returnStateEntity.setState(0);
                returnStateEntity.setType(1);
                data.add(returnStateEntity);
                mAdapter.append(data);
                mAdapter.notifyDataSetChanged();

                // Only this branch shows the invalid-reason box. A null getOrderBak is
                // concatenated as the text "null".
                novilidLayout.setVisibility(View.VISIBLE);
                yuanyinTv.setText("退款无效原因："+returnEntity.getOrderBak());
            } else if (returnEntity.getOrderStatus() == 16) {
                //同意退货
                NetUtils.getInstance().searchTuihuoAddress(returnEntity.getOrderId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel resultModel) {
                        // The model is cast to ReturnAddressEntity, the class passed as the last
                        // argument of the request. The bar stays empty until this callback runs.
                        returnAddressEntity = (ReturnAddressEntity) resultModel.getModel();
                        // The address is stored under the key "returnAddressEntity", which only
                        // this line writes in this file.
                        SpUtil.putObject(ReTurnDeatilActivity.this,"returnAddressEntity",returnAddressEntity);
                        ReturnStateEntity returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("买家\n申请退款");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setBefore(true);
                        data.add(returnStateEntity);

                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("申请\n成功");
                        // Here the second step is the current one, with type 2.
                        returnStateEntity.setState(1);
                        returnStateEntity.setType(2);
                        data.add(returnStateEntity);

                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退货中");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        returnStateEntity.setAfter(true);
                        data.add(returnStateEntity);

                        returnStateEntity = new ReturnStateEntity();
                        returnStateEntity.setName("退款成功");
                        returnStateEntity.setState(0);
                        returnStateEntity.setType(1);
                        data.add(returnStateEntity);

                        mAdapter.append(data);
                        mAdapter.notifyDataSetChanged();

                        // The scroll is posted with a 10 ms delay so the RecyclerView can lay out
                        // the new items before it moves.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may already be destroyed and unbound when this
                                // runs, which leaves returnRecycle null.
                                if (returnRecycle != null) {
                                    // This scrolls horizontally by 45 dp, converted to pixels by
                                    // AppUtil.dip2px for the device density; the vertical offset
                                    // is 0.
                                    returnRecycle.smoothScrollBy(AppUtil.dip2px(ReTurnDeatilActivity.this,45.0F),0);
                                }
                            }
                        },10L);
                    }

                    // On failure no steps are added and returnAddressEntity stays null.
                    @Override
                    public void onFail(boolean b, int i, String s) {

                    }
                }, ReturnAddressEntity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy sets every bound view field to null.
        ButterKnife.unbind(this);
    }

    /**
     * This is called by the binder's debounced listener on the back button. ly_back is the only id
     * handled, and it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
        }
    }
}
