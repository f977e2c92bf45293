/*
 * Binds the fragment's four view fields to views found by id in the given source, and sends clicks
 * on the back layout to the fragment's onClick. unbind sets the same four fields to null, so the
 * fragment holds no view references afterwards.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmHuoDongFragment$$ViewBinder<T extends com.belvotia.fragment.XmHuoDongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout. It never returns null.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The debouncing listener drops clicks that follow the first one too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
