/*
 * Binds twenty views from XmGalleryActivity's layout onto fields of the target and clears them
 * again on unbind. Each lookup calls findRequiredView, which throws when the id is missing, then
 * castView, which casts the found view to the field's declared type. A layout change that drops or
 * retypes a view therefore fails at bind time instead of later. No click listeners are attached
 * here.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotia.R;

public class XmGalleryActivity$$ViewBinder<T extends XmGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Parameters are not final here because no anonymous listener captures them, unlike in the login
   * and agreement binders.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in this order and stop at the first missing id, so fields earlier in the list
    // may already be set when an exception leaves later ones null.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    // The third argument only names the field in the exception message; it has no effect on a
    // successful lookup.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.redio_name, "field 'redioName'");
    target.redioName = finder.castView(view, R.id.redio_name, "field 'redioName'");
    view = finder.findRequiredView(source, R.id.content_big, "field 'contentBig'");
    target.contentBig = finder.castView(view, R.id.content_big, "field 'contentBig'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // This id and its field name differ, so searching the activity for the id alone will not find
    // pinglunCountTv.
    view = finder.findRequiredView(source, R.id.pinglun_count, "field 'pinglunCountTv'");
    target.pinglunCountTv = finder.castView(view, R.id.pinglun_count, "field 'pinglunCountTv'");
    view = finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglunLayout'");
    target.pinglunLayout = finder.castView(view, R.id.pinglun_layout, "field 'pinglunLayout'");
    view = finder.findRequiredView(source, R.id.dianzan_count, "field 'dianzanCount'");
    target.dianzanCount = finder.castView(view, R.id.dianzan_count, "field 'dianzanCount'");
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzanLayout'");
    target.dianzanLayout = finder.castView(view, R.id.dianzan_layout, "field 'dianzanLayout'");
    view = finder.findRequiredView(source, R.id.gallery_bottom_layout, "field 'galleryBottomLayout'");
    target.galleryBottomLayout = finder.castView(view, R.id.gallery_bottom_layout, "field 'galleryBottomLayout'");
    view = finder.findRequiredView(source, R.id.dianzan_img, "field 'dianzanImg'");
    target.dianzanImg = finder.castView(view, R.id.dianzan_img, "field 'dianzanImg'");
    view = finder.findRequiredView(source, R.id.gallery_layout, "field 'galleryLayout'");
    target.galleryLayout = finder.castView(view, R.id.gallery_layout, "field 'galleryLayout'");
    view = finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, R.id.img_layout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.pinglun_hualang, "field 'pinglunHualang'");
    target.pinglunHualang = finder.castView(view, R.id.pinglun_hualang, "field 'pinglunHualang'");
    view = finder.findRequiredView(source, R.id.dashang_layout, "field 'dashangLayout'");
    target.dashangLayout = finder.castView(view, R.id.dashang_layout, "field 'dashangLayout'");
  }

  /**
   * Sets each of the twenty bound fields back to null in the same order, so the activity holds no
   * view references after unbinding; a field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titleTv = null;
    target.nextImg = null;
    target.lyBack = null;
    target.pageTv = null;
    target.redioName = null;
    target.contentBig = null;
    target.headImg = null;
    target.name = null;
    target.time = null;
    target.pinglunCountTv = null;
    target.pinglunLayout = null;
    target.dianzanCount = null;
    target.dianzanLayout = null;
    target.galleryBottomLayout = null;
    target.dianzanImg = null;
    target.galleryLayout = null;
    target.imgLayout = null;
    target.pinglunHualang = null;
    target.dashangLayout = null;
  }
}
