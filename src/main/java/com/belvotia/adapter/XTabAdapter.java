/*
 * Shows a list of strings as tab labels in a RecyclerView, one x_item_tab row per string. Two
 * overridden MyBaseAdapter hooks create the row holder and set its label from the inherited data
 * list.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;

import java.util.List;

public class XTabAdapter extends MyBaseAdapter<String, XTabAdapter.ViewHolder> {

    private Activity mContext;

    public XTabAdapter(Activity context, List<String> data) {
        super(context, data);
        this.mContext = context;
    }

    /**
     * Inflates without a parent view, using the inflater inherited from MyBaseAdapter.
     */
    @Override
    protected XTabAdapter.ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.x_item_tab, null);
        XTabAdapter.ViewHolder holder = new XTabAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder_(XTabAdapter.ViewHolder holder, int position) {
        List<String> mData = this.data;
        if (mData != null && mData.size() > 0) {
            String str = mData.get(position);
            // A null or empty string skips setText, so a recycled holder keeps the label it showed
            // before.
            if (!TextUtils.isEmpty(str)) {
                holder.tabTv.setText(str);
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tabTv;

        ViewHolder(View itemView) {
            super(itemView);
            tabTv = (TextView) itemView.findViewById(R.id.tab_tv);
        }
    }

}
