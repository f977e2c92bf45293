/*
 * Binds XmChongZhiRecordFragment's back layout, title and list fields to views of its layout by
 * id, and forwards back-layout clicks to its onClick through a debouncing listener. Its unbind
 * nulls the same four fields, which is why the fragment's network callback checks the list for
 * null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmChongZhiRecordFragment$$ViewBinder<T extends com.belvotia.fragment.XmChongZhiRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The listener holds the target, so clicks keep calling onClick on the same fragment instance
    // that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.fabuRecycle = finder.castView(finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'"), R.id.fabu_recycle, "field 'fabuRecycle'");
    target.fabuRefresh = finder.castView(finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.fabuRecycle = null;
    target.fabuRefresh = null;
  }
}
