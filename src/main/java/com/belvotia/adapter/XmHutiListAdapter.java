/*
 * Binds one reply per row of a RecyclerView list: the base adapter supplies the data list and
 * inflater, getViewHolder inflates the reply layout and caches its views, and onBindViewHolder_
 * fills them from the reply at the given position. The parent comment passed in at construction
 * decides whether a reply's text gets a "回复 name:" prefix. Tapping a row hands that reply to the
 * listener set through setOnListItemListener, which has to be set before any row is tapped.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XcHuatiCommentEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XmHutiListAdapter extends MyBaseAdapter<XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList,XmHutiListAdapter.ViewHolder> {
    private Activity mContext;
    private OnListItemListener mOnListItemListener;
    /**
     * Parent comment whose user id is compared with each reply's target id when the reply text is
     * set.
     */
    private XcHuatiCommentEntity.RsultBean entity;
    public XmHutiListAdapter(Activity context, List<XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList> data,XcHuatiCommentEntity.RsultBean entity) {
        super(context, data);
        this.mContext=context;
        this.entity=entity;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with a null parent, so the row's root layout params are not taken from any
        // container.
        return new ViewHolder(mInflater.inflate(R.layout.xc_item_huatilist, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, int position) {
        final List<XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList> finds = data;
        // A null or empty list binds nothing and leaves the holder's views as they were.
        if (finds != null && finds.size() > 0) {
            final XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList findModel = finds.get(position);
            // Any exception while binding is printed and swallowed, so a bad item can leave its
            // row partly filled instead of stopping the list.
            try {
                if (!TextUtils.isEmpty(findModel.getFromAvatar()))
                    Picasso.with(mContext)
                            .load(findModel.getFromAvatar())
                            .into(holder.headImg);
                if (!TextUtils.isEmpty(findModel.getFromName()))
                    holder.name.setText(findModel.getFromName());
                if (!TextUtils.isEmpty(findModel.getContent())){
                    // A reply aimed at the parent comment's author shows as "回复 toName:content";
                    // any other reply shows its content alone, and empty content leaves the text
                    // untouched.
                    if (entity.getUserId()==findModel.getToId()){
                        holder.content.setText("回复 "+findModel.getToName()+":"+findModel.getContent());
                    }else {
                        holder.content.setText(findModel.getContent());
                    }
                }
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so a listener must be registered before the
                        // user taps a row.
                        mOnListItemListener.onListItem(findModel);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        XmCircleImageview headImg;
        TextView name, content;
        RelativeLayout layout;
        ViewHolder(View itemView) {
            super(itemView);
            headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
        }
    }
    public interface OnListItemListener{
        void onListItem(XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList result);
    }
    public void setOnListItemListener(OnListItemListener mOnListItemListener) {
        this.mOnListItemListener = mOnListItemListener;
    }
}
