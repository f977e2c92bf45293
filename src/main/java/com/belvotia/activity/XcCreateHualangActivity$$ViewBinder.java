/*
 * Wires the views of the XcCreateHualangActivity layout into the activity's package-visible
 * fields, and later releases them, in ButterKnife's ViewBinder form. ButterKnife.bind on the
 * activity leads to bind. bind looks up each required id in the source, casts it to the field's
 * type and assigns it. Five of those views also get a click listener that forwards to
 * target.onViewClicked. ButterKnife.unbind leads to unbind, which sets the same nineteen fields
 * back to null. So bind must run before any field is read, and the fields are null again after
 * unbind.
 */
package com.belvotia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.utils.MyScrollView;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XcHualangEditText;

/**
 * T is bounded by the activity type, so bind can reach its fields and onViewClicked directly.
 * Those members therefore cannot be private, and renaming one needs the matching change here.
 */
public class XcCreateHualangActivity$$ViewBinder<T extends com.belvotia.activity.XcCreateHualangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each findRequiredView fails with the quoted
    // field description if the id is absent from the inflated layout, so a layout missing any of
    // these ids fails at bind time rather than on first use.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    // castView casts to the declared type of backImg. If back_img is a different widget class in
    // the layout, the cast fails here with the same description.
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    // The description names both the field and the method because this view is also a click
    // source.
    view = finder.findRequiredView(source, R.id.xiugai_layout, "field 'xiugaiLayout' and method 'onViewClicked'");
    target.xiugaiLayout = finder.castView(view, R.id.xiugai_layout, "field 'xiugaiLayout'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // A debouncing listener drops a repeat click that arrives before the previous one has
            // been handled. p0 is the clicked view, and onViewClicked switches on its id.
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
    // create_tv gets the same forwarding listener. Its click starts validation and the upload
    // batch in the activity, so a quick second tap is dropped instead of reaching that code twice.
    view = finder.findRequiredView(source, R.id.create_tv, "field 'createTv' and method 'onViewClicked'");
    target.createTv = finder.castView(view, R.id.create_tv, "field 'createTv'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.zhanwei_tv, "field 'zhanweiTv'");
    target.zhanweiTv = finder.castView(view, R.id.zhanwei_tv, "field 'zhanweiTv'");
    view = finder.findRequiredView(source, R.id.hualang_recycle, "field 'hualangRecycle'");
    target.hualangRecycle = finder.castView(view, R.id.hualang_recycle, "field 'hualangRecycle'");
    view = finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'");
    target.customViewPager = finder.castView(view, R.id.customViewPager, "field 'customViewPager'");
    // moban1_tv, moban2_tv and moban1_up_tv all route to the one onViewClicked, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.moban1_tv, "field 'moban1Tv' and method 'onViewClicked'");
    target.moban1Tv = finder.castView(view, R.id.moban1_tv, "field 'moban1Tv'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.moban2_tv, "field 'moban2Tv' and method 'onViewClicked'");
    target.moban2Tv = finder.castView(view, R.id.moban2_tv, "field 'moban2Tv'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.moban1_up_tv, "field 'moban1UpTv' and method 'onViewClicked'");
    target.moban1UpTv = finder.castView(view, R.id.moban1_up_tv, "field 'moban1UpTv'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.gallery_name, "field 'galleryName'");
    target.galleryName = finder.castView(view, R.id.gallery_name, "field 'galleryName'");
    view = finder.findRequiredView(source, R.id.img_count, "field 'imgCount'");
    target.imgCount = finder.castView(view, R.id.img_count, "field 'imgCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same nineteen fields that bind assigned, releasing the activity's references to
    // its views.
    target.backImg = null;
    target.titleTv = null;
    target.nextImg = null;
    target.lyBack = null;
    target.xiugaiLayout = null;
    target.xiugaiTitle = null;
    target.xiugaiContent = null;
    target.picGrid = null;
    target.scrollLayout = null;
    target.xiugaiScroll = null;
    target.createTv = null;
    target.zhanweiTv = null;
    target.hualangRecycle = null;
    target.customViewPager = null;
    target.moban1Tv = null;
    target.moban2Tv = null;
    target.moban1UpTv = null;
    target.galleryName = null;
    target.imgCount = null;
  }
}
