/*
 * Binds XcManhuaEntity.ResultBean items into cards inflated from x_item_manhua, extending
 * MyBaseAdapter, using its data list and mInflater, and overriding its getViewHolder and
 * onBindViewHolder_ hooks. Each card shows a Picasso-loaded picture, a name, a description and a
 * visit count. A tap on the card passes the item and its position to the OnManhuaClickListener set
 * through setOnManhuaClickListener.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XcManhuaEntity;

import java.util.List;

public class XcMahuaAdapter extends MyBaseAdapter<XcManhuaEntity.ResultBean, XcMahuaAdapter.ViewHolder> implements Banner.PagerScrollListener {
    private OnManhuaClickListener mOnManhuaClickListener;
    private Activity mContext;

    public XcMahuaAdapter(Activity activity, List<XcManhuaEntity.ResultBean> models) {
        super(activity, models);
        mContext = activity;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with a null parent, so the layout_ attributes on the root of x_item_manhua are
        // not applied to the item view.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.x_item_manhua, null));
        return holder;
    }

    @Override

    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        List<XcManhuaEntity.ResultBean> datas = this.data;
        // A null or empty list binds nothing, leaving whatever the holder showed before.
        if (datas != null && datas.size() > 0) {
            final XcManhuaEntity.ResultBean findModel = datas.get(position);
            // Failures while loading the picture or setting text are only printed; the click
            // listener below is still attached.
            try {
                Picasso.with(mContext).load(findModel.getPicUrl()).into(holder.muanhuaImg);
                // An empty name or description clears whatever text the recycled holder already
                // shows.
                if (!TextUtils.isEmpty(findModel.getCartName())) {
                    holder.title.setText(findModel.getCartName());
                } else {
                    holder.title.setText("");
                }
                if (!TextUtils.isEmpty(findModel.getDescribed())) {
                    holder.content.setText(findModel.getDescribed());
                } else {
                    holder.content.setText("");
                }
                // The visit count is turned into text and followed by a fixed suffix, so a count
                // of 12 shows "12" then that suffix.
                holder.guanzhuCount.setText(findModel.getVisitCount()+"关注");
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.manhuaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item and the position captured at bind time;
                    // setOnManhuaClickListener keeps only the latest listener.
                    mOnManhuaClickListener.manhuaClick(findModel, position);
                }
            });

        }

    }

    public void setOnManhuaClickListener(OnManhuaClickListener mOnManhuaClickListener) {
        this.mOnManhuaClickListener = mOnManhuaClickListener;
    }

    /**
     * Required by Banner.PagerScrollListener; does nothing in this adapter.
     */
    @Override
    public void scroll(MotionEvent event) {
    }

    public interface OnManhuaClickListener {
        void manhuaClick(XcManhuaEntity.ResultBean model, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView muanhuaImg;
        LinearLayout manhuaLayout,manhuaTop;
        TextView guanzhuCount, title, content;
        Banner customViewPager;

        ViewHolder(View view) {
            super(view);
            muanhuaImg = view.findViewById(R.id.muanhua_img);
            guanzhuCount = view.findViewById(R.id.guanzhu_count);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            manhuaLayout = view.findViewById(R.id.muanhua_layout);
            manhuaTop = view.findViewById(R.id.manhua_top);
            customViewPager = view.findViewById(R.id.customViewPager);
        }
    }

}
