/*
 * Connects the fragment's layout to its fields. bind looks up each required view by resource id
 * and casts it into the matching field of the target. It also attaches debounced click listeners
 * that forward to the target's onClick, for the back layout and the detail layout. unbind later
 * clears the six view fields.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmXihuanListFragment$$ViewBinder<T extends com.belvotia.fragment.XmXihuanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener. The description string names both
    // uses, so an error for a missing view reports both of them.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.fabuRecycle = finder.castView(finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'"), R.id.fabu_recycle, "field 'fabuRecycle'");
    target.fabuRefresh = finder.castView(finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'");
    target.tuijianCount = finder.castView(finder.findRequiredView(source, R.id.tuijian_count, "field 'tuijianCount'"), R.id.tuijian_count, "field 'tuijianCount'");
    target.zuopinLayout = finder.castView(finder.findRequiredView(source, R.id.zuopin_layout, "field 'zuopinLayout'"), R.id.zuopin_layout, "field 'zuopinLayout'");
    // The detail layout is only a click target, so no field keeps it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.detail_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.fabuRecycle = null;
    target.fabuRefresh = null;
    target.tuijianCount = null;
    target.zuopinLayout = null;
  }
}
