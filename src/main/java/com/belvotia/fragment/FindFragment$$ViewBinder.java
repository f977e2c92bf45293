/*
 * Wires FindFragment's views once its layout is inflated. bind looks up the title, the recycler at
 * R.id.snr_recycler_view and the layout by id, and stores each in its field. It also gives the
 * back layout and R.id.pcenter debounced click listeners that both call onViewClicked. unbind
 * nulls only the three fields, and the listeners stay on their views.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class FindFragment$$ViewBinder<T extends com.belvotia.fragment.FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so each id used here must exist there.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.zahuopuRecycle = finder.castView(finder.findRequiredView(source, R.id.snr_recycler_view, "field 'zahuopuRecycle'"), R.id.snr_recycler_view, "field 'zahuopuRecycle'");
    target.findLayout = finder.castView(finder.findRequiredView(source, R.id.find_layout, "field 'findLayout'"), R.id.find_layout, "field 'findLayout'");
    view = finder.findRequiredView(source, R.id.x_back_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pcenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.zahuopuRecycle = null;
    target.findLayout = null;
  }
}
