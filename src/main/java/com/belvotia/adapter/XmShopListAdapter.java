/*
 * Shows shop items in a staggered grid of product cards, with position 0 kept as a full-width
 * header row. Each bind first sets the row's span and header visibility. For other positions it
 * then loads the seller photo, fills the name and both prices, and sizes the image to half the
 * screen width using the photo's height-to-width ratio. Tapping a card requests the item detail by
 * id over the network, stores the result with SpUtil under "shopdetail", and only then opens
 * XZaHuoPuActivity with an intent that carries no extras.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.banner.Banner;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.entity.XzahuopuEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.YuanJiaoImageView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/**
 * Binds ResultBean items from the data list held by MyBaseAdapter. It keeps the Activity because
 * the bind reads that Activity's WindowManager and starts the next screen from it.
 */
public class XmShopListAdapter extends MyBaseAdapter<XzahuopuEntity.ResultBean, XmShopListAdapter.ViewHolder> {

    private Activity mContext;

    public XmShopListAdapter(Activity context, List<XzahuopuEntity.ResultBean> data) {
        super(context, data);
        mContext = context;
    }



    @Override
    protected ViewHolder getViewHolder() {
        // Inflates with no parent, so the item root gets its StaggeredGridLayoutManager params
        // only later, in the bind.
        return new ViewHolder(mInflater.inflate(R.layout.x_item_zahuopu, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, int position) {
        List<XzahuopuEntity.ResultBean> data = this.data;
        // A null or empty list binds nothing and leaves the recycled view as it was.
        if (data != null && data.size() > 0) {
            final XzahuopuEntity.ResultBean findModel = data.get(position);
            try {

                // the first item is the full-width header
                if (position == 0) {
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setFullSpan(true);
                    holder.itemLayout.setLayoutParams(params);
                    holder.shopTopLayout.setVisibility(View.VISIBLE);
                    // Returning here means the header row never gets product text, an image size
                    // or a click listener. New params are set on every bind because one holder can
                    // be recycled between header and product positions.
                    return;
                } else {
                    // Product rows reset the span and hide the header layout, since this holder
                    // may last have been bound at position 0.
                    StaggeredGridLayoutManager.LayoutParams paramsone = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsone.setFullSpan(false);
                    holder.itemLayout.setLayoutParams(paramsone);
                    holder.shopTopLayout.setVisibility(View.GONE);
                }
                Glide.with(mContext)
                        .load(findModel.getSellerPhoto())
                        .placeholder(findModel.getPicUrl())
                        .into(holder.headImg);
                holder.name.setText(findModel.getCommodityName());
                holder.price.setText("￥" + findModel.getRelPrice());
                holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.oldPrice.setText("￥" + findModel.getPrice());
                // The listener captures this bind's findModel, so a tap acts on the item the row
                // was last bound to.
                holder.shopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().getShopDetail(findModel.getId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String requestUrl, String jsonResulte, ResultModel mode) {
                                // The cast relies on XzShopDetailEntity.class being passed as the
                                // parse type at the end of this call.
                                XzShopDetailEntity mOdel = (XzShopDetailEntity) mode.getModel();
                                // The detail is saved before the activity starts because the
                                // intent built below carries no extras; this stored entry is the
                                // only detail handed over here.
                                SpUtil.putObject(mContext, "shopdetail", mOdel);
                                Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(boolean requestStatus, int flag, String erroMsg) {

                            }
                        }, XzShopDetailEntity.class);

                    }
                });
                WindowManager wm = mContext.getWindowManager();

                // Width comes from the default display's metrics, so it is the full screen pixel
                // width rather than the RecyclerView's width.
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headImg.getLayoutParams();
                // Each card is half the screen minus 10 pixels, so a 1080-pixel-wide screen gives
                // 530.
                lp.width = width / 2 - 10;
                Log.e("photosize", findModel.getSellerPhotoheight() / findModel.getSellerPhotoWidth() + "");
                // The height keeps the photo's height-to-width ratio. A photo reported as 1060
                // high and 530 wide gives a ratio of 2, so a 530-wide card becomes 1060 high.
                lp.height = (int) ((width / 2 - 10) * (findModel.getSellerPhotoheight() / findModel.getSellerPhotoWidth()));
                holder.headImg.setLayoutParams(lp);
            } catch (Exception e) {
                // Any exception while binding is printed, and the remaining setup for this row is
                // skipped.
                e.printStackTrace();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView oldPrice;
        private YuanJiaoImageView headImg;
        private TextView price;
        private TextView name;
        private LinearLayout shopLayout;
        private LinearLayout itemLayout;
        Banner customViewPager;
        TextView scoreTv;
        TextView qiandaoTv;
        RelativeLayout qiandaoLayout;
        RelativeLayout circleLayout;
        RelativeLayout shopTopLayout;
        ImageView money;
        TextView rotateTv;
        TextView zoumadeng_tv;

        ViewHolder(View view) {
            super(view);

            // oldPrice is wired to R.id.price and price to R.id.now_price, so the struck-through
            // original price shows in the view with id price.
            oldPrice = (TextView) view.findViewById(R.id.price);
            headImg = (YuanJiaoImageView) view.findViewById(R.id.shop_img);
            price = (TextView) view.findViewById(R.id.now_price);
            name = (TextView) view.findViewById(R.id.name_tv);
            shopLayout = (LinearLayout) view.findViewById(R.id.shop_item_layout);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            customViewPager = (Banner) view.findViewById(R.id.customViewPager);
            scoreTv = (TextView) view.findViewById(R.id.my_bi);
            qiandaoTv = (TextView) view.findViewById(R.id.qiandao_tv);
            qiandaoLayout = (RelativeLayout) view.findViewById(R.id.qiandao_layout);
            circleLayout = (RelativeLayout) view.findViewById(R.id.circle_layout);
            shopTopLayout = (RelativeLayout) view.findViewById(R.id.shop_top_layout);
            money = (ImageView) view.findViewById(R.id.lingqian_img);
            rotateTv = (TextView) view.findViewById(R.id.rotate_tv);
            zoumadeng_tv = (TextView) view.findViewById(R.id.zoumadeng_tv);
        }
    }
}
