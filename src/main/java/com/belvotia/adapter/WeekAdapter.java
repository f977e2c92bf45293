/*
 * Adapter over History.WeeksEntity items that keeps an integer mode, which edit sets before
 * redrawing the whole list. Binding only checks that data is non-empty, and getViewHolder returns
 * null.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.History;

import java.util.List;

public class WeekAdapter extends MyBaseAdapter<History.WeeksEntity,WeekAdapter.ViewHolder>{


    private int mType=0;
    public WeekAdapter(Activity context, List<History.WeeksEntity> mData) {
        super(context, mData);
    }

    @Override
    protected void onBindViewHolder_(WeekAdapter.ViewHolder holder, int position) {
        if(data!=null&&data.size()!=0){

        }
    }

    /**
     * Stores the mode and calls notifyDataSetChanged, so every visible item is rebound.
     */
    public void edit(int type){
        mType=type;
        notifyDataSetChanged();
    }

    @Override
    protected WeekAdapter.ViewHolder getViewHolder() {
        return null;
    }

    /**
     * Fields are filled by ButterKnife.bind against itemView when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout checkLayout;
        ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
