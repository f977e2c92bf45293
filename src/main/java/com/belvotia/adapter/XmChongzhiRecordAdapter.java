/*
 * Fills rows of the top-up history from ChongzhiRecordEntity.ResultBean items held by
 * MyBaseAdapter. Each record's pay time and amount are written into a holder built from
 * xm_item_chongzhirecord.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.ChongzhiRecordEntity;

import java.util.List;

public class XmChongzhiRecordAdapter extends MyBaseAdapter<ChongzhiRecordEntity.ResultBean,XmChongzhiRecordAdapter.ViewHolder> {
    private Activity mContext;
    public XmChongzhiRecordAdapter(Activity mContext, List<ChongzhiRecordEntity.ResultBean> data) {
        super(mContext, data);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Both the list and the item are checked before use, so a null entry leaves its row
        // untouched.
        if(data!=null&&data.size()>0){
            final ChongzhiRecordEntity.ResultBean jifenEntity=data.get(position);
            if(jifenEntity!=null){
                // An empty pay time leaves the time view as it was.
                if (!TextUtils.isEmpty(jifenEntity.getPayTime())) holder.timeTv.setText(jifenEntity.getPayTime());
                // The cast drops any fractional part toward zero and a plus sign is prefixed, so
                // an amount of 12.9 shows as +12.
                holder.countTv.setText("+"+((int)jifenEntity.getOrderMoney()));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv,timeTv,countTv,successTv;
        ViewHolder(View convertView) {
            super(convertView);
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            countTv = (TextView) convertView.findViewById(R.id.count_tv);
            successTv = (TextView) convertView.findViewById(R.id.success_tv);
        }
    }

    @Override
    protected ViewHolder getViewHolder() {
        // With a null root, the row's root layout_ attributes are not resolved against the
        // RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.xm_item_chongzhirecord, null));
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback type that takes a full ChongzhiRecordEntity rather than one ResultBean row.
     */
    public interface OnItemClickListener{
        void onItemClick(ChongzhiRecordEntity entity);
    }
}
