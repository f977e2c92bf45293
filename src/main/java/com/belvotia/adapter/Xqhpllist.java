/*
 * Shows comments in a list, one name and one content text per row, taken from the XqhListEntity
 * list handed to the base adapter.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XqhListEntity;

import java.util.List;

/**
 * Description: 兴趣汇 评论 适配器
 */
public class Xqhpllist extends MyBaseAdapter<XqhListEntity, Xqhpllist.ViewHolder> {
    private Context mContext;

    public Xqhpllist(Activity mContext, List<XqhListEntity> mData) {
        super(mContext, mData);
        this.mContext = mContext;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xqhitem_pl, null));
    }


    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list leaves the row unbound.
        if(data == null || data.size() <= 0){
            return;
        }
        XqhListEntity entity = data.get(position);
        // Values are set without empty checks, so a null name or content shows as empty text.
        holder.itemName.setText(entity.getName());
        holder.itemPlcontent.setText(entity.getContent());

    }
    /**
     * Looks its two views up directly by id when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemPlcontent;

        ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemPlcontent = itemView.findViewById(R.id.item_plcontent);
        }
    }
}
