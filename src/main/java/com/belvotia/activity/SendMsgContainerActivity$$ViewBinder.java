/*
 * Binds SendMsgContainerActivity's containerLayout field from R.id.container_layout when
 * ButterKnife.bind runs, and clears it again on unbind.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvotia.R;

public class SendMsgContainerActivity$$ViewBinder<T extends com.belvotia.activity.SendMsgContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming 'containerLayout' if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container_layout, "field 'containerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.containerLayout = null;
  }
}
