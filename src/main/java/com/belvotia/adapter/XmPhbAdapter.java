/*
 * Binds ranking entries to rows showing a rank number, avatar, user name, id and like count. Rows
 * are styled by list position, while the number displayed comes from each entry's own rank field.
 * Positions 0 to 2 show an extra small image and each has its own rank-number background. Every
 * later position hides that image and uses one shared background.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.PhbEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XmPhbAdapter extends MyBaseAdapter<PhbEntity.ResultBean,XmPhbAdapter.ViewHolder> {
  private Activity mContext;

    public XmPhbAdapter(Activity mContext, List<PhbEntity.ResultBean> list) {
        super(mContext, list);
        this.mContext = mContext;
        this.state = state;
    }

    private int state;
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView smallImg;
        private TextView numTv;
        private XmCircleImageview headImg;
        private TextView nameTv;
        private TextView bianhaoTv;
        private TextView totalZanTv;

        ViewHolder(View view){
            super(view);

            smallImg =  view.findViewById(R.id.small_img);
            numTv =  view.findViewById(R.id.num_tv);
            headImg =  view.findViewById(R.id.head_img);
            nameTv =  view.findViewById(R.id.name_tv);
            bianhaoTv =  view.findViewById(R.id.bianhao_tv);
            totalZanTv =  view.findViewById(R.id.total_tv);
        }
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflates a fresh row; the holder looks up all six child views once.
        View view = mInflater.inflate(R.layout.xm_item_phb,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
         if (null != data && data.size() > 0){
              final PhbEntity.ResultBean  notify = data.get(position);
                // Styling follows position, not the rank value. Position 0 gets the first-place
                // background, 1 the second and 2 the third, while position 5, for example, hides
                // the small image and uses the shared fourth background.
                if(position == 0){
                    // Every branch sets both the image visibility and the background, since a
                    // reused row may have been styled for a different position.
                    holder.smallImg.setVisibility(View.VISIBLE);
                    holder.numTv.setBackgroundResource(R.drawable.phb_fist_text);
                }else  if (position == 1){
                    holder.smallImg.setVisibility(View.VISIBLE);
                    holder.numTv.setBackgroundResource(R.drawable.phb_second_text);
                }else  if (position == 2){
                    holder.smallImg.setVisibility(View.VISIBLE);
                    holder.numTv.setBackgroundResource(R.drawable.phb_third_text);
                }else{
                    holder.smallImg.setVisibility(View.GONE);
                    holder.numTv.setBackgroundResource(R.drawable.phb_fourth_text);
                }
                // Numbers are turned into text by appending "", because passing a bare int to
                // setText would be read as a string resource id.
                holder.numTv.setText(notify.getRank()+"");
                Glide.with(mContext).load(notify.getAvatar()).into(holder.headImg);

                // An empty name clears the text view.
                if (!TextUtils.isEmpty(notify.getUserName())){
                    holder.nameTv.setText(notify.getUserName());
                }else{
                    holder.nameTv.setText("");
                }
                // The entry id and like count go through the same int-to-text conversion as the
                // rank.
                holder.bianhaoTv.setText(notify.getId()+"");
                holder.totalZanTv.setText(notify.getLikeCount()+"");

         }
    }
}
