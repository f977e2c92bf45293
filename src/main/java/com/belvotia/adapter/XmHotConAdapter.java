/*
 * Binds a list of HotEntity topics into ranked rows. getViewHolder inflates one row layout, and
 * ViewHolder looks up its child views once. onBindViewHolder_ then fills those views from the
 * entity at the given position. Each text or image field is written only when its value is
 * non-empty, so a reused row can keep text from an earlier entity when the new one lacks that
 * field. Row taps go to the listener set through setOnHotClickListener, which must be set before a
 * row is tapped.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.HotEntity;
import com.belvotia.widgets.HotRoundImageView;

import java.util.List;

public class XmHotConAdapter extends MyBaseAdapter<HotEntity,XmHotConAdapter.ViewHolder> {

    /**
     * Kept as an Activity so that Glide ties each image load to that Activity's lifecycle.
     */
    private Activity mContext;

    public XmHotConAdapter(Activity mContext,List<HotEntity> data){
        super(mContext,data);
        this.mContext=mContext;

    }
    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the inflater does not apply the row root's layout_
        // attributes from the XML.
        View view=mInflater.inflate(R.layout.item_hotcon,null);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        List<HotEntity> data = this.data;
        // Guards against a null or empty list; with a non-empty list, position must still be in
        // range for get to succeed.
        if (data!= null&&data.size()>0){
            final HotEntity notify = data.get(position);
            if (!TextUtils.isEmpty(notify.getCoverPic())){
                Glide.with(mContext).load(notify.getCoverPic()).into(holder.hotImg);
            }
            if (!TextUtils.isEmpty(notify.getTitle())){
                // The title is wrapped in hash marks, so a title "Music" shows as "#Music#".
                holder.hotName.setText("#"+notify.getTitle()+"#");
            }
            if (!TextUtils.isEmpty(notify.getContent())){
                holder.hotCon.setText(notify.getContent());
            }
            if (!TextUtils.isEmpty(notify.getIssueTimes())){
                // Prefixes the issue value, so an issue of "12" shows as "NO.12".
                holder.hotDate.setText("NO."+notify.getIssueTimes());
            }

            // Positions 0, 1 and 2 get the highlighted rank background; position 3 and every later
            // one get the plain background.
            if (position>2){
                holder.hotPh.setBackgroundResource(R.drawable.hot_ph_bg_n);
            }else {
                holder.hotPh.setBackgroundResource(R.drawable.hot_history_ph_bg);
            }
            if (!TextUtils.isEmpty(String.valueOf(notify.getSortNo()))){
                // Concatenating with an empty string turns the sort number into text for setText.
                holder.hotPh.setText(""+notify.getSortNo());
            }
            if (!TextUtils.isEmpty(String.valueOf(notify.getHotTag()))){
                // A hot tag of 0 shows the hot marker and any other value hides it, so a reused
                // row never keeps the previous item's marker state.
                if (notify.getHotTag()==0){
                    holder.hotShow.setVisibility(View.VISIBLE);
                }else {
                    holder.hotShow.setVisibility(View.GONE);
                }
            }
            // Joins the comment count and the read count into one line, with a fixed label after
            // each number.
            holder.hotCount.setText(notify.getCommentCount()+"人讨论  "+notify.getAttentionTime()+"人阅读");
            holder.hotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entity and the position captured when this row was bound.
                    mOnHotClickListener.OnHotClick(notify,position);
                }
            });
        }
    }

    /**
     * Caches the row's child views so that binding does not repeat findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        HotRoundImageView  hotImg;
        TextView hotPh;
        TextView hotShow;
        TextView hotName;
        TextView hotCon;
        TextView hotDate;
        TextView hotCount;
        LinearLayout hotLayout;

        ViewHolder(View itemView) {
            super(itemView);
            hotLayout= (LinearLayout) itemView.findViewById(R.id.hot_layout);
            hotImg= (HotRoundImageView) itemView.findViewById(R.id.hot_img);
            hotName= (TextView) itemView.findViewById(R.id.hot_title);
            hotCon= (TextView) itemView.findViewById(R.id.hot_content);
            hotCount= (TextView) itemView.findViewById(R.id.hot_count);
            hotDate= (TextView) itemView.findViewById(R.id.date_tv);
            hotPh= (TextView) itemView.findViewById(R.id.hot_paiming);
            hotShow= (TextView) itemView.findViewById(R.id.hot_show_img);
        }
    }

    /**
     * Callback fired when a topic row's layout is tapped.
     */
    public interface OnHotClickListener{
        public void OnHotClick(HotEntity notify, int position);
    }

    private OnHotClickListener mOnHotClickListener;

    public void setOnHotClickListener(OnHotClickListener mOnHotClickListener) {
        this.mOnHotClickListener = mOnHotClickListener;
    }



}
