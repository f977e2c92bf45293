/*
 * Turns a topic's comment list into RecyclerView rows. Row 0 also shows the topic header: image,
 * title, comment count and up to two vote options. Every row shows the commenter's avatar and
 * name, the comment as text or as a picture, and a preview of its replies, each reply inflated by
 * hand into a LinearLayout. The expand bar under a comment calls getReply. getReply fetches one
 * page of replies through NetUtils, merges it into that comment's model, redraws the row and moves
 * the paging fields the adapter shares across rows. Taps are passed to listeners set through the
 * setters at the end.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.belvotia.activity.XOtherActivity;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcHuatiCommentEntity;
import com.belvotia.entity.XcHuatiDetailEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XcTicketPop;
import com.belvotia.widgets.XmCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class XmHutiConAdapter extends MyBaseAdapter<XcHuatiCommentEntity.ResultBean, XmHutiConAdapter.ViewHolder> {
    /**
     * Click callbacks, each set through its setter below. The bound click handlers call them
     * without a null check, so any listener a row can trigger must be set before the user taps.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnListListener mOnListListener;
    private OnListItemListener mOnListItemListener;
    private OnTicketListener mOnTicketListener;
    private OnOtherTicketListener mOnOtherTicketListener;
    private XcTicketPop firstTicket, secondTicket;
    private Activity mContext;
    /**
     * Paging state lives on the adapter and belongs to the comment in pageOwner. Loading another
     * comment restarts the counter at 1. Collapsing a comment resets it to 1.
     */
    private int page = 1, pageSize = 10;
    /**
     * The comment whose replies the page counter refers to. getReply compares it by reference, not
     * by id, so a model rebuilt from a fresh server load counts as a different comment and resets
     * paging.
     */
    private XcHuatiCommentEntity.ResultBean pageOwner;

    /**
     * The Activity is kept because the avatar tap starts XOtherActivity from it, and every image
     * load is bound to it.
     */
    public XmHutiConAdapter(Activity context, List<XcHuatiCommentEntity.ResultBean> data) {
        super(context, data);
        this.mContext = context;
    }
   /**
    * Every row uses the same item layout. The topic header inside it is shown only at position 0
    * and hidden for every other row.
    */
   @Override
   protected ViewHolder getViewHolder() {
       return new ViewHolder(mInflater.inflate(R.layout.xc_item_huaticon, null));
   }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // Binds one row entirely from its model, so anything getReply wants to survive a rebind
        // must be written to the model first.
        final List<XcHuatiCommentEntity.ResultBean> data = this.data;
        // A null or empty list binds nothing, and the row keeps whatever views it already had.
        if (data != null && data.size() > 0) {
            final XcHuatiCommentEntity.ResultBean findModel = data.get(position);
            // Any exception while binding, for example a missing header entity on row 0 or a null
            // reply container, is printed and swallowed. The row is then left partly bound instead
            // of crashing the list.
            try {
                // Only the first comment carries the topic detail entity, so getHuatidetailEntity
                // must be non-null at position 0.
                if (position == 0) {
                    holder.topLayout.setVisibility(View.VISIBLE);
                    XcHuatiDetailEntity huatidetailEntity = findModel.getHuatidetailEntity();
                    final List<XcHuatiDetailEntity.OptionsBean> voteList =huatidetailEntity.getOptions();
                    // The comment count is read through SpUtil under the key "huaticommentcount",
                    // with 0 as the fallback. It is not taken from the topic entity.
                    int commentCount = SpUtil.getInt(mContext, "huaticommentcount", 0);
                    if (!TextUtils.isEmpty(huatidetailEntity.getVotePic())) {
                        Picasso.with(mContext).load(huatidetailEntity.getVotePic()).into(holder.huatiImg);
                    }
                    if (!TextUtils.isEmpty(huatidetailEntity.getVoteName()))
                        holder.title.setText(huatidetailEntity.getVoteName());
                    // With no vote options the whole vote area and the divider under it are
                    // hidden, and the count moves into the separate no-vote layout. With options,
                    // the count goes into the pinglun text next to the vote buttons.
                    if (voteList.size() <= 0) {
                        holder.ticketLayout.setVisibility(View.GONE);
                        holder.botLine.setVisibility(View.GONE);
                        holder.pinglun.setVisibility(View.GONE);
                        holder.countLayout.setVisibility(View.VISIBLE);
                        holder.pinglunNoticket.setText(commentCount + "条评论");
                        holder.botFirstLine.setVisibility(View.VISIBLE);
                        holder.botLine.setVisibility(View.GONE);
                    } else {
                        holder.ticketLayout.setVisibility(View.VISIBLE);
                        holder.pinglun.setVisibility(View.VISIBLE);
                        holder.countLayout.setVisibility(View.GONE);
                        holder.pinglun.setText(commentCount + "条评论");
                        holder.botFirstLine.setVisibility(View.GONE);
                        holder.botLine.setVisibility(View.VISIBLE);
                    }
                    // The first option fills the orange button with its ticket count and name, and
                    // puts "VS" between the two buttons.
                    if (voteList != null && voteList.size() > 0 && voteList.get(0) != null && Integer.valueOf(voteList.get(0).getTicketNum()) != null) {
                        holder.shouhuiTv.setBackgroundResource(R.mipmap.xc_huati_chengse);
                        holder.shouhuiTv.setText("" + voteList.get(0).getTicketNum());
                        holder.shouhuiName.setText(voteList.get(0).getVoteOptionName());
                        holder.vsTv.setText("VS");
                    }
                    // The second option fills the blue button in the same way. With a single
                    // option, the blue button keeps the texts from its layout.
                    if (voteList != null && voteList.size() > 1 && voteList.get(1) != null && Integer.valueOf(voteList.get(1).getTicketNum()) != null) {
                        if(Integer.valueOf(voteList.get(1).getVoteId()) !=null) {
                            holder.ticketLayout.setVisibility(View.VISIBLE);
                        }else {
                            holder.ticketLayout.setVisibility(View.GONE);
                        }
                        holder.banhuiTv.setBackgroundResource(R.mipmap.xc_huati_blue);
                        holder.banhuiTv.setText("" + voteList.get(1).getTicketNum());
                        holder.banhuiName.setText(voteList.get(1).getVoteOptionName());
                    }
                    // Both buttons pass the whole option list, not just the tapped option, so the
                    // listener must pick out index 0 or 1 itself.
                    holder.shouhuiTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnTicketListener.onTicket(voteList);
                        }
                    });
                    holder.banhuiTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnOtherTicketListener.onOtherTicket(voteList);
                        }
                    });
                } else {
                    holder.topLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(findModel.getUseravatar())) {
                    Picasso.with(mContext).load(findModel.getUseravatar()).into(holder.headImg);
                }
                // Tapping the avatar first fetches the commenter's profile by user id. Only on
                // success does it open XOtherActivity, with the profile inside a Bundle under
                // "othermsg" and that Bundle under the extra "otherBundle". A failed request does
                // nothing.
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().getOtherMsg(findModel.getUserId(), new NetCallBack<XOtherEntity.ResultBean.OtherMsg>() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel<XOtherEntity.ResultBean.OtherMsg> resultModel) {
                                XOtherEntity.ResultBean.OtherMsg othermsg = resultModel.getModel();
                                Intent intent = new Intent(mContext, XOtherActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("othermsg", othermsg);
                                intent.putExtra("otherBundle", bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(boolean b, int i, String s) {

                            }
                        }, XOtherEntity.ResultBean.OtherMsg.class);
                    }
                });
                // An empty name is written as "" so the field always gets a value on each bind.
                if (!TextUtils.isEmpty(findModel.getUserName())) {
                    holder.name.setText(findModel.getUserName());
                }else {
                    holder.name.setText("");
                }
                // Empty content leaves both the text and the image views as they were.
                if (!TextUtils.isEmpty(findModel.getContent())) {
                    // content pointing at the image storage is shown as a picture instead of text
                    if(findModel.getContent().contains("http://media.storage.example:80")){
                        holder.content.setVisibility(View.GONE);
                        holder.contentImg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(findModel.getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(holder.contentImg);
                    }else{
                        holder.content.setVisibility(View.VISIBLE);
                        holder.contentImg.setVisibility(View.GONE);
                        holder.content.setText(findModel.getContent());
                    }

                }
                // A tap on the comment body passes the whole comment model to
                // mOnItemClickListener.
                holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(findModel);
                    }
                });
                // The reply container is cleared before it is refilled, so repeated binds of the
                // same row never stack duplicate reply views.
                holder.commentList.removeAllViews();
                // An expanded comment shows every reply loaded so far, meaning all pages getReply
                // has merged into the model. This branch reads the reply list without a null
                // check, so an open comment must hold a non-null list.
                if (findModel.isOpen()) {
                    for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                        // Each reply gets a fresh view inflated from the reply item layout, and
                        // its children are looked up on that view only.
                        View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                        XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                        TextView nameText = (TextView) itemView.findViewById(R.id.name);
                        TextView content = (TextView) itemView.findViewById(R.id.content);
                        RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                        TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                        ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                        RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                        if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())){
                            Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                        }
                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())){
                            nameText.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                        }
                        if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())){
                            // Replies follow the same picture rule as the comment. For a picture,
                            // the reply prefix and the target's name go into a separate label
                            // above the image instead of being joined to the text.
                            if(findModel.getReplyresults().getResults().get(i).getContent().contains("http://media.storage.example:80")){
                                replyLayout.setVisibility(View.VISIBLE);
                                content.setVisibility(View.GONE);
                                replyName.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":");
                                Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                            }else{
                                replyLayout.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                content.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":"+findModel.getReplyresults().getResults().get(i).getContent());
                            }
                        }
                        // The reply is captured in a final local so the click handler hands the
                        // listener the reply for this exact view.
                        final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnListItemListener.onListItem(listReply);
                            }
                        });
                        holder.commentList.addView(itemView);
                    }
                } else {
                    // A collapsed comment previews at most its first two loaded replies. With 5
                    // loaded, indices 0 and 1 are shown. With 2 or fewer, all are shown. A null
                    // list shows none.
                    if (findModel.getReplyresults().getResults() != null) {
                        if (findModel.getReplyresults().getResults().size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                                TextView nameText = (TextView) itemView.findViewById(R.id.name);
                                TextView content = (TextView) itemView.findViewById(R.id.content);
                                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                                TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                                ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                                RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                                if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())){
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())){
                                    nameText.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())){
                                    if(findModel.getReplyresults().getResults().get(i).getContent().contains("http://media.storage.example:80")){
                                        replyLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replyName.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":");
                                        Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                                    }else{
                                        replyLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":"+findModel.getReplyresults().getResults().get(i).getContent());
                                    }
                                }
                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnListItemListener.onListItem(listReply);
                                    }
                                });
                                holder.commentList.addView(itemView);
                            }
                        } else {
                            for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                                View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                                TextView nameText = (TextView) itemView.findViewById(R.id.name);
                                TextView content = (TextView) itemView.findViewById(R.id.content);
                                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                                TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                                ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                                RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                                if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())){
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())){
                                    nameText.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                if(!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())){
                                    if(findModel.getReplyresults().getResults().get(i).getContent().contains("http://media.storage.example:80")){
                                        replyLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replyName.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":");
                                        Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                                    }else{
                                        replyLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 "+findModel.getReplyresults().getResults().get(i).getToName()+":"+findModel.getReplyresults().getResults().get(i).getContent());
                                    }
                                }
                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnListItemListener.onListItem(listReply);
                                    }
                                });
                                holder.commentList.addView(itemView);
                            }
                        }
                    }
                }
                // The expand bar is shown only when the server total exceeds 2. This uses
                // getTotal, not the number of replies loaded, so a collapsed comment with 7
                // replies on the server shows the bar even if its model holds only two.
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
                if (findModel.getReplyresults().getTotal() > 2) {
                    holder.openLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openLayout.setVisibility(View.GONE);
                }
                // The bar's label and arrow come from fields getReply stores on the model, so they
                // survive rebinds. Without them the bar falls back to the "load more" text and the
                // down arrow.
                if (!TextUtils.isEmpty(findModel.getOpenText())) {
                    holder.openTv.setText(findModel.getOpenText());
                } else {
                    holder.openTv.setText("-------- 点击加载更多评论");
                }
                // getCommentResource serves only as a marker that getReply has stored an icon. The
                // drawable itself comes from getCommentImg.
                if (!TextUtils.isEmpty(findModel.getCommentResource())) {
                    holder.openImg.setImageResource(findModel.getCommentImg());
                } else {
                    holder.openImg.setImageResource(R.mipmap.x_down);
                }
                // The bar's state is read from its current label text. The collapse label means
                // every page is loaded, so a tap collapses from page 1. Any other label loads the
                // next page. The literals here and in getReply must stay identical, or a tap takes
                // the wrong branch.
                holder.openLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.openTv.getText().toString().equals("-------- 收起")) {
                            // The counter is reset before the call so the collapse fetches the
                            // first page even when this comment already owns the paging state.
                            page = 1;
                            getReply(false, findModel, holder.commentList, true, holder.openLayout, holder.openTv, holder.openImg,position);
                        }else{
                            getReply(true, findModel, holder.commentList, false, holder.openLayout, holder.openTv, holder.openImg,position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of replies for a comment and applies it to the model and to that row's views.
     * With isOpen true and isFirst false, it appends the next page and keeps the comment expanded.
     * With isOpen false and isFirst true, it reloads page 1 and rebuilds the two-reply collapsed
     * preview. The view parameters belong to the row at postion, which is also the row refreshed
     * with notifyItemRangeChanged.
     */
    public void getReply(final boolean isOpen, final XcHuatiCommentEntity.ResultBean pinglunModel, final LinearLayout listLayout, final boolean isFirst, final RelativeLayout openLyout, final TextView openTv, final ImageView openImg,final int postion) {
        // The page and size come from the adapter fields. The counter restarts at 1 when the
        // request is for a different comment than the last one.
        if (pageOwner != pinglunModel) {
            page = 1;
            pageOwner = pinglunModel;
        }
        // The page and size are sent as they stand when the request is made. The counter is
        // advanced only inside the success callback, so two taps before a response both ask for
        // the same page.
        NetUtils.getInstance().getHuatiCommentReply(pinglunModel.getCommentId(), "2", page, pageSize, new NetCallBack<XcHuatiCommentEntity.ResultBean.ReplyresultsBean>() {
            @Override
            public void onSuccess(String code, String msg, ResultModel<XcHuatiCommentEntity.ResultBean.ReplyresultsBean> resultModel) {
                XcHuatiCommentEntity.ResultBean.ReplyresultsBean back = resultModel.getModel();
                // A null model or an onFail call changes nothing: no labels, views or page counter
                // are touched.
                if (back != null) {
                    List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> resultreplys = back.getResults();
                    // Page 1 replaces the comment's reply list. Later pages are copied into a new
                    // list after the existing replies, so the model gets a new list object holding
                    // old plus new replies.
                    if (page == 1) {
                        pinglunModel.getReplyresults().setResults(resultreplys);
                    } else {
                        List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> comlist = new ArrayList<>();
                        comlist.addAll(pinglunModel.getReplyresults().getResults());
                        comlist.addAll(resultreplys);
                        pinglunModel.getReplyresults().setResults(comlist);
                    }
                    // The open flag and reply list are set before the row refresh so the rebind
                    // draws the new state from the model.
                    pinglunModel.setOpen(isOpen);
                    notifyItemRangeChanged(postion,1);
                    // On collapse, the row's position is saved through SpUtil under
                    // "hotCommentExpandPosition", and an UPDATE_COMMENT_POSITION event is posted
                    // on the default EventBus so subscribers can react to that row.
                    if(!isOpen){
                        SpUtil.putInt(mContext,"hotCommentExpandPosition",postion);
                        EventBus.getDefault().post(new BussEvent(BussEvent.UPDATE_COMMENT_POSITION));
                    }
                    // An empty page leaves the views and the page counter as they are, so the next
                    // tap asks for the same page again.
                    if (resultreplys.size() > 0) {
                        // The collapse path rebuilds the preview directly in the row's container.
                        if (isFirst) {
                            listLayout.removeAllViews();
                            // Two or fewer replies fit in the preview, so the bar is hidden and
                            // all of them are shown.
                            if (resultreplys.size() <= 2) {
                                openLyout.setVisibility(View.GONE);
                                for (int i = 0; i < resultreplys.size(); i++) {
                                    View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                    XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                                    TextView nameText = (TextView) itemView.findViewById(R.id.name);
                                    TextView content = (TextView) itemView.findViewById(R.id.content);
                                    RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                                    TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                                    RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                                    if(!TextUtils.isEmpty(resultreplys.get(i).getFromAvatar())){
                                        Picasso.with(mContext).load(resultreplys.get(i).getFromAvatar()).into(headImg);
                                    }
                                    if (!TextUtils.isEmpty(resultreplys.get(i).getFromName())){
                                        nameText.setText(resultreplys.get(i).getFromName());
                                    }
                                    if(!TextUtils.isEmpty(resultreplys.get(i).getContent())){
                                        if(resultreplys.get(i).getContent().contains("http://media.storage.example:80")){
                                            replyLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            replyName.setText("回复 "+resultreplys.get(i).getToName()+":");
                                            Glide.with(mContext).load(resultreplys.get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                                        }else{
                                            replyLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);
                                            content.setText("回复 "+ resultreplys.get(i).getToName()+":"+ resultreplys.get(i).getContent());
                                        }
                                    }
                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = resultreplys.get(i);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mOnListItemListener.onListItem(listReply);
                                        }
                                    });
                                    listLayout.addView(itemView);
                                }
                            } else {
                                // With more than two replies, the bar goes back to the "load more"
                                // label and down arrow. Both are also stored on the model so a
                                // later bind keeps them, and then only the first two replies are
                                // inflated.
                                openLyout.setVisibility(View.VISIBLE);
                                openTv.setText("-------- 点击加载更多评论");
                                openImg.setImageResource(R.mipmap.x_down);
                                pinglunModel.setCommentImg(R.mipmap.x_down);
                                pinglunModel.setCommentResource("R.mipmap.x_down");
                                pinglunModel.setOpenText("-------- 点击加载更多评论");
                                notifyItemRangeChanged(postion,1);
                                for (int i = 0; i < 2; i++) {
                                    View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                    XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                                    TextView nameText = (TextView) itemView.findViewById(R.id.name);
                                    TextView content = (TextView) itemView.findViewById(R.id.content);
                                    RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                                    TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                                    RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                                    if(!TextUtils.isEmpty(resultreplys.get(i).getFromAvatar())){
                                        Picasso.with(mContext).load(resultreplys.get(i).getFromAvatar()).into(headImg);
                                    }
                                    if (!TextUtils.isEmpty(resultreplys.get(i).getFromName())){
                                        nameText.setText(resultreplys.get(i).getFromName());
                                    }
                                    if(!TextUtils.isEmpty(resultreplys.get(i).getContent())){
                                        if(resultreplys.get(i).getContent().contains("http://media.storage.example:80")){
                                            replyLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            replyName.setText("回复 "+resultreplys.get(i).getToName()+":");
                                            Glide.with(mContext).load(resultreplys.get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                                        }else{
                                            replyLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);
                                            content.setText("回复 "+ resultreplys.get(i).getToName()+":"+ resultreplys.get(i).getContent());
                                        }
                                    }
                                    final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = resultreplys.get(i);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mOnListItemListener.onListItem(listReply);
                                        }
                                    });
                                    listLayout.addView(itemView);
                                }
                            }
                        } else {
                            // The last page is detected with a fixed 10 per page. With a total of
                            // 25: page 1 gives 10 < 25, so "load more" stays; page 2 gives 20 <
                            // 25; page 3 gives 30 ≥ 25, so the bar switches to the collapse label
                            // and the up arrow.
                            if (page * 10 >= back.getTotal()) {
                                openImg.setImageResource(R.mipmap.x_up);
                                openTv.setText("-------- 收起");
                                pinglunModel.setOpenText("-------- 收起");
                                pinglunModel.setCommentImg(R.mipmap.x_up);
                                pinglunModel.setCommentResource("R.mipmap.x_up");
                                notifyItemRangeChanged(postion,1);
                            } else {
                                openImg.setImageResource(R.mipmap.x_down);
                                openTv.setText("-------- 点击加载更多评论");
                                pinglunModel.setOpenText("-------- 点击加载更多评论");
                                pinglunModel.setCommentImg(R.mipmap.x_down);
                                pinglunModel.setCommentResource("R.mipmap.x_down");
                                notifyItemRangeChanged(postion,1);
                            }
                            // Page 1 starts the list over. Later pages are appended below the
                            // replies already in the container.
                            if (page == 1) {
                                listLayout.removeAllViews();
                            }
                            for (int i = 0; i < resultreplys.size(); i++) {
                                View itemView = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
                                TextView nameText = (TextView) itemView.findViewById(R.id.name);
                                TextView content = (TextView) itemView.findViewById(R.id.content);
                                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
                                TextView replyName = (TextView) itemView.findViewById(R.id.biaoqing_replay_tv);
                                ImageView replyImg = (ImageView) itemView.findViewById(R.id.content_img) ;
                                RelativeLayout replyLayout = (RelativeLayout) itemView.findViewById(R.id.biaoqing_layout) ;
                                if(!TextUtils.isEmpty(resultreplys.get(i).getFromAvatar())){
                                    Picasso.with(mContext).load(resultreplys.get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(resultreplys.get(i).getFromName())){
                                    nameText.setText(resultreplys.get(i).getFromName());
                                }
                                if(!TextUtils.isEmpty(resultreplys.get(i).getContent())){
                                    if(resultreplys.get(i).getContent().contains("http://media.storage.example:80")){
                                        replyLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replyName.setText("回复 "+resultreplys.get(i).getToName()+":");
                                        Glide.with(mContext).load(resultreplys.get(i).getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(replyImg);
                                    }else{
                                        replyLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 "+ resultreplys.get(i).getToName()+":"+ resultreplys.get(i).getContent());
                                    }
                                }
                                final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply = resultreplys.get(i);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnListItemListener.onListItem(listReply);
                                    }
                                });
                                listLayout.addView(itemView);
                            }
                            // The counter moves to the next page until it reaches back.getPages,
                            // then wraps to 1. With 3 pages it goes 1→2→3→1. The wrap coincides
                            // with the collapse label, so the next tap collapses from page 1.
                            if (page < back.getPages()) {
                                page++;
                            } else {
                                page = 1;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(boolean b, int i, String s) {

            }
        }, XcHuatiCommentEntity.ResultBean.ReplyresultsBean.class);

    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position, so a holder's header and reply views are never carried over to
     * another comment.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the views of the row layout once per holder. The header, vote and count views exist
     * in every row and are simply hidden after position 0.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmCircleImageview headImg;
        TextView name, content, openTv, pinglunCount, title, shouhuiTv, banhuiTv, pinglun, shouhuiName, banhuiName, vsTv,pinglunNoticket;
        ImageView open, openImg, huatiImg,contentImg;
        XRecyclerView listRecycle;
        RelativeLayout commentLayout, openLayout,ticketLayout,countLayout;
        LinearLayout commentList, topLayout;
        View botLine,botFirstLine;

        ViewHolder(View itemView) {
            super(itemView);
            headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            open = (ImageView) itemView.findViewById(R.id.open);
            listRecycle = (XRecyclerView) itemView.findViewById(R.id.list_recycle);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
            openTv = (TextView) itemView.findViewById(R.id.open_tv);
            commentList = (LinearLayout) itemView.findViewById(R.id.commentlist_layout);
            openLayout = (RelativeLayout) itemView.findViewById(R.id.open_layout);
            openImg = (ImageView) itemView.findViewById(R.id.open_img);
            huatiImg = (ImageView) itemView.findViewById(R.id.huati_img);
            title = (TextView) itemView.findViewById(R.id.title);
            pinglunCount = (TextView) itemView.findViewById(R.id.pinglun_count);
            pinglunNoticket = (TextView) itemView.findViewById(R.id.pinglun_noticket);
            shouhuiTv = (TextView) itemView.findViewById(R.id.shouhui_tv);
            banhuiTv = (TextView) itemView.findViewById(R.id.banhui_tv);
            pinglun = (TextView) itemView.findViewById(R.id.pinglun);
            shouhuiName = (TextView) itemView.findViewById(R.id.shouhui_name);
            banhuiName = (TextView) itemView.findViewById(R.id.banhui_name);
            vsTv = (TextView) itemView.findViewById(R.id.vs_tv);
            topLayout = (LinearLayout) itemView.findViewById(R.id.huati_item_layout);
            botLine = (View) itemView.findViewById(R.id.botline);
            botFirstLine = (View)itemView.findViewById(R.id.botlinefirst);
            contentImg = (ImageView)itemView.findViewById(R.id.content_img);
            ticketLayout= (RelativeLayout)itemView.findViewById(R.id.ticket_layout);
            countLayout = (RelativeLayout)itemView.findViewById(R.id.pinglun_noticket_layout);

        }
    }

    /**
     * Receives the comment whose body was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(XcHuatiCommentEntity.ResultBean pinglunModel);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Callback that receives a vote option list.
     */
    public interface OnListListener {
        void onList(List<XcHuatiDetailEntity.OptionsBean> voteList);
    }

    public void setOnListListener(OnListListener listener) {
        mOnListListener = listener;
    }

    /**
     * Receives the single reply whose row was tapped, from both the bound preview and the views
     * getReply inflates.
     */
    public interface OnListItemListener {
        void onListItem(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean huatiListModel);
    }

    public void setOnListItemListener(OnListItemListener listener) {
        mOnListItemListener = listener;
    }

    /**
     * Receives the full option list when the first, orange vote button is tapped.
     */
    public interface OnTicketListener {
        void onTicket(List<XcHuatiDetailEntity.OptionsBean> voteList);
    }

    public void setOnTicketListener(OnTicketListener listener) {
        mOnTicketListener = listener;
    }

    /**
     * Receives the full option list when the second, blue vote button is tapped.
     */
    public interface OnOtherTicketListener {
        void onOtherTicket(List<XcHuatiDetailEntity.OptionsBean> voteList);
    }

    public void setOnOtherTicketListener(OnOtherTicketListener listener) {
        mOnOtherTicketListener = listener;
    }
}
