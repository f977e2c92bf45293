/*
 * Feeds a RecyclerView a mixed list in which XqCircleTotalEntity.ResultBean elements become a
 * header with a Banner and a submit image, and XcManhuaEntity.ResultBean elements become rows with
 * a picture, two texts and a visit count. getItemViewType picks the holder kind from each
 * element's runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The constructor keeps the caller's list object itself. Row taps go to an
 * OnManhuaClickListener that is set through setOnManhuaClickListener.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.XcCreateManhuaActivity;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.entity.XcManhuaEntity;
import com.belvotia.entity.XqCircleTotalEntity;

import java.util.ArrayList;
import java.util.List;

public class XManhuaNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Banner.PagerScrollListener {

    private Context mContext;
    /**
     * Starts empty so the adapter can count and bind before data arrives; the constructor and
     * setAdapterData swap in the caller's own list object, so later changes made through append or
     * clear also change that caller's list.
     */
    private List mData = new ArrayList();
    private OnManhuaClickListener mOnManhuaClickListener;
    /**
     * Holds the Banner of the header bound most recently, so outside code can reach the carousel;
     * it stays null until a header has been bound.
     */
    public Banner homeBanner;

    /**
     * View-type codes returned by getItemViewType; an element of any other class maps to 0.
     */
    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;

    public XManhuaNewAdapter(Context context, List data) {
        if (data != null) {
            this.mData = data;
        }
        this.mContext = context;
    }


    /**
     * Adds the new items after the current ones and redraws every item; passing null makes addAll
     * throw NullPointerException.
     */
    public void append(List datas) {
        if (mData != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * A null or empty argument empties the current list in place instead of adopting the argument,
     * and any other list becomes the adapter's list by reference. For example, calling
     * setAdapterData with an empty list after the constructor took list A leaves A itself empty.
     */
    public void setAdapterData(List data) {
        if (data == null || data.isEmpty()) {
            this.mData.clear();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifyDataSetChanged, so the caller has to notify the RecyclerView
     * itself afterwards.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object o = mData.get(position);
        if (o instanceof XqCircleTotalEntity.ResultBean) {
            return ISTITLE;
        } else if (o instanceof XcManhuaEntity.ResultBean) {
            return ISCONTENT;
        } else {
            return 0;
        }
    }

    /**
     * Inflates xc_manhua_itemtop for headers and x_item_manhua for rows without a parent view,
     * wrapping them in HomeHolder or ViewHolder so that bind can cast by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ISTITLE) {
            View view = View.inflate(mContext, R.layout.xc_manhua_itemtop, null);
            return new HomeHolder(view);

        } else if (viewType == ISCONTENT) {
            View view = View.inflate(mContext, R.layout.x_item_manhua, null);
            return new ViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object o = mData.get(position);
        // The type is recomputed from the same element, so the holder cast below matches the
        // holder class created for that type.
        int viewType = getItemViewType(position);
        if (viewType == ISTITLE) {
            if (o instanceof XqCircleTotalEntity.ResultBean) {
                XqCircleTotalEntity.ResultBean topBean = (XqCircleTotalEntity.ResultBean) o;
                HomeHolder homeHolder = (HomeHolder) holder;

                // A failure while wiring the header is only printed, so it cannot crash the list.
                try {
                    //投稿
                    homeHolder.tougao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every tap starts XcCreateManhuaActivity from the adapter's context.
                            Intent intent = new Intent(mContext, XcCreateManhuaActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                    // Records this header's Banner in the public field before it is configured.
                    homeBanner = homeHolder.customViewPager;

                    // The carousel is configured and started only when the bean carries at least
                    // one banner entry. With none, the Banner is left untouched, so a recycled
                    // holder keeps its earlier setup.
                    if (topBean != null && topBean.getBannerEntity() != null && topBean.getBannerEntity().size() > 0) {
                        //设置轮播播放时间 并播放
                        homeHolder.customViewPager.setImages(topBean.getBannerEntity()).setDelayTime(5000).setImageLoader(new FrescoImageLoader()).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Registers this adapter as the Banner's PagerScrollListener on every bind; scroll
                // below does nothing with the events.
                homeHolder.customViewPager.setListener(this);

            }
        } else if (viewType == ISCONTENT) {

            final ViewHolder viewHolder = (ViewHolder) holder;
            if (o instanceof XcManhuaEntity.ResultBean) {
                final XcManhuaEntity.ResultBean findModel = (XcManhuaEntity.ResultBean) o;

                try {
                    // Picasso fetches getPicUrl asynchronously and places the result into
                    // muanhuaImg.
                    Picasso.with(mContext).load(findModel.getPicUrl()).into(viewHolder.muanhuaImg);

                    // A recycled holder shows this item's name and description, empty ones too.
                    viewHolder.title.setText(findModel.getCartName());
                    viewHolder.content.setText(findModel.getDescribed());

                    // The visit count is joined with the suffix, so a count of 12 shows as 12关注.
                    viewHolder.guanzhuCount.setText(findModel.getVisitCount() + "关注");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The handler captures the bean and this bind's position. The listener field
                    // is read only when a row is tapped, so setOnManhuaClickListener must be
                    // called before then, or the tap throws NullPointerException outside these try
                    // blocks.
                    viewHolder.manhuaLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnManhuaClickListener.manhuaClick(findModel, position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // One item per list element, counting headers and rows alike.
        return mData.size();
    }

    /**
     * Callback from the Banner, registered in onBindViewHolder; it ignores the touch event.
     */
    @Override
    public void scroll(MotionEvent ev) {

    }

    /**
     * Row holder that looks up its views once, when the row layout is inflated, so a bind only has
     * to set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView muanhuaImg;
        TextView guanzhuCount;
        TextView title;
        TextView content;
        LinearLayout manhuaLayout;
        LinearLayout manhuaTop;

        ViewHolder(View itemView) {
            super(itemView);
            muanhuaImg = (ImageView) itemView.findViewById(R.id.muanhua_img);
            guanzhuCount = (TextView) itemView.findViewById(R.id.guanzhu_count);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            manhuaLayout = (LinearLayout) itemView.findViewById(R.id.muanhua_layout);
            manhuaTop = (LinearLayout) itemView.findViewById(R.id.manhua_top);
        }
    }

    /**
     * Header holder for the Banner carousel and the submit image that opens
     * XcCreateManhuaActivity.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        Banner customViewPager;
        ImageView tougao;

        public HomeHolder(View view) {
            super(view);
            customViewPager = (Banner) view.findViewById(R.id.customViewPager);
            tougao = (ImageView) view.findViewById(R.id.tougao_img);
        }
    }

    public void setOnManhuaClickListener(OnManhuaClickListener onManhuaClickListener) {
        this.mOnManhuaClickListener = onManhuaClickListener;
    }

    /**
     * Receives the tapped row's bean and its adapter position as of the last bind.
     */
    public interface OnManhuaClickListener {
        void manhuaClick(XcManhuaEntity.ResultBean bean, int position);
    }
}
