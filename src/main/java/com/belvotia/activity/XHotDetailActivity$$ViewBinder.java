/*
 * Connects the activity's layout to its view fields and click handler. bind looks up each required
 * view by resource id in the source through the finder, then casts it into the matching target
 * field. For five ids (comment layout, big like layout, cancel text, back area and share area) it
 * also installs a debouncing click listener that forwards to target.onViewClicked, which switches
 * on the view id. unbind clears the eighteen view fields but leaves the listeners on the views.
 * bind must run before any of those fields are read.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XHotDetailActivity$$ViewBinder<T extends com.belvotia.activity.XHotDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup reassigns it, so a listener set right
    // after a lookup always lands on the view just found.
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id here
    // must exist in the layout the target has already inflated.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view = finder.findRequiredView(source, R.id.zan_img, "field 'zanImg'");
    target.zanImg = finder.castView(view, R.id.zan_img, "field 'zanImg'");
    view = finder.findRequiredView(source, R.id.zan_star_img, "field 'zanStarImg'");
    target.zanStarImg = finder.castView(view, R.id.zan_star_img, "field 'zanStarImg'");
    // The description names both the field and the method because this view is stored in a field
    // and also wired for clicks.
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled in the same frame, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_recycle, "field 'hotRecycle'");
    target.hotRecycle = finder.castView(view, R.id.hot_recycle, "field 'hotRecycle'");
    view = finder.findRequiredView(source, R.id.biaoqing_tv, "field 'biaoqingTv'");
    target.biaoqingTv = finder.castView(view, R.id.biaoqing_tv, "field 'biaoqingTv'");
    view = finder.findRequiredView(source, R.id.send_et, "field 'sendEt'");
    target.sendEt = finder.castView(view, R.id.send_et, "field 'sendEt'");
    view = finder.findRequiredView(source, R.id.send_img, "field 'sendImg'");
    target.sendImg = finder.castView(view, R.id.send_img, "field 'sendImg'");
    view = finder.findRequiredView(source, R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
    target.biaoqingRecycle = finder.castView(view, R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
    view = finder.findRequiredView(source, R.id.sendLayout, "field 'sendLayout'");
    target.sendLayout = finder.castView(view, R.id.sendLayout, "field 'sendLayout'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.like_img, "field 'likeImg'");
    target.likeImg = finder.castView(view, R.id.like_img, "field 'likeImg'");
    view = finder.findRequiredView(source, R.id.zan_super_layout, "field 'zanSuperLayout'");
    target.zanSuperLayout = finder.castView(view, R.id.zan_super_layout, "field 'zanSuperLayout'");
    view = finder.findRequiredView(source, R.id.zan_layout, "field 'zanLayout'");
    target.zanLayout = finder.castView(view, R.id.zan_layout, "field 'zanLayout'");
    view = finder.findRequiredView(source, R.id.zan_big_layout, "field 'zanBigLayout' and method 'onViewClicked'");
    target.zanBigLayout = finder.castView(view, R.id.zan_big_layout, "field 'zanBigLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_bot_layout, "field 'hotBotLayout'");
    target.hotBotLayout = finder.castView(view, R.id.hot_bot_layout, "field 'hotBotLayout'");
    // ly_back and share_layout are only wired for clicks and no field keeps them, so unbind has
    // nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; code in the target that reads them after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.nextTv = null;
    target.zanImg = null;
    target.zanStarImg = null;
    target.commentLayout = null;
    target.hotRecycle = null;
    target.biaoqingTv = null;
    target.sendEt = null;
    target.sendImg = null;
    target.biaoqingRecycle = null;
    target.sendLayout = null;
    target.searchButton = null;
    target.likeImg = null;
    target.zanSuperLayout = null;
    target.zanLayout = null;
    target.zanBigLayout = null;
    target.cancle = null;
    target.hotBotLayout = null;
  }
}
