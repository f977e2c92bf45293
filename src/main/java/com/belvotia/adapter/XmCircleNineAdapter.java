/*
 * Shows one image per URL in a grid whose cells are a third of the screen wide. Each call inflates
 * the same xm_item_circle cell as XmCircleAdapter, sizes its image from the screen width and loads
 * the URL into it with Glide.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belvotia.R;

import java.util.List;

public class XmCircleNineAdapter extends android.widget.BaseAdapter {
    private Activity mContext;
    private List<String> lists;

    public XmCircleNineAdapter(Activity mContext,List<String> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    public void setGridView(List<String> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position,View convertView,ViewGroup viewGroup) {
        View convertView2 = LayoutInflater.from(mContext).inflate(R.layout.xm_item_circle, viewGroup,false);
        String url = lists.get(position);
        ImageView circle_img = (ImageView)convertView2.findViewById(R.id.circle_img);
        // getWindowManager is an Activity method, so the constructor takes an Activity rather than
        // any Context.
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The cast requires the image's parent in xm_item_circle to be a RelativeLayout. Only the
        // height is changed; the width stays as the layout defines it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circle_img.getLayoutParams();
        int wi = width/3;
        // Example: on a 1080 px wide screen wi is 360 and he is 355. With 1000 px, integer
        // division gives wi 333 and he 328.
        int he = wi - 5;
        layoutParams.height = he;
        circle_img.setLayoutParams(layoutParams);
        Glide.with(mContext)
                .load(url)
                .override(wi,he) // resizes the image to these dimensions (in pixel)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(circle_img);
        return convertView2;
    }
}
