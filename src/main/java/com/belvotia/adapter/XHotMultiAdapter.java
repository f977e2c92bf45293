/*
 * Feeds a RecyclerView from one mixed list: HotEntity items become a topic header, ResultBeanX
 * items become comment rows, and HotMidEntity items become plain middle rows. The header shows
 * topic details, introduction images, and share and download buttons. It switches between a
 * like-avatar grid and the comment tab through the one-shot isZanCount flag that appendFirst
 * raises. Comment rows show text or picture content, a like toggle sent through NetUtils, and a
 * collapsed or expanded reply list. loadPinglun pages replies from the network, keeps each
 * comment's next page in pageMap, and queues a rebind that redraws the row from the updated model.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.HotHeadEntity;
import com.belvotia.entity.HotMidEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XcpinglunNewEntity.ResultBeanX;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.JustifyTextView;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.HotRoundImageView;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmPinglunImageview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The three view-type constants below pair each model class with a layout and a holder.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on that pairing, so adding a
 * row type means changing all three together.
 */
public class XHotMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds header, comment and middle-row models side by side as raw Objects, and each row's type
     * is decided by instanceof at bind time. When the constructor is given a list, it stores that
     * list itself, so clear and append also change the caller's list.
     */
    private List mData = new ArrayList();
    /**
     * Activity used to inflate rows, build views in code, load images through Glide and Picasso,
     * read colors and start the gallery activity.
     */
    private Activity mContext;
    /**
     * Inflates one reply row per reply in onBindViewHolder and loadPinglun; onCreateViewHolder
     * uses View.inflate instead.
     */
    public LayoutInflater mInflater;
    /**
     * Any class other than the three mapped by getItemViewType yields type 0, which has no layout
     * in onCreateViewHolder, so mData must hold only HotEntity, ResultBeanX and HotMidEntity
     * items.
     */
    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;
    public final int ISMID = 12;
    /**
     * These callbacks are invoked from the click handlers built in onBindViewHolder without a null
     * check. Each listener behind a clickable view must therefore be registered through its setter
     * before rows can be tapped.
     */
    private ToOtherListener mToOtherListener;
    private OnReplyListener mOnReplyListener;
    private OnReplySecondListener mOnReplySecondListener;
    private OnShareListener mOnShareListener;
    private OnZanClickListener mOnZanClickListener;
    private OnCommentClickListener mOnCommentClickListener;
    private DownImgListener mDownImgListener;
    /**
     * Reassigned on every header bind to the like grid of that header.
     */
    private MyGridView headGrid;
    /**
     * Sent unchanged as the content type argument of every reply-page request in loadPinglun.
     */
    private String contentType;
    /**
     * One-shot switch for the header. appendFirst sets it, and the next header bind reads it,
     * shows the like tab, loads the like grid and clears it. Every later header bind falls back to
     * the comment tab until appendFirst is called again.
     */
    private boolean isZanCount = false;
    /**
     * Set by saveBitmap to the saved JPEG's path once the file has been opened and compressed
     * into. It stays unset if opening the file fails.
     */
    String QQFilePath;
    FileOutputStream out;
    File file;
    /**
     * Fixed file name, so each saveBitmap call overwrites the same file.
     */
    String bitmapName = "fenxiang.jpg";
    /**
     * pageSize is shared by every comment. The next reply page of each comment is kept in
     * pageMap, which loadPinglun reads and advances.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * IdentityHashMap compares keys with ==, so two comment objects that are equal by equals still
     * keep separate page counters.
     */
    private final Map<ResultBeanX, Integer> pageMap = new IdentityHashMap<>();

    /**
     * A null data list leaves the empty ArrayList in place, so getItemCount returns 0 instead of
     * failing. type is kept for the reply requests in loadPinglun.
     */
    public XHotMultiAdapter(Activity context, List data, String type) {
        mContext = context;
        contentType = type;
        if (data != null) {
            mData = data;
        }
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list without notifying the RecyclerView. Follow it with append or a notify call
     * so the view stops drawing the removed rows.
     */
    public void clear() {
        if (mData != null)
            mData.clear();
    }

    /**
     * Adds to the end and redraws every row. data must not be null, because addAll throws
     * NullPointerException on a null collection.
     */
    public void append(List data) {
        if (mData != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Works like append, but first raises isZanCount so the header bound during the following
     * redraw opens on the like tab.
     */
    public void appendFirst(List data) {
        isZanCount = true;
        if (mData != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the type from the item's runtime class. For example, a list of HotEntity,
        // HotMidEntity, ResultBeanX yields 10, 12 and 11.
        Object o = mData.get(position);
        if (o instanceof HotEntity) {
            return ISTITLE;
        } else if (o instanceof XcpinglunNewEntity.ResultBeanX) {
            return ISCONTENT;
        } else if (o instanceof HotMidEntity) {
            return ISMID;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated without a parent, so its root's XML layout parameters are not
        // applied here.
        if (viewType == ISTITLE) {
            View view = View.inflate(mContext, R.layout.hot_item_top, null);
            return new HomeHolder(view);
        } else if (viewType == ISCONTENT) {
            View view = View.inflate(mContext, R.layout.xc_item_hotpinglun, null);
            return new ViewHolder(view);
        } else if (viewType == ISMID) {
            View view = View.inflate(mContext, R.layout.item_hotmid, null);
            return new MidHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Holder for the topic header. Its views are looked up once per inflated layout and reused
     * each time RecyclerView recycles the holder for another header bind.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        HotRoundImageView hotImg;
        TextView hotTitle, hotContent, hotCount, jianjieTitle, hotPh, dateTv, commentCountTv, zanCountTv, hotShow;
        JustifyTextView jianjieContent;
        LinearLayout imgLayout, commentlayout, zanLayout, zanClickLayout;
        MyGridView zanGrid;
        ImageView wechat, circle, qqImg, qqZone, down;
        View commentLine, zanLine;

        public HomeHolder(View itemView) {
            super(itemView);
            hotImg = (HotRoundImageView) itemView.findViewById(R.id.hot_img);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            hotContent = (TextView) itemView.findViewById(R.id.hot_content);
            hotCount = (TextView) itemView.findViewById(R.id.hot_count);
            jianjieTitle = (TextView) itemView.findViewById(R.id.jianjie_title);
            jianjieContent = (JustifyTextView) itemView.findViewById(R.id.jianjie_content);
            imgLayout = (LinearLayout) itemView.findViewById(R.id.img_layout);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            wechat = (ImageView) itemView.findViewById(R.id.wechat_share_img);
            circle = (ImageView) itemView.findViewById(R.id.circle_share_img);
            qqImg = (ImageView) itemView.findViewById(R.id.qq_share_img);
            qqZone = (ImageView) itemView.findViewById(R.id.zong_share_img);
            down = (ImageView) itemView.findViewById(R.id.down_img);
            commentCountTv = (TextView) itemView.findViewById(R.id.comment_count_tv);
            zanCountTv = (TextView) itemView.findViewById(R.id.zan_count_tv);
            zanGrid = (MyGridView) itemView.findViewById(R.id.zan_grid);
            zanLayout = (LinearLayout) itemView.findViewById(R.id.zan_layout);
            commentlayout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
            commentLine = itemView.findViewById(R.id.comment_line_tv);
            zanLine = itemView.findViewById(R.id.zan_line_tv);
            hotShow = (TextView) itemView.findViewById(R.id.hot_show_img);
            hotPh = (TextView) itemView.findViewById(R.id.hot_paiming);
            zanClickLayout = (LinearLayout) itemView.findViewById(R.id.zan_click_layout);
        }
    }

    /**
     * Holder for middle rows. It keeps no view references, and onBindViewHolder binds nothing for
     * this type, so the row shows its layout as inflated.
     */
    class MidHolder extends RecyclerView.ViewHolder {
        public MidHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one comment row. Reply rows are not held here; they are rebuilt inside
     * commentList on every bind and by loadPinglun.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmPinglunImageview headImg;
        TextView name, time, count, openTv;
        JustifyTextView content;
        XRecyclerView listRecycle;
        ImageView open, zanImg, contentImg;
        RelativeLayout mainLayout, timeLayout;
        LinearLayout openLayout, commentList, dianzanLayout, pinglunListLayout;

        ViewHolder(View view) {
            super(view);
            headImg = (XmPinglunImageview) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name);
            content = (JustifyTextView) view.findViewById(R.id.content);
            open = (ImageView) view.findViewById(R.id.open_img);
            listRecycle = (XRecyclerView) view.findViewById(R.id.list_recycle);
            time = (TextView) view.findViewById(R.id.pinglun_time);
            openTv = (TextView) view.findViewById(R.id.open_tv);
            count = (TextView) view.findViewById(R.id.pinglun_count);
            zanImg = (ImageView) view.findViewById(R.id.dianzan_img);
            contentImg = (ImageView) view.findViewById(R.id.content_img);
            mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
            openLayout = (LinearLayout) view.findViewById(R.id.open_layout);
            commentList = (LinearLayout) view.findViewById(R.id.commentlist_layout);
            dianzanLayout = (LinearLayout) view.findViewById(R.id.dianzan_layout);
            pinglunListLayout = (LinearLayout) view.findViewById(R.id.pinglun_list_layout);
            timeLayout = (RelativeLayout) view.findViewById(R.id.time_layout);
        }
    }

    /**
     * Writes bmp as a JPEG at quality 100 into a folder under external storage, creating the
     * folder first, and records the file's path in QQFilePath. Errors are printed and swallowed,
     * so a caller cannot tell from this method whether the file was written.
     */
    public void saveBitmap(Bitmap bmp) {
        try {
            // The folder path is built by appending to the external storage root, and QQFilePath
            // below uses the same folder and file name.
            String path = Environment.getExternalStorageDirectory() + "/zupubao/";
            File newFile = new File(path);
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            File imageFile = new File(path, bitmapName);
            // Opening the stream replaces any earlier file of the same name, and the stream is
            // kept in the shared field out.
            out = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            QQFilePath = Environment.getExternalStorageDirectory() + "/zupubao/fenxiang.jpg";
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item and its type are read from the same position, so the casts below match the
        // holder that onCreateViewHolder created for that type.
        final Object o = mData.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == ISTITLE) {
            final HomeHolder itemViewholder = (HomeHolder) holder;
            final HotEntity mHotEntity = (HotEntity) o;

            // Most text fields are written only when their value is non-empty. Because holders are
            // recycled, an empty value leaves the text from whatever header this holder showed
            // before.
            if (!TextUtils.isEmpty(mHotEntity.getIssueTimes())) {
                if (itemViewholder.dateTv != null) {
                    itemViewholder.dateTv.setText(mHotEntity.getIssueTimes() + "期");
                }
            }
            if (!TextUtils.isEmpty(mHotEntity.getCoverPic())) {
                if (itemViewholder.hotImg != null) {
                    Glide.with(mContext).load(mHotEntity.getCoverPic()).into(itemViewholder.hotImg);
                }
            }
            if (!TextUtils.isEmpty(mHotEntity.getTitle())) {
                if (itemViewholder.hotTitle != null) {
                    // The title is wrapped in # on both sides; for example, a title Spring is
                    // shown as #Spring#.
                    itemViewholder.hotTitle.setText("#" + mHotEntity.getTitle() + "#");
                }
            }

            if (itemViewholder.hotContent != null) {
                // Written without an empty check, so the participant text is replaced on every
                // bind.
                itemViewholder.hotContent.setText(mHotEntity.getAttentionTime() + "人参与");
            }

            if (!TextUtils.isEmpty(mHotEntity.getPublisher())) {
                if (itemViewholder.hotCount != null) {
                    itemViewholder.hotCount.setText("发起人：" + mHotEntity.getPublisher());
                }
            }
            if (!TextUtils.isEmpty(mHotEntity.getIntroduction())) {
                if (itemViewholder.jianjieContent != null) {
                    itemViewholder.jianjieContent.setText(mHotEntity.getIntroduction());
                }
            }

            // Concatenating with an empty string always gives non-empty text, so this test always
            // passes and the rank is written on every bind.
            if (!TextUtils.isEmpty(mHotEntity.getSortNo() + "")) {
                itemViewholder.hotPh.setText(mHotEntity.getSortNo() + "");
            }

            if (!TextUtils.isEmpty(mHotEntity.getIntroductionPic())) {
                // Introduction images arrive as one comma-separated string. Each entry becomes a
                // full-width image followed by a 15dp TextView spacer, so "a,b" yields four
                // children: image a, spacer, image b, spacer.
                final String[] ss = mHotEntity.getIntroductionPic().split(",");
                if (itemViewholder.imgLayout != null) {
                    // Cleared first, because a recycled holder would otherwise keep the images of
                    // the header it showed before and add the new ones after them.
                    itemViewholder.imgLayout.removeAllViews();
                    for (int i = 0; i < ss.length; i++) {
                        String imgPath = ss[i];
                        final ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(params);
                        // FIT_XY with adjustViewBounds and a wrap_content height lets each image
                        // take its height from the full width and the picture's aspect ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);
                        Picasso.with(mContext).load(ss[i]).into(imageView);
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                AppUtil.dip2px(mContext, 15));
                        textView.setLayoutParams(params1);
                        // Copied into a final local so the click handler sees this iteration's
                        // index. The gallery receives it as ID counted from 1, so tapping the
                        // second image sends 2.
                        final int pos = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the gallery with only the tapped image in imgUrlList,
                                // wrapped in a Bundle under the circle key, together with fixed
                                // title and kind extras.
                                Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                Bundle b = new Bundle();
                                ArrayList<String> imgs = new ArrayList<>();
                                imgs.add(imgPath);
                                b.putStringArrayList("imgUrlList", imgs);
                                b.putString("titleName", "话题详情");
                                intent.putExtra("circle", b);
                                intent.putExtra("kind", "hothuaticontent");
                                intent.putExtra("ID", pos + 1);
                                mContext.startActivity(intent);
                            }
                        });
                        itemViewholder.imgLayout.addView(imageView);
                        itemViewholder.imgLayout.addView(textView);

                    }
                }
            }

            // Both counts are written on every bind, with no empty check.
            itemViewholder.commentCountTv.setText("评论 " + mHotEntity.getCommentCount());
            itemViewholder.zanCountTv.setText("赞 " + mHotEntity.getLikeCount());

            if (!TextUtils.isEmpty(mHotEntity.getHotTag() + "")) {
                // hotShow is visible only when hotTag is 0, and any other value hides it. The
                // empty test around this check always passes, for the same reason as the rank test
                // above.
                if (mHotEntity.getHotTag() == 0) {
                    itemViewholder.hotShow.setVisibility(View.VISIBLE);
                } else {
                    itemViewholder.hotShow.setVisibility(View.GONE);
                }
            }

            headGrid = itemViewholder.zanGrid;
            // Only the first header bind after appendFirst enters this branch, because the flag is
            // cleared at once. A second redraw of the same header shows the comment tab.
            if (isZanCount) {
                isZanCount = false;
                itemViewholder.zanLine.setVisibility(View.VISIBLE);
                itemViewholder.zanCountTv.setTextColor(mContext.getResources().getColor(R.color.black));
                itemViewholder.commentCountTv.setTextColor(mContext.getResources().getColor(R.color.pingluncome));
                itemViewholder.commentLine.setVisibility(View.GONE);
                itemViewholder.zanClickLayout.setVisibility(View.VISIBLE);
                // A new grid adapter is attached on every such bind and filled when getHotZanList
                // answers. On failure the grid stays empty.
                final XHotZanAdapter adapter = new XHotZanAdapter(mContext);
                itemViewholder.zanGrid.setAdapter(adapter);
                NetUtils.getInstance().getHotZanList(mHotEntity.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String status, String message, ResultModel model) {
                        // The like list is applied only when the response carries a model list; a
                        // null list leaves the new adapter empty.
                        List<HotHeadEntity> data = model.getModelList();
                        if (data != null) {
                            adapter.setGridView(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(boolean isError, int code, String message) {
                    }
                }, HotHeadEntity.class);


            } else {
                // Comment-tab state: the like underline and the clickable like area are hidden and
                // the comment underline is shown. A ZAN_HEAD_UPDATE event is posted on the default
                // EventBus on every bind that takes this branch.
                itemViewholder.zanLine.setVisibility(View.GONE);
                itemViewholder.zanCountTv.setTextColor(mContext.getResources().getColor(R.color.pingluncome));
                itemViewholder.commentCountTv.setTextColor(mContext.getResources().getColor(R.color.black));
                itemViewholder.commentLine.setVisibility(View.VISIBLE);
                itemViewholder.zanClickLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new BussEvent(BussEvent.ZAN_HEAD_UPDATE));
            }
            // The position passed to each header callback is the one captured when this holder was
            // bound.
            itemViewholder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnZanClickListener.OnZanClick(mHotEntity, position, itemViewholder.zanGrid);
                }
            });
            itemViewholder.commentlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnCommentClickListener.onCommentClick(mHotEntity, position);
                }
            });

            // All four share buttons call the same listener and differ only in the type argument:
            // 1 for the wechat view, 2 for circle, 3 for qq and 4 for the zone view.
            itemViewholder.wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShareListener.onShare(mHotEntity, position, 1);
                }
            });
            itemViewholder.circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShareListener.onShare(mHotEntity, position, 2);
                }
            });
            itemViewholder.qqImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShareListener.onShare(mHotEntity, position, 3);
                }
            });
            itemViewholder.qqZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShareListener.onShare(mHotEntity, position, 4);
                }
            });
            // The download button passes the header, its position and the button view itself to
            // the listener.
            itemViewholder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDownImgListener.downImg(mHotEntity, position, itemViewholder.down);
                }
            });

        } else if (itemViewType == ISCONTENT) {
            final ViewHolder holder1 = (ViewHolder) holder;
            final XcpinglunNewEntity.ResultBeanX findModel = (XcpinglunNewEntity.ResultBeanX) o;

            // Any exception thrown while binding the comment body and its replies is printed and
            // ends that part early. The like and reply handlers installed after the catch are
            // still set.
            try {
                Picasso.with(mContext).load(findModel.getUseravatar()).into(holder1.headImg);

                if (!TextUtils.isEmpty(findModel.getContent())) {
                    // content hosted on the media server is a picture reply
                    if (findModel.getContent().contains("http://media-bucket.example:80")) {
                        holder1.content.setVisibility(View.GONE);
                        holder1.contentImg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(findModel.getContent())
                                .override(240, 240).skipMemoryCache(false).dontAnimate().into(holder1.contentImg);
                    } else {
                        holder1.content.setVisibility(View.VISIBLE);
                        holder1.contentImg.setVisibility(View.GONE);
                        holder1.content.setText(findModel.getContent());
                    }
                }
                if (!TextUtils.isEmpty(findModel.getCreateDate())) {
                    holder1.time.setText(findModel.getCreateDate());
                }
                if (!TextUtils.isEmpty(findModel.getUserName())) {
                    holder1.name.setText(findModel.getUserName());
                }
                // isLike "0" marks the comment as liked and shows the xa_zan_p icon, while "1"
                // marks it not liked and shows xa_zan_n. Any other value leaves both the model's
                // liked flag and the recycled icon as they were.
                if (!TextUtils.isEmpty(findModel.getIsLike())) {
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setLiked(true);
                        holder1.zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setLiked(false);
                        holder1.zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
                    }
                }
                // Written on every bind, so a count of 0 is shown as 0.
                holder1.count.setText(findModel.getCommentLikeCount() + "");

                holder1.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mToOtherListener.toOther(findModel);
                    }
                });

                // The reply area is shown only when at least one reply is loaded into the model;
                // the server total is not considered here.
                if (findModel.getReplyresults() != null && findModel.getReplyresults().getResults() != null && findModel.getReplyresults().getResults().size() > 0) {
                    holder1.pinglunListLayout.setVisibility(View.VISIBLE);
                } else {
                    holder1.pinglunListLayout.setVisibility(View.GONE);
                }
                // Reply rows are built in code, so they are removed first. Otherwise a recycled
                // holder would stack the previous comment's replies above this one's.
                holder1.commentList.removeAllViews();
                // Expanded: every loaded reply is drawn, which after paging can be more than the
                // first page.
                if (findModel.isOpen()) {
                    for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {

                        // Each reply row is inflated without a parent and filled with the reply's
                        // time, avatar, sender name, and either text or picture content.
                        View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);

                        XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                        TextView name = (TextView) view.findViewById(R.id.name);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                        TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                        ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                        RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                        TextView time = (TextView) view.findViewById(R.id.time_tv);

                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getCreateDate())) {
                            time.setText(findModel.getReplyresults().getResults().get(i).getCreateDate());
                        }

                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                            Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);

                        }

                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                            name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                        }
                        if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                            if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://media-bucket.example:80")) {
                                biaoqingLayout.setVisibility(View.VISIBLE);
                                content.setVisibility(View.GONE);
                                // A picture reply shows only 回复, the recipient name and a colon
                                // beside the image. A text reply puts 回复, the recipient name, a
                                // colon, a space and the text in one line.
                                replayBiaoqingName.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": ");
                                Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent())
                                        .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                            } else {
                                biaoqingLayout.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": " + findModel.getReplyresults().getResults().get(i).getContent());
                            }

                        }
                        // Captured per iteration so each row's tap reports its own reply, not the
                        // last one in the loop.
                        final ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnReplySecondListener.onReply(listReply);
                            }
                        });
                        holder1.commentList.addView(view);
                    }


                } else {
                    if (findModel.getReplyresults().getResults() != null) {  //有此评论回复

                        // Collapsed with more than two loaded replies: only the first two are
                        // built, so five loaded replies show indices 0 and 1.
                        if (findModel.getReplyresults().getResults().size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                                RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                TextView time = (TextView) view.findViewById(R.id.time_tv);
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getCreateDate())) {
                                    time.setText(findModel.getReplyresults().getResults().get(i).getCreateDate());
                                }

                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                                    name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                                    if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://media-bucket.example:80")) {
                                        biaoqingLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replayBiaoqingName.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": ");
                                        Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent())
                                                .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                                    } else {

                                        biaoqingLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": " + findModel.getReplyresults().getResults().get(i).getContent());

                                    }


                                }

                                final ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                holder1.commentList.addView(view);

                            }

                        } else {
                            // Two or fewer loaded replies are all drawn, so collapsing hides
                            // nothing in this case.
                            for (int i = 0; i < findModel.getReplyresults().getResults().size(); i++) {
                                View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                                RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                TextView time = (TextView) view.findViewById(R.id.time_tv);
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getCreateDate())) {
                                    time.setText(findModel.getReplyresults().getResults().get(i).getCreateDate());
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(findModel.getReplyresults().getResults().get(i).getFromAvatar()).into(headImg);
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getFromName())) {
                                    name.setText(findModel.getReplyresults().getResults().get(i).getFromName());
                                }
                                if (!TextUtils.isEmpty(findModel.getReplyresults().getResults().get(i).getContent())) {
                                    if (findModel.getReplyresults().getResults().get(i).getContent().contains("http://media-bucket.example:80")) {
                                        biaoqingLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replayBiaoqingName.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": ");
                                        Glide.with(mContext).load(findModel.getReplyresults().getResults().get(i).getContent())
                                                .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                                    } else {
                                        biaoqingLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + findModel.getReplyresults().getResults().get(i).getToName() + ": " + findModel.getReplyresults().getResults().get(i).getContent());
                                    }
                                }
                                final ResultBeanX.ReplyresultsBean.ResultsBean listReply = findModel.getReplyresults().getResults().get(i);
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                holder1.commentList.addView(view);
                            }
                        }
                    }
                }

                // The toggle depends on the server total, not on how many replies are loaded; a
                // total of 3 with only 2 loaded still shows it.
                if (findModel.getReplyresults().getTotal() > 2) {  //该评论大于2条，展示
                    holder1.openLayout.setVisibility(View.VISIBLE);
                }else{
                    holder1.openLayout.setVisibility(View.GONE);
                }

                // The label that loadPinglun stores in the model survives rebinding and recycling.
                // Without a stored label, the more-replies text 查看更多回复 is used.
                if (!TextUtils.isEmpty(findModel.getOpenText())) {
                    holder1.openTv.setText(findModel.getOpenText());
                } else {
                    holder1.openTv.setText("查看更多回复");
                }


                holder1.openLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's visible label selects the action. With 收起, the comment's
                        // counter is reset to 1 and page 1 is reloaded collapsed with isFirst
                        // true, which draws at most two rows and restores the more label. With any
                        // other label, the comment's next page is loaded expanded and appended.
                        if (holder1.openTv.getText().toString().equals("收起")) {
                            pageMap.put(findModel, 1);
                            loadPinglun(false, findModel, holder1.commentList, true, holder1.openLayout, holder1.openTv, holder1.open, position);

                        } else {
                            loadPinglun(true, findModel, holder1.commentList, false, holder1.openLayout, holder1.openTv, holder1.open, position);
                        }


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The stored user object is read once per bind, and its id is captured by the like
            // handler below.
            String userId = ((User) SpUtil.getObject(mContext, "userentity")).getUserId();
            holder1.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is flipped first. "0" becomes "1", and the count drops by one but
                    // never below 0. "1" becomes "0", and the count rises by one. For example, a
                    // liked comment with 4 likes becomes "1" with 3.
                    if (findModel.getIsLike().equals("0")) {
                        findModel.setIsLike("1");
                        if (findModel.getCommentLikeCount() > 0)
                            findModel.setCommentLikeCount(findModel.getCommentLikeCount() - 1);
                        else findModel.setCommentLikeCount(findModel.getCommentLikeCount());
                    } else if (findModel.getIsLike().equals("1")) {
                        findModel.setIsLike("0");
                        findModel.setCommentLikeCount(findModel.getCommentLikeCount() + 1);
                    }
                    // Queues a rebind of this row, which later redraws the count and icon from the
                    // updated model. The direct writes below are what shows until that rebind
                    // runs.
                    notifyItemRangeChanged(position, 1);
                    // liked still holds the state from before the tap, so this branch handles an
                    // unlike. isLike is now "1" and the count is already lowered, so 4 likes
                    // become 3 and 3 is shown.
                    if (findModel.isLiked()) { //true状态为已经点攒
                        if (findModel.getIsLike().equals("0")) {
                            if (findModel.getCommentLikeCount() > 0)
                                holder1.count.setText((findModel.getCommentLikeCount() - 1) + "");
                            else holder1.count.setText(findModel.getCommentLikeCount() + "");
                        } else if (findModel.getIsLike().equals("1")) {
                            holder1.count.setText(findModel.getCommentLikeCount() + "");
                        }
                        holder1.zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
                        findModel.setLiked(false);
                    } else {  //未点赞
                        // Coming from not liked, isLike is now "0" and the count is already
                        // raised, so 3 likes become 4 and 4 is shown.
                        if (findModel.getIsLike().equals("0")) {

                            if (findModel.getCommentLikeCount() > 0)
                                holder1.count.setText(findModel.getCommentLikeCount() + "");
                            else holder1.count.setText((findModel.getCommentLikeCount() + 1) + "");
                        } else if (findModel.getIsLike().equals("1")) {
                            holder1.count.setText((findModel.getCommentLikeCount() + 1) + "");
                        }
                        holder1.zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                        findModel.setLiked(true);
                    }

                    // The request status follows the new state: "0" when isLike is now "1", and
                    // "1" when it is now "0". The response and any failure are ignored, so the
                    // local state stays flipped either way.
                    String status = "0";
                    if (findModel.getIsLike().equals("1")) {
                        status = "0";
                    } else if (findModel.getIsLike().equals("0")) {
                        status = "1";
                    }

                    //点赞接口
                    NetUtils.getInstance().allZan(userId, findModel.getCommentId(), status, findModel.getCommentId(), "5", new NetCallBack() {
                        @Override
                        public void onSuccess(String status, String message, ResultModel model) {
                        }

                        @Override
                        public void onFail(boolean isError, int code, String message) {
                        }
                    }, null);
                }
            });

            // Tapping the time area passes the comment and its main layout to the reply listener.
            holder1.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnReplyListener.onReply(findModel, holder1.mainLayout);
                }
            });
        }
    }

    /**
     * Fetches one page of replies for a comment and updates its model and views. isOpen becomes
     * the model's open flag, isFirst selects the collapsed redraw of at most two rows, and postion
     * is the adapter position rebound afterwards. For a total of 25 over 3 pages, three expand
     * taps load pages 1, 2 and 3, holding 10, 20 and 25 replies, and the third switches the label
     * to 收起.
     */
    public void loadPinglun(final boolean isOpen, final XcpinglunNewEntity.ResultBeanX pinglunModel, final LinearLayout listLayout, final boolean isFirst, final LinearLayout openLyout, final TextView openTv, final ImageView openImg, final int postion) {
        // A comment with no entry in pageMap starts at page 1. Because keys are compared by
        // identity, a reloaded list made of new model objects starts over at 1.
        final int curPage = pageMap.containsKey(pinglunModel) ? pageMap.get(pinglunModel) : 1;
        // The request carries contentType and the shared pageSize. Nothing in the model or the
        // views changes until the callback runs.
        NetUtils.getInstance().getHuatiCommentReply(pinglunModel.getCommentId(), contentType, curPage, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String status, String message, ResultModel model) {

                ResultBeanX.ReplyresultsBean results = (ResultBeanX.ReplyresultsBean) model.getModel();
                // A null model ends the handling with nothing changed.
                if (results != null) {
                    List<ResultBeanX.ReplyresultsBean.ResultsBean> modelList = results.getResults();

                    // Page 1 replaces the model's reply list. A later page is copied after the
                    // existing replies into a new list, so 10 loaded replies plus a page of 10
                    // gives 20.
                    if (curPage == 1) {
                        pinglunModel.getReplyresults().setResults(modelList);
                    } else {
                        List<ResultBeanX.ReplyresultsBean.ResultsBean> list = new ArrayList<>();
                        list.addAll(pinglunModel.getReplyresults().getResults());
                        list.addAll(modelList);
                        pinglunModel.getReplyresults().setResults(list);
                    }
                    //展开或关闭
                    pinglunModel.setOpen(isOpen);
                    // The rebind rebuilds the reply rows from the model's list and open flag, and
                    // can replace the rows this callback adds to listLayout below.
                    notifyItemRangeChanged(postion, 1);
                    if (!isOpen) {//关闭
                        // When closing, the row's position is stored under
                        // hotCommentExpandPosition before UPDATE_COMMENT_POSITION is posted, so a
                        // subscriber can read that position back.
                        SpUtil.putInt(mContext, "hotCommentExpandPosition", postion);
                        EventBus.getDefault().post(new BussEvent(BussEvent.UPDATE_COMMENT_POSITION));
                    }
                    // An empty page skips every view update and leaves the page counter where it
                    // was, so the next tap requests the same page again.
                    if (modelList.size() > 0) {
                        if (isFirst) {//刷新
                            listLayout.removeAllViews();

                            // The arrow follows the label the view holds at this moment: up for
                            // 收起, down for the more-replies text.
                            if (openTv.getText().toString().equals("收起")) {
                                openImg.setImageResource(R.mipmap.x_up);
                            } else if (openTv.getText().toString().equals("查看更多回复")) {
                                openImg.setImageResource(R.mipmap.x_down);
                            }

                            // Two or fewer replies need no toggle, so the open layout is hidden
                            // and all of them are drawn.
                            if (modelList.size() <= 2) {
                                openLyout.setVisibility(View.GONE);
                                for (int i = 0; i < modelList.size(); i++) {
                                    View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                    XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                    TextView name = (TextView) view.findViewById(R.id.name);
                                    TextView content = (TextView) view.findViewById(R.id.content);
                                    RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                    TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                                    RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                    TextView time = (TextView) view.findViewById(R.id.time_tv);

                                    if (!TextUtils.isEmpty(modelList.get(i).getCreateDate())) {
                                        time.setText(modelList.get(i).getCreateDate());
                                    }
                                    if (!TextUtils.isEmpty(modelList.get(i).getFromAvatar())) {
                                        Picasso.with(mContext).load(modelList.get(i).getFromAvatar()).into(headImg);

                                    }

                                    if (!TextUtils.isEmpty(modelList.get(i).getFromName())) {
                                        name.setText(modelList.get(i).getFromName());
                                    }
                                    if (!TextUtils.isEmpty(modelList.get(i).getContent())) {
                                        if (modelList.get(i).getContent().contains("http://media-bucket.example:80")) {
                                            biaoqingLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            replayBiaoqingName.setText("回复 " + modelList.get(i).getToName() + ": ");
                                            Glide.with(mContext).load(modelList.get(i).getContent())
                                                    .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                                        } else {
                                            biaoqingLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);
                                            content.setText("回复 " + modelList.get(i).getToName() + ": " + modelList.get(i).getContent());
                                        }
                                    }
                                    final ResultBeanX.ReplyresultsBean.ResultsBean listReplay = modelList.get(i);
                                    commentLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mOnReplySecondListener.onReply(listReplay);
                                        }
                                    });
                                    listLayout.addView(view);


                                }

                            } else {
                                // More than two: the toggle is shown with the more label, which is
                                // also stored in the model so the rebind keeps it, and only the
                                // first two replies are drawn.
                                openLyout.setVisibility(View.VISIBLE);
                                openTv.setText("查看更多回复");
                                openImg.setImageResource(R.mipmap.x_down);
                                pinglunModel.setOpenText("查看更多回复");
                                notifyItemRangeChanged(postion, 1);
                                for (int i = 0; i < 2; i++) {
                                    View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                    XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                    TextView name = (TextView) view.findViewById(R.id.name);
                                    TextView content = (TextView) view.findViewById(R.id.content);
                                    RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                    TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                    ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                                    RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                    TextView time = (TextView) view.findViewById(R.id.time_tv);

                                    if (!TextUtils.isEmpty(modelList.get(i).getCreateDate())) {
                                        time.setText(modelList.get(i).getCreateDate());
                                    }
                                    if (!TextUtils.isEmpty(modelList.get(i).getFromAvatar())) {

                                        Picasso.with(mContext).load(modelList.get(i).getFromAvatar()).into(headImg);

                                    }

                                    if (!TextUtils.isEmpty(modelList.get(i).getFromName())) {
                                        name.setText(modelList.get(i).getFromName());
                                    }
                                    if (!TextUtils.isEmpty(modelList.get(i).getContent())) {
                                        if (modelList.get(i).getContent().contains("http://media-bucket.example:80")) {
                                            biaoqingLayout.setVisibility(View.VISIBLE);
                                            content.setVisibility(View.GONE);
                                            replayBiaoqingName.setText("回复 " + modelList.get(i).getToName() + ": ");
                                            Glide.with(mContext).load(modelList.get(i).getContent())
                                                    .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                                        } else {
                                            biaoqingLayout.setVisibility(View.GONE);
                                            content.setVisibility(View.VISIBLE);
                                            content.setText("回复 " + modelList.get(i).getToName() + ": " + modelList.get(i).getContent());
                                        }
                                    }
                                    final ResultBeanX.ReplyresultsBean.ResultsBean listReply = modelList.get(i);
                                    commentLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mOnReplySecondListener.onReply(listReply);
                                        }
                                    });
                                    listLayout.addView(view);


                                }

                            }

                        } else {
                            //加载更多
                            if (curPage * 10 >= results.getTotal()) {
                                // Pages are counted as 10 replies here. Once curPage times 10
                                // reaches the total, every reply is loaded and the label becomes
                                // 收起; for example, page 3 of a 25-reply total gives 30 ≥ 25.
                                // Otherwise the label stays on the more text.
                                openImg.setImageResource(R.mipmap.x_up);
                                openTv.setText("收起");
                                pinglunModel.setOpenText("收起");
                                notifyItemRangeChanged(postion, 1);
                            } else {
                                openImg.setImageResource(R.mipmap.x_down);
                                openTv.setText("查看更多回复");
                                pinglunModel.setOpenText("查看更多回复");
                                notifyItemRangeChanged(postion, 1);
                            }

                            if (openTv.getText().toString().equals("收起")) {
                                openImg.setImageResource(R.mipmap.x_up);
                            } else if (openTv.getText().toString().equals("查看更多回复")) {
                                openImg.setImageResource(R.mipmap.x_down);
                            }
                            // Only page 1 clears the rows; each later page adds its replies below
                            // the rows already drawn.
                            if (curPage == 1) {
                                listLayout.removeAllViews();
                            }
                            for (int i = 0; i < modelList.size(); i++) {
                                View view = mInflater.inflate(R.layout.xc_item_hothuatilist, null);
                                XmCircleImageview headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                                TextView replayBiaoqingName = (TextView) view.findViewById(R.id.biaoqing_replay_tv);
                                ImageView contentImg = (ImageView) view.findViewById(R.id.content_img);
                                RelativeLayout biaoqingLayout = (RelativeLayout) view.findViewById(R.id.biaoqing_layout);
                                TextView time = (TextView) view.findViewById(R.id.time_tv);

                                if (!TextUtils.isEmpty(modelList.get(i).getCreateDate())) {
                                    time.setText(modelList.get(i).getCreateDate());
                                }
                                if (!TextUtils.isEmpty(modelList.get(i).getFromAvatar())) {
                                    Picasso.with(mContext).load(modelList.get(i).getFromAvatar()).into(headImg);

                                }

                                if (!TextUtils.isEmpty(modelList.get(i).getFromName())) {
                                    name.setText(modelList.get(i).getFromName());
                                }
                                if (!TextUtils.isEmpty(modelList.get(i).getContent())) {
                                    if (modelList.get(i).getContent().contains("http://media-bucket.example:80")) {
                                        biaoqingLayout.setVisibility(View.VISIBLE);
                                        content.setVisibility(View.GONE);
                                        replayBiaoqingName.setText("回复 " + modelList.get(i).getToName() + ": ");
                                        Glide.with(mContext).load(modelList.get(i).getContent())
                                                .override(240, 240).skipMemoryCache(false).dontAnimate().into(contentImg);
                                    } else {
                                        biaoqingLayout.setVisibility(View.GONE);
                                        content.setVisibility(View.VISIBLE);
                                        content.setText("回复 " + modelList.get(i).getToName() + ": " + modelList.get(i).getContent());
                                    }
                                }
                                final ResultBeanX.ReplyresultsBean.ResultsBean listReply = modelList.get(i);
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnReplySecondListener.onReply(listReply);
                                    }
                                });
                                listLayout.addView(view);


                            }
                            // Advances this comment's counter while more pages exist; after the last
                            // page it wraps back to 1. For example, pages = 3 moves it 1 → 2 → 3 →
                            // 1.
                            if (curPage < results.getPages()) {
                                pageMap.put(pinglunModel, curPage + 1);
                            } else pageMap.put(pinglunModel, 1);
                        }
                    }
                }

            }

            // A failed request changes nothing: the model, the rows, the label and the page
            // counter stay as they were, so the next tap requests the same page again.
            @Override
            public void onFail(boolean isError, int code, String message) {
            }
        }, ResultBeanX.ReplyresultsBean.class);

    }


    /**
     * Counts every item, including headers and middle rows.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Reports a tap on a comment's time area, passing the comment and its main layout.
     */
    public interface OnReplyListener {
        void onReply(XcpinglunNewEntity.ResultBeanX pinglunModel, RelativeLayout layout);
    }

    /**
     * Each setter replaces the previous listener, so only one listener per event is kept.
     */
    public void setOnReplyListener(OnReplyListener mOnReplyListener) {
        this.mOnReplyListener = mOnReplyListener;
    }

    /**
     * Reports a tap on a single reply row, passing that reply.
     */
    public interface OnReplySecondListener {
        void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean pinglunModel);
    }

    public void setOnReplySecondListener(OnReplySecondListener mOnReplySecondListener) {
        this.mOnReplySecondListener = mOnReplySecondListener;
    }

    /**
     * Reports a tap on a comment author's avatar.
     */
    public interface ToOtherListener {
        void toOther(XcpinglunNewEntity.ResultBeanX pinglunModel);
    }

    public void setToOtherListener(ToOtherListener mToOtherListener) {
        this.mToOtherListener = mToOtherListener;
    }


    /**
     * type is 1 to 4, one value per share button of the header.
     */
    public interface OnShareListener {
        void onShare(HotEntity gift, int position, int type);
    }

    public void setOnShareListener(OnShareListener mOnShareListener) {
        this.mOnShareListener = mOnShareListener;
    }

    /**
     * Receives the tapped header with its position and like grid.
     */
    public interface OnZanClickListener {
        void OnZanClick(HotEntity gift, int position, MyGridView grid);
    }

    public void setOnZanClickListener(OnZanClickListener mOnZanClickListener) {
        this.mOnZanClickListener = mOnZanClickListener;
    }

    /**
     * Receives the tapped header and its position when the comment area is tapped.
     */
    public interface OnCommentClickListener {
        void onCommentClick(HotEntity gift, int position);
    }

    public void setOnCommentClickListener(OnCommentClickListener mOnCommentClickListener) {
        this.mOnCommentClickListener = mOnCommentClickListener;
    }

    /**
     * Receives the header, its position and the download button view.
     */
    public interface DownImgListener {
        void downImg(HotEntity gift, int position, ImageView down);
    }

    public void setDownImgListener(DownImgListener mDownImgListener) {
        this.mDownImgListener = mDownImgListener;
    }

}
