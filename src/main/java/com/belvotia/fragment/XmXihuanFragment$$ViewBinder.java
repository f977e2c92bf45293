/*
 * Connects the fragment's view fields to views in its layout, and later disconnects them. bind
 * finds each view by id, casts it to the field's type and assigns it to the field. The back row
 * and the detail row also get click listeners that forward to the fragment's onClick. unbind sets
 * the same nine fields back to null, so the fragment keeps no views after its view is destroyed.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmXihuanFragment$$ViewBinder<T extends XmXihuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is missing, so every id
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.fabuRecycle = finder.castView(finder.findRequiredView(source, R.id.fabu_recycle, "field 'fabuRecycle'"), R.id.fabu_recycle, "field 'fabuRecycle'");
    target.fabuRefresh = finder.castView(finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'");
    target.tuijianCount = finder.castView(finder.findRequiredView(source, R.id.tuijian_count, "field 'tuijianCount'"), R.id.tuijian_count, "field 'tuijianCount'");
    // The local view is reused for the second clickable view. Its listener calls the same onClick,
    // which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout' and method 'onClick'");
    target.detailLayout = finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fabuListRecycle = finder.castView(finder.findRequiredView(source, R.id.fabu_list_recycle, "field 'fabuListRecycle'"), R.id.fabu_list_recycle, "field 'fabuListRecycle'");
    target.zuopinLayout = finder.castView(finder.findRequiredView(source, R.id.zuopin_layout, "field 'zuopinLayout'"), R.id.zuopin_layout, "field 'zuopinLayout'");
    target.xiangqingImg = finder.castView(finder.findRequiredView(source, R.id.xiangqing_img, "field 'xiangqingImg'"), R.id.xiangqing_img, "field 'xiangqingImg'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind sets. The popup views that findView assigns are
    // left alone.
    target.xBackLayout = null;
    target.titleName = null;
    target.fabuRecycle = null;
    target.fabuRefresh = null;
    target.tuijianCount = null;
    target.detailLayout = null;
    target.fabuListRecycle = null;
    target.zuopinLayout = null;
    target.xiangqingImg = null;
  }
}
