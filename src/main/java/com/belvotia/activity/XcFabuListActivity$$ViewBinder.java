/*
 * Binds the activity's view fields from its layout and sends taps on two views to the activity's
 * onClick. bind looks up each required view by id through the Finder, casts it to the field's type
 * and assigns it, while unbind sets the same seven fields back to null. The click listeners are
 * never removed by unbind.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

/**
 * Each lookup passes the id together with a label naming the field or method, and the Finder uses
 * that label when it reports a missing or mistyped view.
 */
public class XcFabuListActivity$$ViewBinder<T extends XcFabuListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails on a missing id rather than returning null, so every field set
        // below is non-null once bind returns.
        target.tuijianCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tuijian_count, "field 'tuijianCount'"), R.id.tuijian_count, "field 'tuijianCount'");
        target.fabuRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'"), R.id.fabu_recycle, "field 'fabuRecycle'");
        target.fabuRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'");
        target.zuopinLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.zuopin_layout, "field 'zuopinLayout'"), R.id.zuopin_layout, "field 'zuopinLayout'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.fabuListRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fabu_list_recycle, "field 'fabuListRecycle'"), R.id.fabu_list_recycle, "field 'fabuListRecycle'");
        target.xiangqingImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xiangqing_img, "field 'xiangqingImg'"), R.id.xiangqing_img, "field 'xiangqingImg'");
        View view;
        // The view variable is reused for both click targets; only the listener is kept, and no
        // field holds these views.
        view = (View) finder.findRequiredView(source, R.id.ly_back, "method 'onClick'");
        // DebouncingOnClickListener runs doClick for one tap and drops further taps that arrive
        // before it resets, so a double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.detail_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. Code that reads one of them after unbind must check it for
     * null.
     */
    @Override
    public void unbind(T target) {
        target.tuijianCount = null;
        target.fabuRecycle = null;
        target.fabuRefresh = null;
        target.zuopinLayout = null;
        target.titleTv = null;
        target.fabuListRecycle = null;
        target.xiangqingImg = null;
    }
}
