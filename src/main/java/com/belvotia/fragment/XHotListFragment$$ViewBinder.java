/*
 * Wires the views of the hot-list layout into XHotListFragment's package-private fields and sends
 * clicks on new_tv, hot_tv and ly_back to its single onClick, which then switches on the view id.
 * bind must run before the fragment reads any of these fields. unbind nulls them again so the
 * fragment stops holding the old views.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XHotListFragment$$ViewBinder<T extends XHotListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is missing from the
    // source layout, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.new_tv, "field 'newTv' and method 'onClick'");
    target.newTv = finder.castView(view, R.id.new_tv, "field 'newTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick only once and starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv' and method 'onClick'");
    target.hotTv = finder.castView(view, R.id.hot_tv, "field 'hotTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_reyccle, "field 'hotReyccle'");
    target.hotReyccle = finder.castView(view, R.id.hot_reyccle, "field 'hotReyccle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    // ly_back is bound only for its click and has no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep their reference to
   * target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.newTv = null;
    target.hotTv = null;
    target.hotReyccle = null;
    target.tabLayout = null;
    target.searchButton = null;
  }
}
