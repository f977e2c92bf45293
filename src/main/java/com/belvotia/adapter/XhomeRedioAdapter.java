/*
 * Shows a mixed RecyclerView list where each item carries its own data type and payload.
 * getItemViewType turns the item's type into one of three view types, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then picks its branch by holder class
 * and casts the payload to the class expected for that type. The item list is the caller's own
 * list, changed in place by clear and append.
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
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XRecycleViewItemData;
import com.belvotia.entity.XzahuopuEntity;
import com.belvotia.widgets.XmRoundImageview;

import java.util.ArrayList;
import java.util.List;

public class XhomeRedioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three view types. Data items use the same numbers in getDataType, and any other number
     * falls back to TYPE_EDIT.
     */
    private static final int TYPE_EDIT = 0;
    private static final int TYPE_BUTTON = 1;
    private static final int TYPE_TEXT = 2;
    private ArrayList<XRecycleViewItemData> dataList = new ArrayList<>();
    private Activity mContext;
    /**
     * Keeps the caller's list itself, replacing the field's initial empty list, so clear and
     * append below also change the caller's list.
     */
    public XhomeRedioAdapter(Activity mContext, ArrayList<XRecycleViewItemData> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }
    /**
     * Empties the list without notifying the adapter, so the screen only catches up after append
     * or an explicit notify call.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    public void append(List<XRecycleViewItemData> list) {
        if (dataList != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;//加载布局
        // Each type gets its own layout and holder: 0 uses xz_item_nopaytop with HomeHolder, 1
        // uses x_item_zahuopu with ViewHolder, and 2 uses xz_item_nopaymid with MidHolder. Since
        // getItemViewType returns only these three values, the final null is not reached through
        // it.
        if (viewType == TYPE_EDIT) {//根据类型加载不同的布局
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xz_item_nopaytop, parent, false);
            return new HomeHolder(layout);
        } else if (viewType == TYPE_BUTTON) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_item_zahuopu, parent, false);
            return new ViewHolder(layout);
        } else if (viewType == TYPE_TEXT) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xz_item_nopaymid, parent, false);
            return new MidHolder(layout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // The payload cast must match the holder: HomeHolder items carry an XNopayEntity,
        // ViewHolder items an XzahuopuEntity.ResultBean and MidHolder items a String, and a
        // mismatch throws ClassCastException. An item with an unknown data type is shown with
        // HomeHolder, so its payload must also be an XNopayEntity.
        if (holder instanceof HomeHolder ){
            HomeHolder myviewholder = (HomeHolder) holder;
            XNopayEntity nopaydata = (XNopayEntity) dataList.get(position).getT();
        }
        if (holder instanceof ViewHolder ){
            final ViewHolder myviewholder = (ViewHolder) holder;
            final XzahuopuEntity.ResultBean zhdata = (XzahuopuEntity.ResultBean) dataList.get(position).getT();
        }
        if (holder instanceof MidHolder ){
            final MidHolder myviewholder = (MidHolder) holder;
            final String text = (String) dataList.get(position).getT();
            // Only the middle label row writes data into its views here, showing the payload
            // string as it is.
            myviewholder.midName.setText(text);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Example: a data type of 2 returns TYPE_TEXT, while 5 matches none of the checks and
        // returns TYPE_EDIT.
        if (dataList.get(position).getDataType() == TYPE_EDIT) {
            return TYPE_EDIT;
        } else if (TYPE_BUTTON == dataList.get(position).getDataType()) {
            return TYPE_BUTTON;
        } else if (TYPE_TEXT == dataList.get(position).getDataType()) {
            return TYPE_TEXT;
        } else {
            return TYPE_EDIT;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class HomeHolder extends RecyclerView.ViewHolder{
        TextView shopName,stateTv,nameTv,bigRude,smallRude,countTv,priceTv;
        XmRoundImageview shopImg;
        ImageView openImg;
        RelativeLayout changeAddressLayout,cancleLayout,payLayout;
        public HomeHolder(View itemView){
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            shopImg = (XmRoundImageview) itemView.findViewById(R.id.shop_img);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            bigRude = (TextView) itemView.findViewById(R.id.big_rude);
            smallRude = (TextView) itemView.findViewById(R.id.small_rude);
            openImg = (ImageView) itemView.findViewById(R.id.open_img);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            changeAddressLayout = (RelativeLayout) itemView.findViewById(R.id.change_address_layout);
            // cancleLayout and payLayout are also the two fields the HomeHolder ViewBinder
            // assigns.
            cancleLayout = (RelativeLayout) itemView.findViewById(R.id.cancle_layout);
            payLayout = (RelativeLayout) itemView.findViewById(R.id.pay_layout);
        }
    }
    /**
     * Inside this class the bare name ViewHolder means this holder for type 1 rows, while
     * RecyclerView.ViewHolder names the base type.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView price,name, oldPrice;
        private LinearLayout shopLayout;
        private  XmRoundImageview headImg;
        ViewHolder(View convertView) {
            super(convertView);
            // oldPrice reads the view with id price and price reads now_price, so the field names
            // and ids do not line up one to one.
            oldPrice = (TextView) convertView.findViewById(R.id.price);
            headImg = (XmRoundImageview) convertView.findViewById(R.id.shop_img);
           price = (TextView) convertView.findViewById(R.id.now_price);
            name = (TextView) convertView.findViewById(R.id.name_tv);
            shopLayout = (LinearLayout) convertView.findViewById(R.id.shop_item_layout);
        }
    }
    class MidHolder extends RecyclerView.ViewHolder{
        private TextView midName;
        public MidHolder(View midView){
            super(midView);
            midName = (TextView) midView.findViewById(R.id.mid_name_tv);
        }
    }
}
