/*
 * Sets up ButterKnife injection for XcOtherMainFragment. bind looks up ten views by id in the
 * source, casts each to its field's type and stores it on the fragment, and routes clicks on two
 * of them to the fragment's onClick. unbind nulls the same ten fields. The fragment calls unbind
 * from onDestroyView, so its late network callbacks must check these fields for null.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XcOtherMainFragment$$ViewBinder<T extends com.belvotia.fragment.XcOtherMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id here must exist in the inflated layout. castView then checks the found view against
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.home_city, "field 'mHomeCity'");
    target.mHomeCity = finder.castView(view, R.id.home_city, "field 'mHomeCity'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'mSearchButton'");
    target.mSearchButton = finder.castView(view, R.id.search_button, "field 'mSearchButton'");
    view = finder.findRequiredView(source, R.id.history_button, "field 'mHistoryButton'");
    target.mHistoryButton = finder.castView(view, R.id.history_button, "field 'mHistoryButton'");
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.location_lay, "field 'locationLay'");
    target.locationLay = finder.castView(view, R.id.location_lay, "field 'locationLay'");
    view = finder.findRequiredView(source, R.id.redioview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.redioview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.home_rafresh, "field 'homeRafresh'");
    target.homeRafresh = finder.castView(view, R.id.home_rafresh, "field 'homeRafresh'");
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicking after the previous one. It then hands the view to the fragment's onClick, which
    // dispatches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // share_button goes to the same onClick, but that method has no case for its id, so clicks on
    // it do nothing there.
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onClick'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.home_layout, "field 'homeLayout'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mHomeCity = null;
    target.mSearchButton = null;
    target.mHistoryButton = null;
    target.titleName = null;
    target.locationLay = null;
    target.mRecyclerview = null;
    target.homeRafresh = null;
    target.xBackLayout = null;
    target.shareButton = null;
    target.homeLayout = null;
  }
}
