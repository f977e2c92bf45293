/*
 * Binds the banner view with id customViewPager from a source into a HomeHolder target through a
 * ButterKnife finder, and sets that field back to null on unbind.
 */
package com.belvotia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.banner.Banner;

public class XZActivityAdapter$HomeHolder$$ViewBinder<T extends XZActivityAdapter.HomeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.customViewPager = finder.castView((View) finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'"), R.id.customViewPager, "field 'customViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.customViewPager = null;
    }
}
