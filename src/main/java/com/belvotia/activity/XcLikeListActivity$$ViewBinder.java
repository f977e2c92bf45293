/*
 * Wires the views of an XcLikeListActivity to its fields and click handling. bind looks up each
 * required view by resource id in the source and casts it into the matching target field. It then
 * attaches debounced click listeners to the back and detail views, and both forward to
 * target.onClick. unbind later clears the seven view fields, so bind must run before those fields
 * are read.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcLikeListActivity$$ViewBinder<T extends com.belvotia.activity.XcLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so every id bound here must exist in the layout the target set as its content view.
    view = finder.findRequiredView(source, R.id.tuijian_count, "field 'tuijianCount'");
    target.tuijianCount = finder.castView(view, R.id.tuijian_count, "field 'tuijianCount'");
    view = finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'");
    target.fabuRecycle = finder.castView(view, R.id.fabu_recycle, "field 'fabuRecycle'");
    view = finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'");
    target.fabuRefresh = finder.castView(view, R.id.fabu_refresh, "field 'fabuRefresh'");
    view = finder.findRequiredView(source, R.id.zuopin_layout, "field 'zuopinLayout'");
    target.zuopinLayout = finder.castView(view, R.id.zuopin_layout, "field 'zuopinLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_list_recycle, "field 'fabuListRecycle'");
    target.fabuListRecycle = finder.castView(view, R.id.fabu_list_recycle, "field 'fabuListRecycle'");
    view = finder.findRequiredView(source, R.id.xiangqing_img, "field 'xiangqingImg'");
    target.xiangqingImg = finder.castView(view, R.id.xiangqing_img, "field 'xiangqingImg'");
    // Both click ids share the single target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps before they reach it.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.detail_layout, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay on their
    // views.
    target.tuijianCount = null;
    target.fabuRecycle = null;
    target.fabuRefresh = null;
    target.zuopinLayout = null;
    target.titleTv = null;
    target.fabuListRecycle = null;
    target.xiangqingImg = null;
  }
}
