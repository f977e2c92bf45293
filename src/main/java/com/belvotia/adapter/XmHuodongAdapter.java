/*
 * Binds XmHuodongEntity activities into rows that show a name and a status line. The status text
 * and its color follow the item's state. A tap reports only the state value to the
 * OnItemClickListener, not the item or its position.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmHuodongEntity;

import java.util.List;

public class XmHuodongAdapter extends MyBaseAdapter<XmHuodongEntity,XmHuodongAdapter.ViewHolder> {

    private Activity mContext;

    public XmHuodongAdapter(Activity mContext,List<XmHuodongEntity> data){
        super(mContext,data);
        this.mContext=mContext;

    }
    @Override
    protected ViewHolder getViewHolder() {
        View view=mInflater.inflate(R.layout.xm_item_huodong,null);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int i) {
        List<XmHuodongEntity> data=this.data;
        if (data!= null&&data.size()>0){
            final XmHuodongEntity huodong=data.get(i);
            holder.titleTv.setText(huodong.getName());
            // State 0 shows the ended message in one color and state 1 a remaining-time message in
            // another. Any other state leaves the status line's previous text and color, which a
            // reused row may carry over from another item.
            if (huodong.getState()==0){
                holder.jieshuTime.setText("活动已结束");
                // Resources.getColor(int) reads the color resource directly; newer API levels
                // deprecate it in favor of the overload that takes a theme.
                holder.jieshuTime.setTextColor(mContext.getResources().getColor(R.color.boxname));
            }else if (huodong.getState()==1){
                holder.jieshuTime.setText("距离活动结束："+"34：35：36 s");
                holder.jieshuTime.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
            }
            holder.huodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getState is read from the captured entity when the tap happens, so it
                    // reflects any change made to that object after binding.
                    mOnItemClickListener.onItemClick(huodong.getState());
                }
            });
        }
    }



    /**
     * Holds the name text, the status text and the tappable row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleTv,jieshuTime;
        private LinearLayout huodong;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.huodong_name);
            jieshuTime= (TextView) itemView.findViewById(R.id.jieshu_time);
            huodong = (LinearLayout) itemView.findViewById(R.id.huodong_item_layout);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(int state);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
