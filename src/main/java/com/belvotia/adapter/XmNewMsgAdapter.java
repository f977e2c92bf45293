/*
 * Shows a message list in which the first row is a fixed system-message entry and every other row
 * is a user notification. Notification rows show an avatar, a name, text or image content, and
 * delete and open actions. The constructor registers the adapter on the default EventBus. msgTv
 * holds the first row's count view, so onEventMainThread can hide or refresh the unread badge
 * without a rebind. The unread count and the last system message text come from SpUtil under fixed
 * keys, so they reflect whatever other code last saved there. Each kind of tap goes to its own
 * listener, which must be set before that tap.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmNotifyEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XmNewMsgAdapter extends MyBaseAdapter<XmNotifyEntity.ResultBean,XmNewMsgAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Count view of the system row. It is assigned while position 0 is bound and stays null until
     * then; the event handler checks for null.
     */
    private TextView msgTv;

    public XmNewMsgAdapter(Activity mContext,List<XmNotifyEntity.ResultBean> data){
        super(mContext,data);
        this.mContext=mContext;
        // Events start reaching onEventMainThread as soon as the adapter is constructed.
        EventBus.getDefault().register(this);

    }

    /**
     * With EventBus's default thread mode, the handler runs on the thread that posted the event,
     * and it touches views, so such events must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // MSG_COUNT hides the badge. MSG_NOW_COUNT re-reads the stored unread count: a stored 3
        // shows "NEW 3", and a count of 0 or less hides the badge.
        if (event.getState()==BussEvent.MSG_COUNT){
            //清空未读消息
            if (msgTv!=null){
                msgTv.setVisibility(View.GONE);
            }
        }else if (event.getState()==BussEvent.MSG_NOW_COUNT){
            //设置未读消息
            int count=SpUtil.getInt(mContext,"msgCountNoWatch",0);
            if (msgTv!=null){
                if (count>0){
                    msgTv.setVisibility(View.VISIBLE);
                    msgTv.setText("NEW "+count);
                }else {
                    msgTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view=mInflater.inflate(R.layout.xm_item_newmsg,null);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so the holder bound at position 0 is never
        // reused for another position and msgTv keeps pointing at that row's view.
        holder.setIsRecyclable(false);
        List<XmNotifyEntity.ResultBean> data=this.data;
        if (data!= null&&data.size()>0){
            final XmNotifyEntity.ResultBean notify=data.get(position);
            // Position 0 always renders as the system entry whatever bean is stored there, but
            // that bean is still what its tap passes on.
            if (position==0){
                //系统消息
                String content=SpUtil.getString(mContext,"msgLastContent");
                holder.xitongLayout.setVisibility(View.VISIBLE);
                holder.containerLayout.setVisibility(View.GONE);

                holder.xitongName.setText("兴趣盒官方");
                msgTv= holder.xitongCount;
                if (!TextUtils.isEmpty(content)){
                    holder.xitongContent.setText(content);
                }else {
                    holder.xitongContent.setText("Hi~我是小盒 欢迎来到兴趣盒!");

                }
                // Applies the same badge rule as the MSG_NOW_COUNT event at bind time, so the
                // badge is correct before any event arrives.
                int count=SpUtil.getInt(mContext,"msgCountNoWatch",0);
                if ( holder.xitongCount!=null){
                    if (count>0){
                        holder.xitongCount.setVisibility(View.VISIBLE);
                        holder.xitongCount.setText("NEW "+count);
                    }else {
                         holder.xitongCount.setVisibility(View.GONE);
                    }
                }

                holder.xitongLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(notify,position);
                    }
                });
            }else {
                holder.xitongLayout.setVisibility(View.GONE);
                holder.containerLayout.setVisibility(View.VISIBLE);
                holder.nextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(notify.getContent())){
                    // Content containing the fixed media host prefix is treated as an image URL
                    // and drawn in conImg; any other content is shown as text. Empty content
                    // leaves both views as they were.
                    if (notify.getContent().contains("http://media.obs.example:80")){
                        holder.conImg.setVisibility(View.VISIBLE);
                        holder.contentTv.setVisibility(View.GONE);
                        // The URL is trimmed before loading and loaded at a target size of 240 by
                        // 240 pixels. The memory cache stays on and the fade-in animation is off.
                        Glide.with(mContext).load(notify.getContent().trim()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.conImg);
                    }else {
                        holder.conImg.setVisibility(View.GONE);
                        holder.contentTv.setVisibility(View.VISIBLE);
                        holder.contentTv.setText(notify.getContent());
                    }

                }
                // A failure in the avatar, name or listener setup is printed and skipped, and the
                // next-layout handler below is still attached.
                try {
                    if (!TextUtils.isEmpty(notify.getUserAvatar())){
                        Picasso.with(mContext).load(notify.getUserAvatar()).into(holder.head);
                    }
                    if (!TextUtils.isEmpty(notify.getUserName())){
                        holder.nameTv.setText(notify.getUserName());
                    }
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An avatar tap hands the notification to ToOtherListener.
                            mToOtherListener.toOther(notify);
                        }
                    });
                    holder.del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnDeleteListener.onDelete(notify);
                        }
                    });
                    holder.notify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickListener.onItemClick(notify,position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Attached at every position, including the system row. It passes the bean and the
            // position captured at bind time.
            holder.nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEnterListener.onEnter(notify,position);
                }
            });
        }
    }



    /**
     * One holder covers both row shapes: the system views and the notification views live in the
     * same layout and are switched by visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private XmCircleImageview head;
        private TextView nameTv,contentTv,syscontent;

        private TextView xitongContent;
        private TextView xitongName;
        private TextView xitongCount;
        private XmCircleImageview xitongHead;

        private RelativeLayout notify,xitongLayout,nextLayout,containerLayout;
        private LinearLayout conLayout;
        private Button del;
        private ImageView conImg;


        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            contentTv= (TextView) itemView.findViewById(R.id.content);
            syscontent=(TextView) itemView.findViewById(R.id.system_content);
            notify = (RelativeLayout) itemView.findViewById(R.id.notify_item_layout);
            conLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            head = (XmCircleImageview) itemView.findViewById(R.id.huodong_head);
            nextLayout = (RelativeLayout) itemView.findViewById(R.id.next_layout);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.container_layout);
            xitongLayout = (RelativeLayout) itemView.findViewById(R.id.xitong_layout);
            xitongName = (TextView) itemView.findViewById(R.id.xitong_name);
            xitongContent = (TextView) itemView.findViewById(R.id.xitong_content);
            xitongCount = (TextView) itemView.findViewById(R.id.count_tv);
            xitongHead = (XmCircleImageview) itemView.findViewById(R.id.xitong_head);
            del = (Button) itemView.findViewById(R.id.delete);
            conImg = (ImageView) itemView.findViewById(R.id.content_img);
        }
    }

    /**
     * Fired by a tap on the system row or on a notification row's body, with the bean and position
     * captured at bind time.
     */
    public interface OnItemClickListener{
        public void onItemClick(XmNotifyEntity.ResultBean resultBean, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface ToOtherListener{
        public void toOther(XmNotifyEntity.ResultBean resultBean);
    }
    private ToOtherListener mToOtherListener;

    public void setToOtherListener(ToOtherListener mToOtherListener) {
        this.mToOtherListener = mToOtherListener;
    }


    /**
     * Callback for taps on nextLayout, at any position.
     */
    public interface EnterListener{
        public void onEnter(XmNotifyEntity.ResultBean resultBean,int position);
    }
    private EnterListener mEnterListener;

    public void setEnterListener(EnterListener mEnterListener) {
        this.mEnterListener = mEnterListener;
    }

    /**
     * Callback for the delete button of a notification row.
     */
    public interface OnDeleteListener{
        public void onDelete(XmNotifyEntity.ResultBean resultBean);
    }

    private OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }
}
