/*
 * Binds HomeFragment's views. bind looks up fourteen views by id, casts each to its field's type
 * and stores it. It then gives three more views debounced listeners: the two tab ids and
 * R.id.card_create_img, all forwarding to target.onClick, which tells them apart by view id.
 * unbind clears the same fourteen fields so the fragment no longer holds those views, but it
 * leaves the listeners in place. Every lookup is required, so the layout must contain each id or
 * binding fails with the quoted description.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class HomeFragment$$ViewBinder<T extends com.belvotia.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mHomeCity = finder.castView(finder.findRequiredView(source, R.id.home_city, "field 'mHomeCity'"), R.id.home_city, "field 'mHomeCity'");
    target.mSearchButton = finder.castView(finder.findRequiredView(source, R.id.search_button, "field 'mSearchButton'"), R.id.search_button, "field 'mSearchButton'");
    target.mHistoryButton = finder.castView(finder.findRequiredView(source, R.id.history_button, "field 'mHistoryButton'"), R.id.history_button, "field 'mHistoryButton'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.locationLay = finder.castView(finder.findRequiredView(source, R.id.location_lay, "field 'locationLay'"), R.id.location_lay, "field 'locationLay'");
    // The field and id names differ here: mRecyclerview is filled from R.id.redioview.
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.redioview, "field 'mRecyclerview'"), R.id.redioview, "field 'mRecyclerview'");
    // tabYincangLayout takes R.id.tab_yincang, while tabYincang two lines down takes
    // R.id.tab_yincang_layout. Keep this pairing when renaming ids or fields.
    target.tabYincangLayout = finder.castView(finder.findRequiredView(source, R.id.tab_yincang, "field 'tabYincangLayout'"), R.id.tab_yincang, "field 'tabYincangLayout'");
    target.homeLayout = finder.castView(finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'"), R.id.home_layout, "field 'homeLayout'");
    target.tabYincang = finder.castView(finder.findRequiredView(source, R.id.tab_yincang_layout, "field 'tabYincang'"), R.id.tab_yincang_layout, "field 'tabYincang'");
    target.homeRefresh = finder.castView(finder.findRequiredView(source, R.id.home_refresh, "field 'homeRefresh'"), R.id.home_refresh, "field 'homeRefresh'");
    target.headRelative = finder.castView(finder.findRequiredView(source, R.id.head_relative, "field 'headRelative'"), R.id.head_relative, "field 'headRelative'");
    target.titleImg = finder.castView(finder.findRequiredView(source, R.id.title_img, "field 'titleImg'"), R.id.title_img, "field 'titleImg'");
    target.jinghuaRecycle = finder.castView(finder.findRequiredView(source, R.id.jinghuaRecycle, "field 'jinghuaRecycle'"), R.id.jinghuaRecycle, "field 'jinghuaRecycle'");
    target.msgBtn = finder.castView(finder.findRequiredView(source, R.id.msg_btn, "field 'msgBtn'"), R.id.msg_btn, "field 'msgBtn'");
    // The local view is reused for each click target; these three views get listeners only and are
    // not kept in fields.
    view = finder.findRequiredView(source, R.id.dongtai_tab_yincang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jinghua_tab_yincang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_create_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHomeCity = null;
    target.mSearchButton = null;
    target.mHistoryButton = null;
    target.titleName = null;
    target.locationLay = null;
    target.mRecyclerview = null;
    target.tabYincangLayout = null;
    target.homeLayout = null;
    target.tabYincang = null;
    target.homeRefresh = null;
    target.headRelative = null;
    target.titleImg = null;
    target.jinghuaRecycle = null;
    target.msgBtn = null;
  }
}
