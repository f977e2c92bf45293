/*
 * Connects the fragment's list field to the dongtai_recycle view when binding, and sets that field
 * back to null when unbinding.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

public class XcDongtaiFragment$$ViewBinder<T extends com.belvotia.fragment.XcDongtaiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the exception message that ButterKnife throws when the
    // required view is not in the layout.
    view = finder.findRequiredView(source, R.id.dongtai_recycle, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.dongtai_recycle, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
