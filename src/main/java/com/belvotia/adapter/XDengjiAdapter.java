/*
 * Binds level badge entities to RecyclerView rows through MyBaseAdapter, which creates each holder
 * with getViewHolder and forwards binding to onBindViewHolder_. Each row sets the badge picture,
 * shows or hides the level label, fades locked badges to 30% opacity and shows the current-level
 * text only on the entity flagged as the user's level.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.DengjiListEntity;

import java.util.List;

/**
 * Horizontal strip of level badges. A badge above the user's level is locked and shown faded,
 * the user's own level is marked "当前等级", and every badge but the first carries its level label.
 */
public class XDengjiAdapter extends MyBaseAdapter<DengjiListEntity, XDengjiAdapter.ViewHolder> {

    public XDengjiAdapter(Activity mContext, List<DengjiListEntity> data) {
        super(mContext, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the layout params of the item's root view are not applied;
        // every row gets a new holder.
        return new ViewHolder(mInflater.inflate(R.layout.xitem_xdengji, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            DengjiListEntity entity = data.get(position);
            holder.dengjiImg.setImageResource(entity.getDengjiResource());
            // The first badge (LV0) has no level label.
            if (entity.isFirst() || entity.getLevelResource() == 0) {
                holder.levelImg.setVisibility(View.GONE);
            } else {
                holder.levelImg.setVisibility(View.VISIBLE);
                holder.levelImg.setImageResource(entity.getLevelResource());
            }
            // Both images are faded together, and set back to full opacity when unlocked, because
            // a recycled holder keeps the previous row's alpha.
            holder.dengjiImg.setAlpha(entity.isLock() ? 0.3f : 1f);
            holder.levelImg.setAlpha(entity.isLock() ? 0.3f : 1f);
            // INVISIBLE rather than GONE keeps the marker's space, so current and other rows lay
            // out alike.
            holder.nowTv.setVisibility(entity.isLevel() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Looks up the three views once per holder so binding never repeats findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dengjiImg;
        ImageView levelImg;
        TextView nowTv;

        ViewHolder(View itemView) {
            super(itemView);
            dengjiImg = (ImageView) itemView.findViewById(R.id.dengji_img);
            levelImg = (ImageView) itemView.findViewById(R.id.level_img);
            nowTv = (TextView) itemView.findViewById(R.id.dengji_now);
        }
    }
}
