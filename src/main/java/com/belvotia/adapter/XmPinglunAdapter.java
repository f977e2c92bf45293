/*
 * Binds like-entry rows that hold only a clickable body and a delete button; no entry fields are
 * displayed. Each bind attaches two click handlers that report the row's position to the listeners
 * given to setOnItemClickListener and setOnDeleteListener. Both listeners must be set before the
 * user taps.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmDianzanEntity;

import java.util.List;

public class XmPinglunAdapter extends MyBaseAdapter<XmDianzanEntity,XmPinglunAdapter.ViewHolder> {
 private Activity  mContext;

    private OnItemClickListener mOnItemClickListener;
    private OnDeleteListener mOnDeleteListener;

    class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout main;
        private Button del;

        ViewHolder(View view){
            super(view);
            main =  view.findViewById(R.id.main);
            del =  view.findViewById(R.id.delete);
        }
    }
    public XmPinglunAdapter(Activity mContext, List<XmDianzanEntity> list) {
        super(mContext, list);
        this.mContext = mContext;
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.xm_item_pinglun,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (null != data && data.size() > 0){
            XmDianzanEntity  notify = data.get(position);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is reported; removing the entry and refreshing the list
                    // are up to the listener.
                    mOnDeleteListener.onDelete(position);
                }
            });
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }
    /**
     * Callback for taps on a row's body, given that row's bound position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnDeleteListener{
        void onDelete(int position);
    }
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }
}
