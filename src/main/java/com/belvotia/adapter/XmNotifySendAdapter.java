/*
 * Binds a list of chat-style message entries to rows that show each message on the left or right
 * side, with an avatar and either a text body or an image. The constructor's type flag picks the
 * rule. With type 1, a message goes right when its sender id matches the id of the user object
 * stored under the "userentity" key. Otherwise chat type 2 goes right and chat type 1 goes left.
 * Paging helpers prepend or append batches to the inherited data list and trim its tail. Tapping
 * an avatar hands that row's entry to the listener given to setIntoMsgListener, which has to be
 * set before any tap.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XmNotifySendAdapter extends MyBaseAdapter<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean,XmNotifySendAdapter.ViewHolder> {
  private Activity mContext;
  private int type;//type=1: sides decided by sender id; otherwise by chat type
    /**
     * Read inside the avatar click handlers at tap time, so it must be assigned before the user
     * can tap a row.
     */
    private IntoMsgListener mIntoMsgListener;

  /**
   * Caches both halves of a row once, so binding never searches the view tree again. Each row
   * holds a complete left and right set of layout, avatar, text and image views, and binding shows
   * one side and hides the other.
   */
  class ViewHolder extends RecyclerView.ViewHolder{
      private RelativeLayout leftLayout;
      private RelativeLayout rightlayout;

      private XmCircleImageview leftImg;
      private XmCircleImageview rightImg;

      private TextView leftTv;
      private TextView rightTv;
      private ImageView leftEmojiImg;
      private ImageView rightEmojiImg;



      ViewHolder(View view){
          super(view);

          leftLayout =  view.findViewById(R.id.send_left_layout);
          rightlayout =  view.findViewById(R.id.send_right_layout);

          leftImg =  view.findViewById(R.id.left_head);
          rightImg =  view.findViewById(R.id.right_head);

          leftTv =  view.findViewById(R.id.left_content);
          rightTv =  view.findViewById(R.id.right_content);
          leftEmojiImg =  view.findViewById(R.id.left_img);
          rightEmojiImg =  view.findViewById(R.id.right_img);

      }
  }
    public XmNotifySendAdapter(Activity mContext, List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> list,int type) {
        super(mContext, list);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected ViewHolder getViewHolder() {
        // Inflates a fresh row for each new holder; the holder's constructor looks up every child
        // view it needs.
        View view = mInflater.inflate(R.layout.xm_item_notifysend,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Removes the last size entries one at a time from the end. For example, 10 items with size 3
     * leaves indices 0 to 6. Size must not exceed the list length, because each pass calls
     * remove(data.size() - 1). No refresh happens here, so the display changes only on a later
     * notify call, such as the one in the append methods.
     */
    public void clearLastPage(int size){
        if (null != data){
            for(int i = 0;i<size;i++){
                data.remove(data.size()-1);
            }
        }
    }

    public void appendBefore(List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> entityList){

        if (null != data){
            // Inserts at index 0 and keeps the batch's own order, so batch [a, b] placed ahead of
            // [c] gives [a, b, c].
            data.addAll(0,entityList);
        }
        // Redraws every row, even when data is null and nothing was added.
        notifyDataSetChanged();
    }
    /**
     * Adds the batch after the current last entry, so [a] plus [b, c] gives [a, b, c], then
     * redraws every row.
     */
    public void appedAfter(List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> entityList){

        if (null != data){
            data.addAll(entityList);
        }
        notifyDataSetChanged();
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Binding is skipped entirely when the list is null or empty.
        if (null != data && data.size() > 0){
            final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean  notify = data.get(position);
             // The current user is read from stored preferences on every bind, to compare its id
             // with the sender.
             User user = (User) SpUtil.getObject(mContext,"userentity");
             String myId = user.getUserId();
            // The sender id is made a string by prefixing "" so that it can equal the string user
            // id. For example, sender 42 matches user id "42", and that row goes to the right.
            if (type == 1){
                //own messages on the right, others on the left
                if(("" + notify.getFromId()).equals(myId)){
                    // Both layouts get an explicit visibility on every bind, because a reused
                    // holder may have shown the other side for a previous entry.
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.rightlayout.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(notify.getFromAvatar()).into(holder.rightImg);
                    if (!TextUtils.isEmpty(notify.getContent())){
                        // Content containing the fixed image-host address is treated as an image
                        // URL and replaces the text. Any other content is shown as plain text.
                        if (notify.getContent().contains("http://ibox.obs.cn-north-1.myhuaweicloud.com")){
                            holder.rightEmojiImg.setVisibility(View.VISIBLE);
                            holder.rightTv.setVisibility(View.GONE);
                            // override(240, 240) makes Glide decode the image at that size,
                            // skipMemoryCache(false) keeps the memory cache in use, and
                            // dontAnimate skips the fade-in.
                            Glide.with(mContext).load(notify.getContent()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.rightEmojiImg);
                        }else{
                            holder.rightEmojiImg.setVisibility(View.GONE);
                            holder.rightTv.setVisibility(View.VISIBLE);
                            holder.rightTv.setText(notify.getContent());

                        }

                    }

                    // The handler is attached again on every bind, so a tap passes the entry
                    // captured as final for this row, not one from an earlier use of the holder.
                    holder.rightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntoMsgListener.intoMsg(notify);
                        }
                    });
                }else{
                    // Messages from others mirror the right-hand branch, using the left views and
                    // the sender's avatar.
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightlayout.setVisibility(View.GONE);
                    Glide.with(mContext).load(notify.getFromAvatar()).into(holder.leftImg);
                    if (!TextUtils.isEmpty(notify.getContent())){
                        if (notify.getContent().contains("http://ibox.obs.cn-north-1.myhuaweicloud.com")){
                            holder.leftEmojiImg.setVisibility(View.VISIBLE);
                            holder.leftTv.setVisibility(View.GONE);
                            Glide.with(mContext).load(notify.getContent()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.leftEmojiImg);
                        }else{
                            holder.leftEmojiImg.setVisibility(View.GONE);
                            holder.leftTv.setVisibility(View.VISIBLE);
                            holder.leftTv.setText(notify.getContent());
                        }

                    }

                    holder.leftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntoMsgListener.intoMsg(notify);
                        }
                    });
                }
            }else{
                // Without type 1, the side comes from the chat type. Type 2 places the message on
                // the right with the sender's downloaded avatar.
                if (notify.getChatType() == 2){
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.rightlayout.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(notify.getFromAvatar()).into(holder.rightImg);
                    if (!TextUtils.isEmpty(notify.getContent())){
                        if (notify.getContent().contains("http://ibox.obs.cn-north-1.myhuaweicloud.com")){
                            holder.rightEmojiImg.setVisibility(View.VISIBLE);
                            holder.rightTv.setVisibility(View.GONE);
                            Glide.with(mContext).load(notify.getContent()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.rightEmojiImg);
                        }else{
                            holder.rightEmojiImg.setVisibility(View.GONE);
                            holder.rightTv.setVisibility(View.VISIBLE);
                            holder.rightTv.setText(notify.getContent());

                        }

                    }

                    holder.rightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntoMsgListener.intoMsg(notify);
                        }
                    });
                }else if(notify.getChatType() == 1){
                    // Chat type 1 goes left and shows a bundled icon instead of loading the
                    // sender's avatar.
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightlayout.setVisibility(View.GONE);
                    holder.leftImg.setImageResource(R.mipmap.x_icon_zhimid);

                    if (!TextUtils.isEmpty(notify.getContent())){
                        if (notify.getContent().contains("http://ibox.obs.cn-north-1.myhuaweicloud.com")){
                            holder.leftEmojiImg.setVisibility(View.VISIBLE);
                            holder.leftTv.setVisibility(View.GONE);
                            Glide.with(mContext).load(notify.getContent()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.leftEmojiImg);
                        }else{
                            holder.leftEmojiImg.setVisibility(View.GONE);
                            holder.leftTv.setVisibility(View.VISIBLE);
                            holder.leftTv.setText(notify.getContent());
                        }

                    }

                    holder.leftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntoMsgListener.intoMsg(notify);
                        }
                    });
                }
            }

        }
    }
    /**
     * Callback for avatar taps; it receives the full entry bound to the tapped row.
     */
    public interface IntoMsgListener{
        void intoMsg(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean notify);
    }

    public void setIntoMsgListener(IntoMsgListener intoMsgListener) {
        this.mIntoMsgListener = intoMsgListener;
    }
}
