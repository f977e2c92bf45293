/*
 * Works the same way as the image grid adapter, but every "add" slot shows the fixed addpic
 * drawable and rows use the xu_item_xiugai layout. A row whose path is exactly "add" hides its
 * delete icon, and any other path is loaded by Glide. setGridView installs the list and redraws.
 * update runs a worker thread that raises the shared Bimp.max to the list size, posting a refresh
 * for each step to the handler on the creating thread. Image and delete taps are passed, with the
 * row position, to listeners of XuXiugaiAdapter's types.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.widgets.XmRoundImageview;

import java.util.Collections;
import java.util.List;

public class XuUpdateAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageItem> lists;
    private XuXiugaiAdapter.OnPicDeleteListener onPicDeleteListener;
    private XuXiugaiAdapter.OnImgClickListener onImgClickListener;
    /**
     * Uses the Looper of the constructing thread, so the adapter must be built on a thread with a
     * Looper, normally the main one, for refreshes posted by loading to reach the views. Messages
     * with any other what are passed to the superclass only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public XuUpdateAdapter(Context mContext) {
        this.mContext = mContext;
        // An immutable empty list keeps the count at 0 until setGridView is called.
        lists = Collections.emptyList();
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
        // All rows share the id 0.
        return 0;
    }

    public void update() {
        loading();
    }

    public void setGridView(List<ImageItem> list) {
        // The caller's list is kept by reference, and a redraw is requested at once.
        this.lists = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new view for every row and never reuses convertView, so each row starts from
        // the layout's own defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xu_item_xiugai, parent, false);
        final ImageItem item = lists.get(position);
        final XmRoundImageview imageview = (XmRoundImageview) view.findViewById(R.id.baoming_img);
        final ImageView delete = (ImageView) view.findViewById(R.id.pic_delete);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnImgClickListener must be set before any tap, since the listener is called
                // without a check.
                onImgClickListener.imgClick(position);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete icon view goes to the listener together with the position, so the
                // listener can hide or animate it.
                onPicDeleteListener.picDelete(position, delete);
            }
        });

        // Matching is exact: only "add" produces the placeholder slot.
        if (!TextUtils.isEmpty(item.getImagePath()) && "add".equals(item.getImagePath())) {
            // Unlike the grid adapter, the placeholder here is always R.drawable.addpic, whatever
            // the item holds.
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.addpic);
            imageview.setImageBitmap(bmp);
            delete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item.getImagePath()).into(imageview);
        }
        return view;
    }

    // Steps Bimp.max up to the list size, refreshing the view after each step.
    public void loading() {
        // Each call runs the stepping on a new thread. Example: Bimp.max at 0 with 2 items sets
        // max to 1 and posts, sets it to 2 and posts, then posts once more and stops, giving three
        // notifyDataSetChanged calls.
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    // The end test is strict equality against the size read on each pass, and
                    // Bimp.max is a static shared with other screens.
                    if (Bimp.max == lists.size()) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    } else {
                        Bimp.max += 1;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * The parameter is XuXiugaiAdapter's interface, not the one nested below.
     */
    public void setOnPicDeleteListener(XuXiugaiAdapter.OnPicDeleteListener onPicDeleteListener) {
        this.onPicDeleteListener = onPicDeleteListener;
    }

    public void setOnImgClickListener(XuXiugaiAdapter.OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public interface OnPicDeleteListener {
        public void picDelete(int position, ImageView imageView);
    }

    public interface OnImgClickListener {
        public void imgClick(int position);
    }
}
