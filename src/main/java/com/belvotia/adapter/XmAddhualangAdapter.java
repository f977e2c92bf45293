/*
 * Supplies MyBaseAdapter with an item layout and a binding step for XmAddHualangEntity rows. The
 * data list and inflater come from the base class.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmAddHualangEntity;

import java.util.List;

public class XmAddhualangAdapter extends MyBaseAdapter<XmAddHualangEntity,XmAddhualangAdapter.ViewHolder>  {

    public XmAddhualangAdapter(Activity mContext, List<XmAddHualangEntity> data) {
        super(mContext, data);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // The size check guards against a null or empty data list before reading the position.
        if(data!=null&&data.size()>0){
            final XmAddHualangEntity userEntity=data.get(position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolder(View convertView) {
            super(convertView);

        }
    }

    @Override
    protected XmAddhualangAdapter.ViewHolder getViewHolder() {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied against a parent.
        return new XmAddhualangAdapter.ViewHolder(mInflater.inflate(R.layout.xmitem_addhualang, null));
    }
}
