/*
 * Connects XPhbFragment's fields to views in its layout and routes clicks to it. The back layout
 * both fills xBackLayout and sends its clicks to onClick. new_tab and hot_tab get no field; each
 * sends clicks to onViewClicked, which tells them apart by view id. The listeners are
 * DebouncingOnClickListener instances, so clicks that arrive in quick succession are collapsed
 * into one. unbind nulls the five fields but leaves the listeners on the views.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XPhbFragment$$ViewBinder<T extends XPhbFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    target.tuijianRecycle = (XRecyclerView) finder.castView(view, R.id.tuijian_recycle, "field 'tuijianRecycle'");
    view = finder.findRequiredView(source, R.id.tuijian_refresh, "field 'tuijianRefresh'");
    target.tuijianRefresh = (RefreshLayout) finder.castView(view, R.id.tuijian_refresh, "field 'tuijianRefresh'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (LinearLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The same view variable is reused; this tab gets only a click listener because the fragment
    // declares no field for it.
    view = finder.findRequiredView(source, R.id.new_tab, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_tab, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.tuijianRecycle = null;
    target.tuijianRefresh = null;
    target.tabLayout = null;
  }
}
