/*
 * Binds XmHualangEntity items into gallery rows whose visible parts depend on each item's state,
 * and shows an add button on the last row only. getViewHolder inflates the row, and ViewHolder
 * caches the views that the state switch toggles. For states 0, 1 and 2, onBindViewHolder_ sets
 * all four visibilities explicitly, so a reused row does not keep the layout of the item it showed
 * before. The add button reports through OnAddListener, which setOnAddListener stores.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmHualangEntity;

import java.util.List;

public class XmHualangAdapter extends MyBaseAdapter<XmHualangEntity,XmHualangAdapter.ViewHolder> {

    private Activity mContext;

    public XmHualangAdapter(Activity mContext,List<XmHualangEntity> data){
        super(mContext,data);
        this.mContext=mContext;

    }
    @Override
    protected ViewHolder getViewHolder() {
        View view=mInflater.inflate(R.layout.xm_item_hualang,null);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int i) {
        List<XmHualangEntity> data=this.data;
        if (data!= null&&data.size()>0){
            XmHualangEntity huodong=data.get(i);
            if (huodong.getState()==0){
                holder.content.setVisibility(View.VISIBLE);
                holder.contentNormal.setVisibility(View.GONE);
                holder.countLayout.setVisibility(View.GONE);
                holder.loadLayout.setVisibility(View.GONE);
            }else if (huodong.getState()==1){
                holder.content.setVisibility(View.GONE);
                holder.contentNormal.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.loadLayout.setVisibility(View.GONE);
            }else if (huodong.getState()==2){
                holder.content.setVisibility(View.GONE);
                holder.contentNormal.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.loadLayout.setVisibility(View.VISIBLE);
            }
            // Only the final index shows the add image. With five items, i == 4 shows it and
            // indexes 0 to 3 hide it, which also resets a row reused from the last slot.
            if (i==data.size()-1){
                holder.addImg.setVisibility(View.VISIBLE);
                holder.addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the add-gallery action through the listener registered with
                        // setOnAddListener.
                        mOnAddListener.addGallery();
                    }
                });
            }else {
                holder.addImg.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Holds the two intro texts, the count and load blocks, and the add image.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView content,contentNormal;
        private LinearLayout loadLayout;
        private LinearLayout countLayout;
        private ImageView addImg;

        ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.jieshao);
            contentNormal = (TextView) itemView.findViewById(R.id.jieshao_normal);
            countLayout = (LinearLayout) itemView.findViewById(R.id.count_layout);
            loadLayout = (LinearLayout) itemView.findViewById(R.id.load_layout);
            addImg = (ImageView) itemView.findViewById(R.id.add_img);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callback fired by the add image on the last row.
     */
    public interface OnAddListener{
        public void addGallery();
    }

    private OnAddListener mOnAddListener;

    public void setOnAddListener(OnAddListener mOnAddListener) {
        this.mOnAddListener = mOnAddListener;
    }
}
