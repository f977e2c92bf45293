/*
 * Connects XuxiugaiActivity's view fields to its inflated layout and later disconnects them. bind
 * looks up each id in the source view, casts it to the field's type and assigns it. It also routes
 * clicks on two of those views to the activity's onViewClicked. unbind sets every field back to
 * null. bind needs the layout to be set already, which the activity does by calling it right after
 * setContentView.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XuxiugaiActivity$$ViewBinder<T extends com.belvotia.activity.XuxiugaiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source. The quoted description names the
   * field in that error, and castView uses it again if the view's class does not match the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view = finder.findRequiredView(source, R.id.xu_xiugai_luyin, "field 'xuXiugaiLuyin'");
    target.xuXiugaiLuyin = finder.castView(view, R.id.xu_xiugai_luyin, "field 'xuXiugaiLuyin'");
    view = finder.findRequiredView(source, R.id.yuyin_progress, "field 'yuyinProgress'");
    target.yuyinProgress = finder.castView(view, R.id.yuyin_progress, "field 'yuyinProgress'");
    // This layout both fills a field and receives clicks. onViewClicked only acts on fabu_img, so
    // a click here falls through its switch and does nothing.
    view = finder.findRequiredView(source, R.id.xiugai_layout, "field 'xiugaiLayout' and method 'onViewClicked'");
    target.xiugaiLayout = finder.castView(view, R.id.xiugai_layout, "field 'xiugaiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gongkai_check, "field 'gongkaiCheck'");
    target.gongkaiCheck = finder.castView(view, R.id.gongkai_check, "field 'gongkaiCheck'");
    view = finder.findRequiredView(source, R.id.simi_check, "field 'simiCheck'");
    target.simiCheck = finder.castView(view, R.id.simi_check, "field 'simiCheck'");
    // The publish button. Its clicks reach onViewClicked, which checks the picture count and the
    // title before starting the uploads.
    view = finder.findRequiredView(source, R.id.fabu_img, "field 'fabuImg' and method 'onViewClicked'");
    target.fabuImg = finder.castView(view, R.id.fabu_img, "field 'fabuImg'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap on publish starts one upload run rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiugai_title, "field 'xiugaiTitle'");
    target.xiugaiTitle = finder.castView(view, R.id.xiugai_title, "field 'xiugaiTitle'");
    view = finder.findRequiredView(source, R.id.xiugai_content, "field 'xiugaiContent'");
    target.xiugaiContent = finder.castView(view, R.id.xiugai_content, "field 'xiugaiContent'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.xiugai_scroll, "field 'xiugaiScroll'");
    target.xiugaiScroll = finder.castView(view, R.id.xiugai_scroll, "field 'xiugaiScroll'");
    view = finder.findRequiredView(source, R.id.type1_check, "field 'type1Check'");
    target.type1Check = finder.castView(view, R.id.type1_check, "field 'type1Check'");
    view = finder.findRequiredView(source, R.id.type2_check, "field 'type2Check'");
    target.type2Check = finder.castView(view, R.id.type2_check, "field 'type2Check'");
    view = finder.findRequiredView(source, R.id.type3_check, "field 'type3Check'");
    target.type3Check = finder.castView(view, R.id.type3_check, "field 'type3Check'");
  }

  /**
   * ButterKnife.unbind dispatches here from the activity's onDestroy. This nulls the same eighteen
   * fields that bind assigned, so the destroyed activity keeps no view references, though the
   * click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.nextImg = null;
    target.lyBack = null;
    target.xuXiugaiLuyin = null;
    target.yuyinProgress = null;
    target.xiugaiLayout = null;
    target.gongkaiCheck = null;
    target.simiCheck = null;
    target.fabuImg = null;
    target.xiugaiTitle = null;
    target.xiugaiContent = null;
    target.picGrid = null;
    target.scrollLayout = null;
    target.xiugaiScroll = null;
    target.type1Check = null;
    target.type2Check = null;
    target.type3Check = null;
  }
}
