/*
 * Binds topic results (XcHuatiEntity.ResultBean) into rows with a cover image, a title and a
 * comment count, and marks the first row as new. Picasso loads the images. When an item has no
 * cover, the pending request is cancelled and the image cleared, so a reused row does not show
 * another topic's picture. The binding steps sit inside a try: a failure there is printed and the
 * click handler is still attached. A tap passes the whole bean to the OnItemClickListener.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XcHuatiEntity;

import java.util.List;

public class XmHuatiAdapter extends MyBaseAdapter<XcHuatiEntity.ResultBean,XmHuatiAdapter.ViewHolder> {

    private Activity mContext;

    public XmHuatiAdapter(Activity mContext,List<XcHuatiEntity.ResultBean> data){
        super(mContext,data);
        this.mContext=mContext;
    }
    @Override
    protected ViewHolder getViewHolder() {
        View view=mInflater.inflate(R.layout.xm_item_huati,null);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int i) {
        List<XcHuatiEntity.ResultBean> data=this.data;
        if (data!= null&&data.size()>0){
            final XcHuatiEntity.ResultBean huodong=data.get(i);
            try {
                // Only index 0 shows the new badge; every other index hides it explicitly, which
                // undoes the badge on reused rows.
                if (i==0){
                    holder.newImg.setVisibility(View.VISIBLE);
                }else {
                    holder.newImg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(huodong.getVotePic())){
                        Picasso.with(mContext).load(huodong.getVotePic()).into(holder.huatiImg);
                }else {
                    // Cancelling before clearing keeps an earlier load for this ImageView from
                    // finishing later and replacing the cleared image.
                    Picasso.with(mContext).cancelRequest(holder.huatiImg);
                    holder.huatiImg.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(huodong.getVoteName())){
                    holder.titleTv.setText(huodong.getVoteName());
                }
                // The count is followed by a fixed label, so 7 comments show as 7 followed by that
                // label.
                holder.pinglun.setText(huodong.getCommentCount()+"条评论");
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.huati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bean captured at bind time, not a position, so the listener
                    // receives the item this row was showing.
                    mOnItemClickListener.onItemClick(huodong);
                }
            });
        }
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleTv,pinglun;
        private RelativeLayout huati;
        private ImageView huatiImg,newImg;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.huati_title);
            pinglun= (TextView) itemView.findViewById(R.id.pinglun_count);
            huati = (RelativeLayout) itemView.findViewById(R.id.huati_item_layout);
            huatiImg = (ImageView) itemView.findViewById(R.id.huati_img);
            newImg = (ImageView) itemView.findViewById(R.id.hiati_new);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(XcHuatiEntity.ResultBean huodong);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
