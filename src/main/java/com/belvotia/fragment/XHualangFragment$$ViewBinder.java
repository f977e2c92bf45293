/*
 * Copies the views of the gallery layout into the fragment's package-private fields and sends taps
 * on three of them to the fragment's onViewClicked. unbind clears the same twelve fields again.
 * bind looks up each id through the Finder, which throws if a required view is missing, and casts
 * the view to the field's type.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's ViewBinder contract for XHualangFragment and its subclasses. bind runs
 * once per inflated view, and unbind undoes only the field assignments.
 */
public class XHualangFragment$$ViewBinder<T extends XHualangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the same description string twice. findRequiredView and castView use it
    // only to name the field in the exception thrown when the id is absent or the view has another
    // type.
    target.hualangRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hualang_recycle, "field 'hualangRecycle'"), R.id.hualang_recycle, "field 'hualangRecycle'");
    target.hualangRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.hualang_refresh, "field 'hualangRefresh'"), R.id.hualang_refresh, "field 'hualangRefresh'");
    target.hualangLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hualang_layout, "field 'hualangLayout'"), R.id.hualang_layout, "field 'hualangLayout'");
    // One lookup serves both the field and the click listener, so the description names both
    // targets.
    view = (View) finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = (ImageView) finder.castView(view, R.id.search_button, "field 'searchButton'");
    // The debouncing listener ignores a click that arrives while an earlier click from such a
    // listener is still being handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.create_layout, "field 'createLayout'"), R.id.create_layout, "field 'createLayout'");
    target.hualangGif = (GifImageView) finder.castView((View) finder.findRequiredView(source, R.id.hualang_gif, "field 'hualangGif'"), R.id.hualang_gif, "field 'hualangGif'");
    target.creatingLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.creating_layout, "field 'creatingLayout'"), R.id.creating_layout, "field 'creatingLayout'");
    target.creatingTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.creating_tv, "field 'creatingTv'"), R.id.creating_tv, "field 'creatingTv'");
    view = (View) finder.findRequiredView(source, R.id.create_img, "field 'createImg' and method 'onViewClicked'");
    target.createImg = (ImageView) finder.castView(view, R.id.create_img, "field 'createImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refrashTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.refrash_tv, "field 'refrashTv'"), R.id.refrash_tv, "field 'refrashTv'");
    target.xBackLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout'"), R.id.x_back_layout, "field 'xBackLayout'");
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    // create_tv gets a listener but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.create_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields lets the fragment's null checks see that the view has been destroyed,
    // such as the guard in receiveGalleryEventBus and the callbacks in loadFirstDatas. The
    // listeners set in bind stay on the views.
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
    target.xBackLayout = null;
    target.titleName = null;
  }
}
