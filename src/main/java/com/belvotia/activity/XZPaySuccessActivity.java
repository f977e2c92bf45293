/*
 * Shows a finished order after payment. onCreate inflates the layout, attaches the drop-down
 * action bar and binds the views. It then fills them from the XOrderOkEntity passed as the
 * "orderSuccess" serializable extra. The text fields and image are set only when their values pass
 * the presence checks. onViewClicked either just closes the screen, or first posts close events on
 * the default EventBus and then finishes.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XOrderOkEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.widgets.XmRoundImageview;

import org.greenrobot.eventbus.EventBus;

public class XZPaySuccessActivity extends MyBaseActivity {

    XmRoundImageview payImg;
    TextView payName;
    TextView guigeTv;
    TextView countTv;
    TextView payPrice;
    TextView orderNum;

    private XOrderOkEntity order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_paysuccess);
        RelativeLayout dropDownLayout = (RelativeLayout) findViewById(R.id.success_layout);
        setDropDownActionBar(dropDownLayout);
        // Binding must follow setContentView, because the binder looks up ids in the inflated
        // layout; the view fields stay null until this call.
        ButterKnife.bind(this);

        // One try covers the whole fill-in, so an exception at any step, such as a failed cast of
        // the extra, skips the views after it and leaves them as laid out.
        try {
            order = (XOrderOkEntity) getIntent().getSerializableExtra("orderSuccess");
            if (order != null) {
                if (Long.valueOf(order.getOrderSn()) != null) {
                    orderNum.setText("订单编号：" + order.getOrderSn());
                }
                if (!TextUtils.isEmpty(order.getSpecificationName()))
                    guigeTv.setText("规格：" + order.getSpecificationName());
                if (Long.valueOf(order.getProductCnt()) != null)
                    countTv.setText("购买" + order.getProductCnt() + "件");
                if (Double.valueOf(order.getPaymentMoney()) != null)
                    payPrice.setText("￥" + order.getPaymentMoney());
                // Glide loads the photo off the main thread and puts it into payImg later; the
                // request is tied to this activity's lifecycle.
                if (!TextUtils.isEmpty(order.getSellerPhoto()))
                    Glide.with(this).load(order.getSellerPhoto()).into(payImg);
                if (!TextUtils.isEmpty(order.getCommodityName()))
                    payName.setText(order.getCommodityName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the six bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.back_shop:
                // Both events go out before finish, so Shop_Close and Order_Close subscribers get
                // them on the default bus while this screen closes.
                EventBus.getDefault().post(new BussEvent(BussEvent.Shop_Close));
                EventBus.getDefault().post(new BussEvent(BussEvent.Order_Close));
                finish();
                break;
        }
    }
}
