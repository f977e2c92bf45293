/*
 * Base ListView adapter whose items live in a typed List, so getItem returns T instead of Object.
 * Its getView just forwards to the abstract getItemView, which each subclass writes to build or
 * reuse a row. setList, add, remove and clear each change mList and then call
 * notifyDataSetChanged, so the attached list redraws.
 */
package com.belvotia.calender.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

// 通用adapter，不用再每次都去adapter里面处理一大推component了，
//    使用方法，
// 1. 创建通用adapter的继承类，（有了父类不用自己抽取了）比如 IncomeExpendAdapter extends CommonAdapter<DealCounts>
// 2. 实现getItemView,与getview类似，返回容器view
// 即， 先自己写好自己的adapter，到时候还得把adapter对应的view加到listview上，(只不过这个view可以通过adapter的getView方法来得到了)

/**
 * @对象说明：可支持直接得到bean类{@link #getItem(int)},而不是原生的adapter的object
 **/


public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;

    /**
     * Leaves mContext and mInflater null, so a subclass built this way must inflate its rows with
     * its own inflater.
     */
    public CommonAdapter() {
        mList = new ArrayList<T>();
    }

    /**
     * Leaves mList null: getCount reports 0, but add, remove and clear need setList to be called
     * first.
     */
    public CommonAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public CommonAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * <b>说明</b>：两种，一个填充数据之前的初始化，还有一个更新数据
     *
     * @param list 传入的集合
     **/
    public void setList(List<T> list) {
        // The list is kept by reference, not copied, so later edits made by the caller show up
        // after the next notify.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * <b>说明</b>：删除
     *
     * @param t 传入的bean对象
     **/
    public void remove(T t) {
        mList.remove(t);
        notifyDataSetChanged();
    }

    /**
     * <b>说明</b>：增加
     *
     * @param t 传入的bean对象
     **/
    public void add(T t) {
        mList.add(t);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds check here; position must lie in 0..getCount()-1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position,convertView,parent);
    }
//   <p>功能说明</p>：需要调用者自己实现布局，返回重构的view
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

}
