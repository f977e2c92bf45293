/*
 * Drives a RecyclerView over a mixed list of order records, product cards and plain string
 * headings, picking one of three row layouts from the runtime class of each element. For an order
 * row, onBindViewHolder fills the product, time, count, spec and price fields. It then sets the
 * labels, colours and click handlers of three action buttons from the adapter-wide type (0 for
 * unpaid orders, 1 for orders keyed on their status code and, for some statuses, a delivery-state
 * string). Each handler calls NetUtils, and on success it opens an activity, posts a BussEvent on
 * EventBus, saves data through SpUtil, edits the bound order object and rebinds the row, or
 * removes the row through removeData. Callers supply data through the constructor, setAdapterData,
 * append or clear, and the list they pass is kept by reference, not copied.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.OrderDetailActivity;
import com.belvotia.activity.ReTurnDeatilActivity;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.activity.XzWuliuActivity;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.entity.XzahuopuEntity;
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
import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Elements are held as raw Objects and cast per row, so the element class alone decides the row:
 * XNopayEntity.OrderEntity gives an order row, XzahuopuEntity.ResultBean a product card and String
 * a heading. Any other element, or null, gets view type 0, for which onCreateViewHolder builds no
 * holder. All row actions reach the server through NetUtils callbacks and change the list only
 * through removeData, notifyItemRangeChanged or an EventBus post.
 */
