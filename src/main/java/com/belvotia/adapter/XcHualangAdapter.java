/*
 * Binds gallery posts (RsultBean) into RecyclerView rows built from one layout, and the type fixed
 * at construction decides what each row shows. In type 0 the row at position 0 also shows a
 * profile header taken from that item's OtherMsg, with a follow button and two tabs; types 1 and 2
 * hide it. Most taps go to listener interfaces set through the setters, which must be set before
 * their views can be tapped. The like toggle and the detail icon call NetUtils directly, and the
 * post image opens XmGalleryActivity. Binding writes UI state back into each item, so a later
 * rebind redraws from it.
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
import android.webkit.WebView;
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
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XhualangDetailEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.fragment.XHualangDetailFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmHomeCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

/**
 * Rows come from the data list held by MyBaseAdapter, indexed by adapter position. Click handlers
 * built in onBindViewHolder_ keep the item and position they were bound with, so every data change
 * needs a notify call before the handlers see new indexes.
 */
public class XcHualangAdapter extends MyBaseAdapter<XmHualangListEntity.RsultBean, XcHualangAdapter.ViewHolder> {
    public OnDeleteListener mOnDeleteListener;
    private ToOtherListener mToOtherListener;
    private OnZanListener mOnZanListener;
    private OnPinglunListener mOnPinglunListener;
    private OnFabuListener mOnFabuListener;
    private OnHualangListener mOnHualangListener;
    /**
     * Row mode, set only by the constructor. 0 shows the header at position 0 and opens the
     * gallery with kind "hualangopen". 1 shows titleLayout, and 2 keeps it invisible; both use
     * kind "hualang". Any other value skips the mode block, so no post-image click handler is set
     * and header visibility stays as the recycled view had it.
     */
    private int type;
    /**
     * Held as an Activity rather than a plain Context because binding and the ViewHolder
     * constructor call getWindowManager on it, and taps call startActivity on it.
     */
    private Activity mContext;
    private onEnterMainListener monEnterMainListener;
    private OnSharelistener mOnSharelistener;
    private AttentListener mAttentListener;
    private OnGuanzhuListener mOnGuanzhuListener;



    /**
     * Fired when guanzhuLayout is tapped on any row, with the item, its follow icon guanzhuImg and
     * the bound position.
     */
    public interface OnGuanzhuListener{
        void onGuanzhu(XmHualangListEntity.RsultBean findModel, ImageView imageView,int position);
    }
    /**
     * Fired by the header follow button xmQiandao, which only the type 0 row at position 0 wires
     * up. It receives that item's OtherMsg, whose attented flag was set from isAttent during
     * binding, plus the button itself.
     */
    public interface AttentListener {
        void onAttent(XOtherEntity.ResultBean.OtherMsg otherMsg, int position, ImageView guanzhu);
    }

    /**
     * Fired by shareLayout with the item, its share count view shareTv and the bound position.
     */
    public interface OnSharelistener {
        void onShare(XmHualangListEntity.RsultBean ts, TextView shareTv, int position);
    }

    /**
     * Fired when the author avatar headImg is tapped, with the item and the bound position.
     */
    public interface onEnterMainListener {
        void onMainListener(XmHualangListEntity.RsultBean ts, int position);
    }


    /**
     * Fired by the header's hualangTv tab. It receives both tab labels and tabLayout, the same
     * views onFabu receives.
     */
    public interface OnHualangListener {
        void onHualang(TextView fabuTv, TextView hualangTv, LinearLayout tablayout);
    }


    public interface OnDeleteListener {
        void delZuopin(int id, int type);
    }


    public interface ToOtherListener {
        void toOther(XmHualangListEntity.RsultBean m);
    }

    /**
     * Its setter fills mOnZanListener, which the zanLayout handler calls with the item and the
     * like icon and count views.
     */
    public interface OnZanListener {
        void onZan(XmHualangListEntity.RsultBean m, ImageView zanImg, TextView zanTv);
    }

    /**
     * Fired by pinglunLayout with the item, the bound position and the comment count view
     * commentTv.
     */
    public interface OnPinglunListener {
        void onComment(XmHualangListEntity.RsultBean m, int position, TextView tv);
    }

    /**
     * Fired by the header's fabuTv tab, with both tab labels and tabLayout.
     */
    public interface OnFabuListener {
        void onFabu(TextView fabuTv, TextView hualangTv, LinearLayout tablayout);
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

