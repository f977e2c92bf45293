/*
 * Binds the title, the banner pager and the web view into XHuodongFragment's fields and sets a
 * debounced click on x_back_layout that calls onViewClicked. unbind nulls the three fields but
 * leaves the click listener on the view.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XHuodongFragment$$ViewBinder<T extends XHuodongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'");
    target.customViewPager = finder.castView(view, R.id.customViewPager, "field 'customViewPager'");
    view = finder.findRequiredView(source, R.id.huodong_view, "field 'huodongView'");
    target.huodongView = finder.castView(view, R.id.huodong_view, "field 'huodongView'");
    // x_back_layout gets only a click listener and no field, but findRequiredView still throws if
    // the layout lacks that id.
    view = finder.findRequiredView(source, R.id.x_back_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.customViewPager = null;
    target.huodongView = null;
  }
}
