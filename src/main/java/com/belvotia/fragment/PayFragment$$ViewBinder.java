/*
 * Binds PayFragment's views. The two payment option views are each looked up once, stored in
 * mAlplay and mWechat, and given a debounced listener that calls target.onClick. mLoginTv is only
 * stored; its listener is set in PayFragment.onResume. unbind clears the three fields.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class PayFragment$$ViewBinder<T extends com.belvotia.fragment.PayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the listener, so its description names both.
    view = finder.findRequiredView(source, R.id.alplay, "field 'mAlplay' and method 'onClick'");
    target.mAlplay = finder.castView(view, R.id.alplay, "field 'mAlplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "field 'mWechat' and method 'onClick'");
    target.mWechat = finder.castView(view, R.id.wechat, "field 'mWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoginTv = finder.castView(finder.findRequiredView(source, R.id.login_Tv, "field 'mLoginTv'"), R.id.login_Tv, "field 'mLoginTv'");
  }

  @Override public void unbind(T target) {
    target.mAlplay = null;
    target.mWechat = null;
    target.mLoginTv = null;
  }
}
