/*
 * Connects the views with ids next_img and ly_back to the target's onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores repeat taps that arrive too soon after a
 * handled one; findRequiredView fails if either view is missing from the layout.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XuAlbumActivity$$ViewBinder<T extends com.belvotia.activity.XuAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next_img, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * No view fields are bound, so nothing has to be released.
   */
  @Override public void unbind(T target) {
  }
}
