/*
 * Builds one selectable tile per ChongzhiEntity option. Each tile shows the option's count and
 * price and takes a selected or plain background from the option's own flag. Taps are passed to a
 * listener registered through setOnChongzhiItemListener. The adapter never changes the flag
 * itself, so a new background appears only after the rows are redrawn.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.entity.ChongzhiEntity;

import java.util.List;

public class XmChongzhiAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<ChongzhiEntity> lists;

    public XmChongzhiAdapter(Context mContext, List<ChongzhiEntity> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    public void setGridView(List<ChongzhiEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View convertView2 = LayoutInflater.from(mContext).inflate(R.layout.xm_item_chongzhi, viewGroup,false);
        final ChongzhiEntity chongzhi = lists.get(position);
        final LinearLayout iDuLayout = (LinearLayout)convertView2.findViewById(R.id.idu_layout);
        TextView iduTv = (TextView) convertView2.findViewById(R.id.idu_tv);
        TextView moneyTv = (TextView)convertView2.findViewById(R.id.money_tv);
        // The string concatenation hands setText a CharSequence, so a numeric count is shown as
        // text rather than taken as a resource id.
        iduTv.setText(""+chongzhi.getDuCount());
        // The money value is placed between a fixed prefix label and a fixed suffix label.
        moneyTv.setText("售价"+chongzhi.getMoney()+"元");
        if (chongzhi.isSelect()){
            iDuLayout.setBackgroundResource(R.mipmap.xm_chongzhi_select);
        }else{
            iDuLayout.setBackgroundResource(R.drawable.chonghi_bg);
        }
        iDuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it has to be registered before
                // any tile can be tapped. It receives the position, the option and the tile
                // layout.
                mOnChongzhiItemListener.onChongzhi(position,chongzhi,iDuLayout);
            }
        });
        return convertView2;
    }

    public void setOnChongzhiItemListener(OnChongzhiItemListener onChongzhiItemListener) {
        this.mOnChongzhiItemListener = onChongzhiItemListener;
    }

    private OnChongzhiItemListener mOnChongzhiItemListener;
    public interface OnChongzhiItemListener{
        void onChongzhi(int position, ChongzhiEntity chongzhi, LinearLayout iDuLayout);
    }
}
