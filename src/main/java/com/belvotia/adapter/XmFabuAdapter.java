/*
 * Shows a list of XmFabuEntity.GroupResultBean, one row per group, with the group's date above a
 * nested three-column staggered grid of that group's results. Each bind builds a new
 * XmFabuListAdapter over fabuModel.getResult() and hands it the state flag given to this adapter's
 * constructor. Like taps from the child adapter are relayed unchanged through this adapter's
 * OnListZanListener. That listener has to be set before a like tap can arrive.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.widgets.PWRecyclerView;

import java.util.List;

public class XmFabuAdapter extends MyBaseAdapter<XmFabuEntity.GroupResultBean, XmFabuAdapter.ViewHolder> {
    private Activity mContext;
    private OnListZanListener mOnListZanListener;
    /**
     * Passed unchanged to every nested XmFabuListAdapter, where 0 hides the like area and 1 shows
     * it.
     */
    private int state;

    public XmFabuAdapter(Activity context, List<XmFabuEntity.GroupResultBean> data, int state) {
        super(context, data);
        mContext = context;
        this.state = state;
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.xm_item_fabu, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (null != data && data.size() > 0) {
            XmFabuEntity.GroupResultBean fabuModel = data.get(position);
            if (!TextUtils.isEmpty(fabuModel.getDate())) {
                holder.fabuTime.setText(fabuModel.getDate());
            }

            // A new layout manager is created on every bind, so a recycled row's inner grid is set
            // up again with 3 vertical spans each time.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            holder.mZuopinRecycle.setHasFixedSize(true);
            holder.mZuopinRecycle.setLayoutManager(layoutManager);
            // Nested scrolling is disabled, so the inner grid does not take part in nested
            // scrolling inside the outer list.
            holder.mZuopinRecycle.setNestedScrollingEnabled(false);
            // A change duration of 0 and disabled change animations mean that refreshing a single
            // cell, for example after a like, redraws it without the default change animation. The
            // cast requires the inner view to still use a DefaultItemAnimator.
            holder.mZuopinRecycle.getItemAnimator().setChangeDuration(0);
            ((DefaultItemAnimator) holder.mZuopinRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
            //创建并设置Adapter
            XmFabuListAdapter mAdapter = new XmFabuListAdapter(mContext, fabuModel.getResult(), state);
            // A fresh child adapter is created per bind. The positions it reports are positions
            // inside this group's result list, not positions in the outer list.
            holder.mZuopinRecycle.setAdapter(mAdapter);

            //瀑布流作品图片点赞回调
            mAdapter.setOnNozanListener(new XmFabuListAdapter.OnNozanListener() {
                @Override
                public void onZanCancle(XmFabuEntity.GroupResultBean.ResultBean model, TextView textView, int pos) {
                    // Relays the child's item, its like-count TextView and its in-group position,
                    // with no change.
                    mOnListZanListener.onListZan(model, textView, pos);
                }
            });
        }
    }

    public void setOnListZanListener(OnListZanListener onListZanListener) {
        mOnListZanListener = onListZanListener;
    }

    public interface OnListZanListener {
        public void onListZan(XmFabuEntity.GroupResultBean.ResultBean model, TextView textView, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fabuTime;
        private PWRecyclerView mZuopinRecycle;

        ViewHolder(View itemView) {
            super(itemView);
            fabuTime = (TextView) itemView.findViewById(R.id.fabu_time);
            mZuopinRecycle = (PWRecyclerView) itemView.findViewById(R.id.zuopin_recycle);
        }
    }
}
