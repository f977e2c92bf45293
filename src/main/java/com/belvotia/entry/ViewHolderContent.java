/*
 * Caches the views of one reply row so a RecyclerView adapter can bind the row without searching
 * the view tree again.
 */
package com.belvotia.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotia.R;

/**
 * Row of a reply under a comment (layout xc_item_pinglunlist).
 */
public class ViewHolderContent extends RecyclerView.ViewHolder {
    public ImageView headImg;
    public TextView name;
    public TextView content;
    public TextView openTv;
    public View openLayout;
    public View pinglun;

    public ViewHolderContent(View view) {
        super(view);
        // Each cast throws ClassCastException if the view with that id has another type; an id
        // absent from the layout leaves its field null.
        headImg = (ImageView) view.findViewById(R.id.head_img);
        name = (TextView) view.findViewById(R.id.name);
        content = (TextView) view.findViewById(R.id.content);
        openTv = (TextView) view.findViewById(R.id.open_tv);
        openLayout = view.findViewById(R.id.open_layout);
        pinglun = view.findViewById(R.id.pinglun_layout);
    }
}
