/*
 * Drives a RecyclerView list of another user's posts. Row 0 also shows that user's profile header,
 * built from the first item's OtherMsg: avatar, name, intro, level badge, follow state, counts and
 * the two tab buttons. Every row shows one post with its first image, text, topic, time and like,
 * comment, follow and reward controls. onBindViewHolder_ reads the ResultBean at the position,
 * fills the ViewHolder's views, and attaches click handlers that call the listeners stored by the
 * setters, start activities, or call NetUtils directly to follow and like. Text-expansion, like
 * and follow state is written back into the ResultBean, so a rebind restores it.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.XCardActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.banner.Banner;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.XmCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

/**
 * scroll from Banner.PagerScrollListener is implemented with an empty body, so the adapter ignores
 * those scroll events.
 */
public class XOtherAdapter extends MyBaseAdapter<XOtherEntity.ResultBean,XOtherAdapter.ViewHolder> implements Banner.PagerScrollListener{
    /**
     * Kept as an Activity rather than a plain Context because binding needs getWindowManager() for
     * the screen width and startActivity() for the card and gallery screens.
     */
    private Activity mContext;
    /**
     * The listener fields stay null until their setters are called. Click handlers call the ones
     * they use directly, so a setter must run before its control is tapped.
     */
    private OndianzanListener mOndianzanListener;
    private OnpinglunListener mOnpinglunListener;
    private OnGuanzhuListener mOnGuanzhuListener;
    private OnJinghuaListener mOnJinghuaListener;
    private onEnterMainListener monEnterMainListener;
    private OnDongtaiListener mOnDongtaiListener;
    private OnFabuListener mOnFabuListener;
    private OnHualangListener mOnHualangListener;
    private AttentListener mAttentListener;
    private OnDaShangListener mOnDaShangListener;
    /**
     * Passes the activity and list to MyBaseAdapter and keeps the activity so the ViewHolder
     * constructor can read the screen width.
     */
    public XOtherAdapter(Activity context, List<XOtherEntity.ResultBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflates with a null parent, so the root's layout_ attributes are not applied against
        // the RecyclerView. Each call builds a new holder, and the holder's constructor already
        // sizes the post image.
        return new ViewHolder(mInflater.inflate(R.layout.player_list_other,null));
    }
    /**
     * Inserts at position and notifies only that slot. Position must be between 0 and the current
     * size. Inserting at 0 makes the new item the header row, so its getOtherMsg() feeds the
     * profile block.
     */
    public void addData(int position, XOtherEntity.ResultBean value){
        data.add(position,value);
        notifyItemInserted(position);
    }
    /**
     * Removes one item and notifies only that slot. An out-of-range position makes List.remove
     * throw. Removing index 0 moves the next item into the header row.
     */
    public void removeData(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    protected void onBindViewHolder_(final XOtherAdapter.ViewHolder holder, int position) {
        List<XOtherEntity.ResultBean> mData = data;
        // With null or empty data nothing is bound, and the recycled holder keeps whatever it
        // showed before.
        if(mData != null && mData.size()>0){
            // findModel and position are captured by the handlers below, which read and change
            // this same model object when tapped.
            final XOtherEntity.ResultBean findModel = mData.get(position);
            // INVISIBLE hides imgLayout but keeps its space in the layout, unlike GONE.
            holder.imgLayout.setVisibility(View.INVISIBLE);
            // Only position 0 reads otherMsg. Other rows need no OtherMsg and just hide the
            // header.
            if(position==0){
                XOtherEntity.ResultBean.OtherMsg otherMsg=findModel.getOtherMsg();
                holder.otherLayout.setVisibility(View.VISIBLE);
                try {
                    // A null otherMsg makes the first getter throw inside this try, skipping the
                    // whole header. Empty avatar, name and intro values leave those views as the
                    // layout or an earlier bind set them.
                    if(!TextUtils.isEmpty(otherMsg.getAvatar())){
                        Picasso.with(mContext).load(otherMsg.getAvatar()).into(holder.xmTouxiang);
                    }
                    if(!TextUtils.isEmpty(otherMsg.getNickName())){
                        holder.xmName.setText(otherMsg.getNickName());
                    }
                    if(!TextUtils.isEmpty(otherMsg.getExtendS2())){
                        holder.jieshaoTv.setText(otherMsg.getExtendS2());
                    }

                    if(Integer.valueOf(otherMsg.getUserLevel())!=null){
                        // Levels 0 through 8 each select their own badge and make levelImg
                        // visible. Any other level leaves levelImg's visibility and background
                        // unchanged.
                        if(otherMsg.getUserLevel()==0){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level0);
                        }else if(otherMsg.getUserLevel()==1){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level1);
                        }else if(otherMsg.getUserLevel()==2){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level2);
                        }else if(otherMsg.getUserLevel()==3){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level3);
                        }else if(otherMsg.getUserLevel()==4){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level4);
                        }else if(otherMsg.getUserLevel()==5){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level5);
                        }else if(otherMsg.getUserLevel()==6){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level6);
                        }else if(otherMsg.getUserLevel()==7){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level7);
                        }else if(otherMsg.getUserLevel()==8){
                            holder.levelImg.setVisibility(View.VISIBLE);
                            holder.levelImg.setBackgroundResource(R.mipmap.xm_level8);
                        }
                    }
                    // isAttent "0" shows the xc_main_guanzhu_p background and sets attented true.
                    // "1" shows xc_main_guanzhu and sets it false. Any other value changes
                    // neither.
                    if(!TextUtils.isEmpty(otherMsg.getIsAttent())){
                        if(otherMsg.getIsAttent().equals("0")){
                            holder.xmQiandao.setBackgroundResource(R.mipmap.xc_main_guanzhu_p);
                            otherMsg.setAttented(true);
                        }else if(otherMsg.getIsAttent().equals("1")){
                            holder.xmQiandao.setBackgroundResource(R.mipmap.xc_main_guanzhu);
                            otherMsg.setAttented(false);
                        }
                    }
                    holder.xmQiandao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The header follow tap sends no request itself. It passes the model,
                            // position and the button to mAttentListener.
                            mAttentListener.onAttent(findModel,position,holder.xmQiandao);
                        }
                    });
                    // The four counts are concatenated after fixed labels exactly as the getters
                    // return them.
                    holder.xmHezi.setText("盒码："+otherMsg.getUserId());
                    holder.xihuanTv.setText("被喜欢："+otherMsg.getTopicBeLikeCount());
                    holder.fensiTv.setText("粉丝："+otherMsg.getFansCount());
                    holder.guanzhuTv.setText("关注："+otherMsg.getAttentCount());
                    // In the header row, the post block (content, both line views, open label and
                    // image) is hidden when the first item has no imgpath, and shown otherwise.
                    if(TextUtils.isEmpty(findModel.getImgpath())){
                        holder.content.setVisibility(View.GONE);
                        holder.little.setVisibility(View.GONE);
                        holder.big.setVisibility(View.GONE);
                        holder.open.setVisibility(View.GONE);
                        holder.huatiImg.setVisibility(View.GONE);
                    }else {
                        holder.content.setVisibility(View.VISIBLE);
                        holder.little.setVisibility(View.VISIBLE);
                        holder.big.setVisibility(View.VISIBLE);
                        holder.open.setVisibility(View.VISIBLE);
                        holder.huatiImg.setVisibility(View.VISIBLE);
                    }
                    holder.fabuTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both tab buttons pass the same three views (fabuTv, hualangTv,
                            // tabLayout) to their listeners. The adapter changes no tab state
                            // itself.
                            mOnFabuListener.onFabu(holder.fabuTv,holder.hualangTv,holder.tabLayout);
                        }
                    });
                    holder.hualangTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnHualangListener.onHualang(holder.fabuTv,holder.hualangTv,holder.tabLayout);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                // Non-header rows hide the header and always show content, both lines and the
                // image. The open label's visibility is left to the text stage below.
                holder.otherLayout.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.little.setVisibility(View.VISIBLE);
                holder.big.setVisibility(View.VISIBLE);
                holder.huatiImg.setVisibility(View.VISIBLE);
            }

            try{
                // imgpath holds comma-separated URLs. Only the first one is loaded here. For
                // example, "a.jpg,b.jpg" loads a.jpg and counts 2.
                if(!TextUtils.isEmpty(findModel.getImgpath())){
                    String[] split1s =findModel.getImgpath().split(",");
                    // headImg's tag records the last first-image URL loaded into this holder. A
                    // null tag never equals a URL, so a fresh holder always loads, and rebinding
                    // the same post skips the reload.
                    String urlTag = (String) holder.headImg.getTag();
                    if (!split1s[0].equals(urlTag)) {
                        // The tag is cleared before loading and set only after the Glide call
                        // returns. If the call throws, the next bind tries again.
                        holder.headImg.setTag(null);
                        WindowManager mWm = mContext.getWindowManager();
                        DisplayMetrics mMetrics = new DisplayMetrics();
                        mWm.getDefaultDisplay().getMetrics(mMetrics);
                        int width = mMetrics.widthPixels;
                        // Requests the image at screen width by screen width in pixels. This
                        // matches the square height the ViewHolder gives huatiImg.
                        Glide.with(mContext).load(split1s[0]).override((int)width, (int)width).into(holder.huatiImg);
                        holder.headImg.setTag(split1s[0]);
                    }
                    // The count label appears only for two or more URLs. For example, three URLs
                    // show a label with 3, and one URL hides it.
                    if(split1s.length>1){
                        holder.countTv.setText("共"+split1s.length+"张");
                        holder.countTv.setVisibility(View.VISIBLE);
                    }else {
                        holder.countTv.setVisibility(View.GONE);
                    }
                }else {
                    // No images: clears the tag, cancels any pending Glide request on huatiImg and
                    // blanks it, so a recycled row does not keep a previous post's picture.
                    holder.headImg.setTag(null);
                    Glide.clear(holder.huatiImg);
                    holder.huatiImg.setImageDrawable(null);
                    holder.countTv.setVisibility(View.GONE);
                }
                // Empty avatar, user name and content leave those views as the recycled holder had
                // them.
                if(!TextUtils.isEmpty(findModel.getAvatar())){
                    Picasso.with(mContext).load(findModel.getAvatar()).into(holder.headImg);
                }
                if(!TextUtils.isEmpty(findModel.getUserName())){
                    holder.name.setText(findModel.getUserName());
                }
                if(!TextUtils.isEmpty(findModel.getContent())){
                    holder.redioJieshao.setText(findModel.getContent());
                }
                // bigTv and smallTv always hold the same text. Expanding or collapsing only swaps
                // which one is visible.
                holder.bigTv.setText(findModel.getContent());
                holder.smallTv.setText(findModel.getContent());
                // A stored openText means this post was toggled before, so its state is restored
                // from the model without measuring the text again.
                if(!TextUtils.isEmpty(findModel.getOpenText())){
                    if (findModel.getOpenText().equals("向上收起")){
                        // This branch restores the state with bigTv shown and smallTv hidden,
                        // along with the label and up arrow that the toggle writes for that state.
                        holder.bigTv.setVisibility(View.VISIBLE);
                        holder.smallTv.setVisibility(View.GONE);
                        holder.open.setVisibility(View.VISIBLE);
                        holder.openImg.setVisibility(View.VISIBLE);
                        holder.open.setText("向上收起");
                        holder.openImg.setImageResource(R.mipmap.xc_up);
                        holder.open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // isOpen true means smallTv is the one showing, as set by the
                                // measuring pass and by this handler. A tap swaps to the other
                                // TextView and stores the opposite isOpen. It writes openText with
                                // the same label so the next bind takes the matching branch. It
                                // then asks for that row to rebind.
                                if(findModel.isOpen()){
                                    holder.bigTv.setVisibility(View.VISIBLE);
                                    holder.smallTv.setVisibility(View.GONE);
                                    holder.open.setText("向上收起");
                                    holder.openImg.setImageResource(R.mipmap.xc_up);
                                    findModel.setOpen(false);
                                    findModel.setOpenText("向上收起");
                                    notifyItemRangeChanged(position,1);
                                }else {
                                    holder.bigTv.setVisibility(View.GONE);
                                    holder.smallTv.setVisibility(View.VISIBLE);
                                    holder.open.setText("查看更多");
                                    holder.openImg.setImageResource(R.mipmap.xc_down);
                                    findModel.setOpen(true);
                                    findModel.setOpenText("查看更多");
                                    notifyItemRangeChanged(position,1);
                                }
                            }
                        });
                    }else if(findModel.getOpenText().equals("查看更多")){
                        // Mirror of the branch above, restoring the state with smallTv shown and
                        // the down arrow. Its tap handler is the same toggle.
                        holder.bigTv.setVisibility(View.GONE);
                        holder.smallTv.setVisibility(View.VISIBLE);
                        holder.open.setVisibility(View.VISIBLE);
                        holder.openImg.setVisibility(View.VISIBLE);
                        holder.open.setText("查看更多");
                        holder.openImg.setImageResource(R.mipmap.xc_down);
                        holder.open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(findModel.isOpen()){
                                    holder.bigTv.setVisibility(View.VISIBLE);
                                    holder.smallTv.setVisibility(View.GONE);
                                    holder.open.setText("向上收起");
                                    holder.openImg.setImageResource(R.mipmap.xc_up);
                                    findModel.setOpen(false);
                                    findModel.setOpenText("向上收起");
                                    notifyItemRangeChanged(position,1);
                                }else {
                                    holder.bigTv.setVisibility(View.GONE);
                                    holder.smallTv.setVisibility(View.VISIBLE);
                                    holder.open.setText("查看更多");
                                    holder.openImg.setImageResource(R.mipmap.xc_down);
                                    findModel.setOpen(true);
                                    findModel.setOpenText("查看更多");
                                    notifyItemRangeChanged(position,1);
                                }
                            }
                        });
                    }

                }else {
                    // With no stored choice, text taller than two lines starts collapsed.
                    // bigTv is shown and the check is posted, so getLineCount() is read after the
                    // row is laid out.
                    holder.bigTv.setVisibility(View.VISIBLE);
                    holder.bigTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Text longer than two lines starts with smallTv shown and isOpen
                            // true, and gets the same toggle handler. For example, five lines show
                            // the open controls. openText is not written here, so each later bind
                            // measures again until the user taps.
                            if(holder.bigTv.getLineCount()>2){
                                findModel.setOpen(true);
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setVisibility(View.VISIBLE);
                                holder.openImg.setVisibility(View.VISIBLE);
                                holder.open.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(findModel.isOpen()){
                                            holder.bigTv.setVisibility(View.VISIBLE);
                                            holder.smallTv.setVisibility(View.GONE);
                                            holder.open.setText("向上收起");
                                            holder.openImg.setImageResource(R.mipmap.xc_up);
                                            findModel.setOpen(false);
                                            findModel.setOpenText("向上收起");
                                            notifyItemRangeChanged(position,1);
                                        }else {
                                            holder.bigTv.setVisibility(View.GONE);
                                            holder.smallTv.setVisibility(View.VISIBLE);
                                            holder.open.setText("查看更多");
                                            holder.openImg.setImageResource(R.mipmap.xc_down);
                                            findModel.setOpen(true);
                                            findModel.setOpenText("查看更多");
                                            notifyItemRangeChanged(position,1);
                                        }
                                    }
                                });

                            }else {
                                // Two lines or fewer shows bigTv alone and hides the open
                                // controls, with isOpen false.
                                findModel.setOpen(false);
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setVisibility(View.GONE);
                                holder.openImg.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                if(!TextUtils.isEmpty(findModel.getTitle())){
                    // The topic title is wrapped in # on both sides, so "cats" shows as "#cats#".
                    holder.huatiname.setText("#"+findModel.getTitle()+"#");
                }
                if(!TextUtils.isEmpty(findModel.getUpdateDate())){
                    holder.time.setText(findModel.getUpdateDate());
                }


                //自己发布的内容不显示关注按钮
                User object = (User) SpUtil.getObject(mContext, "userentity");
                // The post's userId is turned into a String and compared with the userId of the
                // User stored under "userentity". A match hides the follow control on one's own
                // post. If the stored object is null, the exception is caught, and the later
                // follow, like and count fields are skipped.
                if(String.valueOf(findModel.getUserId()).equals(object.getUserId())){
                    holder.guanzhuLayout.setVisibility(View.GONE);
                }else {
                    holder.guanzhuLayout.setVisibility(View.VISIBLE);
                    // isAttent "0" sets liking true with the pressed icon, and "1" sets liking
                    // false. The follow tap below reads liking to decide which way to flip.
                    if(!TextUtils.isEmpty(findModel.getIsAttent())){
                        if(findModel.getIsAttent().equals("0")){
                            findModel.setLiking(true);
                            holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);

                        }else if(findModel.getIsAttent().equals("1")){
                            findModel.setLiking(false);
                            holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        }
                    }

                }
                // isLike "0" sets liked true with the pressed icon, and "1" sets liked false. The
                // like tap uses liked to pick the icon and text.
                if(!TextUtils.isEmpty(findModel.getIsLike())){
                    if(findModel.getIsLike().equals("0")){
                        holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        findModel.setLiked(true);
                    }else if(findModel.getIsLike().equals("1")){
                        holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        findModel.setLiked(false);

                    }
                }

                    // Counts are shown by concatenating with an empty string, so any numeric value
                    // prints as it is.
                    holder.pinglunCount.setText(""+findModel.getCommentCount());
                    holder.dianzanCount.setText(""+findModel.getLikeCount());
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls fensiChange for the post author. Only on success does it flip liking,
                    // the icon and isAttent between "0" and "1", so the row changes only after the
                    // server call succeeds. On failure only a toast appears. Other rows by the
                    // same author are not updated here.
                    NetUtils.getInstance().fensiChange(findModel.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel object) {
                            if(findModel.isLiking()){
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                                findModel.setLiking(false);
                                findModel.setIsAttent("1");
                            }else {
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                                findModel.setLiking(true);
                                findModel.setIsAttent("0");
                            }
                        }
                        @Override
                        public void onFail(boolean isNetError, int code, String msg) {
                            ToastUtil.shortShowToast("关注失败");
                        }
                    },null);
                }
            });
            //点赞/取消赞：先切换数据中的状态和数量，再更新图标和数量显示，最后提交请求
            String userid = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();
            // userid is read once per bind and captured by this handler. This read sits outside
            // the try blocks, so a null stored user throws out of the whole bind. The tap changes
            // the model and view first and sends the request last.
            holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemRangeChanged(position,1);
                    // isLike and likeCount flip together, and the count never goes below zero.
                    // isLike "0" with 5 becomes "1" with 4. "0" with 0 becomes "1" and stays 0.
                    // "1" with 5 becomes "0" with 6. A null isLike throws here, since equals is
                    // called on it.
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setIsLike("1");
                        if (findModel.getLikeCount() > 0) {
                            findModel.setLikeCount(findModel.getLikeCount() - 1);
                        } else {
                            findModel.setLikeCount(findModel.getLikeCount());
                        }
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setIsLike("0");
                        findModel.setLikeCount(findModel.getLikeCount() + 1);
                    }
                    notifyItemRangeChanged(position,1);
                    // The icon and text follow liked, the flag from bind time, and read the
                    // already updated likeCount. For example, liked true, now "1" with 4, shows 4
                    // and the normal icon. liked false, now "0" with 6, shows 6 and the pressed
                    // icon. liked is then flipped to match isLike again.
                    if (findModel.isLiked()) {
                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getLikeCount() > 0) {
                                holder.dianzanCount.setText("" + (findModel.getLikeCount() - 1));

                            } else {
                                holder.dianzanCount.setText("" + findModel.getLikeCount());
                            }

                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanCount.setText("" + findModel.getLikeCount());
                        }
                        holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        findModel.setLiked(false);
                    } else {
                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getLikeCount() > 0) {
                                holder.dianzanCount.setText("" + findModel.getLikeCount());
                            } else {
                                holder.dianzanCount.setText("" + (findModel.getLikeCount() + 1));
                            }

                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanCount.setText("" + (findModel.getLikeCount() + 1));
                        }
                        holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        findModel.setLiked(true);
                    }
                    // Sends the user id, the topic id (passed twice), the new isLike value and
                    // "1". Success does nothing more, and failure shows a toast while the local
                    // change stays as made.
                    NetUtils.getInstance().allZan(userid,findModel.getTopicId(),findModel.getIsLike(),findModel.getTopicId(),"1", new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel object) {

                        }

                        @Override
                        public void onFail(boolean isNetError, int code, String msg) {
                            ToastUtil.shortShowToast("点赞失败");
                        }
                    },null);
                }
            });
            holder.dashangLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reward, avatar and comment taps pass the model, plus the position for reward
                    // and comment, to their listeners. The adapter does nothing else for them.
                    mOnDaShangListener.onDaShang(findModel,position);
                }
            });
            holder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    monEnterMainListener.onMainListener(findModel);
                }
            });
            holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnpinglunListener.pinglun(findModel,position);

                }
            });
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card image opens XCardActivity with the fixed extra cardUrl set to
                    // "url", the same for every row.
                    Intent intent =new Intent(mContext,XCardActivity.class);
                    intent.putExtra("cardUrl","url");
                    mContext.startActivity(intent);
                }
            });
            holder.huatiImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts without images ignore the tap. Otherwise the gallery gets every URL
                    // split from imgpath, so "a,b" becomes [a, b]. It also gets the model as a
                    // Serializable inside the "circle" bundle, plus kind "other", ID 0 and the row
                    // position.
                    if(TextUtils.isEmpty(findModel.getImgpath())){
                        return;
                    }
                    Intent intent = new Intent(mContext,XmGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    //切割图片路径
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                        strings.add(findModel.getImgpath().split(",")[i]);
                    }
                    bundle.putStringArrayList("imgUrlList",strings);
                    bundle.putString("titleName","作品详情");
                    bundle.putSerializable("content", findModel);
                    intent.putExtra("circle",bundle);
                    intent.putExtra("kind", "other");
                    intent.putExtra("ID",0);
                    intent.putExtra("pos",position);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Each setter stores one listener and replaces any earlier one. Calling one again with null
     * clears it.
     */
    public void setOndianzanListener(OndianzanListener ondianzanListener){
        this.mOndianzanListener=ondianzanListener;
    }
    public void setOnpinglunListener(OnpinglunListener onpinglunListener){
        this.mOnpinglunListener=onpinglunListener;
    }
    public void setOnGuanzhuListener(OnGuanzhuListener onGuanzhuListener){
        this.mOnGuanzhuListener=onGuanzhuListener;
    }
    public void setonEnterMainListener(onEnterMainListener listener){
        this.monEnterMainListener=listener;
    }
    public void setOnJinghuaListener(OnJinghuaListener onJinghuaListener){
        this.mOnJinghuaListener=onJinghuaListener;
    }
    public void setOnDongtaiListener(OnDongtaiListener onDongtaiListener){
        this.mOnDongtaiListener=onDongtaiListener;
    }
    public void setOnFabuListener(OnFabuListener onFabuListener){
        this.mOnFabuListener=onFabuListener;
    }
    public void setOnHualangListener(OnHualangListener onHualangListener){
        this.mOnHualangListener=onHualangListener;
    }
    public void setAttentListener(AttentListener listener){
        this.mAttentListener=listener;
    }
    public void setOnDaShangListener(OnDaShangListener listener){
        this.mOnDaShangListener=listener;
    }
    /**
     * OndianzanListener and OnGuanzhuListener take XqCircleTotalEntity.ResultBean rather than this
     * adapter's XOtherEntity.ResultBean, and onBindViewHolder_ calls neither.
     */
    public  interface OndianzanListener{
        void dianzan(XqCircleTotalEntity.ResultBean findmodel, TextView countTv, ImageView img, int pos);
    }
    public  interface OnpinglunListener{
        void pinglun(XOtherEntity.ResultBean findmodel, int pos);
    }
    public  interface OnGuanzhuListener{
        void onGuanzhu(XqCircleTotalEntity.ResultBean findmodel, ImageView guanzhuImage);
    }
    public  interface onEnterMainListener{
        void onMainListener(XOtherEntity.ResultBean findmodel);
    }
    public  interface OnJinghuaListener{
        void onJinghua(LinearLayout imgLayout);
    }
    public  interface OnDongtaiListener{
        void onDongtai(LinearLayout imgLayout);
    }

    /**
     * Binding passes holder.tabLayout as the third argument of both onFabu and onHualang.
     */
    public  interface OnFabuListener{
        void onFabu(TextView bt_fabu, TextView bt_hualang, LinearLayout imgLayout);
    }

    public  interface OnHualangListener{
        void onHualang(TextView bt_fabu, TextView bt_hualang, LinearLayout imgLayout);
    }
    public  interface  AttentListener{
        /**
         * Receives the header row's model, its position and the header follow button, whose icon
         * binding set from isAttent.
         */
        void onAttent(XOtherEntity.ResultBean findModel,int pos,ImageView view);
    }
    public  interface  OnDaShangListener{
        void onDaShang(XOtherEntity.ResultBean findModel,int pos);
    }
    @Override
    public void scroll(MotionEvent motionEvent) {

    }
    /**
     * Inner, non-static class so the constructor can read the adapter's mContext for the screen
     * width. Each view is looked up once by id when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmCircleImageview xmTouxiang;

        LinearLayout content,tabLayout;
        TextView fabuTv,hualangTv;
        TextView xmName,xmHezi,jieshaoTv,xihuanTv,guanzhuTv,fensiTv;
        LinearLayout otherLayout,imgLayout;
        ImageView card,level,guanzhuImg,pinglun,dianzanImg,levelImg,xmQiandao;
        XmCircleImageview headImg;
        RelativeLayout addGuanzhu,loadMoreLayout,guanzhuLayout;
        TextView name,pinglunCount,dianzanCount,huatiname,moreTv,countTv;
        MoreTextView redioJieshao;
        LinearLayout dianzanLayout, dashangLayout, pinglunLayout,homeLayout,topLayout;
        ImageView huatiImg;
        ImageView moreImg;
        TextView time;
        View little,big;
        TextView bigTv,smallTv;
        TextView open;
        ImageView openImg;
        ViewHolder(final View itemView) {
            super(itemView);
            levelImg= (ImageView) itemView.findViewById(R.id.other_level_img);
            content=(LinearLayout) itemView.findViewById(R.id.content);
            xmName=(TextView) itemView.findViewById(R.id.xm_name);
            xmHezi=(TextView) itemView.findViewById(R.id.xm_hezi);
            jieshaoTv=(TextView) itemView.findViewById(R.id.jieshao_tv);
            xihuanTv=(TextView) itemView.findViewById(R.id.xihuan_tv);
            guanzhuTv=(TextView) itemView.findViewById(R.id.guanzhu_tv);
            fensiTv=(TextView) itemView.findViewById(R.id.fensi_tv);
            otherLayout=(LinearLayout) itemView.findViewById(R.id.other_head);
            xmQiandao=(ImageView) itemView.findViewById(R.id.xm_qiandao);
            xmTouxiang=(XmCircleImageview) itemView.findViewById(R.id.xm_touxiang);
            imgLayout=(LinearLayout) itemView.findViewById(R.id.img_layout);
            fabuTv=(TextView) itemView.findViewById(R.id.fabu_tv);
            hualangTv=(TextView) itemView.findViewById(R.id.hualang_tv);
            tabLayout=(LinearLayout) itemView.findViewById(R.id.tab_layout);
            card= (ImageView) itemView.findViewById(R.id.card_create_img);
            level= (ImageView) itemView.findViewById(R.id.level_img);
            headImg= (XmCircleImageview) itemView.findViewById(R.id.head_img);
            guanzhuImg= (ImageView) itemView.findViewById(R.id.guanzhu_img);
            addGuanzhu= (RelativeLayout) itemView.findViewById(R.id.add_guanzhu);
            name= (TextView) itemView.findViewById(R.id.name);
            pinglun= (ImageView) itemView.findViewById(R.id.pinglun);
            dianzanImg= (ImageView) itemView.findViewById(R.id.dianzan_img);
            pinglunCount= (TextView) itemView.findViewById(R.id.pinglun_count);
            dianzanCount= (TextView) itemView.findViewById(R.id.dianzan_count);
            redioJieshao= (MoreTextView) itemView.findViewById(R.id.redio_jieshao);
            dianzanLayout= (LinearLayout) itemView.findViewById(R.id.dianzan_layout);
            dashangLayout= (LinearLayout) itemView.findViewById(R.id.dashang_layout);
            pinglunLayout= (LinearLayout) itemView.findViewById(R.id.pinglun_layout);
            huatiImg= (ImageView) itemView.findViewById(R.id.huati_img);
            huatiname= (TextView) itemView.findViewById(R.id.redio_name);
            loadMoreLayout= (RelativeLayout) itemView.findViewById(R.id.seemore_layout);
            moreTv= (TextView) itemView.findViewById(R.id.more_tv);
            moreImg= (ImageView) itemView.findViewById(R.id.more_img);
            countTv= (TextView) itemView.findViewById(R.id.count_tv);
            guanzhuLayout= (RelativeLayout) itemView.findViewById(R.id.guanzhu_layout);
            homeLayout= (LinearLayout) itemView.findViewById(R.id.home_video_layout);
            topLayout= (LinearLayout) itemView.findViewById(R.id.home_top_layout);
            time=itemView.findViewById(R.id.time);
            little=itemView.findViewById(R.id.little_line);
            big=itemView.findViewById(R.id.bigline);
            bigTv=itemView.findViewById(R.id.content_big);
            smallTv=itemView.findViewById(R.id.content_small);
            open=itemView.findViewById(R.id.open_tv);
            openImg= (ImageView) itemView.findViewById(R.id.open_img);
            // Sets huatiImg's height to the screen width in pixels, so the image area is square at
            // full width before any image loads. For example, 1080 px wide makes it 1080 px tall.
            // The layout must give huatiImg RelativeLayout params, or the cast throws
            // ClassCastException.
            WindowManager mWm = mContext.getWindowManager();
            DisplayMetrics mMetrics = new DisplayMetrics();
            mWm.getDefaultDisplay().getMetrics(mMetrics);
            int width = mMetrics.widthPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) huatiImg.getLayoutParams();
            params.height=width;
            huatiImg.setLayoutParams(params);
        }
    }
}
