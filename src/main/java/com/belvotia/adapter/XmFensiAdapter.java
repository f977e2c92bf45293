/*
 * Binds each XmFensiEntity.AttentListBean to a row with an avatar loaded by Picasso, the target
 * user's name, and a follow button whose look depends on getStatus(). Status "3" gives the 已互相关注
 * style and sets the item's guanzhu flag to true. Any other non-empty status gives the 关注 style
 * and sets the flag to false. Button taps go to OnFensiListener with the item, its status, the
 * target user id, the button and the position, and avatar taps go to ToOtherListener. Both
 * listeners must be set before rows can be tapped.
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

public class XmFensiAdapter extends MyBaseAdapter<XmFensiEntity.AttentListBean, XmFensiAdapter.ViewHolder> {
    private Context mContext;
    private OnFensiListener mOnFensiListener;
    private ToOtherListener mToOtherListener;

    public XmFensiAdapter(Activity context, List<XmFensiEntity.AttentListBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_fensi, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (null != data && data.size() > 0) {
            final XmFensiEntity.AttentListBean findModel = data.get(position);
            // A null or empty status leaves the button's background, text, colour and the guanzhu
            // flag as they already were.
            if (!TextUtils.isEmpty(findModel.getStatus())) {
                //状态3为互相关注
                if (findModel.getStatus().equals("3")) {
                    // The string is compared exactly, so "3" is the only status that selects this
                    // style. For example, "1" or "2" both fall to the plain 关注 branch.
                    findModel.setGuanzhu(true);
                    holder.guanzhustate.setBackgroundResource(R.drawable.xm_huxiangguanzhu_bg);
                    holder.guanzhustate.setText("已互相关注");
                    holder.guanzhustate.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                } else {
                    findModel.setGuanzhu(false);
                    holder.guanzhustate.setBackgroundResource(R.drawable.xm_guanzhu_bg);
                    holder.guanzhustate.setText("关注");
                    holder.guanzhustate.setTextColor(mContext.getResources().getColor(R.color.noselecttabnew));
                }
            }
            //关注状态响应
            holder.guanzhustate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time rather than captured at bind time, so the
                    // listener gets the item's current value. The button view is handed over with
                    // the adapter position.
                    mOnFensiListener.fensiClick(findModel, findModel.getStatus(), findModel.getTargetUserid(), holder.guanzhustate, position);
                }
            });
            //头像
            if (!TextUtils.isEmpty(findModel.getAvatar())) {
                // Picasso loads the avatar only when a URL is present. Without one, the image view
                // keeps its current drawable.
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
                    // Hands over the whole item, not just its id.
                    mToOtherListener.toOther(findModel);
                }
            });
        }
    }

    /**
     * Both setters only store their callback. Each callback is invoked directly from a click
     * handler.
     */
    public void setToOtherListener(ToOtherListener toOtherListener) {
        mToOtherListener = toOtherListener;
    }

    public void setOnFensiListener(OnFensiListener onFensiListener) {
        mOnFensiListener = onFensiListener;
    }

    public interface OnFensiListener {
        public void fensiClick(XmFensiEntity.AttentListBean model, String status, int targetId, TextView textView, int pos);
    }

    public interface ToOtherListener {
        public void toOther(XmFensiEntity.AttentListBean model);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the row's views by id once per holder. guanzhustate is the follow button whose
         * style and text are set during binding.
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
