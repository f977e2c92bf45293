/*
 * Binds the pay-success screen's views to its activity. bind looks up each required view in source
 * by id and casts it into the matching field of target. It also puts debounced click listeners on
 * the back and back-to-shop views, and both listeners forward to target.onViewClicked. unbind sets
 * the six view fields back to null but leaves the listeners on the views. The activity reads none
 * of these fields safely until bind has run.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XZPaySuccessActivity$$ViewBinder<T extends XZPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from the layout, so a renamed id fails at bind time and not later.
    target.payImg = finder.castView((View) finder.findRequiredView(source, R.id.pay_img, "field 'payImg'"), R.id.pay_img, "field 'payImg'");
    target.payName = finder.castView((View) finder.findRequiredView(source, R.id.pay_name, "field 'payName'"), R.id.pay_name, "field 'payName'");
    target.guigeTv = finder.castView((View) finder.findRequiredView(source, R.id.guige_tv, "field 'guigeTv'"), R.id.guige_tv, "field 'guigeTv'");
    target.countTv = finder.castView((View) finder.findRequiredView(source, R.id.count_tv, "field 'countTv'"), R.id.count_tv, "field 'countTv'");
    target.payPrice = finder.castView((View) finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'"), R.id.pay_price, "field 'payPrice'");
    target.orderNum = finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"), R.id.order_num, "field 'orderNum'");
    view = (View) finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.payImg = null;
    target.payName = null;
    target.guigeTv = null;
    target.countTv = null;
    target.payPrice = null;
    target.orderNum = null;
  }
}
