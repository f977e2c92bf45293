/*
 * Binds the single view reference xmTouxiang on an XcHualangAdapter.ViewHolder. bind looks up
 * R.id.xm_touxiang in the source and casts it, and unbind sets the field back to null.
 */
package com.belvotia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;

public class XcHualangAdapter$ViewHolder$$ViewBinder<T extends XcHualangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.xmTouxiang = (XmCircleImageview) finder.castView((View) finder.findRequiredView(source, R.id.xm_touxiang, "field 'xmTouxiang'"), R.id.xm_touxiang, "field 'xmTouxiang'");
    }

    @Override
    public void unbind(T target) {
        target.xmTouxiang = null;
    }
}
