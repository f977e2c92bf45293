/*
 * Lists the replies under one comment, one row per reply entry. The constructor keeps the parent
 * comment and starts with no rows, setGridView swaps in the reply list and refreshes, and getView
 * builds each row from that list. The parent comment is only read to decide whether a reply is
 * shown with its target's name in front.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.Collections;
import java.util.List;

public class XcPlListAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    /**
     * Rows shown. getCount and getView read this list directly, so whatever setGridView is given
     * must be non-null.
     */
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> lists;
    /**
     * Parent comment whose user id is compared with each reply's target id. When it is null, the
     * content text is left unset.
     */
    private XcpinglunNewEntity.ResultBeanX pinglun;

    public XcPlListAdapter(Context mContext, XcpinglunNewEntity.ResultBeanX pinglun) {
        this.mContext = mContext;
        this.pinglun = pinglun;
        this.lists = Collections.emptyList();
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    /**
     * Holds the given list by reference without copying it, then redraws every row.
     */
    public void setGridView(List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated on each call and convertView is not reused, so no text from an
        // earlier row can carry over.
        View convertView2 = LayoutInflater.from(mContext).inflate(R.layout.xc_item_pinglunlist, viewGroup,false);
        final XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean pinlunlist = lists.get(i);
        XmCircleImageview headImg = (XmCircleImageview)convertView2.findViewById(R.id.head_img);
        TextView nameTv = (TextView)convertView2.findViewById(R.id.name);
        TextView contentTv = (TextView)convertView2.findViewById(R.id.content);
        TextView pinglun_count = (TextView)convertView2.findViewById(R.id.pinglun_count);
        ImageView dianzan_img = (ImageView)convertView2.findViewById(R.id.dianzan_img);
        RelativeLayout pinglun_layout = (RelativeLayout)convertView2.findViewById(R.id.pinglun_layout);
        // Any exception while filling the row is printed and swallowed, so the row is still
        // returned with whatever was set before the failure.
        try{
            Picasso.with(mContext).load(pinlunlist.getFromAvatar()).into(headImg);
            if (!TextUtils.isEmpty(pinlunlist.getFromName())){
                nameTv.setText(pinlunlist.getFromName());
            }
            if (!TextUtils.isEmpty(pinlunlist.getContent()) && pinglun != null){
                // When the reply targets the parent comment's author, the text becomes a fixed
                // label, then the target name, a colon and the content. For example, target name B
                // and content ok show the label followed by B:ok. Otherwise only the content is
                // shown.
                if (pinglun.getUserId() == pinlunlist.getToId()){
                    contentTv.setText("回复 "+pinlunlist.getToName()+":"+pinlunlist.getContent());
                }else{
                    contentTv.setText(pinlunlist.getContent());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return convertView2;
    }


}
