/*
 * Binds four views from the layout to the fragment's fields and sends clicks on the back layout to
 * onViewClicked; unbind sets all four fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcGaoshiFragment$$ViewBinder<T extends com.belvotia.fragment.XcGaoshiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    // This description names both the field and the click method, because the same lookup fills
    // xBackLayout and attaches the click handler.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread turns
    // it back on, so several taps in quick succession call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.gaoshi_title, "field 'gaoshiTitle'");
    target.gaoshiTitle = finder.castView(view, R.id.gaoshi_title, "field 'gaoshiTitle'");
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.xBackLayout = null;
    target.noticeTv = null;
    target.gaoshiTitle = null;
  }
}
