/*
 * Binds the web view and back layout into XHualangDetailFragment's fields and sends back-layout
 * clicks to onViewClicked through a debounced listener; unbind nulls both fields.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XHualangDetailFragment$$ViewBinder<T extends XHualangDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huodong_view, "field 'huodongView'");
    target.huodongView = finder.castView(view, R.id.huodong_view, "field 'huodongView'");
    // One lookup serves both the field and the click listener; it throws if x_back_layout is
    // missing from the content view.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.huodongView = null;
    target.xBackLayout = null;
  }
}
