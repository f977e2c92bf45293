/*
 * Binds XOtherSecondActivity's list and refresh-layout fields by id, and unbind sets both back to
 * null.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XOtherSecondActivity$$ViewBinder<T extends com.belvotia.activity.XOtherSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, and castView
    // fails if the view's type differs from the field's type.
    view = finder.findRequiredView(source, R.id.redioview, "field 'redioview'");
    target.redioview = finder.castView(view, R.id.redioview, "field 'redioview'");
    view = finder.findRequiredView(source, R.id.home_rafresh, "field 'homeRafresh'");
    target.homeRafresh = finder.castView(view, R.id.home_rafresh, "field 'homeRafresh'");
  }

  @Override
  public void unbind(T target) {
    target.redioview = null;
    target.homeRafresh = null;
  }
}
