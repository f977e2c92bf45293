/*
 * ButterKnife binder for XmGuanzhuAdapter.ViewHolder. bind finds R.id.fensi_head_img in the source
 * as a required view and assigns it to fensiHeadImg, and unbind sets that field back to null.
 */
package com.belvotia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;

public class XmGuanzhuAdapter$ViewHolder$$ViewBinder<T extends XmGuanzhuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fensi_head_img, "field 'fensiHeadImg'");
    target.fensiHeadImg = (XmCircleImageview) finder.castView(view, R.id.fensi_head_img, "field 'fensiHeadImg'");
  }

  @Override public void unbind(T target) {
    target.fensiHeadImg = null;
  }
}
