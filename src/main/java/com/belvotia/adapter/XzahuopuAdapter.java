/*
 * Fills rows of a shop item list from XzahuopuEntity.ResultBean entries, with the data and
 * inflater supplied by MyBaseAdapter as data and mInflater. Each row shows the seller photo, the
 * name, the current price and a struck-through price. Tapping a row fetches shop details by item
 * id through NetUtils. On success the result is saved with SpUtil under "shopdetail" and
 * XZaHuoPuActivity is started; on failure nothing happens.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.entity.XzahuopuEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XzahuopuAdapter extends MyBaseAdapter<XzahuopuEntity.ResultBean, XzahuopuAdapter.ViewHolder> {
    /**
     * Kept as an Activity because it is used both for Glide and for starting the next screen.
     */
    private Activity mContext;

    public XzahuopuAdapter(Activity context, List<XzahuopuEntity.ResultBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The row is inflated with a null root, so its root layout_ attributes are not resolved
        // against a parent.
        return new ViewHolder(mInflater.inflate(R.layout.x_item_zahuopu, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder viewHolder, int position) {
        List<XzahuopuEntity.ResultBean> listData = data;
        // Nothing is bound when the base class holds a null or empty list.
        if (listData != null && listData.size() > 0) {
            final XzahuopuEntity.ResultBean findModel = listData.get(position);
            try {
                // Glide is tied to the activity passed to the constructor.
                Glide.with(mContext).load(findModel.getSellerPhoto()).into(viewHolder.headImg);
                viewHolder.name.setText(findModel.getCommodityName());
                // The value is joined to a yuan sign with no formatting; a value whose string form
                // is 12.5 shows as ￥12.5.
                viewHolder.price.setText("￥" + findModel.getRelPrice());
                // Strike-through is set on the paint of the view holding the earlier price on
                // every bind.
                viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.oldPrice.setText("￥" + findModel.getPrice());
                viewHolder.shopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes XzShopDetailEntity.class so that resultModel.getModel() returns
                        // that type, which onSuccess then casts.
                        NetUtils.getInstance().getShopDetail(findModel.getId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String s, String s1, ResultModel resultModel) {
                                XzShopDetailEntity xzShopDetailEntity = (XzShopDetailEntity) resultModel.getModel();
                                // Saved before the activity is started, so the entry is in place
                                // by the time the new screen is created.
                                SpUtil.putObject(mContext, "shopdetail", xzShopDetailEntity);
                                Intent intent = new Intent(mContext, XZaHuoPuActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(boolean b, int i, String s) {

                            }
                        }, XzShopDetailEntity.class);

                    }
                });
            } catch (Exception e) {
                // Any exception while binding is only printed; the row keeps whatever was set
                // before it was thrown.
                e.printStackTrace();
            }

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImg;
        private LinearLayout shopLayout;
        private TextView price;
        private TextView oldPrice;
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The field oldPrice reads the view with id price, while price reads now_price.
            oldPrice = (TextView) itemView.findViewById(R.id.price);
            headImg = (ImageView) itemView.findViewById(R.id.shop_img);
            price = (TextView) itemView.findViewById(R.id.now_price);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            shopLayout = (LinearLayout) itemView.findViewById(R.id.shop_item_layout);
        }
    }
}
