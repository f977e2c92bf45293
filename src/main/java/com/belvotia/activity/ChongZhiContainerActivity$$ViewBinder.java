/*
 * Binds the container activity's containerLayout field. bind finds the view with id
 * container_layout in source, throws if it is missing, casts it and stores it. unbind sets the
 * field back to null.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;

public class ChongZhiContainerActivity$$ViewBinder<T extends ChongZhiContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container_layout, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
  }
}
