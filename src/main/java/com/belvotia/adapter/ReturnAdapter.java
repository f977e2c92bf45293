/*
 * Draws one step of a horizontal return-progress indicator for each ReturnStateEntity, and for
 * some steps shows the return address, a courier entry form or a refund panel. The constructor
 * registers the adapter with the default EventBus and ties its unregistering to the owning
 * Activity's destruction. onBindViewHolder_ picks the large or small circle from the step's state
 * and colours the connector lines from its isNow, isBefore and isAfter flags. It then sizes the
 * step from the screen width by the step's type. Types 2 and 4 read a ReturnAddressEntity cached
 * through SpUtil under "returnAddressEntity". In type 2, submitting the form calls
 * NetUtils.updateReturnMsg and, on success, switches the row to the read-only courier display.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.ReturnAddressEntity;
import com.belvotia.entity.ReturnStateEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.SpUtil;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;

public class ReturnAdapter extends MyBaseAdapter<ReturnStateEntity, ReturnAdapter.ViewHolder> {

    private ReturnStateEntity returnModel;
    /**
     * Owning Activity, used for colour resources, the WindowManager, and as the identity that the
     * destroy callback compares against.
     */
    private Activity mContext;
    private LinearLayout already, wuliu;
    private EditText companyEt, deliverEt;
    private TextView companyTv, deliverTv;
    private TextView tijiao;
    private TextView address;
    /**
     * Holds whatever listener was last passed to setUpdateDeliverListener.
     */
    private UpdateDeliverListener mUpdateDeliverListener;

    public ReturnAdapter(Activity context, List<ReturnStateEntity> mData) {
        super(context, mData);
        mContext = context;
        // Registers with the default EventBus so onEventMainThread receives BussEvent posts,
        // until the owning Activity is destroyed.
        EventBus.getDefault().register(this);
        // Application-level callbacks fire for every Activity in the process, so cleanup is
        // filtered to the owning Activity in onActivityDestroyed.
        mContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Reference comparison against the constructor's Activity. On a match, the
                // callback also unregisters itself, so it neither stays attached to the
                // Application nor runs again.
                if (activity == mContext) {
                    EventBus.getDefault().unregister(ReturnAdapter.this);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    protected ReturnAdapter.ViewHolder getViewHolder() {
        // With a null root, the layout_ attributes on the item's root element are not applied when
        // it is inflated.
        return new ReturnAdapter.ViewHolder(mInflater.inflate(R.layout.item_return, null));
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {

        int state = event.getState();
        switch (state) {
            case BussEvent.RETURN_WULIU_ADD:

                break;
        }
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int i) {
        int position;
        ViewHolder finalHolder;
        // Marking the holder non-recyclable keeps it bound to this position. The click listener
        // and the network callback captured below therefore still point at this row's views, and
        // typed courier text stays with its row.
        holder.setIsRecyclable(false);
        // With no data, binding stops before any view is touched.
        if (data == null || data.size() <= 0)
            return;
        // This local shadows the returnModel field, and everything below reads the local.
        final ReturnStateEntity returnModel = data.get(i);
        position = i;
        // Captured by the submit listener and the network callback so they can reach this row's
        // views later.
        finalHolder = holder;
        // Any exception thrown while binding is printed and ends binding for this row, leaving it
        // partly set up. Examples are a layout-params cast that doesn't match the layout, or a
        // null cached address in the type 4 branch.
        try {
            Log.e("positiond=========", "" + position);

            // The outer connector lines are hidden at the ends. For 3 items, position 0 hides its
            // left lines, position 2 hides its right lines, and position 1 shows both. A single
            // item hides both sides.
            if (position == 0) {
                holder.leftlittle.setVisibility(View.INVISIBLE);
                holder.bigLeft.setVisibility(View.INVISIBLE);
            } else {
                holder.leftlittle.setVisibility(View.VISIBLE);
                holder.bigLeft.setVisibility(View.VISIBLE);
            }
            if (position == data.size() - 1) {
                holder.rightLittlel.setVisibility(View.INVISIBLE);
                holder.bigRight.setVisibility(View.INVISIBLE);
            } else {
                holder.rightLittlel.setVisibility(View.VISIBLE);
                holder.bigRight.setVisibility(View.VISIBLE);
            }

            if (returnModel != null) {
                // State 1 marks the current step, drawn as the large circle. In that case isNow
                // decides the colour of the line to its right.
                if (1 == returnModel.getState()) {
                    //当前状态
                    holder.bigLayout.setVisibility(View.VISIBLE);
                    holder.littleLayout.setVisibility(View.INVISIBLE);
                    holder.stateName.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                    if (returnModel.isNow()) {
                        holder.bigRight.setBackgroundColor(mContext.getResources().getColor(R.color.pingluncome));
                    } else {
                        holder.bigRight.setBackgroundColor(mContext.getResources().getColor(R.color.noselecttab));
                    }
                } else {
                    holder.bigLayout.setVisibility(View.INVISIBLE);
                    holder.littleLayout.setVisibility(View.VISIBLE);
                    //此状态之前的状态
                    if (returnModel.isBefore()) {
                        holder.stateName.setTextColor(mContext.getResources().getColor(R.color.redioshuoming));
                        holder.leftlittle.setBackgroundColor(mContext.getResources().getColor(R.color.noselecttab));
                        holder.rightLittlel.setBackgroundColor(mContext.getResources().getColor(R.color.noselecttab));
                        holder.little.setBackgroundResource(R.drawable.return_little_circle);
                    } else {
                        holder.stateName.setTextColor(mContext.getResources().getColor(R.color.progress_text));
                        holder.leftlittle.setBackgroundColor(mContext.getResources().getColor(R.color.pingluncome));
                        holder.rightLittlel.setBackgroundColor(mContext.getResources().getColor(R.color.pingluncome));
                        holder.little.setBackgroundResource(R.drawable.return_littlegray_circle);
                    }
                    if (returnModel.isAfter()) {
                        holder.leftlittle.setBackgroundColor(mContext.getResources().getColor(R.color.noselecttab));
                    }
                }
                // The name and the normal layout are only set when the model is non-null.
                holder.stateName.setText(returnModel.getName());
                holder.nomalLayout.setVisibility(View.VISIBLE);
            }
            // Screen width in pixels from the default display, used below to size the step's
            // layouts.
            WindowManager wm = mContext.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;

            // Each step defaults to a third of the screen, for example 360 px on a 1080 px
            // display. Types 2, 3 and 4 overwrite these widths below.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.littleLayout.getLayoutParams();
            params2.width = width / 3;
            holder.littleLayout.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) holder.bigLayout.getLayoutParams();
            params3.width = width / 3;
            holder.bigLayout.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) holder.nomalLayout.getLayoutParams();
            params4.width = width / 3;
            holder.nomalLayout.setLayoutParams(params4);

            // This reads the model outside the earlier null check, so a null entry throws here and
            // the catch ends binding. Type 1 keeps the one-third width and hides the address,
            // courier form and refund panels.
            if (returnModel.getType() == 1) {
                holder.stateAddress.setVisibility(View.GONE);
                holder.wuliuLayout.setVisibility(View.GONE);
                holder.moneyBacklayout.setVisibility(View.GONE);
            } else if (returnModel.getType() == 2) {
                // Type 2 widens the step to half the screen plus AppUtil.dip2px(mContext, 30). On
                // a 1080 px display that is 540 plus the converted offset.
                RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) holder.littleLayout.getLayoutParams();
                params0.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.littleLayout.setLayoutParams(params0);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.bigLayout.getLayoutParams();
                params1.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.bigLayout.setLayoutParams(params1);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) holder.nomalLayout.getLayoutParams();
                params5.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.nomalLayout.setLayoutParams(params5);

                holder.stateAddress.setVisibility(View.VISIBLE);
                holder.moneyBacklayout.setVisibility(View.GONE);

                // If nothing is cached under this key, the address text and courier panels keep
                // whatever state they already had.
                ReturnAddressEntity entity = (ReturnAddressEntity) SpUtil.getObject(mContext, "returnAddressEntity");
                if (entity != null) {
                    holder.stateAddress.setText("退货地址：" + entity.getDeliveryAddress());

                    // A delivery state of 2 shows the stored company and tracking number
                    // read-only. Any other value shows the entry form.
                    if (entity.getReturnDeliveryState() == 2) {
                        holder.wuliuLayout.setVisibility(View.GONE);
                        holder.deliverLayout.setVisibility(View.VISIBLE);
                        holder.kuaidiNameTv.setText(entity.getDeliveryCompanyName());
                        holder.kuaidiNumTv.setText(entity.getDeliverySn());
                    } else {
                        holder.wuliuLayout.setVisibility(View.VISIBLE);
                        holder.deliverLayout.setVisibility(View.GONE);
                        // The listener is replaced on every bind of this row.
                        holder.tijiaoTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // entity is the effectively final local from the enclosing
                                // non-null branch.
                                if (entity != null) {
                                    // Both fields are trimmed. An empty company or tracking number
                                    // shows a toast and sends no request.
                                    if (TextUtils.isEmpty(finalHolder.kuaidiNameEt.getText().toString().trim())) {
                                        ToastUtil.shortShowToast("请填写快递公司");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(finalHolder.kuaidiNumEt.getText().toString().trim())) {
                                        ToastUtil.shortShowToast("请填写回邮订单号");
                                        return;
                                    }
                                    // Sends the cached entity's id with state 2 and the two
                                    // trimmed field values. The last argument is passed as null.
                                    NetUtils.getInstance().updateReturnMsg(entity.getId(), 2, finalHolder.kuaidiNameEt.getText().toString().trim(),
                                            finalHolder.kuaidiNumEt.getText().toString().trim(), new NetCallBack() {
                                                @Override
                                                public void onSuccess(String action, String extra, ResultModel model) {
                                                    // On success, the row swaps to the read-only layout.
                                                    // It copies the EditText contents as they are when
                                                    // the response arrives, not as they were when the
                                                    // user tapped.
                                                    finalHolder.wuliuLayout.setVisibility(View.GONE);
                                                    finalHolder.deliverLayout.setVisibility(View.VISIBLE);
                                                    finalHolder.kuaidiNameTv.setText(finalHolder.kuaidiNameEt.getText().toString().trim());
                                                    finalHolder.kuaidiNumTv.setText(finalHolder.kuaidiNumEt.getText().toString().trim());
                                                }

                                                @Override
                                                public void onFail(boolean isNetError, int httpCode, String msg) {

                                                }
                                            }, null);
                                }
                            }
                        });
                    }
                }

            } else if (returnModel.getType() == 3) {
                // Type 3 spans the full screen width and shows only the refund panel.
                RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) holder.littleLayout.getLayoutParams();
                params6.width = width;
                holder.littleLayout.setLayoutParams(params6);

                RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) holder.bigLayout.getLayoutParams();
                params7.width = width;
                holder.bigLayout.setLayoutParams(params7);

                LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) holder.nomalLayout.getLayoutParams();
                params8.width = width;
                holder.nomalLayout.setLayoutParams(params8);

                holder.stateAddress.setVisibility(View.GONE);
                holder.wuliuLayout.setVisibility(View.GONE);
                holder.moneyBacklayout.setVisibility(View.VISIBLE);
            } else if (returnModel.getType() == 4) {
                // Type 4 uses the same widened width as type 2. It always shows the read-only
                // courier layout, without checking the delivery state.
                RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) holder.littleLayout.getLayoutParams();
                params9.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.littleLayout.setLayoutParams(params9);

                RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) holder.bigLayout.getLayoutParams();
                params10.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.bigLayout.setLayoutParams(params10);

                LinearLayout.LayoutParams params11 = (LinearLayout.LayoutParams) holder.nomalLayout.getLayoutParams();
                params11.width = width / 2 + AppUtil.dip2px(mContext, 30);
                holder.nomalLayout.setLayoutParams(params11);

                holder.stateAddress.setVisibility(View.VISIBLE);
                holder.wuliuLayout.setVisibility(View.GONE);
                holder.moneyBacklayout.setVisibility(View.GONE);
                holder.deliverLayout.setVisibility(View.VISIBLE);

                // The cached entity is dereferenced here with no null check, so a missing entry
                // throws and the catch ends binding.
                ReturnAddressEntity entity1 = (ReturnAddressEntity) SpUtil.getObject(mContext, "returnAddressEntity");
                holder.stateAddress.setText("退货地址：" + entity1.getDeliveryAddress());
                holder.kuaidiNameTv.setText(entity1.getDeliveryCompanyName());
                holder.kuaidiNumTv.setText(entity1.getDeliverySn());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpdateDeliverListener(UpdateDeliverListener listener) {
        mUpdateDeliverListener = listener;
    }

    /**
     * Callback carrying a courier company name and a tracking number.
     */
    public interface UpdateDeliverListener {
        void updateDeliver(String kuaidiName, String kuaidiNum);
    }

    /**
     * Inner class holding the item's views, looked up once by id when the holder is created. A
     * view whose type doesn't match its cast throws there, outside the try in the bind method.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView little, leftlittle, rightLittlel;
        TextView bigLeft, big, bigRight;
        RelativeLayout littleLayout, bigLayout;
        TextView stateName;
        LinearLayout nomalLayout;
        TextView stateAddress, moneyTv;
        LinearLayout backLayut;

        LinearLayout wuliuLayout;
        TextView tijiaoTv;
        EditText kuaidiNameEt, kuaidiNumEt;
        LinearLayout moneyBacklayout, deliverLayout;
        TextView kuaidiNameTv, kuaidiNumTv;

        ViewHolder(View itemView) {
            super(itemView);

            littleLayout = (RelativeLayout) itemView.findViewById(R.id.little_layout);
            little = (TextView) itemView.findViewById(R.id.little_circle);
            leftlittle = (TextView) itemView.findViewById(R.id.little_leftline_tv);
            rightLittlel = (TextView) itemView.findViewById(R.id.little_rightline_tv);

            bigLayout = (RelativeLayout) itemView.findViewById(R.id.big_layout);
            big = (TextView) itemView.findViewById(R.id.big_circle);
            bigRight = (TextView) itemView.findViewById(R.id.big_rightline_tv);
            bigLeft = (TextView) itemView.findViewById(R.id.big_leftline_tv);

            stateName = (TextView) itemView.findViewById(R.id.state_name);

            stateAddress = (TextView) itemView.findViewById(R.id.address_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            nomalLayout = (LinearLayout) itemView.findViewById(R.id.normal_state_layout);
            backLayut = (LinearLayout) itemView.findViewById(R.id.money_layout);

            wuliuLayout = (LinearLayout) itemView.findViewById(R.id.wuliu_layout);
            kuaidiNameEt = (EditText) itemView.findViewById(R.id.kuaidi_name_et);
            kuaidiNumEt = (EditText) itemView.findViewById(R.id.kuaidi_num_et);
            tijiaoTv = (TextView) itemView.findViewById(R.id.tijiao_tv);

            moneyBacklayout = (LinearLayout) itemView.findViewById(R.id.money_back_layout);

            deliverLayout = (LinearLayout) itemView.findViewById(R.id.deliver_layout);
            kuaidiNameTv = (TextView) itemView.findViewById(R.id.kuaidi_name_tv);
            kuaidiNumTv = (TextView) itemView.findViewById(R.id.kuaidi_num_tv);
        }
    }
}
