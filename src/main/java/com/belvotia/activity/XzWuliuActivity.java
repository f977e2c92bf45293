/*
 * Shows the courier trace of one shop order. onCreate reads the order from the intent, fills the
 * header through setOrder and asks for the trace through getWuliu. If the extra is absent it shows
 * the empty text and sends no request. The reply overwrites the state line, the carrier and, when
 * present, the number line, then hands the reversed stations to TraceAdapter. onDestroy nulls
 * wuliuRecycle and emptyTv, which the callbacks check before they touch the screen.
 */
package com.belvotia.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.WuliuNewEntity;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.http.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/**
 * Logistics of one shop order ("查看物流"). The order comes in the extra "orderMsg"
 * (XNopayEntity.OrderEntity, fetched by the order lists just before). Its trace is asked from
 * /kdniao/trackquery with the order number; the stations are listed newest first.
 */
public class XzWuliuActivity extends MyBaseActivity {

    LinearLayout lyBack;
    TextView titleTv;
    ImageView shopImg;
    TextView shopName;
    TextView stateTv;
    TextView shipperTv;
    TextView logisticTv;
    TextView emptyTv;
    RecyclerView wuliuRecycle;

    /**
     * Read once in onCreate; setOrder and getWuliu both rely on it being non-null, which onCreate
     * checks before calling them.
     */
    private XNopayEntity.OrderEntity orderMsg;
    private TraceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_wuliu);
        setDropDownActionBar((LinearLayout) findViewById(R.id.wuliu_layout));
        lyBack = (LinearLayout) findViewById(R.id.ly_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        shopImg = (ImageView) findViewById(R.id.wuliu_shop_img);
        shopName = (TextView) findViewById(R.id.wuliu_shop_name);
        stateTv = (TextView) findViewById(R.id.wuliu_state);
        shipperTv = (TextView) findViewById(R.id.wuliu_shipper);
        logisticTv = (TextView) findViewById(R.id.wuliu_code);
        emptyTv = (TextView) findViewById(R.id.wuliu_empty);
        wuliuRecycle = (RecyclerView) findViewById(R.id.wuliu_recycle);

        titleTv.setText("物流信息");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wuliuRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TraceAdapter(this);
        wuliuRecycle.setAdapter(mAdapter);

        // The extra arrives as a Serializable, so the cast fails if a different type is stored
        // under this key.
        orderMsg = (XNopayEntity.OrderEntity) getIntent().getSerializableExtra("orderMsg");
        if (orderMsg != null) {
            setOrder();
            getWuliu();
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    private void setOrder() {
        if (!TextUtils.isEmpty(orderMsg.getSellerPhoto())) {
            Glide.with(this).load(orderMsg.getSellerPhoto()).into(shopImg);
        }
        // The commodity name wins and the product name is the fallback; if both are empty the row
        // is blank rather than showing "null".
        String name = !TextUtils.isEmpty(orderMsg.getCommodityName()) ? orderMsg.getCommodityName() : orderMsg.getProductName();
        shopName.setText(TextUtils.isEmpty(name) ? "" : name);
        // Shows the order number until a reply carries a waybill number, which then replaces this
        // text.
        logisticTv.setText("订单编号：" + orderMsg.getOrderSn());
    }

    /**
     * The order carries no carrier or waybill number, so only the order number is sent; the
     * answer names the carrier and waybill it found.
     */
    private void getWuliu() {
        NetUtils.getInstance().searchWuliu(String.valueOf(orderMsg.getOrderSn()), "", "", new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel result) {
                // A reply after onDestroy stops here, since wuliuRecycle is then null.
                if (wuliuRecycle == null) {
                    return;
                }
                WuliuNewEntity entity = (WuliuNewEntity) result.getModel();
                List<WuliuNewEntity.TracesBean> traces = new ArrayList<>();
                // A reply without a model still runs the code below with an empty list, so the
                // trace is cleared and the empty text appears.
                if (entity != null) {
                    stateTv.setText("物流状态：" + stateName(entity.getState()));
                    // The carrier line is only made visible here and never hidden again, so a
                    // reply without a carrier leaves it as the layout has it.
                    if (!TextUtils.isEmpty(entity.getShipperCode())) {
                        shipperTv.setVisibility(View.VISIBLE);
                        shipperTv.setText("快递公司：" + entity.getShipperCode());
                    }
                    if (!TextUtils.isEmpty(entity.getLogisticCode())) {
                        logisticTv.setText("运单编号：" + entity.getLogisticCode());
                    }
                    if (entity.getTraces() != null) {
                        traces.addAll(entity.getTraces());
                    }
                }
                // The carrier lists the oldest station first; the newest goes on top.
                Collections.reverse(traces);
                mAdapter.setData(traces);
                // The empty text tracks the list: visible for zero stations, gone once at least
                // one arrives.
                emptyTv.setVisibility(traces.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {
                // A failure leaves the header and any stations already shown as they are and only
                // reveals the empty text.
                if (emptyTv != null) {
                    emptyTv.setVisibility(View.VISIBLE);
                }
            }
        }, WuliuNewEntity.class);
    }

    /**
     * The carrier's state codes: 0 no trace yet, 1 picked up, 2 on the way, 3 signed for,
     * 4 problem parcel.
     */
    private String stateName(String state) {
        // Compares as strings with the constant first, so a null state is safe and falls through
        // to the last line; "3" gives 已签收, while null or "7" gives 暂无轨迹信息.
        if ("1".equals(state)) {
            return "已揽收";
        } else if ("2".equals(state)) {
            return "在途中";
        } else if ("3".equals(state)) {
            return "已签收";
        } else if ("4".equals(state)) {
            return "问题件";
        }
        return "暂无轨迹信息";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wuliuRecycle = null;
        emptyTv = null;
    }

    /**
     * One row a station: its time and place; the first (newest) row is highlighted.
     */
    static class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.ViewHolder> {
        private Context mContext;
        /**
         * Owned by the adapter: setData copies into it, so later edits to the caller's list do not
         * reach the rows.
         */
        private List<WuliuNewEntity.TracesBean> data = new ArrayList<>();

        TraceAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * A null list clears the rows, just as an empty one does.
         */
        void setData(List<WuliuNewEntity.TracesBean> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.xz_item_wuliu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            WuliuNewEntity.TracesBean trace = data.get(position);
            holder.stationTv.setText(trace.getAcceptStation() == null ? "" : trace.getAcceptStation());
            holder.timeTv.setText(trace.getAcceptTime() == null ? "" : trace.getAcceptTime());
            // The colour is set on every bind, for both text and dot, so a recycled row that was
            // once on top does not keep the highlight at a lower position.
            int color = position == 0 ? 0xffff9800 : 0xff666666;
            holder.stationTv.setTextColor(color);
            holder.dotView.setBackgroundColor(color);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            View dotView;
            TextView stationTv;
            TextView timeTv;

            ViewHolder(View itemView) {
                super(itemView);
                dotView = itemView.findViewById(R.id.wuliu_dot);
                stationTv = (TextView) itemView.findViewById(R.id.wuliu_station);
                timeTv = (TextView) itemView.findViewById(R.id.wuliu_time);
            }
        }
    }
}
