/*
 * Owns the data list for RecyclerView adapters: subclasses create holders in getViewHolder and
 * bind in onBindViewHolder_, while the base answers count and ids and offers edits that notify the
 * view. The list given to the constructor is kept, not copied, so caller and adapter share it.
 */
package com.belvotia.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：持有数据列表，子类只创建和绑定ViewHolder。
 */
public abstract class MyBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> data;
    protected LayoutInflater mInflater;

    public MyBaseAdapter(Activity context, List<T> data) {
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so data is never null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract VH getViewHolder();

    protected abstract void onBindViewHolder_(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are unused: there is one view type, and getViewHolder gets no parent
        // to inflate into.
        return getViewHolder();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder_(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The position: callers turn stable ids on (setHasStableIds) for their like/comment row updates. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void append(List<T> list) {
        // The identity check skips appending the adapter's own list onto itself; the refresh runs
        // even when nothing was added.
        if (list != null && list != data) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        // position must be 0..size; otherwise add throws before any notify.
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // position must be 0..size - 1; a bad index throws before notifyItemRemoved.
        data.remove(position);
        notifyItemRemoved(position);
    }
}
