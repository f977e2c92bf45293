/*
 * Lists tickets and passes each tap on a row's get-ticket text to an outside listener, along with
 * the item and its position. The adapter fills none of the row's name, use, time or price text and
 * only wires the click. A screen must therefore call setOnGetTicketListener before any tap.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XTicketEntity;

import java.util.List;

public class XmTicketAdapter extends MyBaseAdapter<XTicketEntity, XmTicketAdapter.ViewHolder> {

    private OnGetTicketListener mOnGetTicketListener;
    private Activity mContext;

    public XmTicketAdapter(Activity context, List<XTicketEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.x_item_ticket, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        List<XTicketEntity> data = this.data;
        if (data != null && data.size() > 0) {
            final XTicketEntity mModel = data.get(position);
            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it. The position passed is the value captured at this bind.
            holder.getTickeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   mOnGetTicketListener.getTicket(mModel,position);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView tickeuseTv;
        TextView tickeuseTime;
        TextView tickepriceTv;
        TextView getTickeTv;

        ViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            tickeuseTv = (TextView) view.findViewById(R.id.tickeuse_tv);
            tickeuseTime = (TextView) view.findViewById(R.id.tickeuse_time);
            tickepriceTv = (TextView) view.findViewById(R.id.tickeprice_tv);
            getTickeTv = (TextView) view.findViewById(R.id.get_ticke_tv);
        }
    }

    /**
     * Replaces any earlier listener, so only one listener receives taps.
     */
    public void setOnGetTicketListener(OnGetTicketListener onGetTicketListener) {
        mOnGetTicketListener = onGetTicketListener;
    }

    /**
     * Receives the tapped ticket and the adapter position it was bound at.
     */
    public interface OnGetTicketListener {
        void getTicket(XTicketEntity model,int position);
    }
}
