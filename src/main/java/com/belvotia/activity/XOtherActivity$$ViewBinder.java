/*
 * Binds eleven views of XOtherActivity from their layout ids into its package-visible fields. It
 * also attaches click handlers to the back layout and the share button, and both handlers call the
 * activity's single onClick. unbind sets every bound field back to null but does not remove the
 * click listeners.
 */
package com.belvotia.activity;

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

public class XOtherActivity$$ViewBinder<T extends com.belvotia.activity.XOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error that names the field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.home_city, "field 'mHomeCity'");
    // castView fails with an error naming the field if the found view's type differs from the
    // field's declared type.
    target.mHomeCity = finder.castView(view, R.id.home_city, "field 'mHomeCity'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'mSearchButton'");
    target.mSearchButton = finder.castView(view, R.id.search_button, "field 'mSearchButton'");
    view = finder.findRequiredView(source, R.id.history_button, "field 'mHistoryButton'");
    target.mHistoryButton = finder.castView(view, R.id.history_button, "field 'mHistoryButton'");
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.location_lay, "field 'locationLay'");
    target.locationLay = finder.castView(view, R.id.location_lay, "field 'locationLay'");
    // The view with id redioview is stored in the field mRecyclerview; the id and field names
    // differ.
    view = finder.findRequiredView(source, R.id.redioview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.redioview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.home_rafresh, "field 'homeRafresh'");
    target.homeRafresh = finder.castView(view, R.id.home_rafresh, "field 'homeRafresh'");
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener is ButterKnife's click wrapper that debounces repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back layout and the share button both reach this one onClick, so onClick must tell
        // them apart, e.g. by the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onClick'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.home_layout, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.hualang_recycle, "field 'hualangRecycle'");
    target.hualangRecycle = finder.castView(view, R.id.hualang_recycle, "field 'hualangRecycle'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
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
    target.hualangRecycle = null;
  }
}
