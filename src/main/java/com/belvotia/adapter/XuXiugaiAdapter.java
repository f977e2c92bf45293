/*
 * RecyclerView version of the editable image list. Each ImageItem row shows either the addpic
 * placeholder, with its delete icon hidden, for the path "add", or a Glide-loaded image with the
 * icon visible. Holders are reused, so binding sets the delete icon's visibility in both branches.
 * setGridView replaces the list and redraws. update starts a worker thread that raises the static
 * Bimp.max to the list size, and the handler on the creating thread refreshes after each step.
 * Taps are forwarded, with the bound position, to the listener interfaces declared here, which the
 * other two adapters also use.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.widgets.XmRoundImageview;

import java.util.Collections;
import java.util.List;

public class XuXiugaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImageItem> lists;
    private OnPicDeleteListener onPicDeleteListener;
    private OnImgClickListener onImgClickListener;
    /**
     * Bound to the creating thread's Looper, so notifyDataSetChanged from loading's posts runs on
     * that thread; only what == 1 is handled.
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

    public XuXiugaiAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount is 0 before any data arrives.
        lists = Collections.emptyList();
    }

    public void update() {
        loading();
    }

    public void setGridView(List<ImageItem> list) {
        // Stores the list reference, not a copy, and requests a full rebind.
        this.lists = list;
        notifyDataSetChanged();
    }

    /**
     * getCount and getItem follow BaseAdapter naming and are not used by RecyclerView itself,
     * which sizes the list from getItemCount.
     */
    public int getCount() {
        return lists.size();
    }

    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id; RecyclerView consults it only when stable ids are enabled.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root are not resolved
        // against the RecyclerView during inflation.
        View view = View.inflate(context, R.layout.xu_item_xiugai, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ImageItem item = lists.get(position);

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time. Refreshes here go through
                // notifyDataSetChanged, which rebinds the visible rows and renews it.
                onImgClickListener.imgClick(position);
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's own delete view is passed, so the listener acts on the icon of the
                // row that was tapped.
                onPicDeleteListener.picDelete(position, viewHolder.delete);
            }
        });
        // Only the exact string "add" selects the placeholder branch.
        if (!TextUtils.isEmpty(item.getImagePath()) && "add".equals(item.getImagePath())) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.addpic);
            viewHolder.image.setImageBitmap(bmp);
            viewHolder.delete.setVisibility(View.GONE);
        } else {
            // Required because holders are recycled. A holder that last showed the "add" slot has
            // its icon set to GONE, and would keep it hidden for a real picture without this
            // reset.
            viewHolder.delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImagePath()).into(viewHolder.image);
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    // Steps Bimp.max up to the list size, refreshing the view after each step.
    public void loading() {
        // A new thread per call, with one refresh posted per step and one at the end. Example:
        // Bimp.max at 1 with 3 items gives max 2 (post), max 3 (post), then equality (post, stop).
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    // Compares the shared static Bimp.max with the current size on each pass and
                    // exits only on an exact match.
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

    public void setOnPicDeleteListener(OnPicDeleteListener onPicDeleteListener) {
        this.onPicDeleteListener = onPicDeleteListener;
    }


    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public interface OnPicDeleteListener {
        public void picDelete(int position, ImageView imageView);
    }

    public interface OnImgClickListener {
        public void imgClick(int position);
    }

    /**
     * Looks up the image and delete views once per holder, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private XmRoundImageview image;
        private ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (XmRoundImageview) itemView.findViewById(R.id.baoming_img);
            delete = (ImageView) itemView.findViewById(R.id.pic_delete);
        }
    }
}
