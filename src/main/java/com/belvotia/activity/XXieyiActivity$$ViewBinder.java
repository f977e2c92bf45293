/*
 * Connects XXieyiActivity to its layout: the PDF view and title view are stored on the target, and
 * clicks on the title view and on ly_back both go to onViewClicked.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XXieyiActivity$$ViewBinder<T extends XXieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xieyi_view, "field 'xieyiView'");
    target.xieyiView = finder.castView(view, R.id.xieyi_view, "field 'xieyiView'");
    // title_tv is looked up once and used for both the field and the click listener, so one view
    // carries both bindings; unbind clears the fields but leaves the listeners in place.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xieyiView = null;
    target.titleTv = null;
  }
}
