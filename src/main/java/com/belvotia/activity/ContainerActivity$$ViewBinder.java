/*
 * Binds the containerLayout field of ContainerActivity. bind looks up container_layout in source,
 * requires it to exist, casts it and assigns it. unbind clears the field to null.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;

public class ContainerActivity$$ViewBinder<T extends ContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container_layout, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
  }
}
