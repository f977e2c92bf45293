/*
 * Binds the containerLayout field of DetailContainerActivity. bind finds the required view
 * container_layout in source and assigns it cast to the field type. unbind nulls the field.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;

public class DetailContainerActivity$$ViewBinder<T extends DetailContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container_layout, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
  }
}
