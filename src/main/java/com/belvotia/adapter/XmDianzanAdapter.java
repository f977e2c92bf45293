/*
 * Binds each XmDianzanEntity in the base adapter's data list to a row inflated from
 * R.layout.xm_item_dianzan. Each row shows the linkman, phone and address, and shows morenTv only
 * when getIsDefault() is 1. Taps go to three separate callbacks, each given the bound entity: the
 * delete button calls OnDeleteListener, bianjiLayout calls OnItemClickListener, and the main
 * layout calls OnSelectListener. The callback fields are read when a tap happens rather than at
 * bind time, so each setter has to be called before the user can tap the view it belongs to.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.widgets.XmCircleImageview;

import java.util.List;

public class XmDianzanAdapter extends MyBaseAdapter<XmDianzanEntity, XmDianzanAdapter.ViewHolder> {
    private Activity mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnDeleteListener mOnDeleteListener;
    private OnSelectListener mOnSelectListener;

    public XmDianzanAdapter(Activity context, List<XmDianzanEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Every row uses the same layout, and no position is involved. The holder looks up its
        // child views once, so binding reuses them without repeated findViewById calls.
        return new ViewHolder(mInflater.inflate(R.layout.xm_item_dianzan, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Only a null or empty list is guarded against. The position is otherwise assumed to index
        // into data, and get throws for a position outside it.
        if (null != data && data.size() > 0) {
            final XmDianzanEntity notify = data.get(position);
            // Only a non-empty value is written. For a null or empty address the text view keeps
            // the content it already had. Name and phone below follow the same rule.
            if (!TextUtils.isEmpty(notify.getAddress())) {
                holder.addressTv.setText(notify.getAddress());
            }
            if (Integer.valueOf(notify.getIsDefault()) != null) {
                // An isDefault of 1 shows morenTv, and any other value, such as 0 or 2, sets it to
                // GONE. The visibility is therefore written on every bind.
                if (notify.getIsDefault() == 1) {
                    holder.morenTv.setVisibility(View.VISIBLE);
                } else {
                    holder.morenTv.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(notify.getLinkman())) {
                holder.nameTv.setText(notify.getLinkman());
            }
            if (!TextUtils.isEmpty(notify.getLinkmanPhone())) {
                holder.phoneTv.setText(notify.getLinkmanPhone());
            }

            // Each click handler captures the entity fetched at this bind, not the position. The
            // handlers are replaced on every bind, so a recycled holder always reports the entity
            // it currently shows.
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeleteListener.onDelete(notify);
                }
            });

            holder.bianjiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(notify);
                }
            });

            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectListener.onSelect(notify);
                }
            });
        }

    }

    /**
     * The three setters only store their callback. Each callback is called directly from its click
     * handler, so it must be set before that view is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(XmDianzanEntity model);
    }

    public interface OnDeleteListener {
        public void onDelete(XmDianzanEntity model);
    }

    public interface OnSelectListener {
        public void onSelect(XmDianzanEntity model);
    }

    /**
     * Looks up the row's views by id once, when the holder is created. main is the whole-row
     * target for selection, del is the delete target and bianjiLayout is the edit target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout main;
        private Button del;
        XmCircleImageview dianzanImg;
        TextView nameTv, phoneTv, addressTv, morenTv;
        RelativeLayout bianjiLayout;

        ViewHolder(View itemView) {
            super(itemView);
            main = (RelativeLayout) itemView.findViewById(R.id.main);
            del = (Button) itemView.findViewById(R.id.delete);
            dianzanImg = (XmCircleImageview) itemView.findViewById(R.id.dianzan_img);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            morenTv = (TextView) itemView.findViewById(R.id.moren_tv);
            bianjiLayout = (RelativeLayout) itemView.findViewById(R.id.bianji_layout);
        }
    }
}
