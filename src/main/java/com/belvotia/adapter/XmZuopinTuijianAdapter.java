/*
 * Binds rows of a recommendation list where each row shows a divider line and two time labels. The
 * divider is hidden on the first row, and both labels are filled from the current clock at bind
 * time through TimeUtils.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmZuopinTuijianEntity;
import com.belvotia.utils.TimeUtils;

import java.util.List;

/**
 * 作品推荐adapter
 */
public class XmZuopinTuijianAdapter extends MyBaseAdapter<XmZuopinTuijianEntity, XmZuopinTuijianAdapter.ViewHolder> {
    private Context mContext;

    public XmZuopinTuijianAdapter(Activity context, List<XmZuopinTuijianEntity> mData) {
        super(context, mData);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_zuopintuijian, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            XmZuopinTuijianEntity tuijianEntity = data.get(position);
        }
        // Hiding the line on position 0 leaves dividers only between rows.
        if(position==0){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        // Both labels format the same moment, the time of binding, so a row rebound later shows a
        // later time.
        holder.timeHour.setText(TimeUtils.getHourAndMin(System.currentTimeMillis()));
        holder.timeYear.setText(TimeUtils.getTime(System.currentTimeMillis()));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView timeHour,timeYear;
        View line;
        ViewHolder(View itemView) {
            super(itemView);
            timeHour = itemView.findViewById(R.id.tuijian_hour);
            timeYear = itemView.findViewById(R.id.tuijian_year);
            line = itemView.findViewById(R.id.line);
        }
    }

}
