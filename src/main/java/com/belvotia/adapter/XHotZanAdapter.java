/*
 * Feeds a grid with HotHeadEntity avatars: setGridView swaps the list and refreshes, and getView
 * reuses cells, keeping each cell's ImageView in its view tag. Picasso loads each avatar URL.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvotia.R;
import com.belvotia.entity.HotHeadEntity;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Grid of the avatars of the users who liked a hot topic. Empty until setGridView().
 */
public class XHotZanAdapter extends BaseAdapter {
    private Activity mContext;
    private List<HotHeadEntity> lists;

    public XHotZanAdapter(Activity mContext) {
        this.mContext = mContext;
        lists = Collections.emptyList();
    }

    /**
     * Keeps the given list itself, so later edits to it show on the next refresh.
     */
    public void setGridView(List<HotHeadEntity> list) {
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.lists = list == null ? Collections.<HotHeadEntity>emptyList() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView headImg;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xitem_xhotzan, parent, false);
            headImg = (ImageView) convertView.findViewById(R.id.zan_head);
            // The tag holds the ImageView, so a recycled cell skips findViewById.
            convertView.setTag(headImg);
        } else {
            headImg = (ImageView) convertView.getTag();
        }
        HotHeadEntity entity = lists.get(position);
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            Picasso.with(mContext).load(entity.getAvatar()).into(headImg);
        } else {
            Picasso.with(mContext).cancelRequest(headImg);
            headImg.setImageDrawable(null);
        }
        return convertView;
    }
}
