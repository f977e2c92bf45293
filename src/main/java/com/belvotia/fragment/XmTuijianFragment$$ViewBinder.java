/*
 * Wires the fragment's layout into its fields: bind looks up the back button, title text, list and
 * refresh container by id in source, casts each into the matching field of target, and sends
 * back-button clicks to target.onClick; unbind sets the same four fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmTuijianFragment$$ViewBinder<T extends XmTuijianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The debouncing listener filters rapid repeat clicks, so a double tap on back reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    target.tuijianRecycle = finder.castView(view, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    view = finder.findRequiredView(source, R.id.tuijian_refresh, "field 'tuijianRefresh'");
    target.tuijianRefresh = finder.castView(view, R.id.tuijian_refresh, "field 'tuijianRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.tuijianRecycle = null;
    target.tuijianRefresh = null;
  }
}
