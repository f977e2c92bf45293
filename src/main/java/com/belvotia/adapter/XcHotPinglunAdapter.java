/*
 * Binds a RecyclerView list of top-level comments, each row showing avatar, name, time, text or a
 * sticker image, a like toggle and an inline block of replies. onBindViewHolder_ fills the row
 * from the comment bean and builds reply rows by inflating one layout per reply into a
 * LinearLayout, not through a nested adapter. Tapping the expand control calls loadPinglun, which
 * fetches one page of replies over the network and either appends it or collapses back to two
 * rows, using the shared page and pageOwner fields as its cursor. Avatar, row and reply taps go to
 * listener interfaces the host must set beforehand, while a like tap flips the bean locally and
 * reports the change to the server.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmPinglunImageview;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XcHotPinglunAdapter extends MyBaseAdapter<XcpinglunNewEntity.ResultBeanX, XcHotPinglunAdapter.ViewHolder> {
    /**
     * Activity passed to the constructor, used as the context for Picasso, Glide and the SpUtil
     * user lookup.
     */
    private Activity mContext;
    /**
     * The page cursor is shared by every row, not kept per comment. Expanding a different row
     * than the last one loaded starts it again from the first page.
     */
    private int page = 1;
    /**
     * Comment bean that page currently counts for; loadPinglun compares it by reference, so a bean
     * re-created by a refresh counts as a different comment even with the same id.
     */
    private Object pageOwner;
    /**
     * Page size sent with every reply request in loadPinglun.
     */
    private int pageSize = 10;
    private OnMainZanListener mOnMainZanListener;
    private OnLoadPinglunListener mOnLoadPinglunListener;
    private OnReplyListener mOnReplyListener;
    private OnReplySecondListener mOnReplySecondListener;
    private ToOtherListener mToOtherListener;

    /**
     * Passed unchanged as the content-type argument of getHuatiCommentReply; its values are not
     * checked here.
     */
    private String contentType;

    /**
     * data and mInflater used throughout come from MyBaseAdapter; the same list is later changed
     * in place by addData and removeData.
     */
    public XcHotPinglunAdapter(Activity mContext, List<XcpinglunNewEntity.ResultBeanX> data, String contentType) {
        super(mContext, data);
        this.mContext = mContext;
        this.contentType = contentType;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflating with a null parent means the row root's XML layout size attributes are not
        // turned into RecyclerView layout params.
        return new ViewHolder(mInflater.inflate(R.layout.xc_item_hotpinglun, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    private XcPinglunListAdapter madapter;

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // Marks the holder non-recyclable so the reply views that loadPinglun appends stay with
        // this row instead of being reused for another position; getItemViewType returning the
        // position keeps holders apart as well.
        holder.setIsRecyclable(false);
        // Binding does nothing on a null or empty list, which getItemCount already reports as zero
        // rows.
        List<XcpinglunNewEntity.ResultBeanX> mData = data;
        if (mData != null && mData.size() > 0) {
            final XcpinglunNewEntity.ResultBeanX findModel = mData.get(position);
            // An exception at any step stops the rest of the binding inside this try, but the like
            // and row listeners after the catch are still attached.
            try {
                if (!TextUtils.isEmpty(findModel.getUseravatar())) {
                    Picasso.with(mContext).load(findModel.getUseravatar()).into(holder.headImg);
                }
                if (!TextUtils.isEmpty(findModel.getContent())) {
                    // content pointing at the image storage is shown as an image (sticker) instead of text
                    if (findModel.getContent().contains("http://images.example:80")) {
                        holder.content.setVisibility(View.GONE);
                        holder.contentImg.setVisibility(View.VISIBLE);
                        // Sticker images are decoded at 240 by 240 pixels with memory caching left
                        // on and no fade animation.
                        Glide.with(mContext).load(findModel.getContent())
                                .override(240, 240).skipMemoryCache(false).dontAnimate()
                                .into(holder.contentImg);
                    } else {
                        holder.content.setVisibility(View.VISIBLE);
                        holder.contentImg.setVisibility(View.GONE);
                        holder.content.setText(findModel.getContent());
                    }
                }
                if (!TextUtils.isEmpty(findModel.getCreateDate())) {
                    holder.time.setText(findModel.getCreateDate());
                }
                if (!TextUtils.isEmpty(findModel.getUserName())) {
                    holder.name.setText(findModel.getUserName());
                }
                // isLike "0" means the user has liked the comment and "1" means not; the bind
                // copies this into the transient liked flag the like click reads, and any other
                // value leaves both the flag and the icon untouched.
                if (!TextUtils.isEmpty(findModel.getIsLike())) {
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setLiked(true);
                        holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setLiked(false);
                        holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
                    }
                }
                // The count is always drawn from the bean, including zero.
                holder.count.setText(findModel.getCommentLikeCount() + "");
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setToOtherListener must have been called before a tap; the whole comment
                        // bean is passed on, not just its user.
                        mToOtherListener.toOther(findModel);
                    }
                });
                // The reply block is shown only when the nested reply list holds at least one
                // entry.
                if (findModel.getReplyresults() != null && findModel.getReplyresults().getResults() != null && findModel.getReplyresults().getResults().size() > 0) {
                    holder.pinglunListLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.pinglunListLayout.setVisibility(View.GONE);
                }
                // Clears rows left by an earlier bind or by loadPinglun before rebuilding, so the
                // rebind after a like tap does not duplicate replies.
                holder.commentList.removeAllViews();

                // Builds one inflated row per embedded reply, in list order; this reads the reply
                // list without the null checks above, so a null list throws here and the catch
                // skips the expand-control setup that follows.
                for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                    View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                    XmCircleImageview headImg = view.findViewById(R.id.head_img);
                    TextView name = view.findViewById(R.id.name);
                    TextView content = view.findViewById(R.id.content);
                    RelativeLayout commentLayout = view.findViewById(R.id.comment_layout);
                    TextView biaoqingReplayTv = view.findViewById(R.id.biaoqing_replay_tv);
                    ImageView contentImg = view.findViewById(R.id.content_img);
                    RelativeLayout biaoqingLayout = view.findViewById(R.id.biaoqing_layout);
                    TextView timeTv = view.findViewById(R.id.time_tv);
                    if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getCreateDate())) {
                        timeTv.setText(findModel.getReplyresults().getResults().get(i).getCreateDate());
                    }
                    if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                        Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                    }
                    if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                        name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                    }
                    if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                        if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://images.example:80")) {
                            biaoqingLayout.setVisibility(View.VISIBLE);
                            content.setVisibility(View.GONE);
                            // A sticker reply shows only the 回复 (reply) prefix with the target
                            // name in its own label and the image below; a text reply joins prefix
                            // and body into one line, e.g. toName A and content ok give 回复 A:ok.
                            biaoqingReplayTv.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":");
                            Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent())
                                    .override(240, 240).skipMemoryCache(false).dontAnimate()
                                    .into(contentImg);
                        } else {
                            biaoqingLayout.setVisibility(View.GONE);
                            content.setVisibility(View.VISIBLE);
                            content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":" + findModel.getReplyresults().getResults().get(i).getContent());
                        }
                    }
                    // Captured per iteration so each reply row's tap reports its own reply bean;
                    // mOnReplySecondListener must be set beforehand.
                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                    commentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnReplySecondListener.onReply(listReply);
                        }
                    });
                    holder.commentList.addView(view);
                }
                // The expand control depends on the server-side total, not on how many replies
                // were embedded: total 2 hides it, total 3 shows it.
                if (findModel.getReplyresults().getTotal() > 2) {
                    holder.openLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openLayout.setVisibility(View.GONE);
                }
                holder.openLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label text is the expand state: when it reads 收起 (collapse)
                        // loadPinglun runs in collapse mode, and any other label fetches the next
                        // page in expand mode.
                        if (holder.openTv.getText().toString().equals("收起")) {
                            // Reset before the call so the collapse request fetches the first page
                            // even when the last expansion stopped mid-list.
                            page = 1;
                            loadPinglun(findModel, holder.commentList, true, holder.openLayout, holder.openTv, holder.open);
                        } else {
                            loadPinglun(findModel, holder.commentList, false, holder.openLayout, holder.openTv, holder.open);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Read outside the try on every bind; SpUtil must hold a User under userentity by the
            // time rows are bound.
            final String userid = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();

            holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag first and keeps the count from going below zero: liked
                    // ("0") with count 5 becomes "1" with 4, not liked ("1") with 5 becomes "0"
                    // with 6, and liked with count 0 stays at 0.
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setIsLike("1");
                        if (findModel.getCommentLikeCount() > 0) {
                            findModel.setCommentLikeCount(findModel.getCommentLikeCount() - 1);
                        } else {
                            findModel.setCommentLikeCount(findModel.getCommentLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setIsLike("0");
                        findModel.setCommentLikeCount(findModel.getCommentLikeCount() + 1);
                    }
                    // Schedules a rebind of this row, which redraws icon and count from the
                    // updated bean; the lines below set the holder's views right away as well.
                    notifyItemRangeChanged(position, 1);
                        // liked still holds the state from the last bind, before this tap. Traced:
                        // a liked comment with 5 is now "1" with 4, so this branch shows 4, sets
                        // the unliked icon and clears liked; an unliked one with 5 is now "0" with
                        // 6, so the else branch shows 6 and sets the liked icon.
                        if (findModel.isLiked()) {
                            if (findModel.getIsLike().equals("0")) {
                                if (findModel.getCommentLikeCount() > 0) {
                                    holder.count.setText(findModel.getCommentLikeCount() - 1 + "");
                                } else {
                                    holder.count.setText(findModel.getCommentLikeCount() + "");
                                }
                            } else if (findModel.getIsLike().equals("1")) {
                                holder.count.setText(findModel.getCommentLikeCount() + "");
                            }
                            holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
                            findModel.setLiked(false);
                        } else {
                            if (findModel.getIsLike().equals("0")) {
                                if (findModel.getCommentLikeCount() > 0) {
                                    holder.count.setText(findModel.getCommentLikeCount() + "");
                                } else {
                                    holder.count.setText(findModel.getCommentLikeCount() + 1 + "");
                                }
                            } else if (findModel.getIsLike().equals("1")) {
                                holder.count.setText(findModel.getCommentLikeCount() + 1 + "");
                            }
                            holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                            findModel.setLiked(true);
                        }
                     // The flag sent is the opposite of the new local isLike: after liking (local
                     // "0") it sends "1", after unliking (local "1") it sends "0".
                     String isLike = "0";
                        if (findModel.getIsLike().equals("1")) {
                            isLike = "0";
                        } else if (findModel.getIsLike().equals("0")) {
                            isLike = "1";
                        }
                        // Sends the comment id in two argument positions plus a fixed "5"; both
                        // callbacks are empty, so the local change stays whatever the server
                        // answers.
                        NetUtils.getInstance().allZan(userid, findModel.getCommentId(), isLike, findModel.getCommentId(), "5", new NetCallBack() {
                            @Override
                            public void onSuccess(String resultCode, String msg, ResultModel result) {
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String msg) {
                            }
                        }, null);
                }
            });
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnReplyListener must have been called; hands over the comment and this
                    // row's main layout.
                    mOnReplyListener.onReply(findModel, holder.mainLayout);
                }
            });
        }
    }

    /**
     * Fetches one page of replies for a comment and rebuilds or extends commentList. isOpenOrSq
     * true means collapse: the page is shown cut to two rows. false means expand: the page is
     * appended, or replaces the list when it is page 1, the label and arrow switch between more
     * and collapse, and page advances or wraps to 1 after the last page. openLayout, openTv and
     * open are the row's expand control.
     */
    public void loadPinglun(XcpinglunNewEntity.ResultBeanX listresultsBean, final LinearLayout commentList, final boolean isOpenOrSq, final LinearLayout openLayout, final TextView openTv, final ImageView open) {
        // Compared by reference; the first call always takes this branch because pageOwner starts
        // null.
        if (pageOwner != listresultsBean) {
            page = 1;
            pageOwner = listresultsBean;
        }
        // The request uses page as it is now, and page only advances inside the success callback,
        // so two taps before a response both ask for the same page.
        NetUtils.getInstance().getHuatiCommentReply(listresultsBean.getCommentId(), contentType, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String resultCode, String msg, ResultModel result) {
                // The model arrives already parsed as ReplyresultsBean, chosen by the class
                // argument at the end of the call; a null model or an empty results list leaves
                // the views unchanged.
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean model = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) result.getModel();
                if (model != null) {
                    final List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> results = model.getResults();
                    if (results.size() > 0) {
                        if (isOpenOrSq) {
                            commentList.removeAllViews();

                            // Picks the arrow from the label as it stood before this response: the
                            // collapse label gets the up arrow, the more-replies label the down
                            // arrow.
                            if (openTv.getText().toString().equals("收起")) {
                                open.setImageResource(R.mipmap.x_up);
                            } else if (openTv.getText().toString().equals("查看更多回复")) {
                                open.setImageResource(R.mipmap.x_down);
                            }

                            // Two or fewer replies on the fetched page are all shown, and the
                            // expand control is hidden.
                            if (results.size() <= 2) {
                                openLayout.setVisibility(View.GONE);
                                for (int i = 0; i < results.size(); i++) {
                                    View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                    XmCircleImageview headImg = view.findViewById(R.id.head_img);
                                    TextView name = view.findViewById(R.id.name);
                                    TextView content = view.findViewById(R.id.content);
                                    RelativeLayout commentLayout = view.findViewById(R.id.comment_layout);
                                    TextView biaoqingReplayTv = view.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView contentImg = view.findViewById(R.id.content_img);
                                    RelativeLayout biaoqingLayout = view.findViewById(R.id.biaoqing_layout);
                                    TextView timeTv = view.findViewById(R.id.time_tv);
                                    if (!TextUtils.isEmpty(results.get(i).getCreateDate())) {
                                        timeTv.setText(results.get(i).getCreateDate());
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getFromAvatar())) {
                                        Picasso.with(mContext).load(results.get(i).getFromAvatar()).into(headImg);
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getFromName())) {
                                        name.setText(results.get(i).getFromName());
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getContent())) {
                                        if (results.get(i).getContent().contains("http://images.example:80")) {
                                            biaoqingLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            biaoqingReplayTv.setText("回复 " + results.get(i).getToName() + ":");
                                            Glide.with(mContext).load(results.get(i).getContent())
                                                    .override(240, 240).skipMemoryCache(false).dontAnimate()
                                                    .into(contentImg);
                                        } else {
                                            biaoqingLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);

                                            content.setText("回复 " + results.get(i).getToName() + ":" + results.get(i).getContent());
                                        }
                                    }
                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReplay = results.get(i);
                                    commentLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnReplySecondListener.onReply(listReplay);
                                        }
                                    });
                                    commentList.addView(view);
                                }
                            } else {
                                // More than two: the control stays visible, the label goes back to
                                // 查看更多回复 (view more replies) with the down arrow, and only the
                                // first two rows are rebuilt, e.g. a page of 10 leaves two.
                                openLayout.setVisibility(View.VISIBLE);
                                openTv.setText("查看更多回复");
                                if (openTv.getText().toString().equals("收起")) {
                                    open.setImageResource(R.mipmap.x_up);
                                } else if (openTv.getText().toString().equals("查看更多回复")) {
                                    open.setImageResource(R.mipmap.x_down);
                                }
                                // A bound of two stays in range because this branch runs only when
                                // results has more than two entries.
                                for (int i = 0; i < 2; i++) {
                                    View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                    XmCircleImageview headImg = view.findViewById(R.id.head_img);
                                    TextView name = view.findViewById(R.id.name);
                                    TextView content = view.findViewById(R.id.content);
                                    RelativeLayout commentLayout = view.findViewById(R.id.comment_layout);
                                    TextView biaoqingReplayTv = view.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView contentImg = view.findViewById(R.id.content_img);
                                    RelativeLayout biaoqingLayout = view.findViewById(R.id.biaoqing_layout);
                                    TextView timeTv = view.findViewById(R.id.time_tv);
                                    if (!TextUtils.isEmpty(results.get(i).getCreateDate())) {
                                        timeTv.setText(results.get(i).getCreateDate());
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getFromAvatar())) {
                                        Picasso.with(mContext).load(results.get(i).getFromAvatar()).into(headImg);
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getFromName())) {
                                        name.setText(results.get(i).getFromName());
                                    }
                                    if (!TextUtils.isEmpty(results.get(i).getContent())) {
                                        if (results.get(i).getContent().contains("http://images.example:80")) {
                                            biaoqingLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            biaoqingReplayTv.setText("回复 " + results.get(i).getToName() + ":");
                                            Glide.with(mContext).load(results.get(i).getContent())
                                                    .override(240, 240).skipMemoryCache(false).dontAnimate()
                                                    .into(contentImg);
                                        } else {
                                            biaoqingLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);
                                            content.setText("回复 " + results.get(i).getToName() + ":" + results.get(i).getContent());
                                        }
                                    }
                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = results.get(i);
                                    commentLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnReplySecondListener.onReply(listReply);
                                        }
                                    });
                                    commentList.addView(view);
                                }
                            }
                        } else {
                            // Sets the label from how far this page reaches: with total 25, page 1
                            // gives 10, below 25, and keeps view more; page 3 gives 30, at least
                            // 25, and switches to collapse.
                            if (page * 10 >= model.getTotal()) {
                                open.setImageResource(R.mipmap.x_up);
                                openTv.setText("收起");
                            } else {
                                open.setImageResource(R.mipmap.x_down);
                                openTv.setText("查看更多回复");
                            }

                            // Repeats the arrow choice from the label just set, so the arrow
                            // always matches it.
                            if (openTv.getText().toString().equals("收起")) {
                                open.setImageResource(R.mipmap.x_up);
                            } else if (openTv.getText().toString().equals("查看更多回复")) {
                                open.setImageResource(R.mipmap.x_down);
                            }

                            // Page 1 replaces everything the row showed, including the replies
                            // embedded at bind time; later pages append below.
                            if (page == 1) {
                                commentList.removeAllViews();
                            }

                            for (int i = 0; i < results.size(); i++) {
                                View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                XmCircleImageview headImg = view.findViewById(R.id.head_img);
                                TextView name = view.findViewById(R.id.name);
                                TextView content = view.findViewById(R.id.content);
                                RelativeLayout commentLayout = view.findViewById(R.id.comment_layout);
                                TextView biaoqingReplayTv = view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentImg = view.findViewById(R.id.content_img);
                                RelativeLayout biaoqingLayout = view.findViewById(R.id.biaoqing_layout);
                                TextView timeTv = view.findViewById(R.id.time_tv);
                                if (!TextUtils.isEmpty(results.get(i).getCreateDate())) {
                                    timeTv.setText(results.get(i).getCreateDate());
                                }
                                if (!TextUtils.isEmpty(results.get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(results.get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(results.get(i).getFromName())) {
                                    name.setText(results.get(i).getFromName());
                                }
                                if (!TextUtils.isEmpty(results.get(i).getContent())) {
                                    if (results.get(i).getContent().contains("http://images.example:80")) {
                                        biaoqingLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        biaoqingReplayTv.setText("回复 " + results.get(i).getToName() + ":");
                                        Glide.with(mContext).load(results.get(i).getContent())
                                                .override(240, 240).skipMemoryCache(false).dontAnimate()
                                                .into(contentImg);
                                    } else {
                                        biaoqingLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + results.get(i).getToName() + ":" + results.get(i).getContent());
                                    }
                                }
                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = results.get(i);
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                commentList.addView(view);
                            }
                            // Advances the cursor for the next tap or wraps to 1 after the last
                            // page. With 25 replies in 3 pages, taps load 10, 10 and 5 rows while
                            // page goes 2, 3, then 1, and the label reads collapse after the third
                            // tap.
                            if (page < model.getPages()) {
                                page++;
                            } else {
                                page = 1;
                            }
                        }
                    }
                }
            }

            // Failures are ignored, so the row keeps its current replies, label and page.
            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {
            }
        }, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Callback type for a like on a top-level comment, carrying the comment with its icon and
     * count views; one is stored by setOnMainZanListener.
     */
    public interface OnMainZanListener {
        public void mainDianzan(XcpinglunNewEntity.ResultBeanX itemData, ImageView zanImg, TextView zanCount);
    }

    public void setOnMainZanListener(OnMainZanListener onMainZanListener) {
        mOnMainZanListener = onMainZanListener;
    }

    /**
     * Callback type carrying a position, the comment, a reply list and a nested reply adapter; one
     * is stored by setOnLoadPinglunListener.
     */
    public interface OnLoadPinglunListener {
        public void loadPinglun(int position, XcpinglunNewEntity.ResultBeanX itemData, List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> list, XcPinglunListAdapter pinglunListAdapter);
    }

    /**
     * Called when the body of a top-level comment is tapped, with the comment and its main layout.
     */
    public interface OnReplyListener {
        public void onReply(XcpinglunNewEntity.ResultBeanX itemData, RelativeLayout commentLayout);
    }

    public void setOnLoadPinglunListener(OnLoadPinglunListener onLoadPinglunListener) {
        this.mOnLoadPinglunListener = onLoadPinglunListener;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.mOnReplyListener = onReplyListener;
    }

    /**
     * Holds a row's views, looked up once per holder by id; openLayout, openTv and open form the
     * expand control handed to loadPinglun, and commentList receives the inflated reply rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmPinglunImageview headImg;
        TextView name;
        TextView content;
        ImageView open;
        XRecyclerView listRecycle;
        TextView time;
        TextView openTv;
        TextView count;
        ImageView zanImg;
        ImageView contentImg;
        RelativeLayout mainLayout;
        LinearLayout openLayout;
        LinearLayout commentList;
        LinearLayout dianzanLayout;
        LinearLayout pinglunListLayout;

        ViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            open = itemView.findViewById(R.id.open_img);
            listRecycle = itemView.findViewById(R.id.list_recycle);
            time = itemView.findViewById(R.id.pinglun_time);
            openTv = itemView.findViewById(R.id.open_tv);
            count = itemView.findViewById(R.id.pinglun_count);
            zanImg = itemView.findViewById(R.id.dianzan_img);
            contentImg = itemView.findViewById(R.id.content_img);
            mainLayout = itemView.findViewById(R.id.main_layout);
            openLayout = itemView.findViewById(R.id.open_layout);
            commentList = itemView.findViewById(R.id.commentlist_layout);
            dianzanLayout = itemView.findViewById(R.id.dianzan_layout);
            pinglunListLayout = itemView.findViewById(R.id.pinglun_list_layout);

        }
    }

    /**
     * Inserts into the shared list and notifies only that position so other rows are not rebound;
     * position must lie between 0 and the current size, as List.add requires.
     */
    public void addData(int position, XcpinglunNewEntity.ResultBeanX hotModel) {
        data.add(position, hotModel);
        notifyItemInserted(position);
    }

    /**
     * Removes and notifies a single row; an out-of-range position throws from List.remove before
     * any notification.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Called when one reply row under a comment is tapped, with that reply's bean.
     */
    public interface OnReplySecondListener {
        public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReplay);
    }

    public void setOnReplySecondListener(OnReplySecondListener onReplySecondListener) {
        this.mOnReplySecondListener = onReplySecondListener;
    }

    /**
     * Must be set before any avatar is tapped, since the avatar click calls it without a null
     * check.
     */
    public void setToOtherListener(ToOtherListener toOtherListener) {
        mToOtherListener = toOtherListener;
    }

    /**
     * Receives the comment whose avatar was tapped.
     */
    public interface ToOtherListener {
        public void toOther(XcpinglunNewEntity.ResultBeanX itemData);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder made for one position to another, at the cost of one new holder per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
