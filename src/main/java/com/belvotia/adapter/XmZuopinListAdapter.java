/*
 * Binds a list of posted works to RecyclerView rows: the first image, an image count, title, text,
 * author, date, comment and like counts, plus follow, like, comment, delete and gallery actions.
 * type picks the owner's view (delete button, no author header) or the public view (author header,
 * with the follow button hidden on the current user's own posts). The text block switches between
 * a full and a short TextView, and the chosen state is written into the row's entity. Each toggle
 * calls notifyItemRangeChanged so the rebind reapplies that state. Like, comment, delete and
 * author taps go to listeners the host sets; follow taps call NetUtils directly.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.XmHomeCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

/**
 * 作品列表adapter
 */
public class XmZuopinListAdapter extends MyBaseAdapter<XmZuopinListEntity.ResultBean, XmZuopinListAdapter.ViewHolder> {
    /**
     * Kept as an Activity because binding reads the window's display metrics from it and starts
     * the gallery activity with it.
     */
    private Activity mContext;
    private OnPinglunListener mOnPinglunListener;
    private OnZanListener mOnZanListener;
    /**
     * Set through setOnDeleteListener and called without a null check when the delete button is
     * tapped.
     */
    public OnDeleteListener mOnDeleteListener;
    private ToOtherListener mToOtherListener;
    private int type;//type=0 我的作品列表 其他 作品列表

