/*
 * Binds each XmFensiEntity.AttentListBean to a followed-user row with an avatar loaded by Picasso,
 * the target user's name, and a follow button styled from getStatus(). Each bind first resets the
 * button to the 已关注 style. Statuses "2" and "3" keep that style and set guanzhu to true, while "1"
 * switches to the 关注 style and sets it to false. Button taps go to OnGuanzhuListener with the
 * item, status, target id, button and position, and avatar taps go to ToOtherListener.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmFensiEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XmGuanzhuAdapter extends MyBaseAdapter<XmFensiEntity.AttentListBean, XmGuanzhuAdapter.ViewHolder> {
    private Context mContext;
    private OnGuanzhuListener mOnGuanzhuListener;
    private ToOtherListener mToOtherListener;

    public XmGuanzhuAdapter(Activity context, List<XmFensiEntity.AttentListBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_guanzhu, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (null != data && data.size() > 0) {
            final XmFensiEntity.AttentListBean findModel = data.get(position);
            //默认显示已关注
            holder.guanzhustate.setBackgroundResource(R.drawable.xm_huxiangguanzhu_bg);
            // This default and the background set just above it are applied on every bind. A null,
            // empty or unrecognised status therefore still shows 已关注 instead of a recycled row's
            // old look, but such a status does not change the guanzhu flag.
            holder.guanzhustate.setText("已关注");
            holder.guanzhustate.setTextColor(mContext.getResources().getColor(R.color.selecttab));

            if (!TextUtils.isEmpty(findModel.getStatus())) {
                // Example: "2" or "3" gives 已关注 with guanzhu true, "1" gives 关注 with guanzhu
                // false, and "0" keeps the default look and leaves guanzhu unchanged.
                if (findModel.getStatus().equals("3") || findModel.getStatus().equals("2")) {
                    holder.guanzhustate.setBackgroundResource(R.drawable.xm_huxiangguanzhu_bg);
                    holder.guanzhustate.setText("已关注");
                    holder.guanzhustate.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                    findModel.setGuanzhu(true);
                } else if (findModel.getStatus().equals("1")) {
                    holder.guanzhustate.setBackgroundResource(R.drawable.xm_guanzhu_bg);
                    holder.guanzhustate.setText("关注");
                    holder.guanzhustate.setTextColor(mContext.getResources().getColor(R.color.noselecttabnew));
                    findModel.setGuanzhu(false);
                }
            }
            //关注状态响应
            holder.guanzhustate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, so a status changed on the item since the
                    // bind is what the listener receives.
                    mOnGuanzhuListener.onGuanZhu(findModel, findModel.getStatus(), findModel.getTargetUserid(), holder.guanzhustate, position);
                }
            });
            //头像
            if (!TextUtils.isEmpty(findModel.getAvatar())) {
                // The avatar is reloaded only for a non-empty URL. Otherwise the view keeps its
                // current image.
                Picasso.with(mContext).load(findModel.getAvatar()).into(holder.fensiHeadImg);
            }
            //用户名
            if (!TextUtils.isEmpty(findModel.getTargetUserName())) {
                holder.fensiNameTv.setText(findModel.getTargetUserName());
            }
            //头像响应
            holder.fensiHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToOtherListener.toOther(findModel);
                }
            });
        }
    }

    /**
     * Only stores the callback, which the follow button's click handler calls directly. The same
     * holds for setToOtherListener and the avatar click.
     */
    public void setOnGuanzhuListener(OnGuanzhuListener onGuanzhuListener) {
        mOnGuanzhuListener = onGuanzhuListener;
    }

    public void setToOtherListener(ToOtherListener toOtherListener) {
        mToOtherListener = toOtherListener;
    }

    public interface ToOtherListener {
        public void toOther(XmFensiEntity.AttentListBean model);
    }

    public interface OnGuanzhuListener {
        public void onGuanZhu(XmFensiEntity.AttentListBean model, String state, int targetid, TextView textView, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields must stay non-private, because XmGuanzhuAdapter$ViewHolder$$ViewBinder
         * assigns fensiHeadImg directly. The constructor below also fills all four fields by
         * findViewById.
         */
        TextView guanzhustate, fensiNameTv, fensiJibieTv;

        XmCircleImageview fensiHeadImg;

        ViewHolder(View itemView) {
            super(itemView);
            guanzhustate = (TextView) itemView.findViewById(R.id.guanzhu_state);
            fensiNameTv = (TextView) itemView.findViewById(R.id.fensi_name_tv);
            fensiJibieTv = (TextView) itemView.findViewById(R.id.fensi_jibie_tv);
            fensiHeadImg = (XmCircleImageview) itemView.findViewById(R.id.fensi_head_img);
        }
    }

}
