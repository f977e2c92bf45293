/*
 * Builds one selectable tile per DashangEntity option. Each tile shows the option's count with a
 * unit label, an icon from a resource id, and a background chosen by the option's selected flag.
 * Taps go to a listener registered through setOnChongzhiItemListener, which receives the position,
 * the option and the tile layout. The adapter never changes the flag, so the background only
 * switches when rows are redrawn.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.entity.DashangEntity;

import java.util.List;

public class XmDashangAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<DashangEntity> lists;

    public XmDashangAdapter(Context mContext, List<DashangEntity> lists) {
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

    public void setGridView(List<DashangEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View convertView2 = LayoutInflater.from(mContext).inflate(R.layout.xm_item_dashang, viewGroup,false);
        final DashangEntity chongzhi = lists.get(position);
        final RelativeLayout dashangLayout = (RelativeLayout)convertView2.findViewById(R.id.dashang_item_layout);
        TextView countTv = (TextView) convertView2.findViewById(R.id.dashang_count);
        ImageView imgView = (ImageView) convertView2.findViewById(R.id.dashang_img);
        countTv.setText(chongzhi.getDashangCount()+" i度");
        // getImgResource must return a drawable resource id, since setImageResource looks it up in
        // the app's resources.
        imgView.setImageResource(chongzhi.getImgResource());
        if (chongzhi.isSelect()){
            dashangLayout.setBackgroundResource(R.mipmap.dashang_bg);
        }else{
            // Unselected tiles use the same chonghi_bg background as the unselected tiles in
            // XmChongzhiAdapter.
            dashangLayout.setBackgroundResource(R.drawable.chonghi_bg);
        }
        dashangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so a listener must be set before the first tap.
                mOnChongzhiItemListener.onChongzhi(position,chongzhi,dashangLayout);
            }
        });
        return convertView2;
    }

    public void setOnChongzhiItemListener(OnChongzhiItemListener onChongzhiItemListener) {
        this.mOnChongzhiItemListener = onChongzhiItemListener;
    }

    private OnChongzhiItemListener mOnChongzhiItemListener;
    /**
     * This interface is separate from XmChongzhiAdapter's interface of the same name: this one
     * passes a DashangEntity and a RelativeLayout.
     */
    public interface OnChongzhiItemListener{
        void onChongzhi(int position, DashangEntity chongzhi, RelativeLayout iDuLayout);
    }
}