    public void setOnPinglunListener(OnPinglunListener onPinglunListener) {
        this.mOnPinglunListener = onPinglunListener;
    }

    public void setOnFabuListener(OnFabuListener onFabuListener) {
        this.mOnFabuListener = onFabuListener;
    }

    public void setOnHualangListener(OnHualangListener onHualangListener) {
        this.mOnHualangListener = onHualangListener;
    }

    public void setonEnterMainListener(onEnterMainListener onEnterMainListener) {
        this.monEnterMainListener = onEnterMainListener;
    }

    public void setOnSharelistener(OnSharelistener onSharelistener) {
        this.mOnSharelistener = onSharelistener;
    }
    public void setAttentListener(AttentListener attentListener) {
        this.mAttentListener = attentListener;
    }
    public void setOnGuanzhuListener(OnGuanzhuListener onGuanzhuListener){
        this.mOnGuanzhuListener=onGuanzhuListener;
    }

    /**
     * The list is handed to MyBaseAdapter, which holds it as data. type has no setter, so a
     * different row mode needs a new adapter.
     */
    public XcHualangAdapter(Activity mContext, List<XmHualangListEntity.RsultBean> list, int type) {
        super(mContext, list);
        this.mContext = mContext;
        this.type = type;
    }


    /**
     * Inserts m at position and reports that one insert. position must lie in 0..size, since
     * List.add throws otherwise. Rows below keep the positions captured in their click handlers
     * until they are rebound.
     */
    public void addData(int position, XmHualangListEntity.RsultBean m) {
        //添加数据
        data.add(position, m);
        notifyItemInserted(position);

    }

