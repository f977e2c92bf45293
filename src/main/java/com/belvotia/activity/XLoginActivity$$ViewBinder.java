/*
 * Connects XLoginActivity to its inflated layout. bind looks up the user_rude text view and stores
 * it on the target, then routes clicks on the qq_login, wechat_login and login views to the
 * target's onViewClicked. unbind clears the stored field.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XLoginActivity$$ViewBinder<T extends XLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the click listeners below capture them. findRequiredView
   * throws if an id is missing from source, so every listed view must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_rude, "field 'userRude'");
    target.userRude = finder.castView(view, R.id.user_rude, "field 'userRude'");
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userRude = null;
  }
}
