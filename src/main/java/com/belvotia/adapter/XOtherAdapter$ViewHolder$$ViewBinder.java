/*
 * Binds the ViewHolder's xmTouxiang field through ButterKnife: bind looks up the view with id
 * xm_touxiang as a required view and casts it to XmCircleImageview, and unbind sets the field back
 * to null.
 */
package com.belvotia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;

public class XOtherAdapter$ViewHolder$$ViewBinder<T extends XOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xm_touxiang, "field 'xmTouxiang'");
    target.xmTouxiang = (XmCircleImageview) finder.castView(view, R.id.xm_touxiang, "field 'xmTouxiang'");
  }

  @Override
  public void unbind(T target) {
    target.xmTouxiang = null;
  }
}
