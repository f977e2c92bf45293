/*
 * Binds XmNotifyFragment's views with ButterKnife. bind looks up four required views by id in
 * source, casts each one and stores it in the fragment's field, and sends debounced clicks on the
 * back layout to onClick. unbind sets the same four fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmNotifyFragment$$ViewBinder<T extends com.belvotia.fragment.XmNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method for the error ButterKnife raises when
    // this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'");
    target.notifyRecycle = finder.castView(view, R.id.notify_recycle, "field 'notifyRecycle'");
    view = finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'");
    target.notifyRefresh = finder.castView(view, R.id.notify_refresh, "field 'notifyRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the fragment's view is gone, so later code must
    // check them for null.
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
  }
}
