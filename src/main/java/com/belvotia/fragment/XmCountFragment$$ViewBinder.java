/*
 * Connects the fragment's fields to the views in its layout and forwards some of their clicks to
 * the fragment. bind looks up each view by id in source and casts it to the field's type, with the
 * quoted text naming the field in any failure report. It assigns the result to the matching field
 * on target. The back layout and the two tab layouts also get a debounced listener that calls
 * target.onClick. unbind sets every bound field back to null.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmCountFragment$$ViewBinder<T extends XmCountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable view, so the same instance fills the field and
        // also receives the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
        target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
        // so a fast double tap calls onClick only once. onClick then chooses its action by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
        target.fensiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fensi_tv, "field 'fensiTv'"), R.id.fensi_tv, "field 'fensiTv'");
        // The underline stays a plain View, so no castView step is needed.
        target.fensiUnderline = (View) finder.findRequiredView(source, R.id.fensi_underline, "field 'fensiUnderline'");
        view = (View) finder.findRequiredView(source, R.id.fensi_layout, "field 'fensiLayout' and method 'onClick'");
        target.fensiLayout = (RelativeLayout) finder.castView(view, R.id.fensi_layout, "field 'fensiLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.guanzhuTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guanzhu_tv, "field 'guanzhuTv'"), R.id.guanzhu_tv, "field 'guanzhuTv'");
        target.guanzhuUnderline = (View) finder.findRequiredView(source, R.id.guanzhu_underline, "field 'guanzhuUnderline'");
        view = (View) finder.findRequiredView(source, R.id.guanzhu_layout, "field 'guanzhuLayout' and method 'onClick'");
        target.guanzhuLayout = (RelativeLayout) finder.castView(view, R.id.guanzhu_layout, "field 'guanzhuLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two recyclers and two refresh layouts get no listener here; the fragment attaches
        // its loading and retry listeners to them after binding.
        target.fensiRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fensi_recycle, "field 'fensiRecycle'"), R.id.fensi_recycle, "field 'fensiRecycle'");
        target.fensiRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fensi_refresh, "field 'fensiRefresh'"), R.id.fensi_refresh, "field 'fensiRefresh'");
        target.guanzhuRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.guanzhu_recycle, "field 'guanzhuRecycle'"), R.id.guanzhu_recycle, "field 'guanzhuRecycle'");
        target.guanzhuRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.guanzhu_refresh, "field 'guanzhuRefresh'"), R.id.guanzhu_refresh, "field 'guanzhuRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.xBackLayout = null;
        target.titleName = null;
        target.fensiTv = null;
        target.fensiUnderline = null;
        target.fensiLayout = null;
        target.guanzhuTv = null;
        target.guanzhuUnderline = null;
        target.guanzhuLayout = null;
        target.fensiRecycle = null;
        target.fensiRefresh = null;
        target.guanzhuRecycle = null;
        target.guanzhuRefresh = null;
    }
}
