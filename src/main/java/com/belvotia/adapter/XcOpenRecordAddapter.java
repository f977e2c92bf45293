/*
 * Shows comments and their replies in one flat RecyclerView list: OpenRecordBean.ResultBeanX
 * elements are comment rows bound into ViewHolderTitle, and LogDOListBean elements are reply rows
 * bound into ViewHolderContent. setDate swaps in the whole list and redraws it. Each reply must
 * come after its comment in the list, because a reply row finds its comment by scanning upward and
 * uses it to decide whether to prefix the reply with the target's name and what reply total to
 * show. Like taps and comment-body taps are handed to the OnMainZanListener and OnReplyListener
 * set on the adapter.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.entry.OpenRecordBean;
import com.belvotia.entry.ViewHolderContent;
import com.belvotia.entry.ViewHolderTitle;

import java.util.Collections;
import java.util.List;

public class XcOpenRecordAddapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared across binds, so it refers to whichever comment the last bound row resolved.
     */
    private OpenRecordBean.ResultBeanX pinglunEntity;

    private OnMainZanListener mOnMainZanListener;
    private OnReplyListListener mOnReplyListListener;
    private OnReplyListener mOnReplyListener;

    private List<Object> objects;
    private Context mContext;


    /**
     * View type codes chosen by getItemViewType from the element's class.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    public XcOpenRecordAddapter(Context context) {
        mContext = context;
        // Starts as an immutable empty list, so getItemCount is 0 until setDate is called.
        objects = Collections.emptyList();
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows; a null list makes
     * getItemCount return 0.
     */
    public void setDate(List<Object> data) {
        this.objects = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TITLE) {
            // Inflated against parent with attachToRoot false, so the row gets RecyclerView layout
            // params from its XML root without being added twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xc_item_pinglun, parent, false);
            holder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.xc_item_pinglunlist, parent, false);
            holder = new ViewHolderContent(view1);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ViewHolderTitle) {
            final OpenRecordBean.ResultBeanX findModel = (OpenRecordBean.ResultBeanX) objects.get(i);
        // Remembers the last title row bound. Reply rows set it to their own parent comment
        // before reading it.
        pinglunEntity = findModel;
            final ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
            try {
                Picasso.with(mContext).load(findModel.getAvatar()).into(viewHolder.headImg);
                if (!TextUtils.isEmpty(findModel.getContent())) {
                    viewHolder.content.setText(findModel.getContent());
                }
                if (!TextUtils.isEmpty(findModel.getCreateDate())) {
                    viewHolder.time.setText(findModel.getCreateDate());
                }
                if (!TextUtils.isEmpty(findModel.getUserName())) {
                    viewHolder.name.setText(findModel.getUserName());
                }
                // Concatenating with "" turns the numeric like count into text; an int passed
                // straight to setText would be taken as a string resource id.
                viewHolder.count.setText(""+findModel.getCommentLikeCount());
                // The expand label, built around the reply total, is shown only when there is at
                // least one reply, and hidden with GONE otherwise so it takes no space.
                if (findModel.getCommentsReplyResultBean().getTotal() > 0) {
                    viewHolder.openTv.setText("展开" + findModel.getCommentsReplyResultBean().getTotal() + "条评论");
                    viewHolder.openLayout.setVisibility(View.VISIBLE);
                    viewHolder.openLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    viewHolder.openLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hands the listener the comment together with this row's like image and like count
            // views.
            viewHolder.zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMainZanListener.mainDianzan(findModel, viewHolder.zanImg, viewHolder.count);
                }
            });
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the comment body passes the comment and its layout to the reply
                    // listener.
                    mOnReplyListener.onReply(findModel, viewHolder.mainLayout);
                }
            });

        } else if (holder instanceof ViewHolderContent) {
            final OpenRecordBean.ResultBeanX.CommentsReplyResultBean.LogDOListBean findModel = (OpenRecordBean.ResultBeanX.CommentsReplyResultBean.LogDOListBean) objects.get(i);
            ViewHolderContent viewHolder1 = (ViewHolderContent) holder;
            // The parent is the nearest comment row above this reply.
            pinglunEntity = null;
            // Example: for [C1, R1, R2, C2, R3], binding R2 at index 2 walks back past R1 to C1,
            // and R3 resolves to C2; a reply with no comment above it leaves pinglunEntity null.
            for (int p = i - 1; p >= 0; p--) {
                if (objects.get(p) instanceof OpenRecordBean.ResultBeanX) {
                    pinglunEntity = (OpenRecordBean.ResultBeanX) objects.get(p);
                    break;
                }
            }
            try {
                Picasso.with(mContext).load(findModel.getFromAvatar()).into(viewHolder1.headImg);
                if (!TextUtils.isEmpty(findModel.getFromName())) {
                    viewHolder1.name.setText(findModel.getFromName());
                }
                if (!TextUtils.isEmpty(findModel.getContent()) && pinglunEntity != null) {
                    // When the reply's toId equals the comment author's userId, the text is
                    // prefixed with "回复 ", the target name and a colon; otherwise only the content
                    // is shown.
                    if (pinglunEntity.getUserId() == findModel.getToId()) {
                        viewHolder1.content.setText("回复 " + findModel.getToName() + ":" + findModel.getContent());
                    } else {
                        viewHolder1.content.setText( findModel.getContent());
                    }
                }
                // The label on a reply row repeats the parent comment's reply total, not a count
                // belonging to the reply.
                if (pinglunEntity.getCommentsReplyResultBean().getTotal() > 0) {
                    viewHolder1.openTv.setText("展开" + pinglunEntity.getCommentsReplyResultBean().getTotal() + "条评论");
                    viewHolder1.openLayout.setVisibility(View.VISIBLE);
                    viewHolder1.openLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    viewHolder1.openLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder1.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        Object object = objects.get(position);
        if (object instanceof OpenRecordBean.ResultBeanX) {
            return ITEM_TITLE;
        } else if (object instanceof OpenRecordBean.ResultBeanX.CommentsReplyResultBean.LogDOListBean) {
            return ITEM_CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }


    /**
     * Each setter keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnMainZanListener(OnMainZanListener mOnMainZanListener) {
        this.mOnMainZanListener = mOnMainZanListener;
    }


    public void setOnReplyListener(OnReplyListener mOnReplyListener) {
        this.mOnReplyListener = mOnReplyListener;
    }

    public void setOnReplyListListener(OnReplyListListener mOnReplyListListener) {
        this.mOnReplyListListener = mOnReplyListListener;
    }

    public interface OnMainZanListener {
        void mainDianzan(OpenRecordBean.ResultBeanX model, ImageView imageView, TextView textView);
    }

    public interface OnReplyListener {
        void onReply(OpenRecordBean.ResultBeanX model, RelativeLayout relativeLayout);
    }

    public interface OnReplyListListener {

    }

}
