/*
 * Shows a list of top-level comments in a RecyclerView. Each row has an avatar, text or image
 * content, a time, a like count and a nested list of replies that is inflated by hand into a
 * LinearLayout. onBindViewHolder_ draws a row from its XcpinglunNewEntity.ResultBeanX: an open row
 * lists every loaded reply and a closed row lists at most two. It also routes taps on the avatar,
 * main area and replies to listener callbacks, and sends like taps to the server through NetUtils.
 * Tapping the expand bar calls loadPinglun, which fetches one page of replies, stores them and the
 * bar's label and arrow back on the model, and notifies the row so later binds show the same
 * state. The page and pageModel fields carry paging between those calls, so reply paging is
 * tracked for only one comment at a time.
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
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmPinglunImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds XcpinglunNewEntity.ResultBeanX items to rows built from R.layout.xc_item_pinglun. The item
 * list lives in the inherited data field, and rows and reply views are inflated with the inherited
 * mInflater. Most per-row state, such as the open flag, the like flag and the expand bar's label
 * and icon, is written onto the item objects themselves so that a rebind can restore it.
 */
public class XcPinglunAdapter extends MyBaseAdapter<XcpinglunNewEntity.ResultBeanX,XcPinglunAdapter.ViewHolder> {

    /**
     * Callbacks installed through the setters near the end. The tap handlers built in
     * onBindViewHolder_ and loadPinglun call mOnReplyListener, mOnReplySecondListener and
     * mToOtherListener without a null check, so each must be set before its views can be tapped.
     */
    private OnMainZanListener mOnMainZanListener;
    private OnReplyListener  mOnReplyListener;
    private OnLoadPinglunListener mOnLoadPinglunListener;
    private OnReplySecondListener mOnReplySecondListener;
    private ToOtherListener mToOtherListener;
    /**
     * Activity used as the context for Picasso, Glide and SpUtil, both for loading images and for
     * reading the stored User whose id goes with like requests.
     */
    private Activity mContext;
    /**
     * Passed unchanged as the second argument of every reply-page request that loadPinglun makes.
     */
    private String contentType;
    /**
     * page is the next reply page that loadPinglun requests, and pageSize goes with every request.
     * There is one page counter for the whole adapter, not one per row; it restarts at 1 when a
     * different comment than pageModel loads replies.
     */
    private int page = 1, pageSize = 10;
    /**
     * The comment that the page counter currently belongs to. It is compared by reference, so a
     * different object for the same comment also resets page to 1.
     */
    private XcpinglunNewEntity.ResultBeanX pageModel;
    private XcPinglunListAdapter madapter;

    /**
     * type is kept as contentType for reply requests, and list is handed to MyBaseAdapter as the
     * adapter's data.
     */
    public XcPinglunAdapter(Activity mContext, List<XcpinglunNewEntity.ResultBeanX> list,
                            String type) {
        super(mContext, list);
        this.mContext = mContext;
        this.contentType = type;
    }

