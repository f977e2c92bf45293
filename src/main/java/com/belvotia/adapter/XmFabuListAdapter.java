/*
 * Binds each ResultBean of one group to a grid cell showing the first image of its comma-separated
 * image path and a like control. The constructor's state flag decides whether the like area is
 * shown and clickable. A tap on it hands the item, its count TextView and its position to
 * OnNozanListener. On every bind the like background and the item's liked flag are set from
 * getIsLike(). Tapping the image opens XmGalleryActivity with every path of the item and the item
 * itself.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.widgets.XmRoundImageview;

import java.util.ArrayList;
import java.util.List;

//瀑布流单个作品适配器
public class XmFabuListAdapter extends MyBaseAdapter<XmFabuEntity.GroupResultBean.ResultBean, XmFabuListAdapter.ViewHolder> {
    private Context mContext;
    private OnNozanListener mOnNozanListener;
    private int state;

    public XmFabuListAdapter(Activity context, List<XmFabuEntity.GroupResultBean.ResultBean> data, int state) {
        super(context, data);
        mContext = context;
        this.state = state;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xmitem_zuopinlist, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        if (null != data && data.size() > 0) {
            final XmFabuEntity.GroupResultBean.ResultBean fabuModel = data.get(position);

            // Any exception during binding is caught and printed, which includes a null image path
            // failing at split. The rest of the cell then keeps whatever the holder last showed.
            try {
                // The path holds one or more URLs separated by commas, and only the first one is
                // shown in the cell. For example, "a.jpg,b.jpg" shows a.jpg, and a path with no
                // comma shows the whole string.
                final String[] imgUrl = fabuModel.getImgpath().split(",");
                // The tag under R.id.fabu_img records the URL this recycled view last loaded, so
                // the same URL is not loaded again. For a new URL, the tag is cleared, Glide loads
                // the image at 150x150 without animation, and then the URL is stored as the tag.
                String tag = (String) holder.fabuImg.getTag(R.id.fabu_img);
                //防止图片加载错乱
                if (!imgUrl[0].equals(tag)) {
                    holder.fabuImg.setTag(R.id.fabu_img, null);
                    //图片加载
                    Glide.with(mContext).load(imgUrl[0]).override(150, 150)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .into(holder.fabuImg);
                    holder.fabuImg.setTag(R.id.fabu_img, imgUrl[0]);
                }

                //区分(0：不可点赞  1：可点赞)
                if (state == 0) {
                    // Reached when state is 0, which hides the like area. State 1 shows the area
                    // and attaches the click handler. Any other value leaves both the visibility
                    // and the listener from earlier binds unchanged.
                    holder.zanLayout.setVisibility(View.GONE);
                } else if (state == 1) {
                    holder.zanLayout.setVisibility(View.VISIBLE);
                    //点赞响应
                    holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the position inside this group's list together with the count
                            // view, so the caller can update that cell directly.
                            mOnNozanListener.onZanCancle(fabuModel, holder.fabuCount, position);
                        }
                    });
                }
                // An isLike of "0" sets the xc_dianzan_p background and liked to true, while "1"
                // sets xc_dianzan_n and liked to false. A null, empty or other value leaves both
                // the background and the flag as they were.
                if (!TextUtils.isEmpty(fabuModel.getIsLike())) {
                    if (fabuModel.getIsLike().equals("0")) {
                        holder.fabuCount.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        fabuModel.setLiked(true);
                    } else if (fabuModel.getIsLike().equals("1")) {
                        holder.fabuCount.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        fabuModel.setLiked(false);

                    }
                }

                //图片点击响应
                holder.fabuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is split again at tap time, so the gallery receives every URL
                        // in order, for example two entries for "a.jpg,b.jpg". The item itself is
                        // passed as a Serializable under "content", along with a fixed title, kind
                        // "xihuan" and ID 0.
                        Intent intent = new Intent(mContext, XmGalleryActivity.class);
                        Bundle circleBundle = new Bundle();
                        ArrayList<String> arrlist = new ArrayList<String>();
                        for (int i = 0; i < fabuModel.getImgpath().split(",").length; i++) {
                            arrlist.add(fabuModel.getImgpath().split(",")[i]);
                        }
                        circleBundle.putStringArrayList("imgUrlList", arrlist);
                        circleBundle.putString("titleName", "作品详情");
                        circleBundle.putSerializable("content", fabuModel);
                        intent.putExtra("circle", circleBundle);
                        intent.putExtra("kind", "xihuan");
                        intent.putExtra("ID", 0);
                        mContext.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the like callback. It is called directly from the like click, so it must be set
     * whenever state is 1.
     */
    public void setOnNozanListener(OnNozanListener onNozanListener) {
        mOnNozanListener = onNozanListener;
    }

    public interface OnNozanListener {
        public void onZanCancle(XmFabuEntity.GroupResultBean.ResultBean model, TextView textView, int pos);
    }

    /**
     * Looks up the cell's views once per holder. fabuImg also carries the last-loaded URL as a tag
     * under its own id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        XmRoundImageview fabuImg;
        TextView fabuCount;
        RelativeLayout zuopinLayout, zanLayout;

        ViewHolder(View itemView) {
            super(itemView);
            fabuImg = (XmRoundImageview) itemView.findViewById(R.id.fabu_img);
            fabuCount = (TextView) itemView.findViewById(R.id.fabu_count);
            zuopinLayout = (RelativeLayout) itemView.findViewById(R.id.zuopin_layout);
            zanLayout = (RelativeLayout) itemView.findViewById(R.id.zan_layout);
        }
    }

}
