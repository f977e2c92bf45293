/*
 * Binds the message screen's views into the fragment by id. The back button, title, message list,
 * refresh container and text input go into fields, and both the back button and the send button
 * forward clicks to target.onClick. The send button is looked up only to attach its listener, so
 * it has no field, and unbind clears just the five stored views.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmYijianFragment$$ViewBinder<T extends XmYijianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every view listed here must exist in the
    // inflated layout.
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
    view = finder.findRequiredView(source, R.id.send_et, "field 'sendEt'");
    target.sendEt = finder.castView(view, R.id.send_et, "field 'sendEt'");
    // The send button is not kept in a field; only its click listener holds a reference to the
    // target.
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
    target.sendEt = null;
  }
}
