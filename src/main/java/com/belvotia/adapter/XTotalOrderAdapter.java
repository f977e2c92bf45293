/*
 * Turns a list of orders into RecyclerView rows and wires each row's buttons to order actions
 * picked by the order's numeric status. onBindViewHolder_ first fills the fields every order
 * shares (shop, product, time, number, count, specification and price). One status branch then
 * sets labels, styles and listeners on the action views, and those listeners call NetUtils, open
 * other screens or show confirmation popups. Success callbacks edit the bound OrderEntity in place
 * and rebind its position, so the next bind reads the new state; deletes remove the entry from
 * data. Payment builds a WeChat PayReq from the server reply and sends it from a background
 * thread.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvotia.R;
import com.belvotia.activity.AddressContainerActivity;
import com.belvotia.activity.KefuContainerActivity;
import com.belvotia.activity.OrderDetailActivity;
import com.belvotia.activity.ReTurnDeatilActivity;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.activity.XzWuliuActivity;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.fragment.XmDianzanFragment;
import com.belvotia.fragment.XmYijianFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.XCancleOrderPop;
import com.belvotia.widgets.XcTuikuanPop;
import com.belvotia.widgets.XmRoundImageview;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides MyBaseAdapter's getViewHolder and onBindViewHolder_ and reads the inherited data list
 * and mInflater. Each entry of data is one row. All click handling lives in anonymous listeners
 * built while binding, not in the holder, so a row's behaviour is whatever its last bind attached.
 */
public class XTotalOrderAdapter extends MyBaseAdapter<XNopayEntity.OrderEntity, XTotalOrderAdapter.ViewHolder> {

    /**
     * Kept as an Activity because the listeners start screens with mContext.startActivity, build
     * popups on it, hand it to Glide and resolve colors through its resources. The same object is
     * also passed to the superclass.
     */
    private Activity mContext;
    /**
     * One popup field shared by every row. Each tap on a delete button replaces it with a new
     * XCancleOrderPop, and the confirm listener dismisses whatever the field holds when it runs,
     * which is the popup created most recently.
     */
    private XCancleOrderPop canlePop;
    /**
     * Shared by all rows like canlePop. It is dismissed only inside a successful tuikuanOrder
     * callback, so when that request fails the refund popup stays on screen and the row is left as
     * it was.
     */
    private XcTuikuanPop tuikuanPop;
    /**
     * Filled only through the setters near the end of the class. The three callback types take the
     * outer XNopayEntity and a position, not the OrderEntity items held in data.
     */
    private OnAddressChangeListener mOnAddressChangeListener;
    private OnOrderCancleListener mOnOrderCancleListener;
    private OnPayOrderListener mOnPayOrderListener;

    /**
     * The Activity goes to the superclass and is also kept as mContext, the value that every
     * listener, Glide call and color lookup below uses.
     */
    public XTotalOrderAdapter(Activity context, List<XNopayEntity.OrderEntity> data) {
        super(context, data);
        mContext = context;
    }

    /**
     * Drops one order row after the server has accepted a delete. position must lie in
     * 0..data.size()-1, or List.remove throws IndexOutOfBoundsException; callers pass the position
     * captured when the row was bound. Example: with orders [A, B, C], removeData(1) leaves [A,
     * C], and C now sits at position 1. A null data list makes the call a no-op.
     */
    public void removeData(int position) {
        if (data != null) {
            data.remove(position);
            // Tells RecyclerView which single position disappeared.
            notifyItemRemoved(position);
            // Rebinds every row. Each row's listeners hold the position captured at bind time, so
            // without this full rebind the rows after the removed one would keep positions one too
            // high. In the [A, C] example, C's listeners would still use 2 until rebound.
            notifyDataSetChanged();
        }
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the item root's layout_ attributes are not resolved against
        // the RecyclerView. One holder type serves every order status; the bind step decides which
        // views show and what they do.
        return new ViewHolder(mInflater.inflate(R.layout.xz_item_nopaytop, null));
    }

