/*
 * Wires this fragment's views from the layout into its fields and sends clicks to its handler.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. The back layout and the pcenter view get debounced click listeners, and both call
 * onViewClicked. unbind clears the six view fields so the fragment no longer holds them.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class ActivityOldFragment$$ViewBinder<T extends ActivityOldFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
        View view;
        // The back layout is both stored as a field and given a listener, so one lookup serves
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.x_back_layout, "field 'backLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zahuopuRecycle = finder.castView((View) finder.findRequiredView(source, R.id.zahuopuRecycle, "field 'zahuopuRecycle'"), R.id.zahuopuRecycle, "field 'zahuopuRecycle'");
        target.findLayout = finder.castView((View) finder.findRequiredView(source, R.id.find_layout, "field 'findLayout'"), R.id.find_layout, "field 'findLayout'");
        target.shopRefresh = finder.castView((View) finder.findRequiredView(
                source, R.id.shop_refresh, "field 'shopRefresh'"), R.id.shop_refresh, "field 'shopRefresh'");
        target.hotRecycle = finder.castView((View) finder.findRequiredView(source, R.id.hotRecycle, "field 'hotRecycle'"), R.id.hotRecycle, "field 'hotRecycle'");
        // pcenter is looked up only for its click listener and is never stored on the target, so
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.pcenter, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleName = null;
        target.backLayout = null;
        target.zahuopuRecycle = null;
        target.findLayout = null;
        target.shopRefresh = null;
        target.hotRecycle = null;
    }
}