    public XmZuopinListAdapter(Activity context, List<XmZuopinListEntity.ResultBean> mData, int type) {
        super(context, mData);
        mContext = context;
        this.type = type;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflates with a null parent, so the row root's layout_ attributes are not applied
        // against the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.xm_item_zuopinlist, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // A null or empty data list leaves the row untouched.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Every click handler below captures this entity and some write toggle and follow state
        // back into it, so later binds of this position read that state.
        final XmZuopinListEntity.ResultBean findModel = data.get(position);
        // Any exception in this block is printed and swallowed, so the type-dependent layout and
        // the click listeners further down are still set up.
        try {
            if (!TextUtils.isEmpty(findModel.getImgpath())) {
                // imgpath holds comma-separated URLs and only the first is shown; for
                // "a.jpg,b.jpg,c.jpg" a.jpg is loaded and the count reads 共3张.
                String[] strings = findModel.getImgpath().split(",");
                WindowManager wm = mContext.getWindowManager();
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                // Decodes a square a third of the screen width, e.g. 360 by 360 on a
                // 1080-pixel-wide screen, while the view itself is as tall as the screen is wide.
                Glide.with(mContext).load(strings[0]).override(width/3,width/3)
                        .skipMemoryCache(false)
                        .dontAnimate().into(holder.zuopinImg);
                if (strings.length > 1) {
                    holder.countTv.setText("共" + strings.length + "张");
                    holder.countTv.setVisibility(View.VISIBLE);
                } else {
                    holder.countTv.setVisibility(View.GONE);
                }
            }

            // Fields are set only when non-empty, so an empty value leaves what a recycled row
            // last showed.
            if (!TextUtils.isEmpty(findModel.getTitle())) {
                holder.zuopinName.setText("#" + findModel.getTitle() + "#");
            }
            if (!TextUtils.isEmpty(findModel.getContent())) {
                holder.redioJieshao.setText(findModel.getContent());
            }
            if (!TextUtils.isEmpty(findModel.getUpdateDate())) {
                holder.time.setText(findModel.getUpdateDate());
            }
            if (!TextUtils.isEmpty(findModel.getUserName())) {
                holder.userName.setText(findModel.getUserName());
            }
            if (!TextUtils.isEmpty(findModel.getAvatar())) {
                Picasso.with(mContext).load(findModel.getAvatar()).into(holder.headImg);
            }
            // Both views get the same content; which one is visible decides between the full and
            // the short form.
            holder.bigTv.setText(findModel.getContent());
            holder.smallTv.setText(findModel.getContent());
            // openText is only written by a toggle click, so a non-empty value means a state was
            // already chosen for this entity and it is restored without measuring the text.
            if (!TextUtils.isEmpty(findModel.getOpenText())) {
                // 向上收起 means the full text is showing. In the handler isOpen true means the short
                // form is showing and a click expands; false means a click collapses.
                if (findModel.getOpenText().equals("向上收起")) {
                    holder.bigTv.setVisibility(View.VISIBLE);
                    holder.smallTv.setVisibility(View.GONE);
                    holder.open.setVisibility(View.VISIBLE);
                    holder.openImg.setVisibility(View.VISIBLE);
                    holder.open.setText("向上收起");
                    holder.openImg.setImageResource(R.mipmap.xc_up);
                    // Each branch updates the views at once, then records the new state in the
                    // entity and calls notifyItemRangeChanged so the rebind lands in the matching
                    // restore branch.
                    holder.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (findModel.isOpen()) {
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setText("向上收起");
                                holder.openImg.setImageResource(R.mipmap.xc_up);
                                findModel.setOpen(false);
                                findModel.setOpenText("向上收起");
                                notifyItemRangeChanged(position, 1);
                            } else {
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setText("查看更多");
                                holder.openImg.setImageResource(R.mipmap.xc_down);
                                findModel.setOpen(true);
                                findModel.setOpenText("查看更多");
                                notifyItemRangeChanged(position, 1);
                            }
                        }
                    });
                } else if (findModel.getOpenText().equals("查看更多")) {
                    holder.bigTv.setVisibility(View.GONE);
                    holder.smallTv.setVisibility(View.VISIBLE);
                    holder.open.setVisibility(View.VISIBLE);
                    holder.openImg.setVisibility(View.VISIBLE);
                    holder.open.setText("查看更多");
                    holder.openImg.setImageResource(R.mipmap.xc_down);
                    holder.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (findModel.isOpen()) {
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setText("向上收起");
                                holder.openImg.setImageResource(R.mipmap.xc_up);
                                findModel.setOpen(false);
                                findModel.setOpenText("向上收起");
                                notifyItemRangeChanged(position, 1);
                            } else {
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setText("查看更多");
                                holder.openImg.setImageResource(R.mipmap.xc_down);
                                findModel.setOpen(true);
                                findModel.setOpenText("查看更多");
                                notifyItemRangeChanged(position, 1);
                            }
                        }
                    });
                }
            } else {
                // No toggle has happened yet. bigTv is shown and the check is posted, so the line
                // count is read after the row is laid out. This check repeats on every bind until
                // openText is set.
                holder.bigTv.setVisibility(View.VISIBLE);
                holder.bigTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // More than two lines counts as long: a four-line text collapses, sets
                        // open to true and shows the toggle, while two lines or fewer stay full
                        // with the toggle hidden.
                        if (holder.bigTv.getLineCount() > 2) {
                            findModel.setOpen(true);
                            holder.bigTv.setVisibility(View.GONE);
                            holder.smallTv.setVisibility(View.VISIBLE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            // The first click here writes openText, after which binds of this
                            // entity take the restore branches instead of measuring again.
                            holder.open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (findModel.isOpen()) {
                                        holder.bigTv.setVisibility(View.VISIBLE);
                                        holder.smallTv.setVisibility(View.GONE);
                                        holder.open.setText("向上收起");
                                        holder.openImg.setImageResource(R.mipmap.xc_up);
                                        findModel.setOpen(false);
                                        findModel.setOpenText("向上收起");
                                        notifyItemRangeChanged(position, 1);
                                    } else {
                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);
                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        notifyItemRangeChanged(position, 1);
                                    }
                                }
                            });
                        } else {
                            findModel.setOpen(false);
                            holder.bigTv.setVisibility(View.VISIBLE);
                            holder.smallTv.setVisibility(View.GONE);
                            holder.open.setVisibility(View.GONE);
                            holder.openImg.setVisibility(View.GONE);
                        }
                    }
                });
            }
            //用户
            ((User) SpUtil.getObject(mContext, "userentity")).getUserId();
            // isAttent "0" means followed (filled icon, liking true) and any other non-empty value
            // means not followed; liking mirrors it for the follow click handler.
            if (!TextUtils.isEmpty(findModel.getIsAttent())) {
                if (findModel.getIsAttent().equals("0")) {
                    holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                    findModel.setLiking(true);
                } else {
                    holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                    findModel.setLiking(false);
                }
            }
            // Concatenating with an empty string turns the counts into text; passing an int to
            // setText would be read as a string resource id.
            holder.commentTv.setText("" + findModel.getCommentCount());
            holder.zanTv.setText("" + findModel.getLikeCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Owner view: author header gone, delete shown, and location INVISIBLE so it still keeps
        // its space.
        if (type == 0) {//个人作品
            holder.titleLayout.setVisibility(View.GONE);
            holder.zuopinDel.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.locationLayout.setVisibility(View.GONE);
            holder.zuopinDel.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            // mToOtherListener must be set through setToOtherListener before the header is tapped,
            // as it is called without a null check.
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToOtherListener.toOther(findModel);
                }
            });
            // Reads the stored current user on each bind; the follow button is hidden when the
            // post's userId, as a string, equals that user's id.
            User usermodel = (User) SpUtil.getObject(mContext, "userentity");
            if (String.valueOf(findModel.getUserId()).equals(usermodel.getUserId())) {
                holder.guanzhuLayout.setVisibility(View.GONE);
            } else {
                holder.guanzhuLayout.setVisibility(View.VISIBLE);
            }
        }
        //关注
        holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findModel.isLiking()) {
                    holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                    findModel.setLiking(false);
                    findModel.setIsAttent("1");
                } else {
                    holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                    findModel.setLiking(true);
                    findModel.setIsAttent("0");
                }
                notifyItemRangeChanged(position, 1);
                // The same call is made for follow and unfollow; success posts an Activity_Close
                // BussEvent and failure only shows a toast.
                NetUtils.getInstance().fensiChange(findModel.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String resultNote, ResultModel resultModel) {
                        EventBus.getDefault().post(new BussEvent(BussEvent.Activity_Close));
                    }

                    @Override
                    public void onFail(boolean isNetConnect, int failState, String result) {
                        ToastUtil.shortShowToast("关注失败");
                    }
                }, null);
            }
        });

        //作品删除
        holder.zuopinDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the topic id and the position captured at bind; removing the row is up to
                // the listener.
                mOnDeleteListener.delZuopin(findModel.getTopicId(), position);
            }
        });
        //赞
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the entity, like icon and like count views to the listener; the adapter
                // itself does not change like state on the click.
                mOnZanListener.onZan(findModel, holder.zanImg, holder.zanTv, position);
            }
        });
        // isLike "0" means liked and "1" not liked; other values leave the icon and liked flag as
        // they were. This runs outside the try block above.
        if (!TextUtils.isEmpty(findModel.getIsLike())) {
            if (findModel.getIsLike().equals("0")) {
                holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                findModel.setLiked(true);
            } else if (findModel.getIsLike().equals("1")) {
                holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                findModel.setLiked(false);
            }
        }
        holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnPinglunListener must be set through setOnPinglunListener before a comment
                // tap; the count view is passed along with the entity.
                mOnPinglunListener.onComment(findModel,position, holder.commentTv);
            }
        });
        holder.zuopinImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends every URL from imgpath in order plus the entity as a Serializable under
                // content, all in a bundle stored as the circle extra, with kind zuopinlist and ID
                // 0.
                Intent intent = new Intent(mContext, XmGalleryActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                    imgUrlList.add(findModel.getImgpath().split(",")[i]);
                }
                bundle.putStringArrayList("imgUrlList", imgUrlList);
                bundle.putString("titleName", "作品详情");
                bundle.putSerializable("content", findModel);
                intent.putExtra("circle", bundle);
                intent.putExtra("kind", "zuopinlist");
                intent.putExtra("ID", 0);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Finds all row views once per inflated row; it reads the enclosing adapter's mContext for
     * screen metrics, which is why it is an inner class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pinglunLayout, dianzanLayout, totalLayout, titleLayout, locationLayout, zuopinDel;
        ImageView zanImg, guanzhuImg, zuopinImg, level,openImg;
        RelativeLayout addGuanzhu,guanzhuLayout;
        LinearLayout zanLayout;
        TextView dianzanTv, pinglunTv, zuopinName, zanTv, commentTv,time,countTv,userName,bigTv,smallTv,open;
        XmHomeCircleImageview headImg;
        MoreTextView redioJieshao;

        ViewHolder(View itemView) {
            super(itemView);
            zuopinDel = itemView.findViewById(R.id.zuopin_del);//作品删除
            pinglunTv = itemView.findViewById(R.id.pinglun_tv);
            pinglunLayout = itemView.findViewById(R.id.pinglun_layout);
            dianzanTv = itemView.findViewById(R.id.dianzan_tv);
            dianzanLayout = itemView.findViewById(R.id.dianzan_layout);
            zuopinName = itemView.findViewById(R.id.zuopin_name);
            redioJieshao = itemView.findViewById(R.id.redio_jieshao);
            zuopinImg = itemView.findViewById(R.id.zuopin_img);
            zanLayout = itemView.findViewById(R.id.zan_layout);
            zanImg = itemView.findViewById(R.id.dianzan_img);
            // zanTv and dianzanTv are found by the same id and so refer to the same view.
            zanTv = itemView.findViewById(R.id.dianzan_tv);
            commentTv = itemView.findViewById(R.id.pinglun_count);//评论数
            totalLayout = itemView.findViewById(R.id.total_layout);
            titleLayout = itemView.findViewById(R.id.title_layout);//主页作者相关信息
            locationLayout = itemView.findViewById(R.id.location_layout);
            headImg = itemView.findViewById(R.id.head_img);
            guanzhuImg = itemView.findViewById(R.id.guanzhu_img);
            addGuanzhu = itemView.findViewById(R.id.add_guanzhu);
            guanzhuLayout = itemView.findViewById(R.id.guanzhu_layout);
            countTv = itemView.findViewById(R.id.count_tv);
            time = itemView.findViewById(R.id.time);
            userName = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level_img);
            bigTv = itemView.findViewById(R.id.content_big);
            smallTv = itemView.findViewById(R.id.content_small);
            open = itemView.findViewById(R.id.open_tv);
            openImg = itemView.findViewById(R.id.open_img);
            WindowManager wm = mContext.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // The cast needs zuopinImg's parent in the layout to be a RelativeLayout; the height
            // becomes the screen width, e.g. 1080 pixels on a 1080-wide screen.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) zuopinImg.getLayoutParams();
            params.height=width;
            //图片高度设为屏幕宽度
            zuopinImg.setLayoutParams(params);
        }
    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public void setToOtherListener(ToOtherListener toOtherListener) {
        this.mToOtherListener = toOtherListener;
    }

    public void setOnZanListener(OnZanListener onZanListener) {
        this.mOnZanListener = onZanListener;
    }

    /**
     * Implemented by the host to delete a work by topic id; position is the adapter position at
     * bind time.
     */
    public interface OnDeleteListener {
        void delZuopin(int id, int position);
    }

    /**
     * Receives the row's like icon and count so the host can update them in place after its own
     * request.
     */
    public interface OnZanListener {
        void onZan(XmZuopinListEntity.ResultBean findChild, ImageView dianzanImg, TextView dianzanTv,int position);
    }

    public interface ToOtherListener {
        void toOther(XmZuopinListEntity.ResultBean model);
    }



    public void setOnPinglunListener(OnPinglunListener onPinglunListener) {
        this.mOnPinglunListener = onPinglunListener;
    }

    public interface OnPinglunListener {
        void onComment(XmZuopinListEntity.ResultBean findChild, int position, TextView num);
    }

}
