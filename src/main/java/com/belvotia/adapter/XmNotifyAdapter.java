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

/**
 * Notification list whose first row is always drawn as the official system entry, whatever item
 * sits at index 0. Every other row is drawn as a normal user notification.
 */
public class XmNotifyAdapter extends MyBaseAdapter<XmNotifyEntity.ResultBean,XmNotifyAdapter.ViewHolder> {
 private Activity  mContext;
    private ToOtherListener mToOtherListener;


    private OnItemClickListener mOnItemClickListener;
    private OnDeleteListener mOnDeleteListener;
    private EnterListener mEnterListener;

    private TextView msgTv;

    class ViewHolder extends RecyclerView.ViewHolder{
        private XmCircleImageview head;
        private TextView nameTv;
        private TextView contentTv;
        private ImageView conImg;
        private RelativeLayout notify;
        private Button del;
        private RelativeLayout nextLayout;
        private RelativeLayout containerLayout;//普通通知容器


        //系统消息提示部分
        private RelativeLayout xitongLayout;
        private TextView xitongName;
        private TextView xitongContent;
        private XmCircleImageview xitongHead;
        private TextView xitongCount;



        private TextView syscontent;
        private LinearLayout conLayout;

        ViewHolder(View view){
            super(view);

            nameTv =  view.findViewById(R.id.name);
            contentTv =  view.findViewById(R.id.content);
            syscontent =  view.findViewById(R.id.system_content);
            notify =  view.findViewById(R.id.notify_item_layout);
            conLayout =  view.findViewById(R.id.content_layout);
            head =  view.findViewById(R.id.huodong_head);
             nextLayout =  view.findViewById(R.id.next_layout);
            containerLayout =  view.findViewById(R.id.container_layout);
            xitongLayout =  view.findViewById(R.id.xitong_layout);
            xitongName =  view.findViewById(R.id.xitong_name);
            xitongContent =  view.findViewById(R.id.xitong_content);
            xitongCount =  view.findViewById(R.id.count_tv);

            xitongHead =  view.findViewById(R.id.xitong_head);
            del =  view.findViewById(R.id.delete);
            conImg =  view.findViewById(R.id.content_img);
        }
    }
    /**
     * Registers on the default EventBus at construction, so unread-count events reach this adapter
     * as soon as it exists.
     */
    public XmNotifyAdapter(Activity mContext, List<XmNotifyEntity.ResultBean> list) {
        super(mContext, list);
        this.mContext = mContext;
        EventBus.getDefault().register(this);
    }

    /**
     * MSG_COUNT hides the badge. MSG_NOW_COUNT rereads the stored unread count, so 3 shows "NEW 3"
     * and 0 hides it. Nothing happens until row 0 has been bound and msgTv is set.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event){

        if (event.getState() == BussEvent.MSG_COUNT){
            if (null != msgTv){
                msgTv.setVisibility(View.GONE);
            }
        }else if (event.getState() == BussEvent.MSG_NOW_COUNT){
            int count = SpUtil.getInt(mContext,"msgCountNoWatch",0);
            if (null != msgTv){
                if (count > 0){
                    msgTv.setVisibility(View.VISIBLE);
                    msgTv.setText("NEW "+count);
                }else{
                    msgTv.setVisibility(View.GONE);
                }
            }
        }

    }
    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.xm_item_notify,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Holders are never reused, so each row starts from the inflated layout. The system row's
        // badge view, kept in msgTv, is never handed to another position.
        holder.setIsRecyclable(false);
         if (null != data && data.size() > 0){
            final XmNotifyEntity.ResultBean notify = data.get(position);
            // The item at index 0 is only used as the click payload. The text shown comes from the
            // "msgLastContent" preference, with a fixed greeting when that is empty.
            if (position == 0){
               String msgLastContent =  SpUtil.getString(mContext,"msgLastContent");
                holder.xitongLayout.setVisibility(View.VISIBLE);
                holder.containerLayout.setVisibility(View.GONE);
                holder.xitongName.setText("兴趣盒官方");
                 // Keeps the system row's badge view so later events can update it without
                 // rebinding the list.
                 msgTv = holder.xitongCount;
                if (!TextUtils.isEmpty(msgLastContent)){
                    holder.xitongContent.setText(msgLastContent);
                }else{
                    holder.xitongContent.setText("Hi~我是小盒 欢迎来到兴趣盒!");
                }
                // Shows the same "NEW n" badge text as the event handler, using the same
                // preference key and a default of 0.
                int count = SpUtil.getInt(mContext,"msgCountNoWatch",0);
                 if (null != holder.xitongCount){
                     if (count > 0){
                         holder.xitongCount.setVisibility(View.VISIBLE);
                         holder.xitongCount.setText("NEW "+count);
                     }else{
                         holder.xitongCount.setVisibility(View.GONE);
                     }
                 }

                // An item click listener must be set before the system row is tapped.
                holder.xitongLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(notify,position);
                    }
                });

            }else{
                holder.xitongLayout.setVisibility(View.GONE);
                holder.containerLayout.setVisibility(View.VISIBLE);
                holder.nextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(notify.getContent())){
                    // Content that contains this storage host with port 80 is treated as an image
                    // URL and shown in place of the text. Empty content changes neither view.
                    if (notify.getContent().contains("http://ibox.obs.cn-north-1.myhuaweicloud.com:80")  ){
                        holder.conImg.setVisibility(View.VISIBLE);
                        holder.contentTv.setVisibility(View.GONE);
                        // The URL is trimmed before loading and decoded at 240x240.
                        Glide.with(mContext).load(notify.getContent().trim()).override(240,240).skipMemoryCache(false).dontAnimate().into(holder.conImg);
                    }else{
                        holder.conImg.setVisibility(View.GONE);
                        holder.contentTv.setVisibility(View.VISIBLE);
                        holder.contentTv.setText(notify.getContent());
                    }
                }

                // An exception here is only printed. Any listener after the failing step stays
                // unset for this row.
                try{
                    if (!TextUtils.isEmpty(notify.getUserAvatar())){
                        Picasso.with(mContext).load(notify.getUserAvatar()).into(holder.head);
                    }
                    if (!TextUtils.isEmpty(notify.getUserName())){
                        holder.nameTv.setText(notify.getUserName());
                    }
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Set on every row, including position 0, and needs an EnterListener before use.
            holder.nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEnterListener.onEnter(notify,position);
                }
            });


        }
    }
    public interface ToOtherListener{
        void toOther(XmNotifyEntity.ResultBean notify);
    }
    public void setToOtherListener(ToOtherListener toOtherListener) {
        this.mToOtherListener = toOtherListener;
    }

    public interface OnItemClickListener{
        void onItemClick(XmNotifyEntity.ResultBean notify, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface EnterListener{
        void onEnter(XmNotifyEntity.ResultBean notify, int position);
    }
    public void setEnterListener(EnterListener enterListener) {
        this.mEnterListener = enterListener;
    }
    public interface OnDeleteListener{
        void onDelete(XmNotifyEntity.ResultBean notify);
    }
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }
}
