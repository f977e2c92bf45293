/*
 * Fills a HomeHolder's cancleLayout and payLayout fields from a source view through ButterKnife,
 * and clears them again on unbind.
 */
package com.belvotia.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotia.R;

public class XhomeRedioAdapter$HomeHolder$$ViewBinder<T extends XhomeRedioAdapter.HomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, so both
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.cancle_layout, "field 'cancleLayout'");
    target.cancleLayout = (RelativeLayout) finder.castView(view, R.id.cancle_layout, "field 'cancleLayout'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = (RelativeLayout) finder.castView(view, R.id.pay_layout, "field 'payLayout'");
  }

  @Override public void unbind(T target) {
    target.cancleLayout = null;
    target.payLayout = null;
  }
}
