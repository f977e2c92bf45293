/*
 * Shows one shop order passed in by intent, lets the buyer change the quantity and pick a delivery
 * address, and starts a WeChat payment for the total. onCreate binds the views, registers with
 * EventBus and fills the product rows, then loadDatas fetches the address list and shows its first
 * entry. An address can also arrive as a sticky event or as an activity result with request code
 * 10, and some BussEvent states trigger a reload of the list. The pay button opens a confirmation
 * pop whose confirm path checks the address, the checkbox and WeChat support, asks the server for
 * an order, and hands the returned fields to the WeChat API. order, notifyEntity, zuopinList and
 * totalPrice are the state these paths share.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.User;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.entity.XzOrderEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.fragment.XmDianzanFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.MD5;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.XCanclePayPop;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmRoundImageview;
import com.belvotia.widgets.XzPaySurePop;

import java.text.DecimalFormat;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物商城确认下单界面
 */
public class XZOrderActivity extends MyBaseActivity {

    TextView titleTv;
    RelativeLayout addressLayout;//选择地址布局
    XmRoundImageview payImg;//商品图片
    TextView payName;//名字
    TextView guigeTv;//规格
    TextView countTv;//数量
    TextView payPrice;//总价格
    CheckBox wechatCb;//微信支付按钮
    TextView paySure;//确认支付
    RelativeLayout selectAddressLayout;
    XmCircleImageview dianzanImg;
    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;
    RelativeLayout selectedLayout;
    RelativeLayout shopAddLayout;
    TextView shopCount;
    RelativeLayout shopDelLayout;
    private User user;
    private String userid;
    private XzPaySurePop mXzPaySurePop;
    /**
     * The last address list from the server. It is null until the first successful load. An empty
     * list makes address_layout open the add-address screen and blocks payment.
     */
    private List<XmDianzanEntity> zuopinList;
    private XCanclePayPop canclePop;
    /**
     * The address the order will ship to. It is set by the list load, the sticky event or the
     * picker result, and it must be non-null before an order is placed.
     */
    private XmDianzanEntity notifyEntity;
    private IWXAPI api; // 微信支付Api;
    /**
     * The order from the intent extra "order". Price, count and delivery fee all come from it, and
     * showCount writes a changed count back into it.
     */
    private XzOrderEntity order;
    /**
     * Goods price times count, plus the delivery fee when that fee is above zero. It is recomputed
     * whenever the count changes and again when pay is pressed.
     */
    private double totalPrice=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_order);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.order_layout));
        ButterKnife.bind(this);
        // Expects a User stored under "userentity"; without one, getUserId on the next line throws
        // and the screen never opens.
        user= (User) SpUtil.getObject(XZOrderActivity.this,"userentity");
        userid=user.getUserId();
        titleTv.setText("杂货铺");
        // Registering delivers any pending sticky XmDianzanEntity at once through
        // receiveAddressEventBus, so this must come after ButterKnife.bind. A later successful
        // loadDatas then replaces that address with the first list entry.
        EventBus.getDefault().register(this);
        try {
            // Anything thrown while reading the extra or filling the rows lands in the catch
            // below, and in that case the quantity listeners further down are never attached.
            order= (XzOrderEntity) getIntent().getSerializableExtra("order");
            if(order!=null){
                if(!TextUtils.isEmpty(order.getShopImg())){
                    Glide.with(XZOrderActivity.this).load(order.getShopImg()).into(payImg);
                }
                if(!TextUtils.isEmpty(order.getShopName())){
                    payName.setText(order.getShopName());
                }
                if(!TextUtils.isEmpty(order.getGuige())){
                    guigeTv.setText("规格："+order.getGuige());
                }
                countTv.setText("购买"+order.getCount()+"件");
                shopCount.setText(order.getCount()+"");
                // The pattern keeps exactly two decimals and forces no leading zero. For example,
                // price 12.5, count 2 and fee 5 give 30, shown as "¥ 30.00", while a total of 0.5
                // would read ".50".
                DecimalFormat df = new DecimalFormat( "###.00");
                if(!TextUtils.isEmpty(String.valueOf(order.getDeliverFee()))){
                    // A fee of zero or less is left out, so the same price and count with fee 0
                    // give 25.00.
                    if(order.getDeliverFee()>0){
                        totalPrice = order.getPrice() * order.getCount() + order.getDeliverFee();
                    }else{
                        totalPrice = order.getPrice() * order.getCount();
                    }
                }else{
                    totalPrice = order.getPrice() * order.getCount();
                }
                String doubleprice = df.format(totalPrice);
                payPrice.setText("¥ " + doubleprice);
            }
            // Tapping shopAddLayout lowers the count by one and stops at 1 with a toast. The count
            // is read back from the text of shopCount, so that text must stay a plain integer.
            shopAddLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shopxmCount = (String) shopCount.getText();
                    Integer xmCount = Integer.valueOf(shopxmCount);
                    if (xmCount == 1) {
                        Toast.makeText(XZOrderActivity.this, "不能再减了哦", Toast.LENGTH_SHORT).show();
                    } else {
                        xmCount -= 1;
                        shopCount.setText(xmCount + "");
                        showCount(xmCount);
                    }
                }
            });
            // Tapping shopDelLayout raises the count by one with no upper limit; for example, 3
            // becomes 4 and showCount recomputes the total.
            shopDelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shopxmCount = (String) shopCount.getText();
                    Integer xmCount = Integer.valueOf(shopxmCount);
                    xmCount += 1;
                    shopCount.setText(xmCount + "");
                    showCount(xmCount);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        api = WXAPIFactory.createWXAPI(XZOrderActivity.this, "YOUR_WECHAT_APP_ID");
        // Addresses are fetched after the WeChat handle exists, and the callback fills the address
        // rows whenever the response arrives.
        loadDatas();
    }

    //购买数量改变：订单的数量、数量行和总价跟着它
    private void showCount(int count) {
        // Writing the count into order keeps pay_sure, which recomputes from order.getCount(), and
        // the getOrder request in step with what the screen shows.
        order.setCount(count);
        countTv.setText("购买" + count + "件");
        // Uses the same rule as onCreate: price 10 and count 3 give 30.00 with fee 0, or 34.00
        // with fee 4.
        totalPrice = order.getPrice() * count + (order.getDeliverFee() > 0 ? order.getDeliverFee() : 0);
        payPrice.setText("¥ " + new DecimalFormat("###.00").format(totalPrice));
    }

    //加载地址数据
    public void loadDatas() {
        // Only the success path changes the screen; a failure leaves zuopinList and the address
        // rows as they were.
        NetUtils.getInstance().getAddressList(new NetCallBack() {

            @Override
            public void onFail(boolean b, int i, String s) {

            }

            @Override
            public void onSuccess(String urlType, String result, ResultModel resultModel) {
                zuopinList = (List<XmDianzanEntity>) resultModel.getModelList();
                // A null or empty list shows the prompt to add an address and hides the filled
                // rows.
                if (zuopinList != null) {
                    if (zuopinList.size() > 0) {
                        // The first address in the returned list becomes the default shipping
                        // address.
                        XmDianzanEntity entity = zuopinList.get(0);
                        notifyEntity = entity;
                        selectAddressLayout.setVisibility(View.GONE);
                        selectedLayout.setVisibility(View.VISIBLE);
                        if (entity != null) {
                            // Each field is set only when non-empty, so a blank value keeps
                            // whatever text the row had before.
                            if (!TextUtils.isEmpty(entity.getLinkman())) {
                                nameTv.setText(entity.getLinkman());
                            }
                            if (!TextUtils.isEmpty(entity.getLinkmanPhone())) {
                                phoneTv.setText(entity.getLinkmanPhone());
                            }
                            if (!TextUtils.isEmpty(entity.getAddress())) {
                                addressTv.setText(entity.getAddress());
                            }
                        }
                    } else {
                        selectAddressLayout.setVisibility(View.VISIBLE);
                        selectedLayout.setVisibility(View.GONE);
                    }
                } else {
                    selectAddressLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                }
            }
        }, XmDianzanEntity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so unregistering right after keeps later events
        // from reaching handlers that would dereference them.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // Both address events just refetch the list, so its first entry becomes the shown address
        // again.
        if (event.getState() == BussEvent.Modify_OrderAddress) {
            loadDatas();
        } else if (event.getState() == BussEvent.Add_Address) {
            loadDatas();
        } else if (event.getState() == BussEvent.Order_Close) {
            // Order_Close and SHOP_DETAIL_REFRESH each pass on a follow-up event before closing
            // this screen.
            EventBus.getDefault().post(new BussEvent(BussEvent.Shop_Close));
            finish();
        } else if (event.getState() == BussEvent.SHOP_DETAIL_REFRESH) {
            EventBus.getDefault().post(new BussEvent(BussEvent.UPDATE_PAY_SUCCESS));
            finish();
        }
    }

    /**
     * Because it is sticky, this also receives the last XmDianzanEntity posted before this
     * activity registered. ThreadMode.MAIN runs it on the main thread, where the views may be
     * changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveAddressEventBus(XmDianzanEntity entity) {
        if (entity != null) {
            notifyEntity = entity;
            selectAddressLayout.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getLinkman())) {
                nameTv.setText(entity.getLinkman());
            }
            if (!TextUtils.isEmpty(entity.getLinkmanPhone())) {
                phoneTv.setText(entity.getLinkmanPhone());
            }
            if (!TextUtils.isEmpty(entity.getAddress())) {
                addressTv.setText(entity.getAddress());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches the request started from address_layout when an address list already
        // exists.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                XmDianzanEntity entity = (XmDianzanEntity) data.getSerializableExtra("address");
                // notifyEntity is assigned before the null check. A result without an address
                // therefore clears it while the rows keep their old text, and the next payment
                // attempt asks for an address.
                notifyEntity = entity;
                if (entity != null) {
                    selectAddressLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(entity.getLinkman())) {
                        nameTv.setText(entity.getLinkman());
                    }
                    if (!TextUtils.isEmpty(entity.getLinkmanPhone())) {
                        phoneTv.setText(entity.getLinkmanPhone());
                    }
                    if (!TextUtils.isEmpty(entity.getAddress())) {
                        addressTv.setText(entity.getAddress());
                    }
                }

            }
        }
    }


    /**
     * This is the single entry for the three bound click handlers, which are told apart by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                // Only the confirm listener is supplied here; it finishes the screen and then
                // dismisses the pop.
                canclePop = new XCanclePayPop(XZOrderActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XZOrderActivity.this.finish();
                        canclePop.dismiss();
                    }
                });
                canclePop.show();
                break;
            case R.id.address_layout:
                try {
                    // The add-address screen opens when a loaded list is empty or the prompt row
                    // is visible. Otherwise the "orderAddress" flag is stored and the picker opens
                    // for a result with code 10.
                    if ((zuopinList != null && zuopinList.size() <= 0) || selectAddressLayout.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(XZOrderActivity.this, XZAddAddressActivity.class);
                        startActivity(intent);
                    } else {
                        SpUtil.putString(XZOrderActivity.this, "orderAddress", "orderSelectAddress");
                        AddressContainerActivity.startActivityForResurt(this, XmDianzanFragment.class, null, 10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pay_sure:
                // The total is recomputed with the onCreate rule, and its formatted text is handed
                // to the pop for display.
                DecimalFormat df = new DecimalFormat( "###.00");
                if(!TextUtils.isEmpty(String.valueOf(order.getDeliverFee()))){
                    if(order.getDeliverFee()>0){
                        totalPrice = order.getPrice() * order.getCount() + order.getDeliverFee();
                    }else{
                        totalPrice = order.getPrice() * order.getCount();
                    }
                }else{
                    totalPrice = order.getPrice() * order.getCount();
                }
                String doubleprice = df.format(totalPrice);
                mXzPaySurePop = new XzPaySurePop(XZOrderActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in a fixed order: address first, then payment method, then
                        // WeChat support. The first two failures also dismiss the pop, while an
                        // unsupported client only shows a toast.
                        if (notifyEntity == null || (zuopinList != null && zuopinList.size() <= 0)) {
                            ToastUtil.shortShowToast("请先添加收货地址");
                            mXzPaySurePop.dismiss();
                        } else {


                            if (!wechatCb.isChecked()) {
                                ToastUtil.shortShowToast("请选择支付方式");
                                mXzPaySurePop.dismiss();
                            } else {
                                // 微信客户端支持支付的最低 SDK 版本
                                final boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                                // The threshold is compared with the API level the installed
                                // WeChat reports; below it, no order request is sent.
                                if (isPaySupported) {
                                    paySure.setEnabled(false);
                                    long shopCounts = Long.valueOf(shopCount.getText().toString().trim());
                                    Tools.showDialog(XZOrderActivity.this);
                                    // Long.valueOf on userid and on the merchant id throws
                                    // NumberFormatException unless both are numeric strings.
                                    // totalPrice fills two argument slots, and count and price
                                    // come from order as adjusted by showCount.
                                    NetUtils.getInstance().getOrder(Long.valueOf(userid), Long.valueOf(order.getMerchantId()),
                                            notifyEntity.getId(), 1L, totalPrice, totalPrice, 1L,
                                            order.getId(), order.getShopName(),order.getGuige(),order.getCount(),order.getPrice(), new NetCallBack() {
                                                @Override
                                                public void onFail(boolean b, int i, String s) {
                                                    // On failure only the wait dialog goes away; the
                                                    // confirmation pop stays open for another try.
                                                    Tools.dismissWaitDialog();//去掉进度对话框
                                                }

                                                @Override
                                                public void onSuccess(String result, String urlType, ResultModel resultModel) {
                                                    XZPayEntity entity = (XZPayEntity) resultModel.getModel();
                                                    JSONObject json = null;
                                                    try {
                                                        // The raw response body is parsed directly, so every
                                                        // key read below must be present. If one is missing,
                                                        // getString throws, the catch only prints, and the
                                                        // wait dialog and pop stay on screen.
                                                        json = new JSONObject(result);
                                                        PayReq req = new PayReq();

                                                        req.appId = json.getString("appid");
                                                        req.partnerId = json.getString("partnerid");
                                                        req.prepayId = json.getString("prepayid");

                                                        req.packageValue = json.getString("package");
                                                        req.nonceStr = json.getString("noncestr");
                                                        req.timeStamp = json.getString("timestamp");
                                                        req.sign = json.getString("sign");
                                                        // The order number and the page flag are persisted
                                                        // through SpUtil before payment starts, so they are
                                                        // stored even if the WeChat step never comes back.
                                                        String orderNo = json.getString("ordersn");
                                                        SpUtil.putString(XZOrderActivity.this,"orderNumber",orderNo);
                                                        SpUtil.putString(XZOrderActivity.this,"chongzhipage","errorchongzhi");
                                                        Tools.dismissWaitDialog();
                                                        mXzPaySurePop.dismiss();
                                                        // sendReq runs on a new thread, so this callback
                                                        // returns without waiting for sendReq to finish.
                                                        Runnable paySuccess = new Runnable(){
                                                            @Override
                                                            public void run() {
                                                                api.sendReq(req);
                                                            }
                                                        };
                                                        Thread thread = new Thread(paySuccess);
                                                        thread.start();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            },XZPayEntity.class);
                                    paySure.setEnabled(true);
                                } else {
                                    Toast.makeText(XZOrderActivity.this, "该设备不支持微信支付", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    // The pop's second action closes it and leaves the order screen without
                    // paying.
                    @Override
                    public void onClick(View v) {
                        mXzPaySurePop.dismiss();
                        XZOrderActivity.this.finish();
                    }
                },doubleprice);
                mXzPaySurePop.show();
                break;
        }
    }

    //根据签名规则生成的签名
    public String getAppSign(List<NameValuePair> params, String key) {
        // Joins every pair as name=value& in list order, appends key= plus the key, and uppercases
        // the result of MD5.getMessageDigest over the string's default-charset bytes. For example,
        // pairs (a,1),(b,2) with key k hash "a=1&b=2&key=k". Nothing is sorted here, so callers
        // must pass the params already in the order the signature needs.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            String value = params.get(i).getName();
            char one = value.charAt(0);

            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(key);

        String pay_sign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return pay_sign;
    }
}
