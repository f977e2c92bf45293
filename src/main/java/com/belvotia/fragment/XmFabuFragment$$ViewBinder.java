/*
 * Connects the views of the XmFabuFragment layout to the fragment's fields and sends clicks to its
 * onClick through DebouncingOnClickListener. bind looks up each required view by id in the source,
 * casts it and stores it on the target. The back layout gets both a field and a listener. unbind
 * nulls the five stored fields.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmFabuFragment$$ViewBinder<T extends XmFabuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'");
    target.fabuRecycle = finder.castView(view, R.id.fabu_recycle, "field 'fabuRecycle'");
    view = finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'");
    target.fabuRefresh = finder.castView(view, R.id.fabu_refresh, "field 'fabuRefresh'");
    view = finder.findRequiredView(source, R.id.tuijian_count, "field 'tuijianCount'");
    target.tuijianCount = finder.castView(view, R.id.tuijian_count, "field 'tuijianCount'");
    // The detail layout is looked up only so a listener can be attached. It has no field, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.detail_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.fabuRecycle = null;
    target.fabuRefresh = null;
    target.tuijianCount = null;
  }
}
