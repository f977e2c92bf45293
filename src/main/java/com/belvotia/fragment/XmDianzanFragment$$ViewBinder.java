/*
 * Connects the views of the XmDianzanFragment layout to the fragment's fields and sends clicks on
 * two of them to its onClick. bind looks up each required view by id in the source, casts it and
 * stores it on the target. The back layout and the search button also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same five fields.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmDianzanFragment$$ViewBinder<T extends XmDianzanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is not in the layout,
    // so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'");
    target.notifyRecycle = finder.castView(view, R.id.notify_recycle, "field 'notifyRecycle'");
    view = finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'");
    target.notifyRefresh = finder.castView(view, R.id.notify_refresh, "field 'notifyRefresh'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this the fragment's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
    target.searchButton = null;
  }
}
