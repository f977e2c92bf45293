/*
 * Connects XcHualangActivity's view fields to the views of its layout and sends taps on four views
 * to its onViewClicked. bind runs once per activity and fills the fields in layout-id order.
 * unbind later sets those fields back to null, which the activity's null checks on its views rely
 * on.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class XcHualangActivity$$ViewBinder<T extends XcHualangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws naming the field when the id is
   * absent. castView then converts the view to the field's type. A layout without one of these ids
   * therefore fails at bind rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.hualang_recycle, "field 'hualangRecycle'");
    target.hualangRecycle = finder.castView(view, R.id.hualang_recycle, "field 'hualangRecycle'");
    view = finder.findRequiredView(source, R.id.hualang_refresh, "field 'hualangRefresh'");
    target.hualangRefresh = finder.castView(view, R.id.hualang_refresh, "field 'hualangRefresh'");
    view = finder.findRequiredView(source, R.id.hualang_layout, "field 'hualangLayout'");
    target.hualangLayout = finder.castView(view, R.id.hualang_layout, "field 'hualangLayout'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a double tap cannot open the create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_layout, "field 'createLayout'");
    target.createLayout = finder.castView(view, R.id.create_layout, "field 'createLayout'");
    view = finder.findRequiredView(source, R.id.hualang_gif, "field 'hualangGif'");
    target.hualangGif = finder.castView(view, R.id.hualang_gif, "field 'hualangGif'");
    view = finder.findRequiredView(source, R.id.creating_layout, "field 'creatingLayout'");
    target.creatingLayout = finder.castView(view, R.id.creating_layout, "field 'creatingLayout'");
    view = finder.findRequiredView(source, R.id.creating_tv, "field 'creatingTv'");
    target.creatingTv = finder.castView(view, R.id.creating_tv, "field 'creatingTv'");
    view = finder.findRequiredView(source, R.id.create_img, "field 'createImg' and method 'onViewClicked'");
    target.createImg = finder.castView(view, R.id.create_img, "field 'createImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refrash_tv, "field 'refrashTv'");
    target.refrashTv = finder.castView(view, R.id.refrash_tv, "field 'refrashTv'");
    // ly_back and create_tv get only a click listener and no field, so the activity reaches them
    // only through onViewClicked.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind; the two views that only have listeners have no field to clear.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.hualangRecycle = null;
    target.hualangRefresh = null;
    target.hualangLayout = null;
    target.searchButton = null;
    target.createLayout = null;
    target.hualangGif = null;
    target.creatingLayout = null;
    target.creatingTv = null;
    target.createImg = null;
    target.refrashTv = null;
  }
}
