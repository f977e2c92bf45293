/*
 * Looks up the nine views of a top-level comment row once, in the constructor, and exposes them as
 * public fields for an adapter to fill.
 */
package com.belvotia.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;

/**
 * Row of a top-level comment (layout xc_item_pinglun).
 */
public class ViewHolderTitle extends RecyclerView.ViewHolder {
    public ImageView headImg;
    public TextView content;
    public TextView time;
    public TextView name;
    public TextView count;
    public TextView openTv;
    public View openLayout;
    public ImageView zanImg;
    public RelativeLayout mainLayout;

    public ViewHolderTitle(View view) {
        super(view);
        headImg = (ImageView) view.findViewById(R.id.head_img);
        content = (TextView) view.findViewById(R.id.content);
        time = (TextView) view.findViewById(R.id.pinglun_time);
        name = (TextView) view.findViewById(R.id.name);
        count = (TextView) view.findViewById(R.id.pinglun_count);
        openTv = (TextView) view.findViewById(R.id.open_tv);
        openLayout = view.findViewById(R.id.open_layout);
        zanImg = (ImageView) view.findViewById(R.id.dianzan_img);
        // mainLayout is cast to RelativeLayout, so the view under main_layout must stay a
        // RelativeLayout or a subclass, or construction throws ClassCastException. Any id absent
        // from the layout leaves its field null.
        mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
    }
}
