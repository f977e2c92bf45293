/*
 * Shows a ListView of top-level comments, each row carrying its own block of replies loaded from
 * the server. getView builds a fresh row, fills in the author and text, tags the reply container
 * with the comment id and calls getReply in preview mode. Preview mode fetches page 1 and shows at
 * most two replies with an expand bar. Taps on that bar call getReply in paged mode, which appends
 * full pages and advances the per-comment counter in pageMap until the last page; after that, the
 * bar's next tap collapses back to the preview. Row and reply taps go to listeners set by the
 * host, and each request shows a wait dialog that both callbacks dismiss.
 */
package com.belvotia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.entity.XcHuatiCommentEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.XmCircleImageview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XmPinglunListviewAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    /**
     * Backing list read directly by getCount, getItem and getView; it is held by reference, so
     * changes to it reach the ListView once notifyDataSetChanged is called.
     */
    private List<XcHuatiCommentEntity.RsultBean> videoList;
    private XmHutiConAdapter.OnItemClickListener mOnItemClickListener;
    private XmHutiConAdapter.OnListListener mOnListListener;
    private OnListItemListener mOnListItemListener;
    public LayoutInflater mInflater;
    /**
     * Starting page for a row's replies. The current page of each comment is kept in pageMap,
     * keyed by comment id; preview mode resets it, and paged mode advances or resets it.
     */
    private int page = 1;
    /**
     * Maps a comment id to the next reply page that paged mode will request; an id with no entry
     * counts as page 1.
     */
    private final Map<Integer, Integer> pageMap = new HashMap<Integer, Integer>();
    /**
     * Replies per request; the label arithmetic in getReply repeats this value as the literal 10.
     */
    private int pageSize = 10;

    /**
     * Only stores the list and context; no reply is loaded until getView runs for a row.
     */
    public XmPinglunListviewAdapter(Context context, List<XcHuatiCommentEntity.RsultBean> videoList) {
        this.mContext = context;
        this.videoList = videoList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each call also
        // starts a fresh preview request for that comment.
        View holder = LayoutInflater.from(mContext).inflate(R.layout.xc_item_huaticon, parent, false);
        XmCircleImageview headImg = (XmCircleImageview) holder.findViewById(R.id.head_img);
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView content = (TextView) holder.findViewById(R.id.content);
        ImageView open = (ImageView) holder.findViewById(R.id.open);
        XRecyclerView listRecycle = (XRecyclerView) holder.findViewById(R.id.list_recycle);
        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.comment_layout);
        final TextView openTv = (TextView) holder.findViewById(R.id.open_tv);
        final LinearLayout listLayout = (LinearLayout) holder.findViewById(R.id.commentlist_layout);
        final RelativeLayout openLayout = (RelativeLayout) holder.findViewById(R.id.open_layout);
        final ImageView openImg = (ImageView) holder.findViewById(R.id.open_img);
        final XcHuatiCommentEntity.RsultBean findModel = videoList.get(position);
        try {
            if (!TextUtils.isEmpty(findModel.getUseravatar()))
                Picasso.with(mContext)
                        .load(findModel.getUseravatar())
                        .into(headImg);
            if (!TextUtils.isEmpty(findModel.getUserName())) {
                name.setText(findModel.getUserName());
            }
            if (!TextUtils.isEmpty(findModel.getContent())) {
                content.setText(findModel.getContent());
            }
            // Tapping the comment body hands the whole comment to mOnItemClickListener, which is
            // called without a null check and must be set before that tap.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(findModel);
                }
            });
            // the tag marks which comment this reply list belongs to, checked when replies arrive
            listLayout.setTag(findModel.getCommentId());
            // Every row starts in preview mode, which also resets this comment's page counter to
            // 1.
            getReply(findModel.getCommentId(), listLayout, findModel, true,openLayout,openTv,openImg);
            openLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar's label acts as the mode switch: paged mode sets it to "---- 收起"
                    // once the last page is shown, and the next tap then reloads the preview,
                    // collapsing the block to two replies. Any other label means more remain, so
                    // the tap fetches the next page.
                    if(openTv.getText().toString().equals("---- 收起")){
                        page = 1;
                        getReply(findModel.getCommentId(), listLayout, findModel, true,openLayout,openTv,openImg);
                    }else {
                        getReply(findModel.getCommentId(), listLayout, findModel, false,openLayout,openTv,openImg);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * Loads one page of replies for commentid and renders it into listLayout. With isFirst true it
     * always asks for page 1 and shows a preview; with isFirst false it asks for the page stored
     * in pageMap and appends it. All the view arguments must belong to the row whose container was
     * tagged with commentid.
     */
    public void getReply(final int commentid, final LinearLayout listLayout, final XcHuatiCommentEntity.RsultBean findModel, final boolean isFirst, final RelativeLayout openLyout, final TextView openTv, final ImageView openImg) {
        // Page to request is 1 in preview mode, otherwise pageMap's entry, or 1 when the comment
        // has none. For example, after paged mode has shown page 1, pageMap holds 2, so the next
        // paged call asks for page 2.
        final int page = isFirst ? 1 : (pageMap.containsKey(commentid) ? pageMap.get(commentid) : 1);
        if (isFirst) {
            // Resetting here makes a later expand start paging from page 1 again, even if replies
            // were paged before.
            pageMap.put(commentid, 1);
        }
        // The dialog is dismissed in both onSuccess and onFail, so each started request closes it
        // whatever the outcome.
        Tools.showWaitDialog(mContext, "请稍等...");
        NetUtils.getInstance().getHuatiCommentReply(commentid, page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String mode, String msg, ResultModel mResultModel) {
                Tools.dismissWaitDialog();
                // The tag is read back through String.valueOf and parsed, so it must hold the
                // integer id set in getView; a page whose tag does not match is dropped without
                // touching the views or pageMap.
                if (Integer.parseInt(String.valueOf(listLayout.getTag())) == commentid) {
                    // The response is parsed into ReplyresultsBean, the class passed as the last
                    // argument of the request, so this cast matches it.
                    XcHuatiCommentEntity.RsultBean.ReplyresultsBean model = (XcHuatiCommentEntity.RsultBean.ReplyresultsBean) mResultModel.getModel();
                    // A null model or an empty result list leaves the row, the label and pageMap
                    // unchanged.
                    if (model != null) {
                        List<XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList> list = model.getResults();
                        if (list.size() > 0) {
                            if (isFirst) {
                                // The preview rebuilds the block from scratch, discarding any
                                // replies paged in earlier.
                                listLayout.removeAllViews();
                                // Two or fewer replies fit the preview, so the expand bar is
                                // hidden; the choice is based on the size of this page, not on the
                                // total.
                                if (list.size() <= 2) {
                                    openLyout.setVisibility(View.GONE);
                                    for (int i = 0; i < list.size(); i++) {
                                        View holder = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                        XmCircleImageview headImg = (XmCircleImageview) holder.findViewById(R.id.head_img);
                                        TextView name = (TextView) holder.findViewById(R.id.name);
                                        TextView content = (TextView) holder.findViewById(R.id.content);
                                        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.comment_layout);
                                        if (!TextUtils.isEmpty(list.get(i).getFromAvatar()))
                                            Picasso.with(mContext)
                                                    .load(list.get(i).getFromAvatar())
                                                    .into(headImg);
                                        if (!TextUtils.isEmpty(list.get(i).getFromName()))
                                            name.setText(list.get(i).getFromName());
                                        if (!TextUtils.isEmpty(list.get(i).getContent())) {
                                            // Replies addressed to the comment's author get the
                                            // "回复 toName:" prefix, while others show only their
                                            // content. The same rule is repeated in the two
                                            // branches below, so a change has to be made in all
                                            // three places.
                                            if (findModel.getUserId() == list.get(i).getToId()) {
                                                content.setText("回复 " + list.get(i).getToName() + ":" + list.get(i).getContent());
                                            } else {
                                                content.setText(list.get(i).getContent());
                                            }
                                        }
                                        // Each click listener captures its own reply, so a tap
                                        // reports the reply on that row.
                                        final XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList listModel = list.get(i);
                                        layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mOnListItemListener.onListItem(listModel);
                                            }
                                        });
                                        listLayout.addView(holder);
                                    }
                                } else {
                                    // With more than two replies, the bar is shown and counts the
                                    // hidden ones; for example, a total of 25 gives "----
                                    // 展开23条评论". Only the first two replies of this page are drawn,
                                    // and the arrow image is left as it was.
                                    openLyout.setVisibility(View.VISIBLE);
                                    openTv.setText("---- 展开"+(model.getTotal()-2)+"条评论");
                                    for (int i = 0; i < 2; i++) {
                                        View holder = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                        XmCircleImageview headImg = (XmCircleImageview) holder.findViewById(R.id.head_img);
                                        TextView name = (TextView) holder.findViewById(R.id.name);
                                        TextView content = (TextView) holder.findViewById(R.id.content);
                                        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.comment_layout);
                                        if (!TextUtils.isEmpty(list.get(i).getFromAvatar()))
                                            Picasso.with(mContext)
                                                    .load(list.get(i).getFromAvatar())
                                                    .into(headImg);
                                        if (!TextUtils.isEmpty(list.get(i).getFromName()))
                                            name.setText(list.get(i).getFromName());
                                        if (!TextUtils.isEmpty(list.get(i).getContent())) {
                                            if (findModel.getUserId() == list.get(i).getToId()) {
                                                content.setText("回复 " + list.get(i).getToName() + ":" + list.get(i).getContent());
                                            } else {
                                                content.setText(list.get(i).getContent());
                                            }
                                        }
                                        final XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList listModel = list.get(i);
                                        layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mOnListItemListener.onListItem(listModel);
                                            }
                                        });
                                        listLayout.addView(holder);
                                    }
                                }
                            } else {
                                // The literal 10 here must stay equal to pageSize. For example,
                                // with a total of 25, page 1 gives 10 >= 25, which is false, so the
                                // label shows "展开15条评论". Page 3 gives 30 >= 25, so the label
                                // switches to "收起" and the up arrow.
                                if(page*10>= model.getTotal()){
                                    openTv.setText("---- 收起");
                                    openImg.setBackgroundResource(R.mipmap.xc_up);
                                }else {
                                    openImg.setBackgroundResource(R.mipmap.xc_down);
                                    openTv.setText("---- 展开"+(model.getTotal()-page*10)+"条评论");
                                }
                                // In paged mode, page 1 replaces the two preview rows; later pages
                                // are appended under the replies already shown.
                                if(page==1){
                                    listLayout.removeAllViews();
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    View holder = mInflater.inflate(R.layout.xc_item_huatilist, null);
                                    XmCircleImageview headImg = (XmCircleImageview) holder.findViewById(R.id.head_img);
                                    TextView name = (TextView) holder.findViewById(R.id.name);
                                    TextView content = (TextView) holder.findViewById(R.id.content);
                                    RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.comment_layout);
                                    if (!TextUtils.isEmpty(list.get(i).getFromAvatar()))
                                        Picasso.with(mContext)
                                                .load(list.get(i).getFromAvatar())
                                                .into(headImg);
                                    if (!TextUtils.isEmpty(list.get(i).getFromName()))
                                        name.setText(list.get(i).getFromName());
                                    if (!TextUtils.isEmpty(list.get(i).getContent())) {
                                        if (findModel.getUserId() == list.get(i).getToId()) {
                                            content.setText("回复 " + list.get(i).getToName() + ":" + list.get(i).getContent());
                                        } else {
                                            content.setText(list.get(i).getContent());
                                        }
                                    }
                                    final XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList listModel = list.get(i);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnListItemListener.onListItem(listModel);
                                        }
                                    });
                                    listLayout.addView(holder);
                                }
                                // The counter advances while pages remain and otherwise wraps to
                                // 1. If the server reports 3 pages, page 1 stores 2, page 2 stores
                                // 3 and page 3 stores 1. The call for page 3 also set the label to
                                // "收起", so the next tap takes the preview path.
                                if(page<model.getPages()){
                                    pageMap.put(commentid, page + 1);
                                }else {
                                    pageMap.put(commentid, 1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(boolean isSuccess, int what, String msg) {
                // A failed request only closes the dialog; the row, the label and pageMap stay as
                // they were, so tapping the bar again requests the same page.
                Tools.dismissWaitDialog();
            }
        }, XcHuatiCommentEntity.RsultBean.ReplyresultsBean.class);
    }

    /**
     * Receives taps on a top-level comment; it uses the listener type declared by
     * XmHutiConAdapter, not the OnItemClickListener declared below.
     */
    public void setOnItemClickListener(XmHutiConAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnListListener(XmHutiConAdapter.OnListListener mOnListListener) {
        this.mOnListListener = mOnListListener;
    }

    public interface OnListItemListener {
        void onListItem(XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList result);
    }

    public interface OnListListener {
        void onList(XcHuatiCommentEntity.RsultBean.ReplyresultsBean.ReplyList result);
    }

    public interface OnItemClickListener {
        void onItemClick(XcHuatiCommentEntity.RsultBean result);
    }

    /**
     * Receives taps on individual replies from every row; it must be set before any reply is
     * tapped, since the click handlers call it without a null check.
     */
    public void setOnListItemListener(OnListItemListener mOnListItemListener) {
        this.mOnListItemListener = mOnListItemListener;
    }
}
