/*
 * Binds XManhuaListFragment's tuijianRecycle field to the XRecyclerView with id tuijian_recycle
 * when ButterKnife binds the fragment, and sets that field back to null on unbind so the fragment
 * drops its view reference.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

public class XManhuaListFragment$$ViewBinder<T extends XManhuaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    target.tuijianRecycle = (XRecyclerView) finder.castView(view, R.id.tuijian_recycle, "field 'tuijianRecycle'");
  }

  @Override public void unbind(T target) {
    target.tuijianRecycle = null;
  }
}
