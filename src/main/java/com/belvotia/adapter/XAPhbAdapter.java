/*
 * Renders a leaderboard in a RecyclerView that mixes two row kinds: an ActivityTopEntity header
 * showing up to three top entries, and PhbEntity.ResultBean rows showing rank, avatar, name, id
 * and a score. getItemViewType picks the row kind from the class of each item in the shared mData
 * list, and onCreateViewHolder and onBindViewHolder switch on that value to inflate and fill a
 * HomeHolder or a ViewHolder. Tapping any avatar goes through searchActivity, which looks the id
 * up with NetUtils and either opens XActivityDetailActivity with the first result or shows a
 * toast. setAdapterData replaces the list and append grows it, and both refresh the whole
 * RecyclerView.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XActivityDetailActivity;
import com.belvotia.banner.Banner;
import com.belvotia.entity.ActivityTopEntity;
import com.belvotia.entity.PhbEntity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.widgets.XmCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

public class XAPhbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Banner.PagerScrollListener {

    private int type;
    /**
     * Raw list holding both item kinds. The constructor and setAdapterData keep the caller's list
     * by reference, so append and clear also change that caller-owned list.
     */
    private List mData = new ArrayList(); /*数据源*/
    private Activity mContext; //上下文
    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int ISTITLE = 10;//第一行,显示大标题类型
    public final int ISCONTENT = 11;//内容


    /**
     * A null list keeps the empty ArrayList from the field initializer, so getItemCount returns 0
     * instead of throwing.
     */
    public XAPhbAdapter(Activity context, List datas) {
        if (datas != null) {
             this.mData = datas;
        }
        mContext = context;
    }

    /**
     * Adds the new items after the existing ones and redraws every row rather than only the
     * inserted range; newDatas is expected to be non-null.
     */
    public void append(List newDatas) {
        if (mData != null) {
             mData.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * A non-empty list replaces mData by reference. A null or empty list clears the current list
     * in place, which also empties the caller's list if mData came from the constructor.
     */
    public void setAdapterData(List newDatas) {
        if (newDatas != null && !newDatas.isEmpty()) {
             this.mData = newDatas;
        } else {
            this.mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the RecyclerView keeps showing old
     * rows until something else triggers a refresh.
     */
    public void clear() {
        if (mData != null) {
            this.mData.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes only from the item's class, so the header can sit at any index as
        // long as it is an ActivityTopEntity.
        Object item = mData.get(position);
        if (item instanceof ActivityTopEntity) {
            return ISTITLE;
        } else if (item instanceof PhbEntity.ResultBean) {
            return ISCONTENT;
        }
        // Any other item class yields 0, and onCreateViewHolder creates no holder for that type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ISTITLE) {
            // Inflating with a null parent means the RecyclerView's layout params are not applied
            // to the root of the inflated layout.
            View titleView = View.inflate(mContext, R.layout.item_phb_top, null);
            holder = new HomeHolder(titleView);
        } else if (viewType == ISCONTENT) {
            View header = View.inflate(mContext, R.layout.xm_item_phb, null);
            holder = new ViewHolder(header);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mData.get(position);
        // Recomputed from the position; it matches the holder's type because both come from the
        // same item.
        int type = getItemViewType(position);
        switch (type) {
            case ISTITLE:/*顶部作品列表*/
                if (item instanceof ActivityTopEntity) {
                    ActivityTopEntity entity = (ActivityTopEntity) item;
                    final HomeHolder viewholder = (HomeHolder) holder;
                    List<ActivityTopEntity.PhbTopENtity> topList = entity.getPhbTopList();
                    // Type 0 and type 1 set different background pairs and count labels. Any other
                    // value leaves whatever a recycled holder showed before.
                    if(entity.getType() == 0) {
                        viewholder.phbLayout.setBackgroundResource(R.mipmap.phb_renqi_bg);
                        viewholder.phbTitleLayout.setBackgroundResource(R.drawable.phb_title_bg);
                        viewholder.countTv.setText("获赞总数");
                    } else  if(entity.getType() == 1) {
                        viewholder.phbLayout.setBackgroundResource(R.mipmap.phb_zhuanye_bg);
                        viewholder.phbTitleLayout.setBackgroundResource(R.drawable.phb_title_zhuanye_bg);
                        viewholder.countTv.setText("综合得分");
                    }
                    // Fills as many of the three podium slots as topList has entries. For example,
                    // size 2 sets first and second and leaves the third name, avatar and click
                    // listener untouched, and size 5 uses only indexes 0 to 2.
                    if(topList != null && topList.size() > 0) {
                        if(topList.size() == 1) {
                            viewholder.firstTv.setText(topList.get(0).getName());
                            Glide.with(mContext).load(topList.get(0).getHeadUrl()).into(viewholder.firstHead);
                            // Tapping this avatar runs searchActivity with this entry's id.
                            setClicks( viewholder.firstHead,topList.get(0).getId());
                        } else if(topList.size() == 2) {
                            viewholder.firstTv.setText(topList.get(0).getName());
                            Glide.with(mContext).load(topList.get(0).getHeadUrl()).into(viewholder.firstHead);
                            setClicks( viewholder.firstHead,topList.get(0).getId());
                            viewholder.secondTv.setText(topList.get(1).getName());
                            Glide.with(mContext).load(topList.get(1).getHeadUrl()).into(viewholder.secondHead);
                            setClicks( viewholder.secondHead,topList.get(1).getId());
                        } else if(topList.size() >= 3) {
                            viewholder.firstTv.setText(topList.get(0).getName());
                            Glide.with(mContext).load(topList.get(0).getHeadUrl()).into(viewholder.firstHead);
                            setClicks( viewholder.firstHead,topList.get(0).getId());
                            viewholder.secondTv.setText(topList.get(1).getName());
                            Glide.with(mContext).load(topList.get(1).getHeadUrl()).into(viewholder.secondHead);
                            setClicks( viewholder.secondHead,topList.get(1).getId());
                            viewholder.thirdTv.setText(topList.get(2).getName());
                            Glide.with(mContext).load(topList.get(2).getHeadUrl()).into(viewholder.thirdHead);
                            setClicks( viewholder.thirdHead,topList.get(2).getId());
                        }
                    }
                }
                break;
            case ISCONTENT:
                if (item instanceof PhbEntity.ResultBean) {
                    final PhbEntity.ResultBean zuopin = (PhbEntity.ResultBean) item;
                    final ViewHolder itemHolder = (ViewHolder) holder;
                    // Styling depends on the adapter position, not on getRank(): positions 1, 2
                    // and 3 get the medal background, coloured text and a visible smallImg, and
                    // every other position gets the plain style. Each branch sets all six
                    // properties, so a recycled holder never keeps the styling of its earlier
                    // position.
                    if (position == 1) {
                        itemHolder.smallImg.setVisibility(View.VISIBLE);
                        itemHolder.numTv.setBackgroundResource(R.drawable.phb_fist_text);
                        itemHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.phb_first));
                        itemHolder.bianhaoTv.setTextColor(mContext.getResources().getColor(R.color.phb_first));
                        itemHolder.totalZanTv.setTextColor(mContext.getResources().getColor(R.color.phb_first_name));
                        itemHolder.numTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else if (position == 2) {
                        itemHolder.smallImg.setVisibility(View.VISIBLE);
                        itemHolder.numTv.setBackgroundResource(R.drawable.phb_second_text);
                        itemHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.phb_second));
                        itemHolder.bianhaoTv.setTextColor(mContext.getResources().getColor(R.color.phb_second));
                        itemHolder.totalZanTv.setTextColor(mContext.getResources().getColor(R.color.phb_second));
                        itemHolder.numTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else if (position == 3) {
                        itemHolder.smallImg.setVisibility(View.VISIBLE);
                        itemHolder.numTv.setBackgroundResource(R.drawable.phb_third_text);
                        itemHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.qiandao_bg));
                        itemHolder.bianhaoTv.setTextColor(mContext.getResources().getColor(R.color.qiandao_bg));
                        itemHolder.totalZanTv.setTextColor(mContext.getResources().getColor(R.color.qiandao_bg));
                        itemHolder.numTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        itemHolder.smallImg.setVisibility(View.GONE);
                        itemHolder.numTv.setBackgroundResource(R.drawable.phb_fourth_text);
                        itemHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                        itemHolder.bianhaoTv.setTextColor(mContext.getResources().getColor(R.color.black));
                        itemHolder.totalZanTv.setTextColor(mContext.getResources().getColor(R.color.black));
                        itemHolder.numTv.setTextColor(mContext.getResources().getColor(R.color.pinglunneirong));
                    }
                    // Concatenating with "" turns the int rank into a CharSequence, so
                    // setText(CharSequence) runs instead of setText(int), which would treat the
                    // number as a string resource id.
                    itemHolder.numTv.setText("" + zuopin.getRank());
                    Glide.with(mContext).load(zuopin.getAvatar()).into(itemHolder.headImg);//设置头像
                    // A new listener is attached on every bind so the tap uses this row's item and
                    // not the item the recycled holder showed before.
                    itemHolder.headImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchActivity(zuopin.getId());
                        }
                    });
                    // A null or empty name leaves the previous text in a recycled holder.
                    if (!TextUtils.isEmpty(zuopin.getUserName()))
                        itemHolder.nameTv.setText(zuopin.getUserName());//名字
                    itemHolder.bianhaoTv.setText("" + zuopin.getId());//编号
                    // isMajor chooses which number goes into the same text view: the professional
                    // score or the like count.
                    if (zuopin.isMajor()) {
                        itemHolder.totalZanTv.setText("" + zuopin.getMajorScore());//专业得分
                    } else {
                        itemHolder.totalZanTv.setText("" + zuopin.getLikeCount());//总赞
                    }

                }
                break;
        }
    }

    /**
     * The parameters are final so the anonymous listener can capture them. Each call replaces the
     * image's earlier listener.
     */
    private void setClicks(final XmCircleImageview img,final int id) {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActivity(id);
            }
        });
    }

    /**
     * The lookup is asynchronous. The class passed as the last argument matches the cast in
     * onSuccess, only the first result is used, and a null entity and an empty result list both
     * lead to the same toast. onFail shows nothing.
     */
    private void searchActivity(int id) {
        NetUtils.getInstance().searchACtivity(id, new NetCallBack() {
            @Override
            public void onSuccess(String path, String method, ResultModel result) {
                XActivityJoinEntity activtyEntity = (XActivityJoinEntity) result.getModel();
                if (activtyEntity != null) {
                    if (activtyEntity.getResult() != null && activtyEntity.getResult().size() > 0) {
                        XActivityJoinEntity.ResultBean bean = activtyEntity.getResult().get(0);
                        Intent intent = new Intent(mContext, XActivityDetailActivity.class);
                        // putExtra needs ResultBean to be Serializable or Parcelable for this
                        // overload to compile.
                        intent.putExtra("activityEntity", bean);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.shortShowToast("该作品不存在");
                    }
                } else {
                    ToastUtil.shortShowToast("该作品不存在");
                }
            }

            @Override
            public void onFail(boolean isNetError, int statusCode, String errorMsg) {

            }
        }, XActivityJoinEntity.class);
    }

    @Override
    public int getItemCount() {
        // Counts header and ranked rows together.
        return mData.size();
    }

    @Override
    public void scroll(MotionEvent ev) {

    }

    // 头布局
    class HomeHolder extends RecyclerView.ViewHolder {
        XmCircleImageview firstHead;
        TextView firstTv;
        XmCircleImageview secondHead;
        TextView secondTv;
        XmCircleImageview thirdHead;
        TextView thirdTv;
        RelativeLayout phbLayout;
        LinearLayout phbTitleLayout;
        TextView countTv;

        /**
         * Looks each view up once when the holder is created, so binding does not repeat
         * findViewById.
         */
        public HomeHolder(View view) {
            super(view);
            firstHead = (XmCircleImageview) view.findViewById(R.id.first_head);
            secondHead = (XmCircleImageview) view.findViewById(R.id.second_head);
            thirdHead = (XmCircleImageview) view.findViewById(R.id.third_head);
            firstTv = (TextView) view.findViewById(R.id.first_tv);
            secondTv = (TextView) view.findViewById(R.id.second_tv);
            thirdTv = (TextView) view.findViewById(R.id.third_tv);
            phbLayout = (RelativeLayout) view.findViewById(R.id.phb_layout);
            phbTitleLayout = (LinearLayout) view.findViewById(R.id.phb_title_layout);
            countTv = (TextView) view.findViewById(R.id.zan_count_tv);
        }

    }

    /**
     * Views for one ranked row. smallImg is visible only at adapter positions 1 to 3.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView smallImg;
        private TextView numTv;
        private XmCircleImageview headImg;
        private TextView nameTv;
        private TextView bianhaoTv;
        private TextView totalZanTv;

        ViewHolder(View view) {
            super(view);
            smallImg = (ImageView) view.findViewById(R.id.small_img);
            numTv = (TextView) view.findViewById(R.id.num_tv);
            headImg = (XmCircleImageview) view.findViewById(R.id.head_img);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            bianhaoTv = (TextView) view.findViewById(R.id.bianhao_tv);
            totalZanTv = (TextView) view.findViewById(R.id.total_tv);
        }
    }


}
