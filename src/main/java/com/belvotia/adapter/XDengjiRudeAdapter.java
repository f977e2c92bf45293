/*
 * Shows each DengjiEntity as a row with its task text and a completion label; MyBaseAdapter holds
 * the list and calls onBindViewHolder_ for each position. A done task reads 已完成 in orange
 * (#ff9900), an open one 未完成 in grey (#999999).
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.DengjiEntity;

import java.util.List;

/**
 * Task list for the next level: each row shows the task text and whether it is done.
 */
public class XDengjiRudeAdapter extends MyBaseAdapter<DengjiEntity, XDengjiRudeAdapter.ViewHolder> {

    public XDengjiRudeAdapter(Activity mContext, List<DengjiEntity> data) {
        super(mContext, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, as in the badge adapter, so each row is a fresh view.
        return new ViewHolder(mInflater.inflate(R.layout.xitem_xdengjirude, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            DengjiEntity entity = data.get(position);
            holder.contentTv.setText(entity.getContent());
            // Each branch sets both the text and the colour, so a recycled row never keeps the
            // other state's colour.
            if (entity.isOver()) {
                holder.stateTv.setText("已完成");
                holder.stateTv.setTextColor(Color.parseColor("#ff9900"));
            } else {
                holder.stateTv.setText("未完成");
                holder.stateTv.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Finds the task text and state views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.renwu_content);
            stateTv = (TextView) itemView.findViewById(R.id.renwu_state);
        }
    }
}
