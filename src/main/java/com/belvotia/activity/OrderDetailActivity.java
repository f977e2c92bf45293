/*
 * Reads the serialized order from the intent and, when it is present, fills the detail layout once
 * in setData. Text fields go through text(), so null strings show as empty, and prices go through
 * money() for two decimals. The optional rows for spec, update time and note are hidden or shown
 * depending on whether their value is empty. stateName turns the numeric order status into the
 * list screens' wording.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XNopayEntity;

import java.text.DecimalFormat;

/**
 * Details of one shop order ("订单详情"), from the extra "orderdetailcontent"
 * (XNopayEntity.OrderEntity) put by the order lists: state, address, product, spec, count, prices,
 * order number and times. Only shows.
 */
public class OrderDetailActivity extends MyBaseActivity {

    LinearLayout lyBack;
    TextView titleTv;
    TextView stateTv;
    TextView linkmanTv;
    TextView addressTv;
    TextView shopNameTv;
    ImageView productImg;
    TextView productNameTv;
    TextView guigeTv;
    TextView countTv;
    TextView productPriceTv;
    TextView orderMoneyTv;
    TextView paymentMoneyTv;
    TextView orderSnTv;
    TextView createTimeTv;
    TextView modifiedTimeTv;
    TextView orderBakTv;

    /**
     * Set once from the intent in onCreate; setData assumes it is non-null.
     */
    private XNopayEntity.OrderEntity orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_orderdetail);
        setDropDownActionBar((LinearLayout) findViewById(R.id.orderdetail_layout));
        lyBack = (LinearLayout) findViewById(R.id.ly_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        stateTv = (TextView) findViewById(R.id.state_tv);
        linkmanTv = (TextView) findViewById(R.id.linkman_tv);
        addressTv = (TextView) findViewById(R.id.address_tv);
        shopNameTv = (TextView) findViewById(R.id.shop_name);
        productImg = (ImageView) findViewById(R.id.product_img);
        productNameTv = (TextView) findViewById(R.id.product_name);
        guigeTv = (TextView) findViewById(R.id.guige_tv);
        countTv = (TextView) findViewById(R.id.count_tv);
        productPriceTv = (TextView) findViewById(R.id.product_price);
        orderMoneyTv = (TextView) findViewById(R.id.order_money);
        paymentMoneyTv = (TextView) findViewById(R.id.payment_money);
        orderSnTv = (TextView) findViewById(R.id.order_num);
        createTimeTv = (TextView) findViewById(R.id.create_time);
        modifiedTimeTv = (TextView) findViewById(R.id.modified_time);
        orderBakTv = (TextView) findViewById(R.id.order_bak);

        titleTv.setText("订单详情");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getSerializableExtra gives null when the extra is missing, and the cast keeps that null.
        orderEntity = (XNopayEntity.OrderEntity) getIntent().getSerializableExtra("orderdetailcontent");
        // Without an order, the layout keeps its default texts.
        if (orderEntity != null) {
            setData();
        }
    }

    private void setData() {
        stateTv.setText(stateName(orderEntity));
        // text() turns a null phone or address into "", so the label is never followed by "null".
        linkmanTv.setText("联系电话：" + text(orderEntity.getLinkmanPhone()));
        addressTv.setText("收货地址：" + text(orderEntity.getAddressDetail()));
        shopNameTv.setText(text(orderEntity.getMerchantName()));
        // Without a photo, the layout's default image stays.
        if (!TextUtils.isEmpty(orderEntity.getSellerPhoto())) {
            Glide.with(this).load(orderEntity.getSellerPhoto()).into(productImg);
        }
        // Prefers the commodity name and falls back to the product name when that is null or
        // empty.
        String name = !TextUtils.isEmpty(orderEntity.getCommodityName()) ? orderEntity.getCommodityName() : orderEntity.getProductName();
        productNameTv.setText(text(name));
        if (!TextUtils.isEmpty(orderEntity.getSpecificationName())) {
            guigeTv.setText("规格：" + orderEntity.getSpecificationName());
        } else {
            // An empty spec hides the row entirely rather than showing a bare label.
            guigeTv.setVisibility(View.GONE);
        }
        // Shown as "x" followed by the count, for example "x2".
        countTv.setText("x" + orderEntity.getProductCnt());
        // Each price goes through money(); for example, 59.9 shows as "¥ 59.90".
        productPriceTv.setText("¥ " + money(orderEntity.getProductPrice()));
        orderMoneyTv.setText("¥ " + money(orderEntity.getOrderMoney()));
        paymentMoneyTv.setText("¥ " + money(orderEntity.getPaymentMoney()));
        orderSnTv.setText("订单编号：" + orderEntity.getOrderSn());
        createTimeTv.setText("下单时间：" + text(orderEntity.getCreateTime()));
        // The update-time row appears only when the order has an update time.
        if (!TextUtils.isEmpty(orderEntity.getModifiedTime())) {
            modifiedTimeTv.setText("更新时间：" + orderEntity.getModifiedTime());
        } else {
            modifiedTimeTv.setVisibility(View.GONE);
        }
        // The note row is made visible only here, so without a note the layout's own visibility
        // applies.
        if (!TextUtils.isEmpty(orderEntity.getOrderBak())) {
            orderBakTv.setVisibility(View.VISIBLE);
            orderBakTv.setText("备注：" + orderEntity.getOrderBak());
        }
    }

    /**
     * The state words of the order lists (XhomeAdapter, XTotalOrderAdapter): 2 unpaid, 3 paid and
     * waiting for shipment, 4 shipped, 5 done, 11 and 14-16 refund steps, 12 closed, 13
     * delivered, 17 refunded.
     */
    private String stateName(XNopayEntity.OrderEntity order) {
        switch (order.getOrderStatus()) {
            case 2:
                return "等待买家付款";
            case 3:
                return "等待卖家发货";
            case 4:
                return "卖家已发货";
            case 5:
                return "交易成功";
            case 11:
                return "退款申请中";
            case 12:
                return "交易关闭";
            case 13:
                return "已送达";
            case 14:
                return "退款中";
            case 15:
                return "退款无效";
            case 16:
                return "等待退货";
            case 17:
                return "退款成功";
            // Any other code, such as 1 or 6, shows no state text.
            default:
                return "";
        }
    }

    private String money(double value) {
        // The pattern "0.00" keeps at least one integer digit and exactly two decimals: 0.5 gives
        // "0.50" and 120 gives "120.00".
        return new DecimalFormat("0.00").format(value);
    }

    private String text(String value) {
        // Null becomes "", and any other string passes through unchanged.
        return value == null ? "" : value;
    }
}
