/*
 * Binds a HuodongActivity's views and clicks using ButterKnife's generated-binder pattern. bind
 * looks up each id in source, casts it into the matching field, and attaches a debouncing listener
 * that forwards to the activity's single onViewClicked handler. Five views get that listener: the
 * back layout, both tabs, pcenter and paihangbang. unbind nulls the same fields that bind filled,
 * so the activity stops holding views after teardown. It does not touch the listeners set on the
 * views.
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
import com.belvotia.widgets.MyButton;

import net.solroto.applibrary.wight.RefreshLayout;

/**
 * Generic over T so that one binder can serve HuodongActivity and any subclass. The fields it
 * writes must not be private, or this class could not assign them.
 */
public class HuodongActivity$$ViewBinder<T extends HuodongActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error that quotes the given description when the id is absent from
   * source, so every id listed here must exist in the layout already inflated for target. castView
   * then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; that is harmless because each listener below
    // captures target, not view.
    View view;
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.x_back_layout, "field 'backLayout'");
    // Debounced so that a rapid repeat tap is dropped instead of running onViewClicked twice;
    // onViewClicked tells the senders apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zahuopuRecycle, "field 'zahuopuRecycle'");
    target.zahuopuRecycle = finder.castView(view, R.id.zahuopuRecycle, "field 'zahuopuRecycle'");
    view = finder.findRequiredView(source, R.id.find_layout, "field 'findLayout'");
    target.findLayout = finder.castView(view, R.id.find_layout, "field 'findLayout'");
    view = finder.findRequiredView(source, R.id.shop_refresh, "field 'shopRefresh'");
    target.shopRefresh = finder.castView(view, R.id.shop_refresh, "field 'shopRefresh'");
    view = finder.findRequiredView(source, R.id.hotRecycle, "field 'hotRecycle'");
    target.hotRecycle = finder.castView(view, R.id.hotRecycle, "field 'hotRecycle'");
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
    target.stickyLayout = finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
    view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // newTab and hotTab both get a field and a listener, so the tab styling in the activity and
    // the click switch use the same views.
    view = finder.findRequiredView(source, R.id.new_tab, "field 'newTab' and method 'onViewClicked'");
    target.newTab = finder.castView(view, R.id.new_tab, "field 'newTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_tab, "field 'hotTab' and method 'onViewClicked'");
    target.hotTab = finder.castView(view, R.id.hot_tab, "field 'hotTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.music_layout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.music_layout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.bofang, "field 'bofang'");
    target.bofang = finder.castView(view, R.id.bofang, "field 'bofang'");
    view = finder.findRequiredView(source, R.id.yinyue_button, "field 'yinyueButton'");
    target.yinyueButton = finder.castView(view, R.id.yinyue_button, "field 'yinyueButton'");
    view = finder.findRequiredView(source, R.id.refrash_tv, "field 'refrashTv'");
    target.refrashTv = finder.castView(view, R.id.refrash_tv, "field 'refrashTv'");
    // pcenter and paihangbang have no field; they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.pcenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paihangbang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fifteen fields bind assigned. After this, the activity's network callbacks
   * that null-check these fields skip their view work.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.backLayout = null;
    target.zahuopuRecycle = null;
    target.findLayout = null;
    target.shopRefresh = null;
    target.hotRecycle = null;
    target.stickyLayout = null;
    target.shop = null;
    target.tabLayout = null;
    target.newTab = null;
    target.hotTab = null;
    target.musicLayout = null;
    target.bofang = null;
    target.yinyueButton = null;
    target.refrashTv = null;
  }
}
