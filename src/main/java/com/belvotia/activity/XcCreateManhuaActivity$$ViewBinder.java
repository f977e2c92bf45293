/*
 * Wires the activity's view fields and click handlers from its inflated layout. bind looks up
 * sixteen ids in source through the Finder, casts each view to its field's declared type and
 * stores it on the target; unbind nulls those same sixteen fields. Only xiugai_layout and
 * create_tv also get a click listener, and both forward to the target's single onViewClicked,
 * which tells them apart by view id. Every lookup is required, so bind can only run once the
 * layout holding all these ids is in place.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcCreateManhuaActivity$$ViewBinder<T extends com.belvotia.activity.XcCreateManhuaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, and castView fails
   * when a view is not of the field's type. A layout change that drops or retypes any of these
   * views therefore breaks binding at once instead of leaving a null field for later code to trip
   * on.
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
    // The description names both the field and the handler, so a missing id reports both uses in
    // one message.
    view = finder.findRequiredView(source, R.id.xiugai_layout, "field 'xiugaiLayout' and method 'onViewClicked'");
    target.xiugaiLayout = finder.castView(view, R.id.xiugai_layout, "field 'xiugaiLayout'");
    // The listener goes on the raw view found above. DebouncingOnClickListener swallows rapid
    // repeat clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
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
    // Same debounced forwarding as for xiugai_layout. For create_tv it guards the submit path,
    // where a repeat click would queue a second set of uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiugai_content, "field 'xiugaiContent'");
    target.xiugaiContent = finder.castView(view, R.id.xiugai_content, "field 'xiugaiContent'");
    view = finder.findRequiredView(source, R.id.manhua_title, "field 'manhuaTitle'");
    target.manhuaTitle = finder.castView(view, R.id.manhua_title, "field 'manhuaTitle'");
    view = finder.findRequiredView(source, R.id.match_type_layout, "field 'matchTypeLayout'");
    target.matchTypeLayout = finder.castView(view, R.id.match_type_layout, "field 'matchTypeLayout'");
    view = finder.findRequiredView(source, R.id.match_layout, "field 'matchLayout'");
    target.matchLayout = finder.castView(view, R.id.match_layout, "field 'matchLayout'");
    view = finder.findRequiredView(source, R.id.shuoming_tv, "field 'shuomingTv'");
    target.shuomingTv = finder.castView(view, R.id.shuoming_tv, "field 'shuomingTv'");
    view = finder.findRequiredView(source, R.id.manhua_title_tv, "field 'manhuaTitleTv'");
    target.manhuaTitleTv = finder.castView(view, R.id.manhua_title_tv, "field 'manhuaTitleTv'");
    view = finder.findRequiredView(source, R.id.fengmian_grid, "field 'fengmianGrid'");
    target.fengmianGrid = finder.castView(view, R.id.fengmian_grid, "field 'fengmianGrid'");
  }

  /**
   * Nulls the fields only; the click listeners set in bind stay attached to their views.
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
    target.manhuaTitle = null;
    target.matchTypeLayout = null;
    target.matchLayout = null;
    target.shuomingTv = null;
    target.manhuaTitleTv = null;
    target.fengmianGrid = null;
  }
}
