/*
 * Wires ActivityNewFragment's fields to views in an inflated layout and sends clicks to its one
 * click handler. bind looks up each view by resource id through ButterKnife's Finder, casts it to
 * the field's type and stores it on the target. Five views also get a debouncing click listener
 * that forwards to target.onViewClicked, which then branches on the view's id: the back layout,
 * both tabs, pcenter and paihangbang. unbind clears the fourteen view fields so the fragment stops
 * holding views once its layout is gone.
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
import com.belvotia.widgets.MyButton;

import net.solroto.applibrary.wight.RefreshLayout;

/**
 * The fields it writes are package-private on ActivityNewFragment, so the binder has to live in
 * the same package to assign them directly.
 */
public class ActivityNewFragment$$ViewBinder<T extends ActivityNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a missing id makes the whole bind fail instead of
     * leaving a null field. The quoted description names the field or method in that failure
     * message, and castView uses it the same way when a view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it is cast
        // and stored or given a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.titleName, "field 'titleName'");
        // This view is both stored and clickable, which is why the description names the field and
        // the method together.
        view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'backLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zahuopuRecycle, "field 'zahuopuRecycle'");
        target.zahuopuRecycle = (XRecyclerView) finder.castView(view, R.id.zahuopuRecycle, "field 'zahuopuRecycle'");
        view = (View) finder.findRequiredView(source, R.id.find_layout, "field 'findLayout'");
        target.findLayout = (RelativeLayout) finder.castView(view, R.id.find_layout, "field 'findLayout'");
        view = (View) finder.findRequiredView(source, R.id.shop_refresh, "field 'shopRefresh'");
        target.shopRefresh = (RefreshLayout) finder.castView(view, R.id.shop_refresh, "field 'shopRefresh'");
        view = (View) finder.findRequiredView(source, R.id.hotRecycle, "field 'hotRecycle'");
        target.hotRecycle = (XRecyclerView) finder.castView(view, R.id.hotRecycle, "field 'hotRecycle'");
        view = (View) finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
        target.stickyLayout = (RelativeLayout) finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
        view = (View) finder.findRequiredView(source, R.id.shop, "field 'shop'");
        target.shop = (ImageView) finder.castView(view, R.id.shop, "field 'shop'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (LinearLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.new_tab, "field 'newTab' and method 'onViewClicked'");
        target.newTab = (TextView) finder.castView(view, R.id.new_tab, "field 'newTab'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.hot_tab, "field 'hotTab' and method 'onViewClicked'");
        target.hotTab = (TextView) finder.castView(view, R.id.hot_tab, "field 'hotTab'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.music_layout, "field 'musicLayout'");
        target.musicLayout = (RelativeLayout) finder.castView(view, R.id.music_layout, "field 'musicLayout'");
        view = (View) finder.findRequiredView(source, R.id.bofang, "field 'bofang'");
        target.bofang = (MyButton) finder.castView(view, R.id.bofang, "field 'bofang'");
        view = (View) finder.findRequiredView(source, R.id.yinyue_button, "field 'yinyueButton'");
        target.yinyueButton = (MyButton) finder.castView(view, R.id.yinyue_button, "field 'yinyueButton'");
        // pcenter and paihangbang have no field and only get a click listener. They are still
        // looked up with findRequiredView, so a layout without them fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.pcenter, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.paihangbang, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls exactly the fourteen fields assigned in bind. The two click-only views have nothing to
     * clear, and the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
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
    }
}