public class XhomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. It starts as an empty ArrayList so that getItemCount, clear and
     * append work before any data arrives, and the constructor and setAdapterData only ever assign
     * a non-null list to it.
     */
    private List mData = new ArrayList();
    /**
     * An Activity rather than a plain Context because the handlers start activities and build
     * popups from it; it is also the context handed to Glide, SpUtil, Toast and the colour
     * lookups.
     */
    private Activity mContext;
    /**
     * Most recent delete-confirmation popup. The confirm listener is built before the popup
     * exists, so it reads this field at click time to dismiss it; one field serves every row, and
     * opening another popup replaces the reference.
     */
    private XCancleOrderPop canlePop;
    /**
     * Most recent refund-confirmation popup, shared by all rows in the same way as canlePop. Its
     * confirm listener dismisses it only from the success callback of the refund request.
     */
    private XcTuikuanPop tuikuanPop;
    /**
     * Set once by the creator and read on every bind of an order row: 0 selects the unpaid-order
     * buttons, 1 the status-driven buttons, and any other value skips the button setup so the
     * layout's own labels stay.
     */
    private int type;
    /**
     * View-type codes returned by getItemViewType; none of them is 0, the value getItemViewType
     * returns for an element of an unrecognised class, so such an element never matches a layout
     * in onCreateViewHolder.
     */
    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;
    public final int ISMORE = 12;



    /**
     * A null list keeps the empty default, so mData is never null. A non-null list is stored by
     * reference, so elements the caller adds to or removes from it later appear once a notify
     * method runs.
     */
    public XhomeAdapter(Activity mContext, int type, List mData){
        this.mContext = mContext;
        this.type = type;
        if (mData != null){
            this.mData = mData;
        }
    }

    /**
     * Empties the list in place without notifying the RecyclerView. Callers follow it with append,
     * setAdapterData or a notify call so the view stops showing rows for indexes that are gone.
     * Because the list is shared, the caller's own list object is emptied too.
     */
    public void clear(){
        if (mData != null){
            mData.clear();
        }
    }

    /**
     * Adds every element of list at the end and then redraws all rows, not only the new range. An
     * empty list only causes the redraw; a null list makes addAll throw a NullPointerException, as
     * the Collection contract requires.
     */
    public void append(List list){
        if (mData != null){
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Called from the delete handlers once the server confirms. An index outside 0..size-1 makes
     * List.remove throw IndexOutOfBoundsException. Example: with three orders, removeData(1) drops
     * the middle one and the former index 2 becomes index 1.
     */
    public void removeData(int position) {
        if (mData != null) {
            mData.remove(position);//刪除数据源,移除集合中当前下标的数据
            notifyItemRemoved(position);//刷新被删除的地方
            // The full rebind re-runs onBindViewHolder for every row, which recreates the click
            // handlers with the positions after the removal; handlers built before it still hold
            // the indexes they were given at bind time.
            notifyDataSetChanged();
        }
    }

    /**
     * A non-empty list replaces the backing list by reference. Null or empty instead clears the
     * current list in place, which also empties whatever list object was handed in earlier.
     * Example: after the constructor received list L, setAdapterData(new ArrayList()) leaves L
     * empty and the view with no rows.
     */
    public  void setAdapterData(List mData){
        if (mData != null && !mData.isEmpty()){
            this.mData = mData;
        }else {
            this.mData.clear();
        }
        notifyDataSetChanged();

    }

    /**
     * Decides the row layout from the element class alone: an order entity gives ISTITLE (10), a
     * product bean ISCONTENT (11), a String ISMORE (12), and anything else, including a null
     * element, falls through to 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object model = mData.get(position);
        // This local shadows the adapter field of the same name; the field that selects the order
        // button set is not read or changed here.
        int type = 0;
        if (model instanceof XNopayEntity.OrderEntity){
            type = ISTITLE;
        }else if (model instanceof XzahuopuEntity.ResultBean){
            type = ISCONTENT;
        }else if (model instanceof String){
            type = ISMORE;
        }
        return type;
    }

    /**
     * Inflates one layout per view type and wraps it in the matching holder. View.inflate is given
     * no parent, so the layout_* attributes on each row's root are not applied against the
     * RecyclerView. A type of 0, or any value other than the three constants, matches no branch
     * and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewholder = null;
        if (viewType == ISTITLE){
            View view = View.inflate(mContext, R.layout.xz_item_nopaytop, null);
            itemViewholder = new HomeHolder(view);
        }else if (viewType == ISCONTENT){
            View view = View.inflate(mContext, R.layout.x_item_zahuopu, null);
            itemViewholder = new ViewHolder(view);
        }
        else if (viewType == ISMORE){
            View view = View.inflate(mContext, R.layout.xz_item_nopaymid, null);
            itemViewholder = new MidHolder(view);
        }
        return itemViewholder;
    }

    /**
     * Reads the element again and dispatches on its view type. Each click listener created below
     * captures the final position and the row's model object, so it acts on the index and object
     * the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Turns recycling off for this holder, so the RecyclerView does not put it into the
        // recycled pool and hand it to another position while it is marked this way; the per-order
        // visibility changes and listeners below stay on this holder.
        holder.setIsRecyclable(false);
        Object model = mData.get(position);
        // Calling getItemViewType again rather than reading the holder's stored type re-derives
        // the row kind from the element now in the list.
        switch (getItemViewType(position)){
            case ISTITLE: {
                // Leaves the holder untouched when the element is not an order entity; the cast on
                // the next lines depends on this guard.
                if (!(model instanceof XNopayEntity.OrderEntity)) {
                    return;
                }
                final XNopayEntity.OrderEntity findModel = (XNopayEntity.OrderEntity) model;
                final HomeHolder itemViewholder = (HomeHolder) holder;
                //查看交易详情
                itemViewholder.totalLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("orderdetailcontent",findModel);
                        mContext.startActivity(intent);
                    }
                });

                // Same action as the whole-card click, attached to the product detail area as
                // well, so both regions lead to the order detail page with the same extra.
                itemViewholder.detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("orderdetailcontent",findModel);
                        mContext.startActivity(intent);
                    }
                });

                //跳转商品详情
                itemViewholder.shopImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product image click fetches the product detail by the order's
                        // productId. On success the detail is stored through SpUtil rather than
                        // put on the intent, and XZaHuoPuActivity is started with an intent
                        // carrying no extras. A failed request does nothing.
                        NetUtils.getInstance().getShopDetail(findModel.getProductId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                // The cast matches the XzShopDetailEntity class passed as the last
                                // argument of getShopDetail, which is the class the response is
                                // parsed into.
                                XzShopDetailEntity detailModel = (XzShopDetailEntity) resultModel.getModel();
                                // The detail is saved under the key shopdetail before
                                // startActivity, so it is already stored when XZaHuoPuActivity is
                                // launched.
                                SpUtil.putObject(mContext,"shopdetail",detailModel);
                                Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                                mContext.startActivity(intent);

                            }

                            @Override
                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                            }
                        }, XzShopDetailEntity.class);
                    }
                });


                Long l = Long.valueOf(findModel.getOrderId());

                // An order with a null or empty create time shows the noorder layout instead of
                // the order body, and the method returns here, so no names, prices, spec text or
                // button handlers are bound for it.
                if (l!=null && !TextUtils.isEmpty(findModel.getCreateTime())) {
                    itemViewholder.nopayLayout.setVisibility(View.VISIBLE);
                    itemViewholder.noorderLayout.setVisibility(View.GONE);
                }else{
                    itemViewholder.nopayLayout.setVisibility(View.GONE);
                    itemViewholder.noorderLayout.setVisibility(View.VISIBLE);
                    return;
                }
                //数据
                if (!TextUtils.isEmpty(findModel.getMerchantName())) {
                    // Written only for a non-empty value; with an empty merchant name the view
                    // keeps the text it already has. The same rule holds for the commodity name,
                    // the seller photo and the order time below.
                    itemViewholder.shopName.setText(findModel.getMerchantName());
                }
                if (!TextUtils.isEmpty(findModel.getCommodityName())) {
                    itemViewholder.nameTv.setText(findModel.getCommodityName());
                }
                if (!TextUtils.isEmpty(findModel.getSellerPhoto())) {
                    // Glide loads the seller photo into shopImg, the same view whose click opens
                    // the product detail above.
                    Glide.with(mContext).load(findModel.getSellerPhoto()).into(itemViewholder.shopImg);
                }

                if (!TextUtils.isEmpty(findModel.getCreateTime())){
                    // The create time is shown after the label 订单时间 exactly as the entity stores
                    // it, with no date formatting.
                    itemViewholder.ordertimeTv.setText("订单时间："+findModel.getCreateTime());
                }

                if (Long.valueOf(findModel.getOrderSn())!=null) {
                    itemViewholder.ordernumTv.setText("订单编号："+findModel.getOrderSn());
                }

                //商品数
                if (Long.valueOf(findModel.getProductCnt())!=null){
                    // Builds the quantity line, for example 共2件商品 合计 for a count of 2; the amount
                    // itself is shown separately in priceTv.
                    itemViewholder.countTv.setText("共"+findModel.getProductCnt()+"件商品 合计 ");
                }

                //规格
                if (!TextUtils.isEmpty(findModel.getSpecificationName())){
                    // The same spec text goes into both bigRude and smallRude; which one stays
                    // visible, and whether the toggle arrow appears, is decided in the posted
                    // check below.
                    itemViewholder.guigeLayout.setVisibility(View.VISIBLE);
                    itemViewholder.bigRude.setText(findModel.getSpecificationName());
                    itemViewholder.smallRude.setText(findModel.getSpecificationName());

                    //判断是否大于两行，展开闭合
                    // bigRude is shown and the check is posted, so the line count is read after
                    // the row is laid out.
                    itemViewholder.bigRude.setVisibility(View.VISIBLE);
                    itemViewholder.bigRude.post(new Runnable() {
                        @Override
                        public void run() {
                            // More than two lines: the row starts collapsed, with open set to
                            // true, smallRude shown and the arrow made visible. Two lines or
                            // fewer: smallRude is shown, the arrow hidden and open set to false.
                            // Example: a spec that wraps to 3 lines gets the arrow; one that wraps
                            // to 2 does not.
                            if (itemViewholder.bigRude.getLineCount() > 2) {
                                findModel.setOpen(true);
                                itemViewholder.bigRude.setVisibility(View.GONE);
                                itemViewholder.smallRude.setVisibility(View.VISIBLE);
                                itemViewholder.openImg.setVisibility(View.VISIBLE);
                                //闭包事件
                                itemViewholder.openImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // open true means the collapsed smallRude is showing, so a
                                        // tap expands to bigRude, switches the arrow to x_up and
                                        // clears the flag; the other branch collapses again with
                                        // x_down. The flag is stored on the model, so it stays
                                        // with the order object rather than the view.
                                        if (findModel.isOpen()) {
                                            itemViewholder.bigRude.setVisibility(View.VISIBLE);
                                            itemViewholder.smallRude.setVisibility(View.GONE);
                                            itemViewholder.openImg.setBackgroundResource(R.mipmap.x_up);
                                            findModel.setOpen(false);
                                        } else {
                                            itemViewholder.bigRude.setVisibility(View.GONE);
                                            itemViewholder.smallRude.setVisibility(View.VISIBLE);
                                            itemViewholder.openImg.setBackgroundResource(R.mipmap.x_down);
                                            findModel.setOpen(true);
                                        }
                                    }
                                });
                            }else {
                                findModel.setOpen(false);
                                itemViewholder.bigRude.setVisibility(View.GONE);
                                itemViewholder.smallRude.setVisibility(View.VISIBLE);
                                itemViewholder.openImg.setVisibility(View.GONE);
                            }
                        }
                    });

                }else {
                    // No spec text: the whole spec block is hidden and bigRude, smallRude and the
                    // arrow are left as they were.
                    itemViewholder.guigeLayout.setVisibility(View.GONE);
                }

                if (Double.valueOf(findModel.getPaymentMoney())!=null){
                    // The pattern ###.00 always prints two decimals and no grouping, but allows
                    // zero integer digits: 12.5 becomes 12.50, 1234.5 becomes 1234.50 and 0.5
                    // becomes .50. The decimal separator comes from the default locale's symbols.
                    String pay = new DecimalFormat("###.00").format(findModel.getPaymentMoney());
                    itemViewholder.priceTv.setText("¥ "+pay);
                }

                // The adapter-wide type picks the button set. Every branch writes stateTv and
                // relabels changeAddressTv, cancleTv and payTv, whose roles change per branch, so
                // read each button's meaning from the label set here, not from its field name.
                switch (type){
                    //待付款订单
                    case 0:
                        // Unpaid order: changeAddressTv becomes the delete button, cancleTv the
                        // change-address button and payTv the pay button.
                        itemViewholder.stateTv.setText("等待买家付款");
                        itemViewholder.changeAddressTv.setText("删除订单");
                        itemViewholder.cancleTv.setText("修改地址");
                        // INVISIBLE rather than GONE, so the customer-service slot still takes its
                        // space and the buttons around it keep their positions.
                        itemViewholder.kefuLayout.setVisibility(View.INVISIBLE);
                        itemViewholder.payTv.setText("付款");
                        //删除订单
                        itemViewholder.changeAddressTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete asks for confirmation first. Only the popup's confirm
                                // click sends delOrder, with the order number as a string and the
                                // argument "7", and only a success response removes the row. A
                                // failed request leaves the row in place and shows no message.
                                canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        canlePop.dismiss();
                                        // Concatenating with an empty string turns the order
                                        // number into the String that delOrder takes.
                                        NetUtils.getInstance().delOrder(""+findModel.getOrderSn(), "7", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                // position is the index captured when this row was
                                                // bound; removeData removes whatever element sits at
                                                // that index when the response arrives.
                                                removeData(position);
                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        },null);
                                    }
                                });
                                canlePop.show();
                            }
                        });
                        // Pay and change-address share the x_grayyellow_bg background with the
                        // noselecttab text colour, while delete keeps the layout's default look.
                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                        itemViewholder.cancleTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                        itemViewholder.cancleTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                        //修改地址
                        itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the order to XmDianzanFragment inside
                                // AddressContainerActivity through a Bundle with two entries: the
                                // order as a Serializable under orderEntity, and the string
                                // nopayorderpage under nopayorder.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderEntity",findModel);
                                bundle.putString("nopayorder","nopayorderpage");
                                AddressContainerActivity.startActivity(mContext, XmDianzanFragment.class,bundle);
                            }
                        });
                        //微信支付
                        itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IWXAPI	msgApi = WXAPIFactory.createWXAPI(mContext,"YOUR_WX_APP_ID");
                                boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
                                // When the check fails only a short toast is shown; no order
                                // request is sent and the button stays enabled.
                                if (isPaySupported){
                                    // The pay button is disabled and a wait dialog opened while
                                    // the order request runs; Tools.dismissWaitDialog closes the
                                    // dialog from the callbacks.
                                    itemViewholder.payTv.setEnabled(false);
                                    Tools.showDialog(mContext);
                                    // Sends the whole order to getOrder: order number, customer,
                                    // supplier and address ids, payment method, order and payment
                                    // money, the fixed long 2L, product id, name, spec, count and
                                    // price. The response is parsed as XZPayEntity.
                                    NetUtils.getInstance().getOrder(findModel.getOrderSn(),findModel.getCustomerId(),findModel.getSupplierId(),
                                            findModel.getAddressId(),findModel.getPaymentMethod(),findModel.getOrderMoney(),findModel.getPaymentMoney(),2L,
                                            findModel.getProductId(),findModel.getProductName(),findModel.getSpecificationName(),findModel.getProductCnt(),
                                            findModel.getProductPrice(), new NetCallBack() {
                                    @Override
                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                    final XZPayEntity entity = (XZPayEntity)resultModel.getModel();
                                                    try {
                                                        // The payment fields are read from eventKey as a
                                                        // JSON string, not from the parsed model. All eight
                                                        // keys must be present: getString throws
                                                        // JSONException for a missing one, the catch only
                                                        // prints the stack trace, and no payment request is
                                                        // sent.
                                                        JSONObject data_json = new JSONObject(eventKey);
                                                        // Each PayReq field is copied from the JSON key of
                                                        // the same meaning: appid, partnerid, prepayid,
                                                        // package, noncestr, timestamp and sign.
                                                        PayReq req = new PayReq();
                                                        req.appId = data_json.getString("appid");
                                                        req.partnerId = data_json.getString("partnerid");
                                                        req.prepayId = data_json.getString("prepayid");
                                                        req.packageValue = data_json.getString("package");
                                                        req.nonceStr = data_json.getString("noncestr");
                                                        req.timeStamp = data_json.getString("timestamp");
                                                        req.sign = data_json.getString("sign");
                                                        // ordersn is not a PayReq field. It is saved with
                                                        // the order object and the chongzhipage marker
                                                        // before the request leaves, so all three are
                                                        // already stored when sendReq runs.
                                                        String orderNumber = data_json.getString("ordersn");
                                                        SpUtil.putString(mContext, "orderNumber", orderNumber);
                                                        SpUtil.putObject(mContext, "makeorder", findModel);
                                                        SpUtil.putString(mContext,"chongzhipage","errorchongzhi");
                                                        Tools.dismissWaitDialog();
                                                        // sendReq is called from a new plain Thread rather
                                                        // than the callback's thread. The Runnable captures
                                                        // req only after every field has been assigned.
                                                        Runnable payRunnable = new Runnable(){
                                                            @Override
                                                            public void run() {
                                                                msgApi.sendReq(req);
                                                            }
                                                        };
                                                        Thread payThread = new Thread(payRunnable);
                                                        payThread.start();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                @Override
                                                public void onFail(boolean requestStatus, int rspStatus, String msg) {
                                                    Tools.dismissWaitDialog();
                                                }
                                        }, XZPayEntity.class);
                                        itemViewholder.payTv.setEnabled(true);
                                    }else {
                                        Toast.makeText(mContext,"该设备不支持微信支付",Toast.LENGTH_SHORT).show();
                                    }
                            }
                        });
                        // Unpaid rows hide the quantity block and reset shopCount to 1, so no
                        // count editor shows for them.
                        itemViewholder.countLayout.setVisibility(View.GONE);
                        itemViewholder.shopCount.setText("1");
                        break;

                    // case 1 shows each order by its status code. Statuses 3, 4, 5, 11, 12, 13,
                    // 14, 15, 16 and 17 each have a branch. Statuses 11, 14, 15 and 16 also read
                    // the delivery state: "0", "3" or any other non-empty value. Any other status
                    // sets no labels or handlers, so the layout's defaults show.
                    case 1:
                        itemViewholder.countLayout.setVisibility(View.GONE);
                        if (Integer.valueOf(findModel.getOrderStatus())!=null) {
                            // Status 3, paid and waiting for shipment: payTv is the remind-to-ship
                            // button. Its colours are first set from isTuiHuo and then set again
                            // by the isRemind branch below, so isRemind decides the final look.
                            if (findModel.getOrderStatus() == 3) { //已付款
                                if (findModel.isTuiHuo()) {
                                    itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                    itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                } else {
                                    itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                    itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                                }
                                //提醒发货
                                if (findModel.getIsRemind() == 1) {
                                    // Already reminded (isRemind equal to 1): the button takes the
                                    // grey-line look and a tap only shows a toast saying a
                                    // reminder was already sent today.
                                    itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtil.shortShowToast("今天已提醒发货");
                                        }
                                    });
                                    itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                    itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                } else {
                                    itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                    itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                    itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // isRemind is checked again at click time because the
                                            // success callback below changes it after bind. On
                                            // success the model is marked with setTixing(true) and
                                            // isRemind 1, and only this row is rebound, which then
                                            // takes the already-reminded branch.
                                            if (findModel.getIsRemind() != 1) {
                                                NetUtils.getInstance().tixingOrder("" + findModel.getOrderSn(), "1", new NetCallBack() {
                                                    @Override
                                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                        findModel.setTixing(true);
                                                        ToastUtil.shortShowToast("提醒卖家发货成功！");
                                                        findModel.setIsRemind(1);
                                                        // notifyItemRangeChanged(position, 1) rebinds just
                                                        // this index, so the row's new look comes from the
                                                        // model flags set in this callback rather than from
                                                        // the direct view changes above.
                                                        notifyItemRangeChanged(position, 1);
                                                    }

                                                    @Override
                                                    public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                    }
                                                }, null);
                                            } else {
                                                ToastUtil.shortShowToast("今天已提醒发货");
                                            }
                                        }
                                    });
                                }
                                itemViewholder.stateTv.setText("等待卖家发货");

                                // Status 3 buttons: changeAddressTv is the refund button in the
                                // grey-line style, cancleTv is hidden with INVISIBLE so it keeps
                                // its space, and payTv reads 提醒发货.
                                itemViewholder.changeAddressTv.setText("退款");
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");
                                itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                itemViewholder.payTv.setText("提醒发货");
                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                // Customer service opens XmYijianFragment inside ContainerActivity
                                // with no arguments. The same handler is attached in every status
                                // branch except 5 and 12.
                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });
                                // The tap target is the container changeAddressLayout, while the
                                // label is on changeAddressTv. Without a pending refund
                                // (isTuiKuanApply false), a confirmation popup sends tuikuanOrder
                                // with "2" and "11". With a refund already applied, the tap opens
                                // ReTurnDeatilActivity with the order under returndetailentity.
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!findModel.isTuiKuanApply()) {
                                            tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().tuikuanOrder("" + findModel.getOrderSn(), "2", "11", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            // The popup is dismissed only on success; when the
                                                            // request fails it stays open and nothing else
                                                            // changes.
                                                            tuikuanPop.dismiss();
                                                            findModel.setTuiKuanApply(true);
                                                            ToastUtil.shortShowToast("退款申请已提交");
                                                            // These direct view changes show at once: the refund
                                                            // tag appears as 退款申请中... and the refund label is
                                                            // hidden with GONE.
                                                            itemViewholder.tuikuanTv.setVisibility(View.VISIBLE);
                                                            itemViewholder.tuikuanTv.setText("退款申请中...");
                                                            itemViewholder.changeAddressTv.setVisibility(View.GONE);
                                                            itemViewholder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                            itemViewholder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);

                                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                            itemViewholder.payTv.setEnabled(false);
                                                            findModel.setTuiHuo(true);
                                                            // Setting status 11 on the local model makes the
                                                            // rebind that follows draw the refund-in-progress
                                                            // layout without reloading the list from the server.
                                                            findModel.setOrderStatus(11);
                                                            notifyItemRangeChanged(position, 1);
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);
                                                }
                                            });
                                            tuikuanPop.show();
                                        } else {
                                            // The entity is passed whole under returndetailentity,
                                            // the same key used by every refund-detail link in
                                            // this adapter.
                                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                            intent.putExtra("returndetailentity", findModel);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                            } else if (findModel.getOrderStatus() == 4) { //卖家已发货
                                // Status 4, shipped: the buttons are refund on changeAddressTv,
                                // view logistics on cancleTv and confirm receipt on payTv.
                                itemViewholder.stateTv.setText("卖家已发货");
                                itemViewholder.changeAddressTv.setText("退款");
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");
                                itemViewholder.cancleTv.setText("查看物流");
                                itemViewholder.payTv.setText("确认收货");
                                itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                                itemViewholder.cancleTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                itemViewholder.cancleTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                                // Same refund flow as in the status 3 branch: a popup when no
                                // refund is pending, the refund detail page otherwise, and on
                                // success the model moves to status 11 and the row is rebound.
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!findModel.isTuiKuanApply()) {
                                            tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().tuikuanOrder("" + findModel.getOrderSn(), "2", "11", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            tuikuanPop.dismiss();
                                                            findModel.setTuiKuanApply(true);
                                                            ToastUtil.shortShowToast("退款申请已提交");
                                                            itemViewholder.tuikuanTv.setVisibility(View.VISIBLE);
                                                            itemViewholder.tuikuanTv.setText("退款申请中...");
                                                            itemViewholder.changeAddressTv.setVisibility(View.GONE);
                                                            itemViewholder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                            itemViewholder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);

                                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                            itemViewholder.payTv.setEnabled(false);
                                                            findModel.setTuiHuo(true);
                                                            findModel.setOrderStatus(11);
                                                            notifyItemRangeChanged(position, 1);
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);
                                                }
                                            });
                                            tuikuanPop.show();
                                        } else {
                                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                            intent.putExtra("returndetailentity", findModel);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });
                                //查看物流
                                itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // View logistics asks searchOrder for this order by
                                        // customer id, order number as a string and current
                                        // status. It opens XzWuliuActivity with the first order
                                        // returned, under orderMsg. A null or empty result list
                                        // opens nothing.
                                        NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                List list = resultModel.getModelList();
                                                if (list != null && list.size() > 0) {
                                                    // The cast matches the XNopayEntity.OrderEntity
                                                    // class passed as the last argument, which is the
                                                    // class each returned item is parsed into.
                                                    XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                    Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                    intent.putExtra("orderMsg", orderEntity);
                                                    mContext.startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, XNopayEntity.OrderEntity.class);
                                    }
                                });
                                //确认收货
                                itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirm receipt sends delOrder with "5" and no
                                        // confirmation popup. On success it only posts a BussEvent
                                        // with GET_SHOP; this handler does not touch the row or
                                        // the list.
                                        NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, null);

                                    }
                                });
                            } else if (findModel.getOrderStatus() == 5) {//交易成功
                                // Status 5, trade complete: changeAddressTv is relabelled 联系客服 and
                                // its layout opens XmYijianFragment, kefuLayout is hidden,
                                // cancleTv shows logistics and payTv deletes the order after
                                // confirmation.
                                itemViewholder.stateTv.setText("交易成功");

                                itemViewholder.changeAddressTv.setText("联系客服");
                                itemViewholder.kefuLayout.setVisibility(View.INVISIBLE);
                                itemViewholder.cancleTv.setText("查看物流");
                                itemViewholder.payTv.setText("删除订单");
                                itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same logistics lookup as in the shipped branch, passing
                                        // status 5 to searchOrder.
                                        NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                List list = resultModel.getModelList();
                                                if (list != null && list.size() > 0) {
                                                    XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                    Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                    intent.putExtra("orderMsg", orderEntity);
                                                    mContext.startActivity(intent);
                                                }

                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, XNopayEntity.OrderEntity.class);
                                    }
                                });
                                itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Delete works as in the unpaid branch: confirm in the
                                        // popup, delOrder with "7", and removeData on success.
                                        canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                canlePop.dismiss();
                                                NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "7", new NetCallBack() {
                                                    @Override
                                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                        removeData(position);
                                                    }

                                                    @Override
                                                    public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                    }
                                                }, null);
                                            }
                                        });
                                        canlePop.show();
                                    }
                                });


                            } else if (findModel.getOrderStatus() == 11) { //退款中
                                // Status 11, refund applied. Delivery state "0" shows 等待卖家发货 with
                                // 提醒发货 in the grey-line style and hides cancleTv. "3" shows 已送达,
                                // and any other non-empty value shows 卖家已发货, both with the
                                // logistics and confirm-receipt buttons. A null or empty delivery
                                // state skips all three.
                                if(!TextUtils.isEmpty(findModel.getDeliveryState())) {
                                    // TextUtils.isEmpty above has already ruled out null, so
                                    // equals can be called on the delivery state directly.
                                    if (findModel.getDeliveryState().equals("0")) {
                                        itemViewholder.stateTv.setText("等待卖家发货");
                                        itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                        itemViewholder.payTv.setText("提醒发货");
                                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));

                                    } else {
                                        // Delivery state "3" and the other shipped states get the
                                        // same two handlers and differ only in stateTv's text.
                                        if (findModel.getDeliveryState().equals("3")) {

                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("已送达");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");
                                            // Same logistics lookup as elsewhere, passing the
                                            // current status, 11, to searchOrder.
                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            // Confirm receipt here is the same delOrder "5"
                                            // request followed by the GET_SHOP event post.
                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });

                                        } else {
                                            // Any delivery state other than "0" and "3" is shown
                                            // as shipped, with 卖家已发货 in stateTv.
                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("卖家已发货");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });
                                        }

                                    }

                                }

                                // Whatever the delivery state, status 11 ends with the
                                // customer-service link and the refund tag. tuikuanTv shows
                                // 退款申请中... while changeAddressTv is GONE, so only the tag shows
                                // there, and a tap on its layout opens the refund detail.
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");
                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });
                                itemViewholder.tuikuanTv.setVisibility(View.VISIBLE);
                                itemViewholder.tuikuanTv.setText("退款申请中...");
                                itemViewholder.changeAddressTv.setVisibility(View.GONE);
                                itemViewholder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                itemViewholder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                        intent.putExtra("returndetailentity", findModel);
                                        mContext.startActivity(intent);
                                    }
                                });

                            } else if (findModel.getOrderStatus() == 12) {//交易关闭

                                // Status 12, closed: only delete remains. The other two buttons
                                // and customer service are INVISIBLE, so the delete button keeps
                                // its place in the row.
                                itemViewholder.stateTv.setText("交易关闭");
                                itemViewholder.changeAddressTv.setVisibility(View.INVISIBLE);
                                itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                itemViewholder.payTv.setText("删除订单");
                                itemViewholder.kefuLayout.setVisibility(View.INVISIBLE);
                                // Delete after confirmation with delOrder "7"; on success the row
                                // is removed through removeData.
                                itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                canlePop.dismiss();
                                                NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "7", new NetCallBack() {
                                                    @Override
                                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                        removeData(position);
                                                    }

                                                    @Override
                                                    public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                    }
                                                }, null);
                                            }
                                        });
                                        canlePop.show();
                                    }
                                });

                            } else if (findModel.getOrderStatus() == 13) {//已送达
                                // Status 13, delivered: refund, logistics and confirm receipt are
                                // offered, with the same handlers as the shipped status 4.
                                itemViewholder.stateTv.setText("已送达");
                                itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                itemViewholder.cancleTv.setText("查看物流");
                                itemViewholder.payTv.setText("确认收货");
                                itemViewholder.changeAddressTv.setText("退款");
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");
                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                // Same refund flow as statuses 3 and 4; a successful request turns
                                // this row into status 11.
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!findModel.isTuiKuanApply()) {
                                            tuikuanPop = new XcTuikuanPop(mContext, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().tuikuanOrder("" + findModel.getOrderSn(), "2", "11", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            tuikuanPop.dismiss();
                                                            findModel.setTuiKuanApply(true);
                                                            ToastUtil.shortShowToast("退款申请已提交");
                                                            itemViewholder.tuikuanTv.setVisibility(View.VISIBLE);
                                                            itemViewholder.tuikuanTv.setText("退款申请中...");
                                                            itemViewholder.changeAddressTv.setVisibility(View.GONE);
                                                            itemViewholder.tuikuanTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                                            itemViewholder.tuikuanTv.setBackgroundResource(R.drawable.x_yellowline_bg);

                                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                                            itemViewholder.payTv.setEnabled(false);
                                                            findModel.setTuiHuo(true);
                                                            findModel.setOrderStatus(11);
                                                            notifyItemRangeChanged(position, 1);
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);
                                                }
                                            });
                                            tuikuanPop.show();
                                        } else {
                                            Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                            intent.putExtra("returndetailentity", findModel);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                                // Logistics lookup passing status 13; only the first order in the
                                // result is used.
                                itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                List list = resultModel.getModelList();
                                                if (list != null && list.size() > 0) {
                                                    XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                    Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                    intent.putExtra("orderMsg", orderEntity);
                                                    mContext.startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, XNopayEntity.OrderEntity.class);

                                    }
                                });

                                // Confirm receipt with delOrder "5"; on success only the GET_SHOP
                                // event is posted.
                                itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, null);

                                    }
                                });
                            } else if (findModel.getOrderStatus() == 14) {

                                // Status 14 draws the same delivery-state buttons as status 11.
                                // Instead of the tuikuanTv tag, it rewrites changeAddressTv itself
                                // as 退款中... in white on x_yellowline_bg, and a tap on its layout
                                // opens the refund detail.
                                if(!TextUtils.isEmpty(findModel.getDeliveryState())) {
                                    if (findModel.getDeliveryState().equals("0")) {
                                        itemViewholder.stateTv.setText("等待卖家发货");
                                        itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                        itemViewholder.payTv.setText("提醒发货");
                                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));

                                    } else {
                                        if (findModel.getDeliveryState().equals("3")) {

                                            // Delivered state for status 14: same logistics and
                                            // confirm-receipt handlers as the other delivery-state
                                            // branches.
                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                                            itemViewholder.stateTv.setText("已送达");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");
                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });

                                        } else {
                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("卖家已发货");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });
                                        }

                                    }

                                }


                                // Customer service is shown and linked for status 14 whatever the
                                // delivery state.
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");

                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                // Unlike status 11, changeAddressTv stays visible here and becomes
                                // the tag itself, so tuikuanTv is not changed in this branch.
                                itemViewholder.changeAddressTv.setText("退款中...");
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                        intent.putExtra("returndetailentity", findModel);
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else if (findModel.getOrderStatus() == 15) {

                                // Status 15 uses the same layout as 14; only the tag text on
                                // changeAddressTv differs (退款无效).
                                if(!TextUtils.isEmpty(findModel.getDeliveryState())) {
                                    if (findModel.getDeliveryState().equals("0")) {
                                        itemViewholder.stateTv.setText("等待卖家发货");
                                        itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                        itemViewholder.payTv.setText("提醒发货");
                                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));

                                    } else {
                                        if (findModel.getDeliveryState().equals("3")) {

                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("已送达");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });

                                        } else {
                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                                            itemViewholder.stateTv.setText("卖家已发货");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });
                                        }

                                    }

                                }


                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");

                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                // The tag keeps the refund-detail link, so the page for this order
                                // can still be opened.
                                itemViewholder.changeAddressTv.setText("退款无效");
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                        intent.putExtra("returndetailentity", findModel);
                                        mContext.startActivity(intent);
                                    }
                                });

                            } else if (findModel.getOrderStatus() == 16) {

                                // Status 16 uses the same layout as 14 and 15; the tag on
                                // changeAddressTv reads 等待退货.
                                if(!TextUtils.isEmpty(findModel.getDeliveryState())) {
                                    if (findModel.getDeliveryState().equals("0")) {
                                        itemViewholder.stateTv.setText("等待卖家发货");
                                        itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                        itemViewholder.payTv.setText("提醒发货");
                                        itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                        itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));

                                    } else {
                                        if (findModel.getDeliveryState().equals("3")) {

                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("已送达");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });

                                        } else {
                                            itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayyellow_bg);
                                            itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));

                                            itemViewholder.stateTv.setText("卖家已发货");
                                            itemViewholder.cancleTv.setVisibility(View.VISIBLE);
                                            itemViewholder.cancleTv.setText("查看物流");
                                            itemViewholder.payTv.setText("确认收货");

                                            itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            List list = resultModel.getModelList();
                                                            if (list != null && list.size() > 0) {
                                                                XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                                Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                                intent.putExtra("orderMsg", orderEntity);
                                                                mContext.startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, XNopayEntity.OrderEntity.class);
                                                }
                                            });

                                            itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "5", new NetCallBack() {
                                                        @Override
                                                        public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                            EventBus.getDefault().post(new BussEvent(BussEvent.GET_SHOP));
                                                        }

                                                        @Override
                                                        public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                        }
                                                    }, null);

                                                }
                                            });
                                        }

                                    }

                                }


                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");

                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                // Tag and refund-detail link in the same style as statuses 14 and
                                // 15.
                                itemViewholder.changeAddressTv.setText("等待退货");
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_yellowline_bg);
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                        intent.putExtra("returndetailentity", findModel);
                                        mContext.startActivity(intent);
                                    }
                                });

                            } else if (findModel.getOrderStatus() == 17) {//tuikuanchenggong

                                // Status 17, refund complete: both stateTv and the changeAddressTv
                                // tag read 退款成功. The tag opens the refund detail and payTv deletes
                                // after confirmation.
                                itemViewholder.stateTv.setText("退款成功");
                                itemViewholder.changeAddressTv.setText("退款成功");
                                itemViewholder.kefuLayout.setVisibility(View.VISIBLE);
                                itemViewholder.kefuTv.setText("联系客服");
                                itemViewholder.cancleTv.setText("查看物流");
                                // The logistics button gets its label and a click handler below
                                // but is made INVISIBLE, so it does not show.
                                itemViewholder.cancleTv.setVisibility(View.INVISIBLE);
                                itemViewholder.payTv.setText("删除订单");
                                itemViewholder.payTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                itemViewholder.payTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));

                                itemViewholder.changeAddressTv.setBackgroundResource(R.drawable.x_grayline_bg);
                                itemViewholder.changeAddressTv.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                                itemViewholder.changeAddressLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ReTurnDeatilActivity.class);
                                        intent.putExtra("returndetailentity", findModel);
                                        mContext.startActivity(intent);
                                    }
                                });

                                itemViewholder.kefuLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContainerActivity.startActivity(mContext, com.belvotia.fragment.XmYijianFragment.class, null);
                                    }
                                });

                                itemViewholder.cancleTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NetUtils.getInstance().searchOrder(findModel.getCustomerId(), findModel.getOrderSn() + "", findModel.getOrderStatus(), new NetCallBack() {
                                            @Override
                                            public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                List list = resultModel.getModelList();
                                                if (list != null && list.size() > 0) {
                                                    XNopayEntity.OrderEntity orderEntity = (XNopayEntity.OrderEntity) list.get(0);
                                                    Intent intent = new Intent(mContext, XzWuliuActivity.class);
                                                    intent.putExtra("orderMsg", orderEntity);
                                                    mContext.startActivity(intent);
                                                }

                                            }

                                            @Override
                                            public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                            }
                                        }, XNopayEntity.OrderEntity.class);
                                    }
                                });
                                // Delete after confirmation with delOrder "7", the same as
                                // statuses 5 and 12; success removes the row through removeData.
                                itemViewholder.payTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        canlePop = new XCancleOrderPop(mContext, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                canlePop.dismiss();
                                                NetUtils.getInstance().delOrder("" + findModel.getOrderSn(), "7", new NetCallBack() {
                                                    @Override
                                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                                        removeData(position);
                                                    }

                                                    @Override
                                                    public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                                    }
                                                }, null);
                                            }
                                        });
                                        canlePop.show();
                                    }
                                });

                            }
                        }
                        // Ends case 1; any other type value goes to default and leaves the buttons
                        // as the layout defines them.
                        break;
                    default:
                        break;
                }


                break;
            }

            // Product card: photo, name, current price and struck-through original price. A tap
            // fetches the product detail by the bean's id and opens XZaHuoPuActivity in the same
            // way as the order image does.
            case ISCONTENT:
                final ViewHolder holder1 = (ViewHolder) holder;
                if (model instanceof XzahuopuEntity.ResultBean) {
                    final XzahuopuEntity.ResultBean findModel = (XzahuopuEntity.ResultBean) model;
                    // Any exception while binding the card is caught and printed; fields set
                    // before the failure keep their new values and the rest keep the layout's.
                    try {
                        Glide.with(mContext).load(findModel.getSellerPhoto()).into(holder1.headImg);
                        holder1.name.setText(findModel.getCommodityName());
                        // relPrice is shown as the current price and price as the original, both
                        // appended without formatting to the full-width ￥, unlike the
                        // DecimalFormat and ¥ used for order rows.
                        holder1.price.setText("￥"+findModel.getRelPrice());
                        // Strikes through the original price by setting the strike-through flag as
                        // the value of this TextView's Paint flags.
                        holder1.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder1.oldPrice.setText("￥"+findModel.getPrice());
                        holder1.shopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the bean's id as the product id for getShopDetail, where
                                // order rows pass getProductId.
                                NetUtils.getInstance().getShopDetail(findModel.getId(), new NetCallBack() {
                                    @Override
                                    public void onSuccess(String eventKey, String msg, ResultModel resultModel) {
                                        // Stored under shopdetail before the activity starts,
                                        // which is the only data handed to XZaHuoPuActivity here;
                                        // a failed request does nothing.
                                        XzShopDetailEntity detailModel = (XzShopDetailEntity) resultModel.getModel();
                                        SpUtil.putObject(mContext,"shopdetail",detailModel);
                                        Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onFail(boolean requestStatus, int rspStatus, String msg) {

                                    }
                                }, XzShopDetailEntity.class);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // String elements become section headings: the string is shown in midName as it is.
            case ISMORE:
                final MidHolder holder12 = (MidHolder) holder;
                if (model instanceof String){
                    String model12 = (String) model;
                    holder12.midName.setText(model12);
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, including any element of an unrecognised class; mData is
        // never null because neither the constructor nor setAdapterData ever stores null.
        return mData.size();
    }

    private OnChangeAddressListener mOnChangeAddressListener;

    public void setOnChangeAddressListener(OnChangeAddressListener onChangeAddressListener) {
        mOnChangeAddressListener = onChangeAddressListener;
    }

    public interface OnChangeAddressListener {
        void onChangeAddress();
    }

    /**
     * Holds the views of the xz_item_nopaytop order row, looked up once per holder. The bind code
     * changes their text, colours, visibility and listeners per order status, so each id has to
     * exist in that layout, since findViewById returns null for a missing one.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        TextView changeAddressTv;
        /**
         * Refund tag shown in place of changeAddressTv once a refund is pending, with 退款申请中... in
         * white on x_yellowline_bg.
         */
        TextView tuikuanTv;
        TextView cancleTv;
        TextView payTv;
        TextView shopName;
        TextView stateTv;
        XmRoundImageview shopImg;
        /**
         * bigRude holds the expanded spec text and smallRude the collapsed one; both get the same
         * string, and openImg switches between them.
         */
        TextView nameTv,bigRude,smallRude;
        ImageView openImg;
        TextView countTv;
        TextView priceTv;
        RelativeLayout changeAddressLayout;
        RelativeLayout cancleLayout;
        RelativeLayout payLayout;
        LinearLayout nopayLayout;
        LinearLayout noorderLayout;
        RelativeLayout shopAddLayout;
        RelativeLayout shopDelLayout;
        RelativeLayout detailLayout;
        RelativeLayout totalLayout;
        RelativeLayout kefuLayout;
        TextView kefuTv;
        LinearLayout countLayout;
        TextView shopCount;
        TextView ordernumTv,ordertimeTv;
        RelativeLayout guigeLayout;

        public HomeHolder(View view) {
            super(view);
            // changeAddressTv is reused as delete, refund, customer service or status tag
            // depending on the order, so its id names only one of its uses.
            changeAddressTv = (TextView) view.findViewById(R.id.change_address_tv);
            tuikuanTv = (TextView) view.findViewById(R.id.tuikuan_tv);
            cancleTv = (TextView) view.findViewById(R.id.cancle_tv);
            payTv = (TextView) view.findViewById(R.id.pay_tv);
            shopName = (TextView) view.findViewById(R.id.shop_name);
            stateTv = (TextView) view.findViewById(R.id.state_tv);
            shopImg = (XmRoundImageview) view.findViewById(R.id.shop_img);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            bigRude = (TextView) view.findViewById(R.id.big_rude);
            smallRude = (TextView) view.findViewById(R.id.small_rude);
            openImg = (ImageView)view.findViewById(R.id.open_img);
            countTv = (TextView) view.findViewById(R.id.count_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            // changeAddressLayout is the click target for whatever changeAddressTv is showing,
            // which is why the handlers go on the layout rather than on the text view.
            changeAddressLayout = (RelativeLayout) view.findViewById(R.id.change_address_layout);
            cancleLayout = (RelativeLayout) view.findViewById(R.id.cancle_layout);
            payLayout = (RelativeLayout) view.findViewById(R.id.pay_layout);
            nopayLayout = (LinearLayout) view.findViewById(R.id.nopay_layout);
            noorderLayout = (LinearLayout) view.findViewById(R.id.noorder_layout);

            shopAddLayout = (RelativeLayout) view.findViewById(R.id.shop_add_layout);
            shopDelLayout = (RelativeLayout) view.findViewById(R.id.shop_del_layout);
            // Bound to R.id.shop_detail_layout; its click opens the order detail like totalLayout.
            detailLayout = (RelativeLayout) view.findViewById(R.id.shop_detail_layout);
            totalLayout = (RelativeLayout) view.findViewById(R.id.total_layout);
            kefuLayout = (RelativeLayout) view.findViewById(R.id.kefu_layout);
            kefuTv = (TextView) view.findViewById(R.id.kefu_tv);
            countLayout = (LinearLayout) view.findViewById(R.id.count_layout);
            shopCount = (TextView) view.findViewById(R.id.shop_count);
            ordernumTv = (TextView) view.findViewById(R.id.ordernum_tv);
            ordertimeTv = (TextView) view.findViewById(R.id.ordertime_tv);
            guigeLayout = (RelativeLayout) view.findViewById(R.id.guige_layout);
        }
    }


    /**
     * Holds the views of the x_item_zahuopu product card. The mapping is crossed against the
     * names: oldPrice is bound to R.id.price and price to R.id.now_price, so the struck-through
     * field is the one found by the id named price.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView oldPrice, price, name;
        private ImageView headImg;
        private LinearLayout shopLayout;

        ViewHolder(View view) {
            super(view);
            oldPrice = (TextView) view.findViewById(R.id.price);
            headImg = (ImageView) view.findViewById(R.id.shop_img);
            price = (TextView) view.findViewById(R.id.now_price);
            name = (TextView) view.findViewById(R.id.name_tv);
            shopLayout = (LinearLayout) view.findViewById(R.id.shop_item_layout);
        }
    }


    /**
     * Single text view of the xz_item_nopaymid heading row, found once by R.id.mid_name_tv and set
     * from the String element on each bind.
     */
    class MidHolder extends RecyclerView.ViewHolder {
        private TextView midName;

        public MidHolder(View view) {
            super(view);
            midName = (TextView) view.findViewById(R.id.mid_name_tv);
        }
    }

}
