/*
 * Binds the list screen's views into the fragment by id: the title text, list, refresh container
 * and back button. Back-button clicks are forwarded to target.onClick through a debounced
 * listener, and unbind clears all four fields so the fragment stops referencing the destroyed
 * views.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmZuopinTuijianFragment$$ViewBinder<T extends XmZuopinTuijianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the layout, and the error message names the
    // field.
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.zuopintuijian_recycle, "field 'zuopintuijianRecycle'");
    target.zuopintuijianRecycle = finder.castView(view, R.id.zuopintuijian_recycle, "field 'zuopintuijianRecycle'");
    view = finder.findRequiredView(source, R.id.zuopintuijian_refresh, "field 'zuopintuijianRefresh'");
    target.zuopintuijianRefresh = finder.castView(view, R.id.zuopintuijian_refresh, "field 'zuopintuijianRefresh'");
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The debounced listener filters rapid repeat clicks, so back reaches onClick once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.zuopintuijianRecycle = null;
    target.zuopintuijianRefresh = null;
    target.xBackLayout = null;
  }
}