    /**
     * Removes the item at position, then marks the one row now at that index as changed so it is
     * rebound. For example, removing 2 from a list of 5 rebinds the item that moved from 3 to 2.
     * position must be in 0..size-1, or List.remove throws.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, 1);

    }

    /**
     * Inflates xc_item_hualang with no parent. The root's parent-dependent layout attributes are
     * therefore not applied, and the row takes the layout manager's default params.
     */
    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.xc_item_hualang, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Binds one row in stages: the mode block (header and post-image tap), a try block for image,
     * level, texts and follow state, then follow-button visibility and taps, the like icon and
     * toggle, the description's expand state, and the detail icon. findModel and position are
     * final so the handlers capture them. An exception inside a try block only skips the rest of
     * that block.
     */
    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // A null or empty data list binds nothing and leaves the row as it was inflated or
        // recycled.
        if (data != null && data.size() > 0) {
            final XmHualangListEntity.RsultBean findModel = data.get(position);
            if (type == 0) {
                holder.titleLayout.setVisibility(View.INVISIBLE);
                // Only the first row in type 0 carries the header. It reads
                // findModel.getOtherMsg(), so the item at position 0 must hold the profile data.
                if (position == 0) {
                    final XOtherEntity.ResultBean.OtherMsg otherMsg = findModel.getOtherMsg();
                    holder.otherLayout.setVisibility(View.VISIBLE);
                    holder.tabLayout.setBackgroundResource(R.mipmap.x_hualang_tabhualang);
                    // If otherMsg is null or a getter throws, the exception is printed and the
                    // rest of the header setup is skipped. The image-path check below and the
                    // later stages still run.
                    try {
                        //头像
                        if (!TextUtils.isEmpty(otherMsg.getAvatar())) {

                            Picasso.with(mContext).load(otherMsg.getAvatar()).into(holder.xmTouxiang);
                        }
                        //姓名
                        if (!TextUtils.isEmpty(otherMsg.getNickName())) {
                            holder.xmName.setText(otherMsg.getNickName());
                        }
                        //短介绍
                        if (!TextUtils.isEmpty(otherMsg.getExtendS2())) {
                            holder.jieshaoTv.setText(otherMsg.getExtendS2());
                        }
                        // "0" shows the followed background and sets attented true. "1" shows the
                        // follow background and sets it false. An empty or other value leaves both
                        // as they were, for example from a recycled row.
                        if (!TextUtils.isEmpty(otherMsg.getIsAttent())) {
                            if (otherMsg.getIsAttent().equals("0")) {  //已经关注 bg --’已关注‘
                                holder.xmQiandao.setBackgroundResource(R.mipmap.xc_main_guanzhu_p);
                                otherMsg.setAttented(true);
                            } else if (otherMsg.getIsAttent().equals("1")) {  //未关注 输出“关注”
                                holder.xmQiandao.setBackgroundResource(R.mipmap.xc_main_guanzhu);
                                otherMsg.setAttented(false);
                            }
                        }
                        // The handler calls mAttentListener directly, so setAttentListener must be
                        // called before this row can be tapped.
                        holder.xmQiandao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAttentListener.onAttent(otherMsg, position, holder.xmQiandao);

                            }
                        });
                        //盒子编号
                        holder.xmHezi.setText("盒码：" + otherMsg.getUserId());
                        //被喜欢数量
                        holder.xihuanTv.setText("被喜欢：" + otherMsg.getTopicBeLikeCount());
                        //粉丝数量
                        holder.fensiTv.setText("粉丝：" + otherMsg.getFansCount());
                        //关注数量
                        holder.guanzhuTv.setText("关注：" + otherMsg.getAttentCount());
                        // Each bind of the header resets fabuTv to the redioshuoming colour and
                        // hualangTv to the noselecttab colour. A tab change made by the listeners
                        // therefore lasts only until the row is rebound.
                        holder.fabuTv.setTextColor(mContext.getResources().getColor(R.color.redioshuoming));
                        holder.hualangTv.setTextColor(mContext.getResources().getColor(R.color.noselecttab));
                        holder.fabuTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnFabuListener.onFabu(holder.fabuTv, holder.hualangTv, holder.tabLayout);
                            }
                        });
                        holder.hualangTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnHualangListener.onHualang(holder.fabuTv, holder.hualangTv, holder.tabLayout);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no image path the first row shows only the header, and the post's
                    // comment, like, share, text, line, detail and image views are hidden. With
                    // images those views are shown, using smallLine instead of bigLine, and
                    // titleLayout stays invisible as on the other type 0 rows.
                    if (TextUtils.isEmpty(findModel.getImgpath())) {
                        holder.pinglunLayout.setVisibility(View.GONE);
                        holder.dianzanLayout.setVisibility(View.GONE);
                        holder.smallTv.setVisibility(View.GONE);
                        holder.bigTv.setVisibility(View.GONE);
                        holder.shareLayout.setVisibility(View.GONE);
                        holder.bigLine.setVisibility(View.GONE);
                        holder.smallLine.setVisibility(View.GONE);
                        holder.detailImg.setVisibility(View.GONE);
                        holder.zuopinImg.setVisibility(View.GONE);
                        holder.titleLayout.setVisibility(View.GONE);
                    } else {
                        holder.pinglunLayout.setVisibility(View.VISIBLE);
                        holder.dianzanLayout.setVisibility(View.VISIBLE);
                        holder.smallTv.setVisibility(View.VISIBLE);
                        holder.bigTv.setVisibility(View.VISIBLE);
                        holder.shareLayout.setVisibility(View.VISIBLE);
                        holder.bigLine.setVisibility(View.GONE);
                        holder.smallLine.setVisibility(View.VISIBLE);
                        holder.detailImg.setVisibility(View.VISIBLE);
                        holder.zuopinImg.setVisibility(View.VISIBLE);
                        holder.titleLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.otherLayout.setVisibility(View.GONE);
                }
                // The post image opens XmGalleryActivity with a Bundle under "circle" holding the
                // URL list, a title and the whole item, plus kind "hualangopen" and ID 0. Types 1
                // and 2 build the same intent with kind "hualang".
                holder.zuopinImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, XmGalleryActivity.class);
                        Bundle b = new Bundle();
                        ArrayList<String> imgurl = new ArrayList<String>();
                        // Splits imgpath on commas into the URL list, so "a.jpg,b.jpg" gives two
                        // entries. String.split drops trailing empty strings, so "a.jpg," gives
                        // one.
                        for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                            imgurl.add(findModel.getImgpath().split(",")[i]);
                        }
                        b.putStringArrayList("imgUrlList",imgurl);
                        b.putString("titleName", "作品详情");
                        // putSerializable carries the item itself to the gallery, so RsultBean and
                        // everything it holds must stay serializable.
                        b.putSerializable("content", findModel);
                        intent.putExtra("circle", b);
                        intent.putExtra("kind", "hualangopen");
                        intent.putExtra("ID", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else if (type == 1) {
                // Type 1 hides the header and shows titleLayout on every row.
                holder.otherLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.zuopinImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, XmGalleryActivity.class);
                        Bundle b = new Bundle();
                        ArrayList<String> imgurl = new ArrayList<String>();
                        for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                            imgurl.add(findModel.getImgpath().split(",")[i]);
                        }
                        b.putStringArrayList("imgUrlList",imgurl);
                        b.putString("titleName", "作品详情");
                        b.putSerializable("content", findModel);
                        intent.putExtra("circle", b);
                        intent.putExtra("kind", "hualang");
                        intent.putExtra("ID", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else if (type == 2) {
                // Type 2 hides the header and keeps titleLayout invisible, so it still takes its
                // space without showing.
                holder.otherLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.INVISIBLE);
                holder.zuopinImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, XmGalleryActivity.class);
                        Bundle b = new Bundle();
                        ArrayList<String> imgurl = new ArrayList<String>();
                        for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                            imgurl.add(findModel.getImgpath().split(",")[i]);
                        }
                        b.putStringArrayList("imgUrlList",imgurl);
                        b.putString("titleName", "作品详情");
                        b.putSerializable("content", findModel);
                        intent.putExtra("circle", b);
                        intent.putExtra("kind", "hualang");
                        intent.putExtra("ID", 0);
                        mContext.startActivity(intent);
                    }
                });
            }
            // Each step below has its own emptiness check. If any getter or cast throws, the rest
            // of this block is skipped for the row and binding resumes at zuopinDel.
            try {
                //加载作品图和个数
                if (!TextUtils.isEmpty(findModel.getImgpath())) {
                    // Only the first URL is loaded as the thumbnail; the others only add to the
                    // count.
                    String[] imgurl = findModel.getImgpath().split(",");
                    WindowManager wm = mContext.getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    int windowWidth = outMetrics.widthPixels;
                    // Glide decodes the image at a third by a quarter of the screen width; a 1080
                    // px wide screen gives 360 x 270. The view's own height was set in the
                    // ViewHolder to 0.618 of the width.
                    Glide.with(mContext).load(imgurl[0]).override(windowWidth / 3, windowWidth / 4).skipMemoryCache(false).dontAnimate().into(holder.zuopinImg);

                    // More than one image shows "共N张", so three comma-separated paths give "共3张".
                    // A single image hides the count, and with no image path countTv is left
                    // unchanged.
                    if (imgurl.length > 1) {
                        holder.countTv.setText("共" + imgurl.length + "张");
                        holder.countTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.countTv.setVisibility(View.GONE);
                    }
                }
                //加载用户等级
                if ((Integer) Integer.valueOf(findModel.getUserLevelNew()) != null) {
                    // Levels 0 to 8 each select the matching xm_level drawable and make the badge
                    // visible. Any other level sets nothing, so the badge keeps the visibility and
                    // drawable of the row it was last bound to.
                    if (findModel.getUserLevelNew() == 0) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level0);
                    } else if (findModel.getUserLevelNew() == 1) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level1);
                    } else if (findModel.getUserLevelNew() == 2) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level2);
                    } else if (findModel.getUserLevelNew() == 3) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level3);
                    } else if (findModel.getUserLevelNew() == 4) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level4);
                    } else if (findModel.getUserLevelNew() == 5) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level5);
                    } else if (findModel.getUserLevelNew() == 6) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level6);
                    } else if (findModel.getUserLevelNew() == 7) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level7);
                    } else if (findModel.getUserLevelNew() == 8) {
                        holder.level.setVisibility(View.VISIBLE);
                        holder.level.setBackgroundResource(R.mipmap.xm_level8);
                    }
                }
                //作品名称
                if (!TextUtils.isEmpty(findModel.getTitle())) {
                    // Title, description, date, name and avatar are each set only when non-empty;
                    // an empty value leaves the previous row's content in a recycled view. The
                    // title is wrapped in #, so "Sea" becomes "#Sea#".
                    holder.zuopinName.setText("#" + findModel.getTitle() + "#");
                }
                //作品介绍
                if (!TextUtils.isEmpty(findModel.getDescribeInfo())) {
                    holder.redioJieshao.setText(findModel.getDescribeInfo());
                }
                //时间
                if (!TextUtils.isEmpty(findModel.getUpdateDate())) {
                    holder.time.setText(findModel.getUpdateDate());
                }
                //名字
                if (!TextUtils.isEmpty(findModel.getUserName())) {
                    holder.userName.setText(findModel.getUserName());
                }
                //头像
                if (!TextUtils.isEmpty(findModel.getAvatar())) {
                    Picasso.with(mContext).load(findModel.getAvatar()).into(holder.headImg);
                }
                //关注状态：已关注？求关注
                User u = (User) SpUtil.getObject(mContext, "userentity");
                String userId = u.getUserId();
                // "0" means followed: the pressed icon is shown and liking is set true. Any other
                // non-empty value shows the normal icon and sets liking false. An empty value
                // leaves both unchanged.
                if (!TextUtils.isEmpty(findModel.getIsAttent())) {
                    if (findModel.getIsAttent().equals("0")) {  //已经关注 bg --’已关注‘
                        holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                        findModel.setLiking(true);
                    } else {
                        holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        findModel.setLiking(false);
                    }
                }
                //评论；点赞；转发数量
                holder.commentTv.setText(findModel.getCommentCount() + "");
                holder.zanTv.setText(findModel.getLikeCount() + "");
                holder.shareTv.setText(findModel.getForwardCount() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The delete control is hidden on every row in every type.
            holder.zuopinDel.setVisibility(View.GONE);
            //作品的作者是否是当前用户：不是  显示关注
            User uze = (User) SpUtil.getObject(mContext, "userentity");
            // The user saved in SpUtil under "userentity" must exist, because its id is read
            // directly. The post's userId is turned into a string before the comparison, so author
            // id 42 matches a saved id "42" and hides the follow button.
            if (String.valueOf(findModel.getUserId()).equals(uze.getUserId())) {
                holder.guanzhuLayout.setVisibility(View.GONE);
            } else {
                holder.guanzhuLayout.setVisibility(View.VISIBLE);
            }
            //点击关注
            holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
                // Shown only on other users' posts. The tap hands the item, the follow icon and
                // the bound position to mOnGuanzhuListener.
                @Override
                public void onClick(View view) {
                    mOnGuanzhuListener.onGuanzhu(findModel,holder.guanzhuImg,position);
                }
            });
            //点击赞
            holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                // zanLayout is the same view as dianzanLayout, since both are found by
                // R.id.zan_layout. The dianzanLayout listener set further down therefore replaces
                // this one.
                @Override
                public void onClick(View view) {
                    mOnZanListener.onZan(findModel, holder.zanImg, holder.zanTv);
                }
            });
            //点击评论
            holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnPinglunListener.onComment(findModel, position, holder.commentTv);
                }
            });
            //初始化赞图标
            if (!TextUtils.isEmpty(findModel.getIsLike())) {
                // "0" means liked: the pressed like icon is shown and liked is set true. "1" shows
                // the normal icon and sets it false. liked records the icon state that the toggle
                // below reads.
                if (findModel.getIsLike().equals("0")) {
                    holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    findModel.setLiked(true);
                } else if (findModel.getIsLike().equals("1")) {
                    holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    findModel.setLiked(false);
                }
            }
            //点击赞  --判断是否已赞
            holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                // Toggles the like locally, redraws the row, then reports the change to the
                // server. isLike must be "0" or "1" when tapped, because the flip calls equals on
                // it.
                @Override
                public void onClick(View view) {

                    // The row is marked changed before and again after the flip. RecyclerView
                    // rebinds it later, from the item as it is by then.
                    notifyItemRangeChanged(position, 1);
                    // Flips isLike and moves the count one step, never below zero. "0" with 5
                    // becomes "1" with 4, "1" with 5 becomes "0" with 6, and "0" with 0 becomes
                    // "1" with 0.
                    if (findModel.getIsLike().equals("0")) {  //已赞--取消赞 数量减一；反之+1；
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
                    notifyItemRangeChanged(position, 1);
                    // Updates dianzanTv and zanImg at once, using liked (the icon state at bind
                    // time), then flips liked. For example, starting from "1" with 5 likes and
                    // liked false, the flip gives "0" with 6, the else branch shows 6 and the
                    // pressed icon, and liked becomes true.
                    if (findModel.isLiked()) {
                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getLikeCount() > 0) {
                                holder.dianzanTv.setText("" + (findModel.getLikeCount() - 1));
                            } else {
                                holder.dianzanTv.setText("" + findModel.getLikeCount());
                            }
                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanTv.setText("" + findModel.getLikeCount());
                        }
                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        findModel.setLiked(false);
                    } else {
                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getLikeCount() > 0) {
                                holder.dianzanTv.setText("" + (findModel.getLikeCount()));
                            } else {
                                holder.dianzanTv.setText("" + (findModel.getLikeCount() + 1));
                            }
                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanTv.setText("" + (findModel.getLikeCount() + 1));
                        }
                        holder.zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        findModel.setLiked(true);
                    }
                    //点赞
                    User u = (User) SpUtil.getObject(mContext, "userentity");
                    String userId = u.getUserId();
                    // The request type follows the new state: "1" when the item has just become
                    // liked (isLike "0"), and "0" when it has just become unliked.
                    String type = "0";

                    if (findModel.getIsLike().equals("1")) {
                        type = "0";
                    } else if (findModel.getIsLike().equals("0")) {
                        type = "1";
                    }

                    // galleryId is passed both as the target and as the fourth argument, with "3"
                    // as the fifth. Success does nothing. Failure only shows a toast, and the
                    // local isLike, count and icon stay as already changed.
                    NetUtils.getInstance().allZan(userId, findModel.getGalleryId(), type, findModel.getGalleryId(), "3", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel model) {
                        }

                        @Override
                        public void onFail(boolean isNetError, int errNo, String msg) {
                            ToastUtil.shortShowToast("点赞失败");
                        }
                    }, null);
                }
            });
            //进入主页
            holder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    monEnterMainListener.onMainListener(findModel, position);
                }
            });
            //分享
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSharelistener.onShare(findModel, holder.shareTv, position);
                }
            });

            //textview设置内容
            holder.bigTv.setText(findModel.getDescribeInfo());
            // Both views get the full description, and the code below decides which one is shown;
            // smallTv is the one shown when collapsed.
            holder.smallTv.setText(findModel.getDescribeInfo());
            // openText is the label last shown on the toggle, and the tap handlers write it into
            // the item. A rebound row therefore keeps its expanded or collapsed state without
            // measuring again.
            if (!TextUtils.isEmpty(findModel.getOpenText())) {
                // Saved as expanded: the full text in bigTv is shown with the up arrow. The tap
                // handler is the same in all three branches.
                if (findModel.getOpenText().equals("向上收起")) {
                    holder.bigTv.setVisibility(View.VISIBLE);
                    holder.smallTv.setVisibility(View.GONE);

                    holder.open.setVisibility(View.VISIBLE);
                    holder.openImg.setVisibility(View.VISIBLE);
                    holder.open.setText("向上收起");
                    holder.openImg.setImageResource(R.mipmap.xc_up);
                    holder.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // open true means the text is collapsed, so a tap expands it and sets
                            // open false with label "向上收起". open false collapses it and sets label
                            // "查看更多". Either way the row is marked changed so it rebinds from
                            // openText.
                            if (findModel.isOpen()) {
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setText("向上收起");
                                holder.openImg.setImageResource(R.mipmap.xc_up);
                                findModel.setOpen(false);
                                findModel.setOpenText("向上收起");
                                //更新数据--刷新展开按钮
                                notifyItemRangeChanged(position, 1);
                            } else {
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setText("查看更多");
                                holder.openImg.setImageResource(R.mipmap.xc_down);
                                findModel.setOpen(true);
                                findModel.setOpenText("查看更多");
                                //更新数据--刷新展开按钮
                                notifyItemRangeChanged(position, 1);
                            }
                        }
                    });
                } else if (findModel.getOpenText().equals("查看更多")) {
                    // Saved as collapsed: smallTv is shown with the down arrow and the label
                    // "查看更多".
                    holder.bigTv.setVisibility(View.GONE);
                    holder.smallTv.setVisibility(View.VISIBLE);
                    holder.open.setVisibility(View.VISIBLE);
                    holder.openImg.setVisibility(View.VISIBLE);
                    holder.open.setText("查看更多");
                    holder.openImg.setImageResource(R.mipmap.xc_down);
                    holder.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (findModel.isOpen()) {
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setText("向上收起");
                                holder.openImg.setImageResource(R.mipmap.xc_up);
                                findModel.setOpen(false);
                                findModel.setOpenText("向上收起");
                                //更新数据--刷新展开按钮
                                notifyItemRangeChanged(position, 1);
                            } else {
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setText("查看更多");
                                holder.openImg.setImageResource(R.mipmap.xc_down);
                                findModel.setOpen(true);
                                findModel.setOpenText("查看更多");
                                //更新数据--刷新展开按钮
                                notifyItemRangeChanged(position, 1);
                            }
                        }
                    });
                }
            } else {
                // With no saved state, more than two lines starts collapsed with the toggle shown.
                // Two lines or fewer shows the full text and hides the toggle. bigTv is shown and
                // the check is posted, so the line count is read after the row is laid out.
                holder.bigTv.setVisibility(View.VISIBLE);
                holder.bigTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // getLineCount is read after layout, so it reflects the real width. A
                        // description that wraps to 4 lines starts collapsed with open true, while
                        // one of 2 lines is shown in full.
                        if (holder.bigTv.getLineCount() > 2) {
                            findModel.setOpen(true);
                            holder.bigTv.setVisibility(View.GONE);
                            holder.smallTv.setVisibility(View.VISIBLE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (findModel.isOpen()) {
                                        holder.bigTv.setVisibility(View.VISIBLE);
                                        holder.smallTv.setVisibility(View.GONE);
                                        holder.open.setText("向上收起");
                                        holder.openImg.setImageResource(R.mipmap.xc_up);
                                        findModel.setOpen(false);
                                        findModel.setOpenText("向上收起");
                                        //更新数据--刷新展开按钮
                                        notifyItemRangeChanged(position, 1);
                                    } else {
                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);
                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        //更新数据--刷新展开按钮
                                        notifyItemRangeChanged(position, 1);
                                    }
                                }
                            });
                        } else {
                            // Short text needs no toggle. open is set false and no openText is
                            // saved, so each rebind measures again.
                            findModel.setOpen(false);
                            holder.bigTv.setVisibility(View.VISIBLE);
                            holder.smallTv.setVisibility(View.GONE);
                            holder.open.setVisibility(View.GONE);
                            holder.openImg.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // Fetches the gallery detail by galleryId. On success it starts an intent for
            // XHualangDetailFragment with the parsed XhualangDetailEntity under "gallery"; a
            // failed request does nothing.
            holder.detailImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetUtils.getInstance().searchHualangDetail(findModel.getGalleryId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel model) {
                            // The result model is cast to XhualangDetailEntity, the class passed
                            // as the request's last argument.
                            XhualangDetailEntity gallery = (XhualangDetailEntity) model.getModel();
                            Intent intent = new Intent(mContext, XHualangDetailFragment.class);
                            intent.putExtra("gallery", gallery);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFail(boolean isNetError, int errNo, String msg) {

                        }
                    }, XhualangDetailEntity.class);

                }
            });
        }
    }

    /**
     * The id is the position, so an item's id changes when items are added or removed before it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds every view of one row, looked up once when the row is created, and sizes the post
     * image to the screen width.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView levelImg,xmQiandao;
        TextView xmName,xmHezi,jieshaoTv,xihuanTv,guanzhuTv,fensiTv,fabuTv,hualangTv,shareTv,pinglunTv,dianzanTv,zuopinName;
        MoreTextView redioJieshao;
        ImageView zuopinImg,level,detailImg;
        TextView countTv,commentTv;
        ImageView guanzhuImg;
        TextView time,userName,bigTv,smallTv,open;
        ImageView openImg;
        XmHomeCircleImageview headImg;
        XmCircleImageview xmTouxiang;
        LinearLayout otherLayout,totalLayout,titleLayout,shareLayout,pinglunLayout,dianzanLayout,tabLayout,zanLayout,zuopinDel;
        WebView hualangWeb;
        RelativeLayout addGuanzhu,guanzhuLayout;
        TextView zanTv;
        ImageView zanImg;
        View bigLine,smallLine;

        /**
         * As an inner class, the holder reads the adapter's mContext, so holders can only be built
         * through an adapter instance.
         */
        ViewHolder(View itemView) {
            super(itemView);
            levelImg = (ImageView) itemView.findViewById(R.id.other_level_img);
            xmName = (TextView) itemView.findViewById(R.id.xm_name);
            xmHezi = (TextView) itemView.findViewById(R.id.xm_hezi);
            jieshaoTv = (TextView) itemView.findViewById(R.id.jieshao_tv);
            xihuanTv = (TextView) itemView.findViewById(R.id.xihuan_tv);
            guanzhuTv = (TextView) itemView.findViewById(R.id.guanzhu_tv);
            fensiTv = (TextView) itemView.findViewById(R.id.fensi_tv);
            otherLayout = (LinearLayout) itemView.findViewById(R.id.other_head);
            xmQiandao = (ImageView) itemView.findViewById(R.id.xm_qiandao);
            xmTouxiang = (XmCircleImageview) itemView.findViewById(R.id.xm_touxiang);
            fabuTv = (TextView) itemView.findViewById(R.id.fabu_tv);
            hualangTv = (TextView) itemView.findViewById(R.id.hualang_tv);
            tabLayout = (LinearLayout) itemView.findViewById(R.id.tab_layout);
            bigLine=itemView.findViewById(R.id.big_line);
            smallLine=itemView.findViewById(R.id.small_line);
            shareTv = (TextView) itemView.findViewById(R.id.share_tv);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.share_layout);
            zuopinDel = (LinearLayout) itemView.findViewById(R.id.zuopin_del);
            pinglunTv = (TextView) itemView.findViewById(R.id.pinglun_tv);
            pinglunLayout = (LinearLayout) itemView.findViewById(R.id.pinglun_layout);
            dianzanTv = (TextView) itemView.findViewById(R.id.dianzan_tv);
            // dianzanLayout uses R.id.zan_layout and dianzanTv uses R.id.dianzan_tv, the same ids
            // as zanLayout and zanTv below, so each pair refers to one view.
            dianzanLayout = (LinearLayout) itemView.findViewById(R.id.zan_layout);
            zuopinName = (TextView) itemView.findViewById(R.id.zuopin_name);
            redioJieshao = (MoreTextView) itemView.findViewById(R.id.redio_jieshao);
            zuopinImg = (ImageView) itemView.findViewById(R.id.zuopin_img);
            detailImg = (ImageView) itemView.findViewById(R.id.detail_img);
            zanLayout = (LinearLayout) itemView.findViewById(R.id.zan_layout);
            zanImg = (ImageView) itemView.findViewById(R.id.dianzan_img);
            zanTv = (TextView) itemView.findViewById(R.id.dianzan_tv);
            commentTv = (TextView) itemView.findViewById(R.id.pinglun_count);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            totalLayout = (LinearLayout) itemView.findViewById(R.id.total_layout);
            titleLayout=(LinearLayout)itemView.findViewById(R.id.img_layout);
            headImg = (XmHomeCircleImageview) itemView.findViewById(R.id.head_img);
            guanzhuImg = (ImageView) itemView.findViewById(R.id.guanzhu_img);
            addGuanzhu = (RelativeLayout) itemView.findViewById(R.id.add_guanzhu);
            guanzhuLayout = (RelativeLayout) itemView.findViewById(R.id.guanzhu_layout);
            time = (TextView) itemView.findViewById(R.id.time);
            userName = (TextView) itemView.findViewById(R.id.name);
            bigTv=(TextView) itemView.findViewById(R.id.content_big);
            smallTv=(TextView) itemView.findViewById(R.id.content_small);
            open = (TextView) itemView.findViewById(R.id.open_tv);
            level = (ImageView) itemView.findViewById(R.id.level_img);
            hualangWeb = (WebView) itemView.findViewById(R.id.hualang_webview);
            openImg = (ImageView) itemView.findViewById(R.id.open_img);
            //获取屏幕的宽度
            WindowManager wm = mContext.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int windowWidth = outMetrics.widthPixels;
            //作品图片的高度取屏幕宽度的0.618（黄金分割）
            RelativeLayout.LayoutParams zuopinLp = (RelativeLayout.LayoutParams) zuopinImg.getLayoutParams();
            // On a 1080 px wide screen the image height is 667 px, because 1080 × 0.618 = 667.44
            // and the cast truncates. The cast to RelativeLayout.LayoutParams requires zuopinImg
            // to sit inside a RelativeLayout.
            zuopinLp.height=(int)(windowWidth*0.618);
            zuopinImg.setLayoutParams(zuopinLp);
        }
    }
}
