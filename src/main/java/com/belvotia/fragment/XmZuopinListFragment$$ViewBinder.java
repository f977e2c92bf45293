/*
 * Binds the fragment's root-layout views to its fields and clears them again. bind looks up each
 * required id, casts it to the field's type, and sends clicks on the back and detail areas to the
 * fragment's onClick. unbind sets the six view fields back to null, so fragment callbacks that
 * check those fields can tell the view is gone.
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

public class XmZuopinListFragment$$ViewBinder<T extends XmZuopinListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj) {
        // The quoted text names the field and method in the error raised when the id is missing
        // from the layout or has the wrong type.
        View view = (View) finder.findRequiredView(obj, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
        target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
        // Clicks go through ButterKnife's debouncing listener before reaching target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
        target.fabuRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.fabu_recycle, "field 'fabuRecycle'"), R.id.fabu_recycle, "field 'fabuRecycle'");
        target.fabuRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(obj, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'");
        target.tuijianCount = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tuijian_count, "field 'tuijianCount'"), R.id.tuijian_count, "field 'tuijianCount'");
        target.zuopinLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.zuopin_layout, "field 'zuopinLayout'"), R.id.zuopin_layout, "field 'zuopinLayout'");
        ((View) finder.findRequiredView(obj, R.id.detail_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared and the click listeners stay on the views. detail_layout has no
        // field, so nothing is reset for it.
        target.xBackLayout = null;
        target.titleName = null;
        target.fabuRecycle = null;
        target.fabuRefresh = null;
        target.tuijianCount = null;
        target.zuopinLayout = null;
    }
}
