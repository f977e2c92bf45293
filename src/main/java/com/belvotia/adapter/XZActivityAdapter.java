/*
 * Drives a RecyclerView list that mixes two item kinds, chosen per position by each item's runtime
 * class. One kind is a header with a banner, activity dates, rules, counters, a work-number search
 * and new/hot tabs. The other is a vote card with an image, text, a vote count and a vote button.
 * On bind, content rows write their dates, vote sum and activity id to shared preferences, and the
 * header reads dates and counters back from there on its own bind, so what the header shows
 * depends on earlier binds. A vote tap calls vote(), whose success callback updates the row's
 * model and rebinds that row and position 0, while tab taps go to listeners registered through the
 * two setters.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XActivityDetailActivity;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.entity.User;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.entity.XActivityMsgEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.update.SPUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.TimeUtils;
import com.belvotia.widgets.YuanJiaoImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

public class XZActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Banner.PagerScrollListener {

    /**
     * Holds items of mixed classes. The constructor and setAdapterData store the caller's list
     * reference itself, so later append, clear, addData and removeData edit that same list.
     */
    private List mData = new ArrayList();
    private Activity mContext;
    /**
     * Selects the header tab background: 0 shows the new image and 1 the hot image, while any
     * other value leaves the background as inflated.
     */
    private int type;
    /**
     * 滚动页面
     */
    public Banner homeBanner;
    /**
     * View-type codes returned by getItemViewType; items of any other class get 0.
     */
    public final int ISTITLE = 10;
    public final int ISCONTENT = 11;

    /**
     * A null list keeps the empty list created at the field, so mData is not null after
     * construction.
     */
    public XZActivityAdapter(Activity context, List data,int type) {
        if (data != null) {
            mData = data;
        }
        mContext = context;
        this.type = type;
    }

    /**
     * Set to the header's vote-total view on each header bind.
     */
    private TextView voteCountTv;

    /**
     * Adds to the current list and redraws every row.
     */
    public void append(List data) {
        if (mData != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Null or empty input empties the current list object instead of adopting the new one. For
     * example, passing an empty list clears the list the adapter already holds, which may be the
     * caller's previous list.
     */
    public void setAdapterData(List data) {
        if (data == null || data.isEmpty()) {
            mData.clear();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the screen keeps the old rows until the caller notifies or
     * calls setAdapterData.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * The position must lie in 0..size. Only the inserted row is announced, and the rows after it
     * shift down by one.
     */
    public void addData(int position, Object data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object baData = mData.get(position);
        if (baData instanceof XqCircleTotalEntity.ResultBean) {
            return ISTITLE;
        } else if (baData instanceof XActivityJoinEntity.ResultBean) {
            return ISCONTENT;
        } else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ISTITLE) {
            View view = View.inflate(mContext, R.layout.xz_item_activitytop, null);
            return new HomeHolder(view);
        } else if (viewType == ISCONTENT) {
            View view = View.inflate(mContext, R.layout.x_item_activity, null);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        Object findData = mData.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ISCONTENT: {
                final ViewHolder holder = (ViewHolder) holder1;
                if (findData instanceof XActivityJoinEntity.ResultBean) {
                    final XActivityJoinEntity.ResultBean findModel = (XActivityJoinEntity.ResultBean) findData;
                    try {

                        // Each bound content row overwrites these keys, so the values left are
                        // those of the last row bound.
                        SpUtil.putInt(mContext,"voteSumCount", findModel.getVoteSumCount());
                        SpUtil.putInt(mContext,"activityid", findModel.getActivityId());
                        // The image path holds comma-separated entries and only the first is
                        // loaded, sized from screen width: a 1080-px-wide screen gives a 270 by
                        // 360 request.
                        if (!TextUtils.isEmpty(findModel.getImgpath())) {
                            String[] split = findModel.getImgpath().split(",");
                            //获取屏幕宽度
                            WindowManager wm = (WindowManager) mContext.getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            int width = outMetrics.widthPixels;
                            Glide.with(mContext).load(split[0]).override(width / 4, width / 3).skipMemoryCache(false).dontAnimate().into(holder.headImg);
                        }
                        // Stored for the header, which parses these values as yyyy-MM-dd on its
                        // next bind.
                        SPUtil.put("activityStartTime",findModel.getStartDate());
                        SPUtil.put("activityEndTime",findModel.getEndDate());
                        holder.name.setText(findModel.getContent());
                        // Shows the item id and user name joined by a dot, for example 12 and a
                        // name give "12.name".
                        holder.price.setText(findModel.getId() + "." + findModel.getUserName());
                        holder.zanCount.setText(""+findModel.getVoteCount());
                        // Opens the detail screen with this row's model passed under the key
                        // activityEntity.
                        holder.headImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, XActivityDetailActivity.class);
                                intent.putExtra("activityEntity", findModel);
                                mContext.startActivity(intent);
                            }
                        });
                        if (!TextUtils.isEmpty(String.valueOf(findModel.getIsVoteToday()))){
                            // Vote success sets 0 together with the pressed icon, so 0 marks a
                            // vote already cast today. 1 restores the normal icon, and any other
                            // value leaves the icon as it was on the recycled view.
                            if (findModel.getIsVoteToday()==0){
                                holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                                findModel.setZan(true);
                            }else if(findModel.getIsVoteToday()==1)
                            {
                                holder.zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
                                findModel.setZan(false);
                            }
                        }
                        // Read on every bind. If the lookup yields null, the call on it throws,
                        // the catch below takes over and the vote click is not attached.
                        final User user = (User) SpUtil.getObject(mContext,"userentity");
                        final String userid = user.getUserId();
                        // The stored user id is parsed with Integer.valueOf at click time, not at
                        // bind time.
                        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the position captured when this row was bound.
                                vote(findModel.getActivityId(),findModel.getContent(),findModel.getId(),Integer.valueOf(userid),user.getUserName(),holder.zanImg,holder.zanCount,findModel.getVoteSumCount(),position,findModel);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case ISTITLE: {
                if (findData instanceof XqCircleTotalEntity.ResultBean) {
                     XqCircleTotalEntity.ResultBean bannerData = (XqCircleTotalEntity.ResultBean) findData;
                    // The header branch; the stored dates read next come from content-row binds.
                    final  HomeHolder itemViewholder = (HomeHolder) holder1;
                    //开始时间
                    String time1 = SPUtil.getString("activityStartTime","");
                    //结束时间
                    String time2 = SPUtil.getString("activityEndTime","");
                    // Both stored dates must match this pattern to parse.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // An empty stored date leaves the date range blank. A malformed one makes
                        // parse throw. The catch then skips the banner, texts, counts and search
                        // setup, while the tab handlers below still bind.
                        String pointTime = "";
                        String pointDay = "";
                        if (!TextUtils.isEmpty(time1) && !TextUtils.isEmpty(time2)) {
                            // Start and end are formatted through two different TimeUtils helpers
                            // before being joined with a dash.
                            pointTime = TimeUtils.getPointTime(sdf.parse(time1).getTime());
                            pointDay = TimeUtils.getPointDay(sdf.parse(time2).getTime());
                        }

                        //加载图片
                        homeBanner = itemViewholder.customViewPager;
                        // The banner is configured and started only when there is at least one
                        // banner entity, rotating every 5000 ms with the Fresco loader.
                        if (bannerData != null && bannerData.getBannerEntity() != null && bannerData.getBannerEntity().size() > 0) {
                            itemViewholder.customViewPager
                                    .setImages(bannerData.getBannerEntity())
                                    .setDelayTime(5000)
                                    .setImageLoader(new FrescoImageLoader())
                                    .start();
                        }
                        //活动
                        SpannableStringBuilder stringBuilder1 =new SpannableStringBuilder();
                        stringBuilder1.append("活动时间  "+pointTime+"-"+pointDay);
                        // The label "活动时间" is four characters long, so the span starting at index
                        // 4 colors the two spaces and the date range through the end.
                        stringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5206")), 4, stringBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemViewholder.timeTv.setText(stringBuilder1);
                        //规则
                        SpannableStringBuilder stringBuilder =new SpannableStringBuilder();
                        stringBuilder.append("活动规则  每天只能投三票");
                        // Same split as above: index 4 follows the four-character label, so only
                        // the rule text is colored.
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5206")), 4, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemViewholder.rudeTv.setText(stringBuilder);

                        SpUtil.getInt(mContext, "voteSumCount", 0);

                        // This runs before the counters are refreshed below, so it stores the
                        // total the view showed from an earlier bind or the layout's initial text.
                        // vote() reads this key as the base for the new vote sum, and text that is
                        // not an integer throws here, skipping the rest of the header setup.
                        SpUtil.putInt(mContext,"activityvotesumcount", Integer.valueOf(itemViewholder.zanCount.getText().toString().trim()));
                        SpUtil.getInt(mContext, "activityid", 0);
                        voteCountTv = itemViewholder.zanCount;
                        // When no count entity is stored, the three counters keep their previous
                        // text.
                        XActivityMsgEntity countEntity = (XActivityMsgEntity) SpUtil.getObject(mContext, "activitycountentity");
                        if (countEntity!=null) {
                            itemViewholder.activityCount.setText("" + countEntity.getActivityCount());
                            itemViewholder.zanCount.setText("" + countEntity.getVoteSumCount());
                            itemViewholder.watchCount.setText("" + countEntity.getVisionCount());
                        }
                        // Empty and non-integer input both show the same prompt. Otherwise the
                        // trimmed text is searched as a number, so " 42 " searches for 42. A
                        // non-empty result opens the detail screen for its first entry, and an
                        // empty result or null model shows the not-found toast. A failed request
                        // does nothing.
                        itemViewholder.searchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(itemViewholder.search.getText().toString().trim())){
                                    ToastUtil.shortShowToast("请先输入作品编号");
                                    return;
                                }else {
                                    int workId;
                                    try {
                                        workId = Integer.valueOf(itemViewholder.search.getText().toString().trim());
                                    } catch (NumberFormatException e) {
                                        ToastUtil.shortShowToast("请先输入作品编号");
                                        return;
                                    }
                                    NetUtils.getInstance().searchACtivity(workId, new NetCallBack() {
                                        @Override
                                        public void onSuccess(String code, String mess, ResultModel data) {
                                            XActivityJoinEntity model = (XActivityJoinEntity) data.getModel();
                                            if (model!=null){
                                                if (model.getResult()!=null&&model.getResult().size()>0){
                                                    XActivityJoinEntity.ResultBean resultBean = model.getResult().get(0);
                                                    Intent intent = new Intent(mContext, XActivityDetailActivity.class);
                                                    intent.putExtra("activityEntity", resultBean);
                                                    mContext.startActivity(intent);
                                                }else {
                                                    ToastUtil.shortShowToast("该作品不存在");
                                                }

                                            }else {
                                                ToastUtil.shortShowToast("该作品不存在");
                                            }
                                        }
                                        @Override
                                        public void onFail(boolean isNetError, int code, String s) {

                                        }
                                    },XActivityJoinEntity.class);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //切换list
                    if(type==0)
                    {
                        itemViewholder.tabLayout.setBackgroundResource(R.mipmap.xa_new);
                    }else if(type==1)
                    {
                        itemViewholder.tabLayout.setBackgroundResource(R.mipmap.xa_hot);
                    }
                    // setOnNewListener must have been called before a tap, since the field starts
                    // as null.
                    itemViewholder.newTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnNewListener.onNew();
                        }
                    });
                    // The same applies here: setOnHotListener must be called first.
                    itemViewholder.hotTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnHotListener.onHot();
                        }
                    });
                    // The adapter receives banner scroll events, and its scroll method does
                    // nothing with them.
                    itemViewholder.customViewPager.setListener(XZActivityAdapter.this);

                }

                break;
            }
        }
    }

    /**
     * Looks up every header view once per inflated row. customViewPager is package-visible so the
     * generated binder can also assign it.
     */
    class HomeHolder extends RecyclerView.ViewHolder{

        Banner customViewPager;

        private TextView newTab,hotTab,activityCount,zanCount,watchCount,timeTv,rudeTv;
        private LinearLayout tabLayout;
        private EditText search;
        private RelativeLayout searchLayout;

        public HomeHolder(View itemView) {
            super(itemView);
            customViewPager = (Banner) itemView.findViewById(R.id.customViewPager);
            newTab = (TextView) itemView.findViewById(R.id.new_tab);
            hotTab = (TextView) itemView.findViewById(R.id.hot_tab);
            tabLayout= (LinearLayout) itemView.findViewById(R.id.tab_layout);
            activityCount = (TextView) itemView.findViewById(R.id.activity_count);
            zanCount = (TextView) itemView.findViewById(R.id.zan_count_tv);
            watchCount = (TextView) itemView.findViewById(R.id.watch_tv_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            rudeTv = (TextView) itemView.findViewById(R.id.rude_tv);//规则
            search = (EditText) itemView.findViewById(R.id.search_et);
            searchLayout = (RelativeLayout) itemView.findViewById(R.id.search_layout);

        }

    }

    /**
     * Sends the vote and reports results only through the callback. On success, the shown count
     * goes up by one, so "7" becomes 8. The model is marked as voted today with that count, and
     * its vote sum becomes the stored header total plus one.
     */
    private void vote(final int activityid, String content, int id, int userid, String userName, final ImageView zanImg, final TextView zanCount, final int voteSumCount, final int position, final XActivityJoinEntity.ResultBean findModel) {
        NetUtils.getInstance().activityVote(activityid, content, id, userid, userName, new NetCallBack() {
            @Override
            public void onSuccess(String code, String mess, ResultModel data) {
                zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
                int zanCountINT = Integer.valueOf(zanCount.getText().toString().trim());
                int voteSumCountINT = SpUtil.getInt(mContext, "activityvotesumcount", 0);
                zanCount.setText(""+(zanCountINT + 1));
                findModel.setIsVoteToday(0);
                findModel.setVoteCount(zanCountINT+1);
                findModel.setVoteSumCount(voteSumCountINT+1);
                // Rebinding this row re-reads the updated model, and that bind also writes the new
                // vote sum back to preferences.
                notifyItemRangeChanged(position,1);
                Log.e("votesum",""+findModel.getVoteSumCount());
                // Refreshes whatever item sits at position 0, which is the header only when the
                // list starts with it.
                notifyItemRangeChanged(0,1);
            }

            @Override
            public void onFail(boolean isNetError, int code, String s) {
                // The failure text from the callback is shown as a short toast.
                ToastUtil.shortShowToast(s);
            }
        },null);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void scroll(MotionEvent ev) {

    }

    /**
     * Sizes the card image once per inflated view from screen width using integer division. A
     * 1080-px screen gives a width of 1080/2 - 10 = 530 and a height of 1080/16*9 = 67*9 = 603.
     * The cast needs the image's parent in x_item_activity to be a RelativeLayout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private YuanJiaoImageView headImg;
        private TextView price;
        private TextView name;
        private LinearLayout shopLayout;
        private ImageView zanImg;
        private TextView zanCount,zanLayout;
        ViewHolder(View convertView) {
            super(convertView);
            headImg = (YuanJiaoImageView) convertView.findViewById(R.id.shop_img);
            price = (TextView) convertView.findViewById(R.id.now_price);
            name = (TextView) convertView.findViewById(R.id.name_tv);
            shopLayout = (LinearLayout) convertView.findViewById(R.id.shop_item_layout);
            zanImg = (ImageView) convertView.findViewById(R.id.zan_img);
            zanCount = (TextView) convertView.findViewById(R.id.zan_count);
            zanLayout = (TextView) convertView.findViewById(R.id.zan_layout);
            //获取屏幕宽度
            WindowManager wm = (WindowManager) mContext.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImg.getLayoutParams();
            layoutParams.width = width / 2 - 10;
            layoutParams.height = width / 16 * 9;
            headImg.setLayoutParams(layoutParams);
        }
    }
    /**
     * Both listeners stay null until their setters are called, and the tab click handlers call
     * them directly.
     */
    private OnNewListener mOnNewListener;
    private OnHotListener mOnHotListener;


    public void setOnNewListener(OnNewListener onNewListener) {
        this.mOnNewListener = onNewListener;
    }

    public void setOnHotListener(OnHotListener mOnHotListener) {
        this.mOnHotListener = mOnHotListener;
    }

    /**
     * Callbacks for the header's new and hot tab taps.
     */
    public interface OnNewListener {
        void onNew();
    }
    public interface OnHotListener {
        void onHot();
    }

}
