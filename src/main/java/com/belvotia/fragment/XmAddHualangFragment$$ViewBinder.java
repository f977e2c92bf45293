/*
 * Binds the hualang fragment's four view fields to views of its layout by resource id and sends
 * clicks on the back layout to the fragment's onClick. bind must run on an inflated view that
 * contains every id, and unbind sets all four fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmAddHualangFragment$$ViewBinder<T extends com.belvotia.fragment.XmAddHualangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.tuijianRecycle = finder.castView(finder.findRequiredView(source, R.id.tuijian_recycle, "field 'tuijianRecycle'"), R.id.tuijian_recycle, "field 'tuijianRecycle'");
    target.tuijianRefresh = finder.castView(finder.findRequiredView(source, R.id.tuijian_refresh, "field 'tuijianRefresh'"), R.id.tuijian_refresh, "field 'tuijianRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.tuijianRecycle = null;
    target.tuijianRefresh = null;
  }
}
