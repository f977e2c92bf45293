/*
 * Feeds a RecyclerView that mixes two kinds of rows in one list: XqCircleTotalEntity.ResultBean
 * elements become a full-width header with an auto-playing image banner, and
 * XzahuopuEntity.ResultBean elements become product cards. getItemViewType picks the row kind from
 * the runtime class of each element, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Tapping a product card fetches its detail through NetUtils, stores it
 * with SpUtil under "shopdetail", then starts XZaHuoPuActivity. Every bind also saves the bound
 * position in shared preferences and posts a SHOP_SHOW event on EventBus.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.event.BussEvent;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.entity.XzahuopuEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SPUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.YuanJiaoImageView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class XZShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Banner.PagerScrollListener {
    /**
     * View type codes returned by getItemViewType; 0 is returned for any element that matches
     * neither entity class.
     */
    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;
    /**
     * Untyped so header beans and product beans can share one list. The constructor and
     * setAdapterData keep the caller's list itself, so later append and clear calls change that
     * caller's list too.
     */
    private List mData = new ArrayList();
    private Activity mContext;

    /**
     * A null list keeps the empty ArrayList, so getItemCount returns 0.
     */
    public XZShopAdapter(Activity context, List data) {
        if (data != null) {
            mData = data;
        }
        mContext = context;
    }
    /**
     * Adds to the end of the current list and then redraws every row, not only the inserted range.
     */
    public void append(List adapterData) {
        if (mData != null) {
            mData.addAll(adapterData);
        }
        notifyDataSetChanged();
    }
    /**
     * A non-empty list replaces the backing list; a null or empty one clears the current list in
     * place, which also empties a list a caller passed in earlier.
     */
    public void setAdapterData(List data) {
        if (data != null && !data.isEmpty())
            mData = data;
        else
            mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Empties the list without notifying the RecyclerView, so rows stay on screen until a later
     * notify call.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof XqCircleTotalEntity.ResultBean) {
            return ISTITLE;
        } else if (mData.get(position) instanceof XzahuopuEntity.ResultBean) {
            return ISCONTENT;
        } else {
            return 0;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ISTITLE) {
            View view = View.inflate(mContext, R.layout.xz_item_shoptop, null);
            return new HomeHolder(view);
        } else if (viewType == ISCONTENT) {
            View view = View.inflate(mContext, R.layout.x_item_shop_bottom, null);
            return new ViewHolder(view);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Object data = mData.get(position);
        // Each bind overwrites "shopPosition", so it holds the most recently bound row, which
        // depends on scroll direction rather than on what is at the top.
        SPUtils.saveIntegerToSP("shopPosition", position);
        // Posted on every bind, so binding N rows while scrolling sends N SHOP_SHOW events.
        EventBus.getDefault().post(new BussEvent(BussEvent.SHOP_SHOW));
        int type = getItemViewType(position);
        switch (type) {
            case ISTITLE:
                HomeHolder holder1 = (HomeHolder) holder;
                if (data instanceof XqCircleTotalEntity.ResultBean) {
                    XqCircleTotalEntity.ResultBean model = (XqCircleTotalEntity.ResultBean) data;
                    if (getItemViewType(position) == ISTITLE) {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; setFullSpan
                        // makes the header stretch across every column of the staggered grid
                        // instead of taking one.
                        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                        layoutParams.setFullSpan(true);
                        holder1.shopTopLayout.setLayoutParams(layoutParams);
                    }
                    try {
                        // The header banner is exposed through the public homeBanner field so code
                        // outside the adapter can reach it.
                        homeBanner = holder1.customViewPager;
                        // The banner is started only when there is at least one image; with none,
                        // setImages and start are skipped.
                        if (model != null && model.getBannerEntity() != null && model.getBannerEntity().size() > 0) {
                            // Pages advance every 5000 ms, with images loaded through
                            // FrescoImageLoader.
                            holder1.customViewPager.setImages(model.getBannerEntity())
                                    .setDelayTime(5000)
                                    .setImageLoader(new FrescoImageLoader())
                                    .start();
                        }
                        holder1.zoumadeng_tv.setSelected(true);
                        // Registers this adapter as the banner's pager scroll listener; its scroll
                        // method ignores the events.
                        holder1.customViewPager.setListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ISCONTENT:
                final ViewHolder holder2 = (ViewHolder) holder;
                if (data instanceof XzahuopuEntity.ResultBean) {
                    final XzahuopuEntity.ResultBean findModel = (XzahuopuEntity.ResultBean) data;
                    Glide.with(mContext).load(findModel.getSellerPhoto()).placeholder(findModel.getPicUrl()).into(holder2.headImg);
                    holder2.name.setText(findModel.getCommodityName());
                    holder2.price.setText("¥ " + findModel.getRelPrice());
                    // Paint.setFlags replaces all existing paint flags with the strike-through
                    // flag alone, rather than adding to them.
                    holder2.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                    holder2.oldPrice.setText("¥ " + findModel.getPrice());
                    holder2.shopLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail is requested on each tap; the next screen opens only from
                            // onSuccess, and onFail is empty, so a failed request leaves the list
                            // showing.
                            NetUtils.getInstance().getShopDetail(findModel.getId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel resultModel) {
                                    XzShopDetailEntity detailEntity = (XzShopDetailEntity) resultModel.getModel();
                                    // The detail reaches XZaHuoPuActivity only through SpUtil
                                    // under "shopdetail"; the intent carries no extras, so storing
                                    // must come before startActivity.
                                    SpUtil.putObject(mContext, "shopdetail", detailEntity);
                                    Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onFail(boolean isShow, int statusCode, String error) {

                                }
                            }, XzShopDetailEntity.class);
                        }
                    });
                    WindowManager wm = mContext.getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    // Card image width is half the screen minus 10 px: a 1080 px wide screen gives
                    // 540 - 10 = 530 px.
                    int mScreenWidth = outMetrics.widthPixels;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder2.headImg.getLayoutParams();
                    int finalWith = (mScreenWidth / 2) -10;
                    params.width = finalWith;
                    Log.e("photosize",""+(findModel.getSellerPhotoheight()/findModel.getSellerPhotoWidth()));
                    // Height scales the width by the photo's height-to-width ratio and truncates
                    // to int; a 400 x 800 photo (ratio 2) at 530 px width gives 1060 px.
                    params.height = (int) (finalWith * (findModel.getSellerPhotoheight()/findModel.getSellerPhotoWidth()));
                    holder2.headImg.setLayoutParams(params);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Null until the header row is bound for the first time.
     */
    public Banner homeBanner;

    /**
     * Required by Banner.PagerScrollListener; touch events from the banner are ignored here.
     */
    @Override
    public void scroll(MotionEvent event) {
    }

    class HomeHolder extends RecyclerView.ViewHolder {

        Banner customViewPager;
        ImageView money;
        RelativeLayout qiandaoLayout, circleLayout, shopTopLayout;
        TextView qiandaoTv, rotateTv, scoreTv, zoumadeng_tv;

        public HomeHolder(View itemView) {
            super(itemView);

            customViewPager = itemView.findViewById(R.id.customViewPager);
            scoreTv = itemView.findViewById(R.id.my_bi);
            qiandaoTv = itemView.findViewById(R.id.qiandao_tv);
            qiandaoLayout = itemView.findViewById(R.id.qiandao_layout);
            circleLayout = itemView.findViewById(R.id.circle_layout);
            shopTopLayout = itemView.findViewById(R.id.shop_top_layout);
            money = itemView.findViewById(R.id.lingqian_img);
            rotateTv = itemView.findViewById(R.id.rotate_tv);
            zoumadeng_tv =  itemView.findViewById(R.id.zoumadeng_tv);
        }
    }

    /**
     * Note the id mapping: oldPrice is R.id.price and price is R.id.now_price.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private YuanJiaoImageView headImg;
        private TextView name, price, oldPrice;
        private LinearLayout shopLayout;

        ViewHolder(View view) {
            super(view);
            oldPrice = view.findViewById(R.id.price);
            headImg = view.findViewById(R.id.shop_img);
            price = view.findViewById(R.id.now_price);
            name = view.findViewById(R.id.name_tv);
            shopLayout = view.findViewById(R.id.shop_item_layout);

        }
    }
}
