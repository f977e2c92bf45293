/*
 * Shows XBiaoqingEntity items, each as an image with a name, on top of MyBaseAdapter, which
 * supplies data and mInflater and calls getViewHolder and onBindViewHolder_. Tapping an image
 * passes that entity's image URL to the listener registered with setOnbiaoqingClickListener.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XBiaoqingEntity;

import java.util.List;

public class XBiaoqingAdapter extends MyBaseAdapter<XBiaoqingEntity,XBiaoqingAdapter.ViewHolder> {
    private Context mContext;
    private int state;
    public XBiaoqingAdapter(Activity context, List<XBiaoqingEntity> data) {
        super(context, data);
        this.mContext = context;
        this.state= state;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_biaoqing, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // The guard skips binding when the data is null or empty; otherwise position must be a
        // valid index into data.
        List<XBiaoqingEntity> groupList = this.data;
        if (null != groupList && groupList.size() > 0) {
            final XBiaoqingEntity fabuModel = groupList.get(position);// 获取第i组的对象
            try {
                holder.fabuCount.setText(fabuModel.getBiaoiqngName());
                // Glide decodes the image at 240 by 240 pixels, keeps the memory cache on, and
                // skips the fade so recycled rows do not animate in.
                Glide.with(mContext).load(fabuModel.getBiaoqingImg()).override(240, 240).skipMemoryCache(false).dontAnimate().into(holder.fabuImg);
                holder.fabuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击图标回复的
                        mOnbiaoqingClickListener.onBiaoqingClick(fabuModel.getBiaoqingImg());
                    }
                });
            } catch (Exception e) {
                // An exception while filling the row is printed and the row stays partly bound.
                // The click handler runs later, outside this try.
                e.printStackTrace();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fabuImg;
        TextView fabuCount;
        ViewHolder(View convertview) {
            super(convertview);
            fabuImg = (ImageView) convertview.findViewById(R.id.fabu_img);
            fabuCount = (TextView) convertview.findViewById(R.id.fabu_count);
        }
    }

    /**
     * Must be set before the user taps an image, because onClick calls it without a null check.
     */
    private OnbiaoqingClickListener mOnbiaoqingClickListener;

    public interface OnbiaoqingClickListener {
        void onBiaoqingClick(String url);
    }

    public void setOnbiaoqingClickListener(OnbiaoqingClickListener onbiaoqingClickListener) {
        mOnbiaoqingClickListener = onbiaoqingClickListener;
    }

}
