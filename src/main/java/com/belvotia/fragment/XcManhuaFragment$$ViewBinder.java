/*
 * Copies views from the inflated layout into the fragment's fields and wires the back layout's
 * clicks to its onClick. bind finds each view by id in source and casts it into the matching
 * field. unbind sets those same fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcManhuaFragment$$ViewBinder<T extends XcManhuaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back layout is both stored and made clickable, so the error text names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the clicked view
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    target.tuijianRecycle = finder.castView(view, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    view = finder.findRequiredView(source, R.id.manhua_layout, "field 'manhuaLayout'");
    target.manhuaLayout = finder.castView(view, R.id.manhua_layout, "field 'manhuaLayout'");
    view = finder.findRequiredView(source, R.id.manhua_refresh, "field 'manhuaRefresh'");
    target.manhuaRefresh = finder.castView(view, R.id.manhua_refresh, "field 'manhuaRefresh'");
  }

  /**
   * Clears exactly the five fields that bind assigned, so views are not held after the fragment's
   * view is torn down.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.tuijianRecycle = null;
    target.manhuaLayout = null;
    target.manhuaRefresh = null;
  }
}
