/*
 * Lists the replies under one comment, binding each reply's avatar, sender name and text into
 * xc_item_pinglunlist rows through MyBaseAdapter's getViewHolder and onBindViewHolder_ hooks. The
 * parent comment is fixed at construction and decides whether a reply's text gets a prefix naming
 * its target. Taps on a reply row go to the OnReplySecondListener along with that row's layout
 * view.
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
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XcPinglunListAdapter extends MyBaseAdapter<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean, XcPinglunListAdapter.ViewHolder> {
    private Activity mContext;
    private OnReplySecondListener mOnReplySecondListener;
    /**
     * Parent comment shared by every reply in this adapter; when it is null, reply text is never
     * set.
     */
    private XcpinglunNewEntity.ResultBeanX pinglun;

    public XcPinglunListAdapter(Activity activity, List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> models, XcpinglunNewEntity.ResultBeanX pinglun) {
        super(activity, models);
        mContext = activity;
        this.pinglun = pinglun;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with a null parent, so layout_ attributes on the root of xc_item_pinglunlist
        // are not applied.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.xc_item_pinglunlist, null));
        return holder;
    }

    @Override

    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> datas = this.data;
        // A null or empty list binds nothing and attaches no click listener.
        if (datas != null && datas.size() > 0) {
            final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean findModel = datas.get(position);
            try {
                Picasso.with(mContext).load(findModel.getFromAvatar()).into(holder.headImg);
                if (!TextUtils.isEmpty(findModel.getFromName())) {
                    holder.name.setText(findModel.getFromName());
                }
                // With content "hi" sent to the comment's author named A, the row shows "回复 A:hi";
                // a reply to anyone else shows just "hi".
                if (!TextUtils.isEmpty(findModel.getContent()) && pinglun != null) {
                    if (pinglun.getUserId() == findModel.getToId()) {
                        holder.content.setText("回复 " + findModel.getToName() + ":" + findModel.getContent());
                    } else {
                        holder.content.setText( findModel.getContent());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the reply and the tapped row layout; setOnReplySecondListener keeps
                    // only the latest listener.
                    mOnReplySecondListener.onReply(findModel,holder.pinglun);
                }
            });

        }

    }



    public void setOnReplySecondListener(OnReplySecondListener mOnReplySecondListener) {
        this.mOnReplySecondListener = mOnReplySecondListener;
    }


    public interface OnReplySecondListener {
        void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean model, RelativeLayout relativeLayout);
    }
    /**
     * Built from xc_item_pinglunlist, the same layout XcOpenRecordAddapter inflates for its reply
     * rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private XmCircleImageview headImg;
        private TextView name,content,zanCount;
        private ImageView zanImg;
        private RelativeLayout pinglun;

        ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.head_img);
            name = view.findViewById(R.id.name);
            content = view.findViewById(R.id.content);
            zanCount = view.findViewById(R.id.pinglun_count);
            zanImg = view.findViewById(R.id.dianzan_img);
            pinglun = view.findViewById(R.id.pinglun_layout);
        }
    }
}
