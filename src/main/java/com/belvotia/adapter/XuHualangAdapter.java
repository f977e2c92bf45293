/*
 * Shows a grid of picked images, one row per ImageItem. A row whose path is exactly "add" shows
 * the item's own placeholder drawable and hides the delete icon; any other path is loaded with
 * Glide. setGridView swaps in the list and redraws. update starts a worker thread that steps the
 * shared Bimp.max toward the list size, and the handler turns each step into notifyDataSetChanged.
 * Taps on the image or the delete icon go to the listeners, with the row position.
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

public class XuHualangAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageItem> lists;
    private XuXiugaiAdapter.OnPicDeleteListener onPicDeleteListener;
    private XuXiugaiAdapter.OnImgClickListener onImgClickListener;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the adapter. Creating the adapter on the main thread is what lets loading post
     * from its worker thread while notifyDataSetChanged runs on the UI thread. Only what == 1
     * triggers a refresh.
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

    public XuHualangAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts with an immutable empty list, so getCount returns 0 and no row is requested
        // before setGridView supplies data.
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
        // Every row reports the same id, 0.
        return 0;
    }

    public void update() {
        loading();
    }

    public void setGridView(List<ImageItem> list) {
        // Stores the caller's list itself rather than a copy, so later changes to that list appear
        // on the next redraw.
        this.lists = list;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on every call and convertView is ignored, so nothing set
        // for an earlier row, such as a hidden delete icon, carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xu_item_createhualang, parent, false);
        final ImageItem item = lists.get(position);
        final XmRoundImageview imageview = (XmRoundImageview) view.findViewById(R.id.baoming_img);
        final ImageView delete = (ImageView) view.findViewById(R.id.pic_delete);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly, so setOnImgClickListener must run before the
                // first tap. The position is the one this row was built with.
                onImgClickListener.imgClick(position);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the delete icon itself along with the position, so the listener can
                // act on that view.
                onPicDeleteListener.picDelete(position, delete);
            }
        });

        // Only the exact string "add" selects the placeholder; a path such as "Add" or
        // "/sdcard/a.jpg" goes to Glide instead.
        if (!TextUtils.isEmpty(item.getImagePath()) && "add".equals(item.getImagePath())) {
            // The placeholder is the drawable resource id carried by the item, so each add slot
            // can show its own image.
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), item.getZhanweiImg());
            imageview.setImageBitmap(bmp);
            delete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item.getImagePath()).into(imageview);
        }
        return view;
    }

    // Steps Bimp.max up to the list size, refreshing the view after each step.
    public void loading() {
        // Each call starts a new thread that posts what = 1 for every step and once more on
        // reaching the size. Example: with Bimp.max at 2 and 4 items, max becomes 3 (post), then 4
        // (post), then 4 equals 4 (post, stop), giving three refreshes.
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    // Bimp.max is a static shared by all code that uses Bimp, and the loop stops
                    // only when it equals the current size exactly.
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
     * Takes XuXiugaiAdapter's listener type rather than the interface declared in this class, so
     * callers implement that one.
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