    /**
     * Inserts the comment at position and reports only that insertion to the RecyclerView.
     * position must lie in 0..size, or List.add throws IndexOutOfBoundsException before anything
     * is notified.
     */
    public void addData(int position, XcpinglunNewEntity.ResultBeanX data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes the comment at position, which must lie in 0..size-1, and reports just that removal;
     * an out-of-range index throws before notification.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returning the position gives every index its own view type. RecyclerView pools recycled
     * holders by type, so a holder is only rebound at the index it was created for, and a separate
     * holder is created for each index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates the row with no parent, so the root's layout_ attributes in xc_item_pinglun are not
     * applied against the RecyclerView.
     */
    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xc_item_pinglun, null));
    }

    /**
     * Fills one comment row from data.get(position) and wires its taps. Text fields whose value is
     * empty are skipped, so they keep whatever the holder showed before. Everything up to the
     * expand bar runs inside one try: an exception there, such as a null reply container, skips
     * the rest of that block, but the like and reply handlers below are still set.
     */
    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {

        // A null or empty list skips binding entirely and leaves the holder as it was.
        if (data != null && data.size() > 0) {

            // Captured as final so that the click handlers created below act on this same comment
            // object and change it in place.
            final XcpinglunNewEntity.ResultBeanX findModel = data.get(position);

            try {
                Picasso.with(mContext).load(findModel.getUseravatar()).into(holder.headImg);
                if (!TextUtils.isEmpty(findModel.getContent())) {
                    // Content containing the storage URL prefix is treated as an image address, so
                    // the text view is hidden and the image view shows it. Any other non-empty
                    // content is shown as plain text with the image view hidden.
                    if (findModel.getContent().contains("http://storage.example:80")) {
                        holder.content.setVisibility(View.GONE);
                        holder.contentImg.setVisibility(View.VISIBLE);

                        // Images are decoded at 240x240 and may come from Glide's memory cache;
                        // dontAnimate stops a fade each time the row is rebound.
                        Glide.with(mContext)
                                .load(findModel.getContent())
                                .override(240, 240)
                                .skipMemoryCache(false).dontAnimate()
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

                // isLike "0" marks the comment as liked and shows the pressed icon, and "1" marks
                // it as not liked with the plain icon. setLiked records that state on the model,
                // so the like handler below knows which way the next tap goes. Any other value
                // leaves both the flag and the icon as they were.
                if (!TextUtils.isEmpty(findModel.getIsLike())) {
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setLiked(true);
                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setLiked(false);
                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    }
                }

                // The count is drawn from the model on every bind, including the rebinds that the
                // like and load handlers schedule.
                holder.count.setText("" + findModel.getCommentLikeCount());
                // A tap on the avatar passes the whole comment to mToOtherListener, which is read
                // at tap time.
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mToOtherListener.toOther(findModel);
                    }
                });

                // Clearing first means a rebind of the same holder does not stack a second copy of
                // the reply views on top of the first.
                holder.commentList.removeAllViews();   // 对评论列表循环添加到listlayout布局内，如果大于2条，就隐藏
                // An open row draws every reply currently stored on the model, a list that
                // loadPinglun grows page by page. A closed row draws at most the first two.
                if (findModel.isOpen()) {
                    for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                        View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                        XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                        TextView name = (TextView) view.findViewById(R.id.name);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                        TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                        ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                        RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                        // 设置图片
                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                            Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headimg);
                        }
                        // 设置名字
                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                            name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                        }
                        // 设置内容，解析表情的问题
                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                            // An image reply shows the label "回复 toName:" beside the picture in
                            // the separate biaoqing layout. A text reply joins the same label and
                            // the text in one view; for example toName "A" and content "hi" give
                            // "回复 A:hi".
                            if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                biaoqinglayout.setVisibility(View.VISIBLE);
                                content.setVisibility(View.GONE);
                                biaoqingreplay.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":");
                                Glide.with(mContext)
                                        .load(findModel.getReplyresults().getResults().get(i).getContent())
                                        .override(240, 240)
                                        .skipMemoryCache(false).dontAnimate()
                                        .into(contentimg);
                            } else {
                                biaoqinglayout.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":" + findModel.getReplyresults().getResults().get(i).getContent());
                            }
                        }
                        // Each reply view captures its own reply object, and tapping its
                        // comment_layout hands that reply to mOnReplySecondListener.
                        final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                        commentlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnReplySecondListener.onReply(listReply);
                            }
                        });
                        holder.commentList.addView(view);
                    }
                } else {
                    // This closed branch checks for a null reply list first, so a closed row with
                    // no replies simply stays empty.
                    if (findModel.getReplyresults().getResults() != null) {
                        // 如果大于两条的话就错走两条,否则有几条就写几条
                        if (findModel.getReplyresults().getResults().size() > 2) {
                            // Example: with five stored replies only indices 0 and 1 are drawn;
                            // the expand bar below is what reveals the rest.
                            for (int i = 0; i < 2; i++) {
                                View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                                RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                // 设置图片
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headimg);
                                }
                                // 设置名字
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                                    name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                // 设置内容，解析表情的问题
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                                    if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                        biaoqinglayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        biaoqingreplay.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":");
                                        Glide.with(mContext)
                                                .load(findModel.getReplyresults().getResults().get(i).getContent())
                                                .override(240, 240)
                                                .skipMemoryCache(false).dontAnimate()
                                                .into(contentimg);
                                    } else {
                                        biaoqinglayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":" + findModel.getReplyresults().getResults().get(i).getContent());
                                    }
                                }

                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);

                                commentlayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                holder.commentList.addView(view);
                            }
                        } else {
                            // Two or fewer stored replies are all drawn; for instance a single
                            // reply gives one view and an empty list gives none.
                            for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                                View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                                RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                // 设置图片
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headimg);
                                }
                                // 设置名字
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                                    name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                // 设置内容，解析表情的问题
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                                    if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                        biaoqinglayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        biaoqingreplay.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":");
                                        Glide.with(mContext)
                                                .load(findModel.getReplyresults().getResults().get(i).getContent())
                                                .override(240, 240)
                                                .skipMemoryCache(false).dontAnimate()
                                                .into(contentimg);
                                    } else {
                                        biaoqinglayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ":" + findModel.getReplyresults().getResults().get(i).getContent());
                                    }
                                }

                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                                commentlayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                holder.commentList.addView(view);

                            }
                        }
                    }
                }


                // The expand bar depends on the server's total, not on how many replies are
                // stored. A total of 3 shows the bar even while only two replies are loaded, and a
                // total of 2 hides it.
                if (findModel.getReplyresults().getTotal() > 2) {
                    holder.openLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openLayout.setVisibility(View.GONE);
                }
                if (findModel.getReplyresults().getTotal() > 2) {
                    holder.openLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openLayout.setVisibility(View.GONE);
                }

                // The bar's text and arrow come from values that loadPinglun stored on the model,
                // so they survive rebinds. Before any load the bar reads "点击加载更多评论" with the down
                // arrow.
                if (!TextUtils.isEmpty(findModel.getOpenText())) {
                    holder.openTv.setText(findModel.getOpenText());
                } else {
                    holder.openTv.setText("点击加载更多评论");
                }

                // Only whether commentResource is empty is checked here; the icon drawn is the
                // resource id held in commentImg, and loadPinglun always sets the two together.
                if (!TextUtils.isEmpty(findModel.getCommentResource())) {
                    holder.open.setImageResource(findModel.getCommentImg());
                } else {
                    holder.open.setImageResource(R.mipmap.x_down);
                }
                // 加载全部评论的处理
                holder.openLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bar's current label decides the action. "收起" collapses the list,
                        // restarting from page 1 with isFirst true; any other label loads the next
                        // page into the open list.
                        if (holder.openTv.getText().toString().equals("收起")) {  // 如果是收起的状态，点击就收起
                            page = 1;
                            loadPinglun(false, findModel, holder.commentList, true, holder.openLayout, holder.openTv, holder.open, position);

                        } else {   // 加载更多
                            // page is not reset on this path, so repeated taps continue from the
                            // page left by the previous successful load of this same comment.
                            loadPinglun(true, findModel, holder.commentList, false, holder.openLayout, holder.openTv, holder.open, position);
                        }
                    }
                });

            } catch (Exception e) {
                // Errors while drawing the row are only printed, so the row may be left partly
                // filled.
                e.printStackTrace();
            }

            // Read on every bind and outside the try. If SpUtil returns null or an object that is
            // not a User, the resulting exception is not caught here.
            final String userid = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();

            holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips isLike first while keeping the count at zero or above. "0" becomes "1"
                    // and loses one (a count of 0 stays 0), and "1" becomes "0" and gains one.
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setIsLike("1"); // 是1的时候就少一个
                        if (findModel.getCommentLikeCount() > 0) {
                            findModel.setCommentLikeCount(findModel.getCommentLikeCount() - 1);
                        } else {
                            findModel.setCommentLikeCount(findModel.getCommentLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setIsLike("0");
                        findModel.setCommentLikeCount(findModel.getCommentLikeCount() + 1);
                    }

                    // Schedules a rebind of this row, which runs after this handler returns and
                    // reads the flipped isLike and count. The lines below update the holder
                    // directly in the meantime.
                    notifyItemRangeChanged(position, 1);

                    // isLiked still holds the state from before this tap, so this branch is an
                    // unlike. Worked case: isLike "0", count 5, liked true. The tap makes isLike
                    // "1" and count 4; this branch shows 4, sets the plain icon and clears liked,
                    // and the request below sends type "0".
                    if (findModel.isLiked()) {

                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getCommentLikeCount() > 0) {
                                holder.count.setText("" + (findModel.getCommentLikeCount() - 1));
                            } else {
                                holder.count.setText("" + findModel.getCommentLikeCount());
                            }

                        } else if (findModel.getIsLike().equals("1")) {
                            holder.count.setText("" + findModel.getCommentLikeCount());

                        }

                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        findModel.setLiked(false);

                    } else {

                        // The opposite case: isLike "1", count 4, liked false. The tap makes
                        // isLike "0" and count 5, and since 5 is above zero the text shows 5. The
                        // pressed icon is set, liked becomes true, and type "1" is sent.
                        if (findModel.getIsLike().equals("0")) {

                            if (findModel.getCommentLikeCount() <= 0) {
                                holder.count.setText("" + (findModel.getCommentLikeCount() + 1));
                            } else {
                                holder.count.setText("" + findModel.getCommentLikeCount());
                            }

                        } else if (findModel.getIsLike().equals("1")) {

                            holder.count.setText("" + (findModel.getCommentLikeCount() + 1));
                        }

                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        findModel.setLiked(true);
                    }

                    // type is the action sent to the server and comes from the new isLike: "1"
                    // when the comment is now liked ("0") and "0" when it is now unliked ("1").
                    // Any other isLike leaves the default "0".
                    String type = "0";

                    if (findModel.getIsLike().equals("1")) {  // 是1的时候要传0
                        type = "0";
                    } else {  // 是0的时候要传1
                        if (findModel.getIsLike().equals("0")) {
                            type = "1";
                        }
                    }

                    // The comment id is passed twice, along with the fixed "5". Both callbacks are
                    // empty, so the toggled count and icon stay as they are whatever the server
                    // answers.
                    NetUtils.getInstance().allZan(userid,
                            findModel.getCommentId(), type,
                            findModel.getCommentId(),
                            "5",
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String message, ResultModel model) {
                                }
                                @Override
                                public void onFail(boolean isCancel, int status, String msg) {
                                }
                            }, null);
                }
            });
            // 评论主评论
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the main area hands the comment and that layout to
                    // mOnReplyListener, which is read at tap time.
                    mOnReplyListener.onReply(findModel, holder.mainLayout);
                }
            });
        }

    }


    /**
     * Requests one page of replies for pinglunmodel, merges them into its stored replies, then
     * redraws listLayout and the expand bar. isopen becomes the model's open flag. isFirst chooses
     * the collapse path, which draws at most two replies, over the load-more path, which appends
     * the whole page. postion is the adapter index to notify, and also the index stored when
     * collapsing. On failure nothing changes.
     */
    public void loadPinglun(final boolean isopen, final XcpinglunNewEntity.ResultBeanX pinglunmodel,
                            final LinearLayout listLayout,
                            final boolean isFirst,
                            final LinearLayout openlayout, final TextView openTv, final ImageView openImg, final int postion) {
        // A different comment object starts paging again from 1, so one comment's page counter is
        // not carried over to another's replies. Tapping the same object again continues from the
        // stored page.
        if (pinglunmodel != pageModel) {
            page = 1;
            pageModel = pinglunmodel;
        }
        // The callback reads the page field again instead of a copy taken here, so it sees
        // whatever value page holds when the response arrives.
        NetUtils.getInstance()
                .getHuatiCommentReply(pinglunmodel.getCommentId(),
                        contentType,
                        page,
                        pageSize,
                        new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                // The response model is cast to ReplyresultsBean, the class passed
                                // as the last argument of this request.
                                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean result = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                                // A null model ends handling without touching the row or the page
                                // counter.
                                if (result != null) {
                                    final List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> replyData = result.getResults();


                                    // Page 1 replaces the stored replies. Later pages build a new
                                    // list of the old replies followed by the new ones, so after
                                    // pages 1 and 2 of size 10 the model holds 20 replies.
                                    if (page == 1) {
                                        pinglunmodel.getReplyresults().setResults(replyData);
                                    } else {
                                        List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> dataList = new ArrayList<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean>();
                                        dataList.addAll(pinglunmodel.getReplyresults().getResults());
                                        dataList.addAll(replyData);
                                        pinglunmodel.getReplyresults().setResults(dataList);
                                    }

                                    // Stores the open flag and schedules a rebind. That rebind
                                    // redraws the row's reply list from the stored replies: all of
                                    // them when open, the first two when closed.
                                    pinglunmodel.setOpen(isopen);
                                    notifyItemRangeChanged(postion, 1);


                                    if (!isopen) {  // 收起的时候，存入当前的展开的position
                                        // The position is saved under "hotCommentExpandPosition"
                                        // before the UPDATE_COMMENT_POSITION event is posted, so a
                                        // subscriber handling the event can already read it.
                                        SpUtil.putInt(mContext, "hotCommentExpandPosition", postion);
                                        EventBus.getDefault().post(new BussEvent(BussEvent.UPDATE_COMMENT_POSITION));  // 收起之前记录当前的展开位置
                                    }
                                    // An empty page stops here. Labels, drawn views and page stay
                                    // as they were after the model update above.
                                    if (replyData.size() > 0) {
                                        if (isFirst) { //如果是收起的话
                                            // Collapse path: listLayout is cleared and rebuilt
                                            // from this page. The page is page 1, because the
                                            // collapse tap reset page before calling.
                                            listLayout.removeAllViews();
                                            if (replyData.size() <= 2) {  // 如果页面默认加载的中就小于2条的话，就不显示更多评论
                                                // Two or fewer replies in the page leave nothing
                                                // more to reveal, so the bar is hidden and they are
                                                // all drawn.
                                                openlayout.setVisibility(View.GONE);
                                                for (int i = 0; i < replyData.size(); i++) {
                                                    View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                                    XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                                    TextView name = (TextView) view.findViewById(R.id.name);
                                                    TextView content = (TextView) view.findViewById(R.id.content);
                                                    RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                                    TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                                    ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                                                    RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                                    // 设置图片
                                                    if (!TextUtils.isEmpty(replyData.get(i).getFromAvatar())) {
                                                        Picasso.with(mContext).load(replyData.get(i).getFromAvatar()).into(headimg);
                                                    }
                                                    // 设置名字
                                                    if (!TextUtils.isEmpty(replyData.get(i).getFromName())) {
                                                        name.setText(replyData.get(i).getFromName());
                                                    }
                                                    // 设置内容
                                                    if (!TextUtils.isEmpty(replyData.get(i).getContent())) {
                                                        // 设置内容，解析表情的问题
                                                        if (replyData.get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                                            biaoqinglayout.setVisibility(View.VISIBLE);
                                                            content.setVisibility(View.GONE);
                                                            biaoqingreplay.setText("回复 " + replyData.get(i).getToName() + ":");
                                                            Glide.with((Activity) mContext)
                                                                    .load(replyData.get(i).getContent())
                                                                    .override(240, 240)
                                                                    .skipMemoryCache(false).dontAnimate()
                                                                    .into(contentimg);
                                                        } else {
                                                            biaoqinglayout.setVisibility(View.GONE);
                                                            content.setVisibility(View.VISIBLE);
                                                            content.setText("回复 " + replyData.get(i).getToName() + ":" + replyData.get(i).getContent());
                                                        }
                                                    }

                                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReplay = replyData.get(i);
                                                    commentlayout.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mOnReplySecondListener.onReply(listReplay);
                                                        }
                                                    });
                                                    listLayout.addView(view);
                                                }

                                            } else {
                                                // 如果大于2条，就显示更多评论
                                                openlayout.setVisibility(View.VISIBLE);
                                                // With more than two replies, the bar returns to its
                                                // load-more state, and that state is stored on the
                                                // model so a rebind shows the same text and arrow.
                                                openTv.setText("点击加载更多评论");
                                                openImg.setImageResource(R.mipmap.x_down);
                                                pinglunmodel.setCommentImg(R.mipmap.x_down);
                                                pinglunmodel.setCommentResource("R.mipmap.x_down");
                                                pinglunmodel.setOpenText("点击加载更多评论");
                                                notifyItemRangeChanged(postion, 1);
                                                // Only the first two replies of the page are drawn;
                                                // the rest stay on the model for the next expand.
                                                for (int i = 0; i < 2; i++) {
                                                    View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                                    XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                                    TextView name = (TextView) view.findViewById(R.id.name);
                                                    TextView content = (TextView) view.findViewById(R.id.content);
                                                    RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                                    TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                                    ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                                                    RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                                    // 设置图片
                                                    if (!TextUtils.isEmpty(replyData.get(i).getFromAvatar())) {
                                                        Picasso.with(mContext).load(replyData.get(i).getFromAvatar()).into(headimg);
                                                    }
                                                    // 设置名字
                                                    if (!TextUtils.isEmpty(replyData.get(i).getFromName())) {
                                                        name.setText(replyData.get(i).getFromName());
                                                    }

                                                    if (!TextUtils.isEmpty(replyData.get(i).getContent())) {
                                                        // 设置内容，解析表情的问题
                                                        if (replyData.get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                                            biaoqinglayout.setVisibility(View.VISIBLE);
                                                            content.setVisibility(View.GONE);
                                                            biaoqingreplay.setText("回复 " + replyData.get(i).getToName() + ":");
                                                            Glide.with((Activity) mContext)
                                                                    .load(replyData.get(i).getContent())
                                                                    .override(240, 240)
                                                                    .skipMemoryCache(false).dontAnimate()
                                                                    .into(contentimg);
                                                        } else {
                                                            biaoqinglayout.setVisibility(View.GONE);
                                                            content.setVisibility(View.VISIBLE);
                                                            content.setText("回复 " + replyData.get(i).getToName() + ":" + replyData.get(i).getContent());
                                                        }
                                                    }

                                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = replyData.get(i);
                                                    commentlayout.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mOnReplySecondListener.onReply(listReply);
                                                        }
                                                    });
                                                    listLayout.addView(view);
                                                }
                                            }
                                        } else {
                                            // Load-more path. page * 10 is the number of replies
                                            // loaded so far with pageSize 10, and reaching the
                                            // total turns the bar into "收起" with the up arrow.
                                            // Example with total 25: page 1 gives 10 and page 2
                                            // gives 20, both below 25, so the bar keeps loading;
                                            // page 3 gives 30, which is at least 25, so the bar
                                            // offers to collapse.
                                            if (page * 10 >= result.getTotal()) {
                                                //隐藏加载更多
                                                openImg.setImageResource(R.mipmap.x_up);
                                                openTv.setText("收起");
                                                pinglunmodel.setOpenText("收起");
                                                pinglunmodel.setCommentImg(R.mipmap.x_up);
                                                // This string only needs to be non-empty;
                                                // onBindViewHolder_ then takes the up arrow from
                                                // commentImg, not from this text.
                                                pinglunmodel.setCommentResource("R.mipmap.x_down");
                                                notifyItemRangeChanged(postion, 1);
                                            } else {
                                                openImg.setImageResource(R.mipmap.x_down);
                                                openTv.setText("点击加载更多评论");
                                                pinglunmodel.setOpenText("点击加载更多评论");
                                                pinglunmodel.setCommentImg(R.mipmap.x_down);
                                                pinglunmodel.setCommentResource("R.mipmap.x_down");
                                                notifyItemRangeChanged(postion, 1);
                                            }

                                            if (page == 1) {  // 只有第一页加载的时候才先移除其他的全部的children 数据，再加载下面的数据
                                                listLayout.removeAllViews();
                                            }

                                            // Every reply of this page is appended here, unlike
                                            // the collapse path, which stops at two.
                                            for (int i = 0; i < replyData.size(); i++) {
                                                View view = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                                XmCircleImageview headimg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                                TextView name = (TextView) view.findViewById(R.id.name);
                                                TextView content = (TextView) view.findViewById(R.id.content);
                                                RelativeLayout commentlayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                                TextView biaoqingreplay = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                                ImageView contentimg = (ImageView) view.findViewById(R.id.content_img);
                                                RelativeLayout biaoqinglayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                                // 设置图片
                                                if (!TextUtils.isEmpty(replyData.get(i).getFromAvatar())) {
                                                    Picasso.with(mContext).load(replyData.get(i).getFromAvatar()).into(headimg);
                                                }
                                                // 设置名字
                                                if (!TextUtils.isEmpty(replyData.get(i).getFromName())) {
                                                    name.setText(replyData.get(i).getFromName());
                                                }
                                                if (!TextUtils.isEmpty(replyData.get(i).getContent())) {
                                                    // 设置内容
                                                    // 设置内容，解析表情的问题
                                                    if (replyData.get(i).getContent().contains("http://storage.example:80")) {   // 图片内容评论
                                                        biaoqinglayout.setVisibility(View.VISIBLE);
                                                        content.setVisibility(View.GONE);
                                                        biaoqingreplay.setText("回复 " + replyData.get(i).getToName() + ":");
                                                        Glide.with((Activity) mContext)
                                                                .load(replyData.get(i).getContent())
                                                                .override(240, 240)
                                                                .skipMemoryCache(false).dontAnimate()
                                                                .into(contentimg);
                                                    } else {
                                                        biaoqinglayout.setVisibility(View.GONE);
                                                        content.setVisibility(View.VISIBLE);
                                                        content.setText("回复 " + replyData.get(i).getToName() + ":" + replyData.get(i).getContent());
                                                    }
                                                }
                                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = replyData.get(i);
                                                commentlayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mOnReplySecondListener.onReply(listReply);
                                                    }
                                                });
                                                listLayout.addView(view);
                                            }

                                            // Moves to the next page until the server's page count
                                            // is reached, then wraps to 1. With total 25 in pages
                                            // of 10, the loads at pages 1 and 2 leave page at 2
                                            // and 3. The load at page 3 appends the last 5 replies
                                            // and sets page back to 1, ready for the collapse tap.
                                            if (page < result.getPages()) {
                                                page++;
                                            } else {  // 加载到最后一页的时候 就重新从第一页开始
                                                page = 1;
                                            }
                                        }
                                    }
                                }
                            }

                            // A failed or cancelled request leaves the model, the views and page
                            // untouched, so the next tap asks for the same page again.
                            @Override
                            public void onFail(boolean isCancel, int status, String msg) {
                            }
                        }, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return data == null ? 0 : data.size();
    }

    public void setOnMainZanListener(OnMainZanListener onCommentListener) {
        this.mOnMainZanListener = onCommentListener;
    }

    /**
     * Each setter replaces the previous listener. The tap handlers read the field at tap time, so
     * a listener set after rows are bound still receives their taps.
     */
    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.mOnReplyListener = onReplyListener;
    }

    public void setOnLoadPinglunListener(OnLoadPinglunListener onLoadPinglunListener) {
        this.mOnLoadPinglunListener = onLoadPinglunListener;
    }

    public void setOnReplySecondListener(OnReplySecondListener onReplySecondListener) {
        this.mOnReplySecondListener = onReplySecondListener;
    }

    public void setToOtherListener(ToOtherListener toOtherListener) {
        this.mToOtherListener = toOtherListener;
    }

    /**
     * Receives the top-level comment together with its main layout when that layout is tapped.
     */
    public interface OnReplyListener {
        void onReply(XcpinglunNewEntity.ResultBeanX model, RelativeLayout layout);

    }

    public interface OnLoadPinglunListener {
        void loadPinglun(int pinglunPostion, XcpinglunNewEntity.ResultBeanX model, List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> replyData, XcPinglunListAdapter adapter);

    }

    public interface OnMainZanListener {

        void mainDianzan(XcpinglunNewEntity.ResultBeanX model, ImageView zanImg, TextView countTv);
    }

    /**
     * Receives the single reply whose view inside a comment's reply list was tapped.
     */
    public interface OnReplySecondListener {
        void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean reply);
    }

    /**
     * Receives the comment whose avatar was tapped.
     */
    public interface ToOtherListener {
        void toOther(XcpinglunNewEntity.ResultBeanX model);
    }

    /**
     * Holds the views of one xc_item_pinglun row, looked up once when the holder is created.
     * commentList is the container that onBindViewHolder_ and loadPinglun fill with inflated reply
     * views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmPinglunImageview headImg;
        TextView name, content, time, count,
                openTv;
        ImageView open, zanImg,contentImg;
        RelativeLayout mainLayout;
        LinearLayout openLayout;
        LinearLayout commentList;
        LinearLayout dianzanLayout;
        XRecyclerView listRecycle;

        ViewHolder(View view) {
            super(view);
            // Each cast must match the view type declared in the layout, or creating the holder
            // throws ClassCastException.
            headImg = (XmPinglunImageview) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name);
            content = (TextView) view.findViewById(R.id.content);
            open = (ImageView) view.findViewById(R.id.open_img);
            listRecycle = (XRecyclerView) view.findViewById(R.id.list_recycle);
            time = (TextView) view.findViewById(R.id.pinglun_time);
            openTv = (TextView) view.findViewById(R.id.open_tv);
            count = (TextView) view.findViewById(R.id.pinglun_count);
            zanImg = (ImageView) view.findViewById(R.id.dianzan_img);
            contentImg= (ImageView) view.findViewById(R.id.content_img);
            mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
            openLayout = (LinearLayout) view.findViewById(R.id.open_layout);
            commentList = (LinearLayout) view.findViewById(R.id.commentlist_layout);
            dianzanLayout = (LinearLayout) view.findViewById(R.id.dianzan_layout);

        }
    }

}