    /**
     * Tells whether a millisecond timestamp falls on the current calendar day in the device's
     * default time zone, comparing year, month and day of month. It is a day test, not a 24-hour
     * window: a time from 23:59 yesterday gives false one minute later, while any time later
     * today, even a future one, gives true.
     */
    public static boolean isToday(long when) {
        Time time = new Time();
        time.set(when);

        // The three fields are copied out first because the same Time object is set to the current
        // time next, which overwrites them.
        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;

        // Time.month is zero-based, but both sides come from Time, so the comparison needs no
        // adjustment.
        time.set(System.currentTimeMillis());
        return (thenYear == time.year)
                && (thenMonth == time.month)
                && (thenMonthDay == time.monthDay);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {

        if (data == null || data.size() <= 0) {
            return;
        }
        // ticket is the same object stored in data, so setters called on it from listeners
        // (setOpen, setIsRemind, setTixing, setTuiKuanApply, setTuiHuo, setOrderStatus) change the
        // list entry itself, and the next bind of this position reads the new values.
        final XNopayEntity.OrderEntity ticket = data.get(position);

        // totalLayout and detailLayout get identical listeners, so a tap on either area opens
        // OrderDetailActivity with the whole order under the "orderdetailcontent" key.
        holder.totalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderdetailcontent", ticket);
                mContext.startActivity(intent);
            }
        });
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderdetailcontent", ticket);
                mContext.startActivity(intent);
            }
        });

        // Tapping the product image fetches the product detail for ticket.getProductId() on every
        // tap; the adapter keeps no copy. On success the result is written to SpUtil under
        // "shopdetail" and XZaHuoPuActivity is started with no extras, so that stored entry is the
        // only data handed over. On failure nothing happens and no message is shown.
        holder.shopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //商品详情
                NetUtils.getInstance().getShopDetail(ticket.getProductId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String message, String data, ResultModel resultModel) {
                        // The cast matches the XzShopDetailEntity.class passed as getShopDetail's
                        // last argument.
                        XzShopDetailEntity entity = (XzShopDetailEntity) resultModel.getModel();
                        SpUtil.putObject(mContext, "shopdetail", entity);
                        Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFail(boolean isModel, int code, String message) {
                    }
                }, XzShopDetailEntity.class);

            }
        });

        // The details block is shown only when the order has a non-empty create time; otherwise
        // the final else switches the row to noorderLayout. Both branches set both layouts, so a
        // recycled row never shows the two at once.
        if (Long.valueOf(ticket.getOrderId()) != null && !TextUtils.isEmpty(ticket.getCreateTime())) {
            holder.nopayLayout.setVisibility(View.VISIBLE);
            holder.noorderLayout.setVisibility(View.GONE);
            // Each text below is set only when its value is non-empty. An empty merchant name,
            // product name or photo URL leaves the text or image the recycled row last showed.
            if (!TextUtils.isEmpty(ticket.getMerchantName())) {
                holder.shopName.setText(ticket.getMerchantName());
            }
            if (!TextUtils.isEmpty(ticket.getCommodityName())) {
                holder.nameTv.setText(ticket.getCommodityName());
            }
            if (!TextUtils.isEmpty(ticket.getSellerPhoto())) {
                // Glide loads the seller photo into shopImg, the same view whose tap opens the
                // product page.
                Glide.with(mContext).load(ticket.getSellerPhoto()).into(holder.shopImg);
            }
            if (!TextUtils.isEmpty(ticket.getCreateTime())) {
                String time = ticket.getCreateTime();
                // The createTime string is shown exactly as received after the 订单时间： label; no
                // date parsing or formatting happens.
                holder.ordertimeTv.setText("订单时间：" + time);
            }
            if (Long.valueOf(ticket.getOrderSn()) != null) {
                holder.ordernumTv.setText("订单编号：" + ticket.getOrderSn());
            }
            if (Long.valueOf(ticket.getProductCnt()) != null) {
                // Example: productCnt 3 gives 共3件商品 合计 , text that ends in a space and is followed
                // on screen by priceTv's amount.
                holder.countTv.setText("共" + ticket.getProductCnt() + "件商品 合计 ");
            }
            // A non-empty specification name goes into both bigRude and smallRude; only one of
            // them stays visible, and openImg switches between them. An empty name hides
            // guigeLayout, so the three views inside keep recycled values but cannot be seen.
            if (!TextUtils.isEmpty(ticket.getSpecificationName())) {
                holder.guigeLayout.setVisibility(View.VISIBLE);
                holder.bigRude.setText(ticket.getSpecificationName());
                holder.smallRude.setText(ticket.getSpecificationName());
                // getLineCount counts the lines of the last layout pass. bigRude is shown and the
                // check is posted, so it counts the text just set once the row is laid out. Only
                // text longer than two lines gets the expand toggle.
                holder.bigRude.setVisibility(View.VISIBLE);
                holder.bigRude.post(new Runnable() {
                    @Override
                    public void run() {
                        // Over two lines: the row starts collapsed with smallRude showing and
                        // isOpen set true, and openImg appears as the toggle. So isOpen true means
                        // smallRude is visible. Because isOpen is reset to true here on every
                        // bind, a row the user expanded comes back collapsed after a rebind.
                        if (holder.bigRude.getLineCount() > 2) {
                            ticket.setOpen(true);
                            holder.bigRude.setVisibility(View.GONE);
                            holder.smallRude.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.openImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The toggle reads ticket.isOpen() at tap time, not a value
                                    // captured at bind, so each tap follows the state the previous
                                    // one left. Trace: first tap sees true, shows bigRude, sets
                                    // the x_up icon and isOpen false; the next tap sees false and
                                    // restores smallRude with x_down.
                                    if (ticket.isOpen()) {
                                        holder.bigRude.setVisibility(View.VISIBLE);
                                        holder.smallRude.setVisibility(View.GONE);
                                        holder.openImg.setBackgroundResource(R.mipmap.x_up);
                                        ticket.setOpen(false);
                                    } else {
                                        holder.bigRude.setVisibility(View.GONE);
                                        holder.smallRude.setVisibility(View.VISIBLE);
                                        holder.openImg.setBackgroundResource(R.mipmap.x_down);
                                        ticket.setOpen(true);
                                    }
                                }
                            });
                        } else {
                            // Two lines or fewer: smallRude alone is shown and openImg is hidden,
                            // so a listener a recycled row may have left on openImg cannot be
                            // tapped.
                            ticket.setOpen(false);
                            holder.bigRude.setVisibility(View.GONE);
                            holder.smallRude.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                holder.guigeLayout.setVisibility(View.GONE);
            }
            if (Double.valueOf(ticket.getPaymentMoney()) != null) {
                // DecimalFormat("###.00") always prints two decimals, no grouping separator and no
                // leading zero, rounding half-even by default. Examples: 12.5 gives ¥ 12.50,
                // 1234.5 gives ¥ 1234.50, 0.5 gives ¥ .50, and 3.125 gives ¥ 3.12.
                DecimalFormat df = new DecimalFormat("###.00");
                String str = df.format(ticket.getPaymentMoney());
                holder.priceTv.setText("¥ " + str);
            }
            // Each status branch sets only the views it names. Rows are recycled, so any text,
            // visibility, color, background or click listener a branch leaves alone keeps whatever
            // the previously bound order set. A status other than 2, 3, 4, 5 or 11 to 17 changes
            // none of the action views. Only status 2's delete listener on changeAddressTv is
            // dropped for every status here, so that taps reach changeAddressLayout again.
            if (Integer.valueOf(ticket.getOrderStatus()) != null) {
                holder.changeAddressTv.setOnClickListener(null);
                // With clickable off, taps on the text fall through to changeAddressLayout, whose
                // listener most branches set. The status 2 branch undoes both lines, since
                // View.setOnClickListener makes a view clickable again whenever it is given a
                // listener.
                holder.changeAddressTv.setClickable(false);
                // Status 2, awaiting payment: changeAddressTv carries the delete action, cancleTv
                // opens the address editor and payTv starts WeChat payment. kefuLayout is
                // INVISIBLE, which keeps its space in the layout. changeAddressLayout's listener
                // is cleared so that only the text itself reacts.
                if (ticket.getOrderStatus() == 2) {//待付款
                    holder.stateTv.setText("等待买家付款");
                    holder.changeAddressTv.setText("删除订单");
                    holder.changeAddressLayout.setOnClickListener(null);
                    holder.kefuLayout.setVisibility(View.INVISIBLE);
                    holder.cancleTv.setText("修改地址");
                    holder.payTv.setText("付款");
                    holder.payTv.setEnabled(true);
                    holder.changeAddressTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Delete flow: each tap builds a new confirmation popup. Its confirm
                            // listener dismisses it first and then sends delOrder with the order
                            // number as a string and "7". Only a successful response removes the
                            // row, through removeData with the bind-time position; a failure
                            // leaves the row in place and shows nothing, since the popup is
                            // already gone.
                            canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canlePop.dismiss();

                                    //删除订单
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "7", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            removeData(position);

                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                            canlePop.show();
                        }
                    });
                    // payTv and cancleTv share the x_grayyellow_bg background with noselecttab
                    // text, while other states in this adapter use x_grayline_bg with selecttab.
                    holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                    holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                    holder.cancleTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                    holder.cancleTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                    holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The address screen opens through AddressContainerActivity with the
                            // XmDianzanFragment class and a bundle holding the whole order under
                            // "orderEntity" and the marker "nopayorderpage" under "nopayorder".
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", ticket);
                            bundle.putString("nopayorder", "nopayorderpage");
                            AddressContainerActivity.startActivity(mContext, XmDianzanFragment.class, bundle);
                        }
                    });
                    // Payment tap, in order: the WeChat support check, then payTv disabled and a
                    // wait dialog shown, then getOrder. On success the reply becomes a PayReq that
                    // is sent to WeChat on a background thread; on failure the dialog just closes.
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An IWXAPI instance is created on every tap; getWXAppSupportAPI
                            // reports the level supported by the installed WeChat, and below the
                            // threshold the code only shows a toast and sends no request.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            // minimum WeChat SDK version that supports payment
                            boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
                            if (isPaySupported) {
                                //付款
                                holder.payTv.setEnabled(false);
                                Tools.showDialog(mContext);
                                // getOrder sends the order's ids, payment method, order and
                                // payment money, product fields and count, with the literal 2L in
                                // the position after paymentMoney. The reply drives the payment;
                                // onFail only closes the wait dialog and shows no message.
                                NetUtils.getInstance().getOrder(ticket.getOrderSn(), ticket.getCustomerId(), ticket.getSupplierId(), ticket.getAddressId(),
                                        ticket.getPaymentMethod(), ticket.getOrderMoney(), ticket.getPaymentMoney(), 2L, ticket.getProductId(),
                                        ticket.getProductName(), ticket.getSpecificationName(), ticket.getProductCnt(), ticket.getProductPrice(), new NetCallBack() {
                                            @Override
                                            public void onSuccess(String message, String data, ResultModel resultModel) {

                                                XZPayEntity entity = (XZPayEntity) resultModel.getModel();
                                                try {
                                                    // The signed payment parameters are read from
                                                    // message, not from data or the model: seven JSON
                                                    // string fields fill the PayReq and ordersn names
                                                    // the order. JSONObject.getString throws
                                                    // JSONException for any missing key, which jumps to
                                                    // the catch and skips every later line of the block,
                                                    // the SpUtil writes, the dialog dismissal and
                                                    // sendReq included.
                                                    JSONObject result = new JSONObject(message);
                                                    PayReq request = new PayReq();
                                                    request.appId = result.getString("appid");
                                                    request.partnerId = result.getString("partnerid");
                                                    request.prepayId = result.getString("prepayid");
                                                    // The JSON key "package" goes into packageValue,
                                                    // since package is a Java keyword and cannot be a
                                                    // field name.
                                                    request.packageValue = result.getString("package");
                                                    request.nonceStr = result.getString("noncestr");
                                                    request.timeStamp = result.getString("timestamp");
                                                    request.sign = result.getString("sign");
                                                    final String ordernumber = result.getString("ordersn");
                                                    // Three SpUtil entries are written before sendReq:
                                                    // the order number from the reply under
                                                    // "orderNumber", the whole order under "makeorder",
                                                    // and "errorchongzhi" under "chongzhipage".
                                                    SpUtil.putString(mContext, "orderNumber", ordernumber);
                                                    SpUtil.putObject(mContext, "makeorder", ticket);
                                                    SpUtil.putString(mContext, "chongzhipage", "errorchongzhi");
                                                    // The wait dialog closes only after parsing has
                                                    // succeeded, just before the request is handed to
                                                    // WeChat.
                                                    Tools.dismissWaitDialog();

                                                    // sendReq runs on a new background thread rather
                                                    // than in the network callback. The anonymous
                                                    // Runnable can read request and msgApi because
                                                    // neither is reassigned after its first assignment.
                                                    Runnable payRunnable = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            msgApi.sendReq(request);

                                                        }
                                                    };
                                                    Thread payThread = new Thread(payRunnable);
                                                    payThread.start();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            }

                                            @Override
                                            public void onFail(boolean isModel, int code, String message) {
                                                Tools.dismissWaitDialog();
                                            }
                                        }, XZPayEntity.class);
                                // payTv is enabled again as soon as getOrder returns, outside both
                                // callbacks.
                                holder.payTv.setEnabled(true);
                            } else {
                                Toast.makeText(mContext, "该设备不支持微信支付", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                } else if (ticket.getOrderStatus() == 3) {//待发货
                    // Status 3, paid and awaiting shipment: payTv becomes the shipping reminder,
                    // changeAddressLayout the refund entry and kefuLayout the customer-service
                    // entry, while cancleTv is hidden with INVISIBLE.
                    if (ticket.isTuiHuo()) {
                        holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                        holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    } else {
                        holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                        holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                    }
                    // getIsRemind() == 1 marks an order already reminded: payTv gets the grey
                    // x_grayline_bg style and a tap only shows the 今天已提醒发货 toast. Any other value
                    // gives the yellow style and a listener that sends the reminder.
                    if (ticket.getIsRemind() == 1) {
                        holder.payTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtil.shortShowToast("今天已提醒发货");
                            }
                        });
                        holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                        holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    } else {
                        holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                        holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                        holder.payTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // isRemind is checked again at tap time because the ticket can
                                // change after binding; once a reminder has succeeded the ticket
                                // holds 1 and a second tap only shows the toast.
                                if (ticket.getIsRemind() != 1) {
                                    // tixingOrder sends the order number as a string with "1". On
                                    // success the button turns grey, setTixing(true) and
                                    // setIsRemind(1) update the ticket, and
                                    // notifyItemRangeChanged(position, 1) rebinds just this row,
                                    // which then takes the isRemind == 1 path. On failure nothing
                                    // changes and no message is shown.
                                    NetUtils.getInstance().tixingOrder("" + ticket.getOrderSn(), "1", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                            ticket.setTixing(true);
                                            ToastUtil.shortShowToast("提醒卖家发货成功！");
                                            ticket.setIsRemind(1);
                                            notifyItemRangeChanged(position, 1);
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                } else {
                                    ToastUtil.shortShowToast("今天已提醒发货");
                                }


                            }
                        });
                    }

                    holder.stateTv.setText("等待卖家发货");
                    // changeAddressTv becomes the refund button with the grey style; cancleTv is
                    // INVISIBLE rather than GONE, so the button row keeps its spacing.
                    holder.changeAddressTv.setText("退款");
                    holder.cancleTv.setVisibility(View.INVISIBLE);
                    holder.payTv.setText("提醒发货");
                    holder.payTv.setEnabled(true);
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    // Customer service opens KefuContainerActivity with the XmYijianFragment class
                    // and no bundle; every branch offering service uses this same call.
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    // Refund entry, written the same way for statuses 3, 4 and 13. If
                    // isTuiKuanApply() is already true the tap opens ReTurnDeatilActivity with the
                    // order under "returndetailentity". Otherwise a refund popup is shown, and its
                    // confirm button sends tuikuanOrder with the order number as a string, "2" and
                    // "11".
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isTuiKuanApply() is read at tap time, so after a successful request
                            // in this row a second tap goes straight to the return detail.
                            if (ticket.isTuiKuanApply()) {
                                //已申请退款
                                Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                intent.putExtra("returndetailentity", ticket);
                                mContext.startActivity(intent);
                            } else {
                                tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NetUtils.getInstance().tuikuanOrder("" + ticket.getOrderSn(), "2", "11", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String message, String data, ResultModel resultModel) {
                                                // On success the popup closes, the ticket is marked
                                                // as refund-applied, and the row views switch at
                                                // once to the refund-pending look: tuikuanTv shows
                                                // 退款申请中... in white on yellow, changeAddressTv is
                                                // hidden and payTv is greyed and disabled.
                                                tuikuanPop.dismiss();
                                                ticket.setTuiKuanApply(true);
                                                ToastUtil.shortShowToast("退款申请已提交");
                                                holder.tuikuanTv.setVisibility(View.VISIBLE);
                                                holder.tuikuanTv.setText("退款申请中...");
                                                holder.changeAddressTv.setVisibility(View.GONE);
                                                holder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                holder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                                holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                holder.payTv.setEnabled(false);
                                                ticket.setTuiHuo(true);
                                                // setOrderStatus(11) must come before
                                                // notifyItemRangeChanged: the rebind picks its
                                                // branch from the ticket, so without it the row
                                                // would be redrawn in its old status and lose the
                                                // pending look set just above.
                                                ticket.setOrderStatus(11);
                                                notifyItemRangeChanged(position, 1);
                                            }

                                            @Override
                                            public void onFail(boolean isModel, int code, String message) {
                                            }
                                        }, null);
                                    }
                                });
                                tuikuanPop.show();
                            }
                        }
                    });
                } else if (ticket.getOrderStatus() == 4) {//已发货
                    // Status 4, shipped: changeAddressTv is made visible and tuikuanTv hidden,
                    // which undoes the refund-pending look a recycled status 11 row may carry. The
                    // buttons are refund, view logistics, confirm receipt and customer service.
                    holder.stateTv.setText("卖家已发货");
                    holder.changeAddressTv.setText("退款");
                    holder.changeAddressTv.setVisibility(View.VISIBLE);
                    holder.tuikuanTv.setVisibility(View.GONE);
                    holder.cancleTv.setVisibility(View.VISIBLE);
                    holder.payTv.setEnabled(true);
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.cancleTv.setText("查看物流");
                    holder.payTv.setText("确认收货");

                    holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                    holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                    holder.cancleTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                    holder.cancleTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                    // The same refund flow as status 3; a successful request moves the ticket to
                    // status 11 and rebinds the row through that branch.
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ticket.isTuiKuanApply()) {
                                //已申请退款
                                Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                intent.putExtra("returndetailentity", ticket);
                                mContext.startActivity(intent);
                            } else {
                                tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NetUtils.getInstance().tuikuanOrder("" + ticket.getOrderSn(), "2", "11", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String message, String data, ResultModel resultModel) {
                                                tuikuanPop.dismiss();
                                                ticket.setTuiKuanApply(true);
                                                ToastUtil.shortShowToast("退款申请已提交");
                                                holder.tuikuanTv.setVisibility(View.VISIBLE);
                                                holder.tuikuanTv.setText("退款申请中...");
                                                holder.changeAddressTv.setVisibility(View.GONE);
                                                holder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                holder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                                holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                holder.payTv.setEnabled(false);
                                                ticket.setTuiHuo(true);
                                                ticket.setOrderStatus(11);
                                                notifyItemRangeChanged(position, 1);
                                            }

                                            @Override
                                            public void onFail(boolean isModel, int code, String message) {
                                            }
                                        }, null);
                                    }
                                });
                                tuikuanPop.show();
                            }
                        }
                    });
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查询物流
                            NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                    if (orderMsg != null && orderMsg.size() > 0) {
                                        Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                        intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                        mContext.startActivity(intent);
                                    }


                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, XNopayEntity.OrderEntity.class);
                        }
                    });
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //确认收货状态变成交易成功
                            NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, null);
                        }
                    });
                } else if (ticket.getOrderStatus() == 5) {//交易成功
                    // Status 5, completed: changeAddressTv becomes the customer-service entry
                    // through changeAddressLayout while kefuLayout itself is INVISIBLE, cancleTv
                    // offers logistics, and payTv deletes the order.
                    holder.stateTv.setText("交易成功");
                    holder.changeAddressTv.setText("联系客服");
                    holder.kefuLayout.setVisibility(View.INVISIBLE);
                    holder.cancleTv.setText("查看物流");
                    holder.payTv.setText("删除订单");
                    holder.payTv.setEnabled(true);
                    holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                    holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);

                        }
                    });

                    holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查询物流
                            NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                    if (orderMsg != null && orderMsg.size() > 0) {
                                        Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                        intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                        mContext.startActivity(intent);
                                    }


                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, XNopayEntity.OrderEntity.class);
                        }
                    });
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unlike status 2, this delete popup stays open while delOrder with
                            // "7" runs and is dismissed only on success, together with removeData;
                            // on failure it stays on screen.
                            canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "7", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            canlePop.dismiss();
                                            removeData(position);
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                            canlePop.show();
                        }
                    });
                } else if (ticket.getOrderStatus() == 11) {//申请退款
                    // Status 11, refund requested. The texts and payTv depend on
                    // getDeliveryState(): "0" shows the waiting-for-shipment text with the
                    // reminder greyed; "3" shows the delivered text with logistics and confirm
                    // receipt; any other non-empty value shows the shipped text with the same two
                    // actions. A null or empty delivery state sets none of stateTv, cancleTv or
                    // payTv.
                    if (!TextUtils.isEmpty(ticket.getDeliveryState())) {
                        if (ticket.getDeliveryState().equals("0")) {
                            holder.stateTv.setText("等待卖家发货");
                            holder.cancleTv.setVisibility(View.INVISIBLE);
                            holder.payTv.setText("提醒发货");
                            // Clearing the listener instead of disabling payTv means a tap on the
                            // greyed reminder does nothing and shows no toast.
                            holder.payTv.setOnClickListener(null);
                            holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                        } else if (ticket.getDeliveryState().equals("3")) {
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("已送达");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        } else {
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            // Any non-empty delivery state other than "0" and "3" lands here, for
                            // example "1" or "2", and is shown as shipped.
                            holder.stateTv.setText("卖家已发货");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        }
                    }
                    // The lines from here on run for every status 11 row, whatever the delivery
                    // state.
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });

                    // The refund-pending look: tuikuanTv shows 退款申请中... in white on
                    // x_yellowline_bg and changeAddressTv is GONE, so tuikuanTv takes its place.
                    // changeAddressLayout then always opens the return detail, with no
                    // isTuiKuanApply check.
                    holder.tuikuanTv.setVisibility(View.VISIBLE);
                    holder.tuikuanTv.setText("退款申请中...");
                    holder.changeAddressTv.setVisibility(View.GONE);
                    holder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                            intent.putExtra("returndetailentity", ticket);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (ticket.getOrderStatus() == 12) {//交易关闭
                    // Status 12, closed: changeAddressTv, cancleTv and kefuLayout are INVISIBLE,
                    // leaving only payTv, which deletes through the confirm popup.
                    holder.stateTv.setText("交易关闭");
                    holder.changeAddressTv.setVisibility(View.INVISIBLE);
                    holder.cancleTv.setVisibility(View.INVISIBLE);
                    holder.kefuLayout.setVisibility(View.INVISIBLE);
                    holder.payTv.setText("删除订单");
                    holder.payTv.setEnabled(true);
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The popup closes and the row is removed only after a
                                    // successful delOrder with "7"; a failure leaves both in
                                    // place.
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "7", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            canlePop.dismiss();
                                            removeData(position);
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                            canlePop.show();
                        }
                    });
                } else if (ticket.getOrderStatus() == 13) {//已送达
                    // Status 13, delivered: offers the refund flow of statuses 3 and 4, view
                    // logistics, confirm receipt and customer service.
                    holder.stateTv.setText("已送达");
                    holder.cancleTv.setVisibility(View.VISIBLE);
                    holder.cancleTv.setText("查看物流");
                    holder.payTv.setText("确认收货");
                    holder.payTv.setEnabled(true);
                    holder.changeAddressTv.setText("退款");
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    // A successful refund request here also moves the ticket to status 11, so the
                    // rebind shows the refund-pending look together with the delivery-state texts
                    // of that branch.
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ticket.isTuiKuanApply()) {
                                //已申请退款
                                Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                intent.putExtra("returndetailentity", ticket);
                                mContext.startActivity(intent);
                            } else {
                                tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NetUtils.getInstance().tuikuanOrder("" + ticket.getOrderSn(), "2", "11", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String message, String data, ResultModel resultModel) {
                                                tuikuanPop.dismiss();
                                                ticket.setTuiKuanApply(true);
                                                ToastUtil.shortShowToast("退款申请已提交");
                                                holder.tuikuanTv.setVisibility(View.VISIBLE);
                                                holder.tuikuanTv.setText("退款申请中...");
                                                holder.changeAddressTv.setVisibility(View.GONE);
                                                holder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                holder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                                holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                holder.payTv.setEnabled(false);
                                                ticket.setTuiHuo(true);
                                                ticket.setOrderStatus(11);
                                                notifyItemRangeChanged(position, 1);
                                            }

                                            @Override
                                            public void onFail(boolean isModel, int code, String message) {
                                            }
                                        }, null);
                                    }
                                });
                                tuikuanPop.show();
                            }
                        }
                    });
                    holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查询物流
                            NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                    if (orderMsg != null && orderMsg.size() > 0) {
                                        Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                        intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                        mContext.startActivity(intent);
                                    }


                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, XNopayEntity.OrderEntity.class);
                        }
                    });
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //确认收货状态变成交易成功
                            NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, null);
                        }
                    });
                } else if (ticket.getOrderStatus() == 14) {
                    // Status 14 uses the same delivery-state texts and actions as status 11; a
                    // null or empty delivery state again sets none of stateTv, cancleTv or payTv.
                    if (!TextUtils.isEmpty(ticket.getDeliveryState())) {
                        if (ticket.getDeliveryState().equals("0")) {
                            holder.stateTv.setText("等待卖家发货");
                            holder.cancleTv.setVisibility(View.INVISIBLE);
                            holder.payTv.setText("提醒发货");
                            // As in status 11, the reminder button is greyed and has no listener.
                            holder.payTv.setOnClickListener(null);
                            holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                        } else if (ticket.getDeliveryState().equals("3")) {
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("已送达");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        } else {
                            // Any other non-empty delivery state is shown as shipped, with
                            // logistics and confirm receipt.
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("卖家已发货");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        }
                    }
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    // Unlike status 11, the refund is shown on changeAddressTv itself: 退款中... in
                    // white on x_yellowline_bg. tuikuanTv is not touched in this branch.
                    holder.changeAddressTv.setText("退款中...");
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                    // changeAddressLayout opens the return detail for every status 14 row, with
                    // the order under "returndetailentity".
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                            intent.putExtra("returndetailentity", ticket);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (ticket.getOrderStatus() == 15) {

                    // Status 15 repeats the delivery-state handling of statuses 11 and 14,
                    // including the case where an empty delivery state sets none of the three
                    // views.
                    if (!TextUtils.isEmpty(ticket.getDeliveryState())) {
                        if (ticket.getDeliveryState().equals("0")) {
                            holder.stateTv.setText("等待卖家发货");
                            holder.cancleTv.setVisibility(View.INVISIBLE);
                            holder.payTv.setText("提醒发货");
                            holder.payTv.setOnClickListener(null);
                            holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                        } else if (ticket.getDeliveryState().equals("3")) {
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("已送达");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        } else {
                            // Any other non-empty delivery state is shown as shipped, with
                            // logistics and confirm receipt.
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("卖家已发货");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        }
                    }
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    // changeAddressTv reads 退款无效 in white on the yellow style, and
                    // changeAddressLayout leads to the return detail.
                    holder.changeAddressTv.setText("退款无效");
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                            intent.putExtra("returndetailentity", ticket);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (ticket.getOrderStatus() == 16) {

                    // Status 16 again uses the shared delivery-state handling of statuses 11, 14
                    // and 15.
                    if (!TextUtils.isEmpty(ticket.getDeliveryState())) {
                        if (ticket.getDeliveryState().equals("0")) {
                            holder.stateTv.setText("等待卖家发货");
                            holder.cancleTv.setVisibility(View.INVISIBLE);
                            holder.payTv.setText("提醒发货");
                            holder.payTv.setOnClickListener(null);
                            holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                        } else if (ticket.getDeliveryState().equals("3")) {
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("已送达");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        } else {
                            // Any other non-empty delivery state is shown as shipped, with
                            // logistics and confirm receipt.
                            holder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                            holder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                            holder.stateTv.setText("卖家已发货");
                            holder.cancleTv.setVisibility(View.VISIBLE);
                            holder.cancleTv.setText("查看物流");
                            holder.payTv.setText("确认收货");
                            holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查询物流
                                    NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                            if (orderMsg != null && orderMsg.size() > 0) {
                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                                mContext.startActivity(intent);
                                            }


                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, XNopayEntity.OrderEntity.class);
                                }
                            });
                            holder.payTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确认收货状态变成交易成功
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "5", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                        }
                    }
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    // changeAddressTv reads 等待退货 in white on the yellow style, and
                    // changeAddressLayout leads to the return detail.
                    holder.changeAddressTv.setText("等待退货");
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                            intent.putExtra("returndetailentity", ticket);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (ticket.getOrderStatus() == 17) {//退款成功
                    // Status 17, refund completed: both changeAddressTv and stateTv read 退款成功,
                    // changeAddressLayout opens the return detail and payTv deletes the order.
                    holder.stateTv.setText("退款成功");
                    holder.changeAddressTv.setText("退款成功");
                    holder.kefuLayout.setVisibility(View.VISIBLE);
                    holder.kefuTv.setText("联系客服");
                    holder.cancleTv.setText("查看物流");
                    // cancleTv gets the logistics label and listener but is INVISIBLE, and an
                    // invisible view receives no touch events, so that listener cannot fire while
                    // the row stays at status 17.
                    holder.cancleTv.setVisibility(View.INVISIBLE);
                    holder.payTv.setText("删除订单");
                    holder.payTv.setEnabled(true);
                    holder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                    holder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    holder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                    holder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    holder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                            intent.putExtra("returndetailentity", ticket);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KefuContainerActivity.startActivity(mContext, XmYijianFragment.class, null);
                        }
                    });
                    holder.cancleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查询物流
                            NetUtils.getInstance().searchOrder(ticket.getCustomerId(), "" + ticket.getOrderSn(), ticket.getOrderStatus(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel resultModel) {
                                    List<XNopayEntity.OrderEntity> orderMsg = resultModel.getModelList();
                                    if (orderMsg != null && orderMsg.size() > 0) {
                                        Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                        intent.putExtra("orderMsg", (Serializable) orderMsg.get(0));
                                        mContext.startActivity(intent);
                                    }


                                }

                                @Override
                                public void onFail(boolean isModel, int code, String message) {
                                }
                            }, XNopayEntity.OrderEntity.class);
                        }
                    });
                    holder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same popup-then-request delete as statuses 5 and 12: dismissal and
                            // removeData happen only after delOrder with "7" succeeds.
                            canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NetUtils.getInstance().delOrder("" + ticket.getOrderSn(), "7", new NetCallBack() {
                                        @Override
                                        public void onSuccess(String message, String data, ResultModel resultModel) {
                                            canlePop.dismiss();
                                            removeData(position);
                                        }

                                        @Override
                                        public void onFail(boolean isModel, int code, String message) {
                                        }
                                    }, null);
                                }
                            });
                            canlePop.show();
                        }
                    });
                }
            } else {
                // No create time: only the empty-state layout shows. The listeners on totalLayout,
                // detailLayout and shopImg were attached before the check and are not removed
                // here.
                holder.nopayLayout.setVisibility(View.GONE);
                holder.noorderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the callback; a later call replaces it and null clears it.
     */
    public void setOnAddressChangeListener(OnAddressChangeListener mOnAddressChangeListener) {
        this.mOnAddressChangeListener = mOnAddressChangeListener;
    }

    /**
     * Stores the callback; a later call replaces it and null clears it.
     */
    public void setOnOrderCancleListener(OnOrderCancleListener mOnOrderCancleListener) {
        this.mOnOrderCancleListener = mOnOrderCancleListener;
    }

    /**
     * Stores the callback; a later call replaces it and null clears it.
     */
    public void setOnPayOrderListener(OnPayOrderListener mOnPayOrderListener) {
        this.mOnPayOrderListener = mOnPayOrderListener;
    }

    /**
     * Receives the outer XNopayEntity and a row position.
     */
    public interface OnAddressChangeListener {
        void onAddressChange(XNopayEntity ticket, int position);
    }

    public interface OnOrderCancleListener {
        void onOrderCancle(XNopayEntity ticket, int position);
    }

    public interface OnPayOrderListener {
        void onPayOrder(XNopayEntity ticket, int position);
    }

    /**
     * Looks up every view of xz_item_nopaytop once per holder, so each bind reuses the references
     * instead of searching the view tree. The fields are package-private so the adapter reads them
     * directly; each findViewById result is cast to the type its id must have in the layout, and a
     * mismatch throws ClassCastException when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tuikuanTv;//退款申请
        TextView changeAddressTv;
        TextView cancleTv;
        TextView payTv;
        TextView shopName, stateTv;
        XmRoundImageview shopImg;
        TextView nameTv, bigRude, smallRude;
        ImageView openImg;
        TextView countTv, priceTv;
        RelativeLayout changeAddressLayout, cancleLayout, payLayout, detailLayout;
        LinearLayout nopayLayout, noorderLayout;
        TextView ordernumTv, ordertimeTv;
        RelativeLayout kefuLayout;//点击跳转到客服
        TextView kefuTv;//客服
        RelativeLayout guigeLayout, totalLayout;


        ViewHolder(View itemView) {
            super(itemView);
            // tuikuanTv keeps whatever visibility the layout gives it until status 3, 4, 11 or 13
            // code changes it.
            tuikuanTv = (TextView) itemView.findViewById(R.id.tuikuan_tv);
            changeAddressTv = (TextView) itemView.findViewById(R.id.change_address_tv);
            cancleTv = (TextView) itemView.findViewById(R.id.cancle_tv);
            payTv = (TextView) itemView.findViewById(R.id.pay_tv);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            shopImg = (XmRoundImageview) itemView.findViewById(R.id.shop_img);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            bigRude = (TextView) itemView.findViewById(R.id.big_rude);
            smallRude = (TextView) itemView.findViewById(R.id.small_rude);
            openImg = (ImageView) itemView.findViewById(R.id.open_img);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            changeAddressLayout = (RelativeLayout) itemView.findViewById(R.id.change_address_layout);
            cancleLayout = (RelativeLayout) itemView.findViewById(R.id.cancle_layout);
            payLayout = (RelativeLayout) itemView.findViewById(R.id.pay_layout);
            // detailLayout is found by the shop_detail_layout id, not by a detail_layout id.
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.shop_detail_layout);
            nopayLayout = (LinearLayout) itemView.findViewById(R.id.nopay_layout);
            noorderLayout = (LinearLayout) itemView.findViewById(R.id.noorder_layout);
            ordernumTv = (TextView) itemView.findViewById(R.id.ordernum_tv);
            ordertimeTv = (TextView) itemView.findViewById(R.id.ordertime_tv);
            kefuLayout = (RelativeLayout) itemView.findViewById(R.id.kefu_layout);
            kefuTv = (TextView) itemView.findViewById(R.id.kefu_tv);
            guigeLayout = (RelativeLayout) itemView.findViewById(R.id.guige_layout);
            totalLayout = (RelativeLayout) itemView.findViewById(R.id.total_layout);

        }
    }
}
