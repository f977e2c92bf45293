/*
 * Shows recommendation rows whose only bound value is each entity's count, put into a text view.
 * The round image view is looked up but never set here, so it shows whatever the layout or an
 * earlier bind left in it.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmTuijianEntity;
import com.belvotia.widgets.XmRoundImageview;

import java.util.List;

public class XmTuijianAdapter extends MyBaseAdapter<XmTuijianEntity, XmTuijianAdapter.ViewHolder> {
    public XmTuijianAdapter(Activity activity, List<XmTuijianEntity> list) {
        super(activity, list);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the root view gets its layout params from the RecyclerView's
        // layout manager.
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_tuijian, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        List<XmTuijianEntity> data = this.data;
        // A null or empty list binds nothing, leaving the recycled row unchanged.
        if (data != null && data.size() > 0) {
            XmTuijianEntity mArticlelistEntity = data.get(position);
            holder.tuijianCount.setText(mArticlelistEntity.getCount());
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        XmRoundImageview tuijianImg;
        TextView tuijianCount;

        ViewHolder(View view) {
            super(view);
            tuijianImg = (XmRoundImageview) view.findViewById(R.id.tuijian_img);
            tuijianCount = (TextView) view.findViewById(R.id.tuijian_counta);
        }
    }
}
