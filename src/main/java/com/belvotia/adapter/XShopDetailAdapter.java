/*
 * Maps a mixed list to two RecyclerView layouts: HotEntity elements get the hot_item_top header
 * held by HomeHolder, and XcpinglunNewEntity.ResultBeanX elements get the xc_item_hotpinglun row
 * held by ViewHolder. getItemViewType decides by each element's runtime class, and
 * onCreateViewHolder inflates by that code. onBindViewHolder looks up the element again and casts
 * the holder to the matching class. The list object given to the constructor is kept, and clear
 * and append edit it in place.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.utils.JustifyTextView;
import com.belvotia.widgets.HotRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class XShopDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    /**
     * Replaced only by a non-null list passed to the constructor and never afterwards, so clear
     * and append always act on the same object.
     */
    private List mData = new ArrayList();
    /**
     * Built once from the Activity passed to the constructor.
     */
    public LayoutInflater mInflater;

    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;

    /**
     * Takes an Activity rather than any Context; a null data argument keeps the empty default
     * list.
     */
    public XShopDetailAdapter(Activity context, List data) {
        this.mContext = context;
        if (data != null) {
            this.mData = data;
        }
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empties the list in place and notifies the RecyclerView.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the shared list and redraws every item; a null argument makes addAll
     * throw NullPointerException.
     */
    public void append(List list) {
        if (mData != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns ISTITLE (10) for a HotEntity, ISCONTENT (11) for a ResultBeanX, and 0 for anything
     * else.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = mData.get(position);
        if (o instanceof HotEntity) {
            return ISTITLE;
        } else if (o instanceof XcpinglunNewEntity.ResultBeanX) {
            return ISCONTENT;
        } else {
            return 0;
        }
    }

    /**
     * Both layouts are inflated through View.inflate with no parent, using the Activity as
     * context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ISTITLE) {
            View view = View.inflate(mContext, R.layout.hot_item_top, null);
            return new HomeHolder(view);

        } else if (viewType == ISCONTENT) {
            View view = View.inflate(mContext, R.layout.xc_item_hotpinglun, null);
            return new ViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object o = mData.get(position);
        // Recomputing the type from the same element ensures the holder cast below matches the
        // class onCreateViewHolder made for that type.
        int viewType = getItemViewType(position);
        if (viewType == ISTITLE) {
            if (o instanceof HotEntity) {
                HotEntity topBean = (HotEntity) o;

                HomeHolder homeHolder = (HomeHolder) holder;
            }
        } else if (viewType == ISCONTENT) {

            final ViewHolder viewHolder = (ViewHolder) holder;
            if (o instanceof XcpinglunNewEntity.ResultBeanX) {
                XcpinglunNewEntity.ResultBeanX findModel = (XcpinglunNewEntity.ResultBeanX) o;
            }
        }

    }

    @Override
    public int getItemCount() {
        // One item per list element, counting headers and comment rows alike.
        return mData.size();
    }

    /**
     * Comment-row holder whose six views are found once, at inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView openTv;
        TextView count;
        ImageView zanImg;
        ImageView contentImg;
        RelativeLayout mainLayout;
        LinearLayout openLayout;

        ViewHolder(View itemView) {
            super(itemView);
            openTv = (TextView) itemView.findViewById(R.id.open_tv);
            count = (TextView) itemView.findViewById(R.id.pinglun_count);
            zanImg = (ImageView) itemView.findViewById(R.id.dianzan_img);
            contentImg = (ImageView) itemView.findViewById(R.id.content_img);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
            openLayout = (LinearLayout) itemView.findViewById(R.id.open_layout);

        }
    }

    /**
     * Header holder. jianjieContent is cast to JustifyTextView and hotImg to HotRoundImageView, so
     * hot_item_top must declare those classes for these ids, or construction throws
     * ClassCastException.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        HotRoundImageView hotImg;
        TextView hotTitle;
        TextView hotContent;
        TextView hotCount;
        TextView jianjieTitle;
        JustifyTextView jianjieContent;
        LinearLayout imgLayout;

        public HomeHolder(View view) {
            super(view);
            hotImg = (HotRoundImageView) view.findViewById(R.id.hot_img);
            hotTitle = (TextView) view.findViewById(R.id.hot_title);
            hotContent = (TextView) view.findViewById(R.id.hot_content);
            hotCount = (TextView) view.findViewById(R.id.hot_count);
            jianjieTitle = (TextView) view.findViewById(R.id.jianjie_title);
            jianjieContent = (JustifyTextView) view.findViewById(R.id.jianjie_content);
            imgLayout = (LinearLayout) view.findViewById(R.id.img_layout);
        }
    }
}
