/*
 * Connects the back_tv view of XcHualangWaitActivity to its onViewClicked method through
 * ButterKnife's debouncing click listener, which ignores rapid repeat clicks. unbind is empty
 * because no fields are bound.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcHualangWaitActivity$$ViewBinder<T extends XcHualangWaitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
