/*
 * Binds twelve views of XcCreateHuodongActivity's layout to the activity's package-private fields
 * and clears them again. bind looks each view up by id through the Finder, casts it to the field's
 * type and stores it on the target. Two of the views, xiugaiLayout and createTv, also get a
 * debouncing click listener that forwards to target.onViewClicked. unbind sets every bound field
 * back to null, so the fields read null afterwards.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcCreateHuodongActivity$$ViewBinder<T extends XcCreateHuodongActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the description string names the
   * field in that error. The one view variable is reused for every lookup, so each
   * setOnClickListener below attaches to the view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view = finder.findRequiredView(source, R.id.xiugai_layout, "field 'xiugaiLayout' and method 'onViewClicked'");
    target.xiugaiLayout = finder.castView(view, R.id.xiugai_layout, "field 'xiugaiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.xiugai_scroll, "field 'xiugaiScroll'");
    target.xiugaiScroll = finder.castView(view, R.id.xiugai_scroll, "field 'xiugaiScroll'");
    view = finder.findRequiredView(source, R.id.create_tv, "field 'createTv' and method 'onViewClicked'");
    target.createTv = finder.castView(view, R.id.create_tv, "field 'createTv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on createTv starts only one upload batch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.xiugai_content, "field 'xiugaiContent'");
    target.xiugaiContent = finder.castView(view, R.id.xiugai_content, "field 'xiugaiContent'");
    view = finder.findRequiredView(source, R.id.gongkai_check, "field 'gongkaiCheck'");
    target.gongkaiCheck = finder.castView(view, R.id.gongkai_check, "field 'gongkaiCheck'");
    view = finder.findRequiredView(source, R.id.simi_check, "field 'simiCheck'");
    target.simiCheck = finder.castView(view, R.id.simi_check, "field 'simiCheck'");
  }

  /**
   * ButterKnife.unbind, called in the activity's onDestroy, runs this; it drops the references to
   * the views and leaves the listeners on them.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.nextImg = null;
    target.lyBack = null;
    target.xiugaiLayout = null;
    target.picGrid = null;
    target.scrollLayout = null;
    target.xiugaiScroll = null;
    target.createTv = null;
    target.xiugaiContent = null;
    target.gongkaiCheck = null;
    target.simiCheck = null;
  }
}
