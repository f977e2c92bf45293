/*
 * Binds a list of image address strings through MyBaseAdapter, loading each into its row's
 * ImageView with Glide over a placeholder picture and with no fade animation.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;

import java.util.List;

/**
 * Horizontal row of sample galleries on the create-gallery screen. Each entry is an image address;
 * the demo picture shows until (or unless) it loads.
 */
public class XHualangExampleAdapter extends MyBaseAdapter<String, XHualangExampleAdapter.ViewHolder> {

    /**
     * Kept here because Glide.with needs the activity; MyBaseAdapter keeps only an inflater.
     */
    private Activity mContext;

    public XHualangExampleAdapter(Activity mContext, List<String> data) {
        super(mContext, data);
        this.mContext = mContext;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xitem_xhualangexample, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            // dontAnimate turns off Glide's cross-fade, so a reused cell switches straight from
            // placeholder to picture.
            Glide.with(mContext).load(data.get(position)).placeholder(R.mipmap.xc_hualang_demo)
                    .dontAnimate().into(holder.exampleImg);
        }
    }

    /**
     * The caller turns on stable ids, so each row keeps its position as its id.
     */
    @Override
    public long getItemId(int position) {
        // Same as MyBaseAdapter's id: it moves with the row when rows are inserted or removed.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView exampleImg;

        ViewHolder(View itemView) {
            super(itemView);
            exampleImg = (ImageView) itemView.findViewById(R.id.example_img);
        }
    }
}
