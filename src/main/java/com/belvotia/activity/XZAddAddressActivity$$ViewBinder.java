/*
 * Wires the address-editing activity to its layout. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. It also attaches click listeners to
 * the back, save and region-picker views, and all three route to target.onViewClicked. unbind
 * clears the eight view fields, and bind must run before the target touches them.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XZAddAddressActivity$$ViewBinder<T extends com.belvotia.activity.XZAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error; castView fails with the same text when the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.select_address_tv, "field 'selectAddressTv'");
    target.selectAddressTv = finder.castView(view, R.id.select_address_tv, "field 'selectAddressTv'");
    view = finder.findRequiredView(source, R.id.sure_check, "field 'sureCheck'");
    target.sureCheck = finder.castView(view, R.id.sure_check, "field 'sureCheck'");
    view = finder.findRequiredView(source, R.id.detail_add_layout, "field 'detailAddLayout'");
    target.detailAddLayout = finder.castView(view, R.id.detail_add_layout, "field 'detailAddLayout'");
    view = finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
    target.checkLayout = finder.castView(view, R.id.check_layout, "field 'checkLayout'");
    // The three clickable views are looked up but not stored; onViewClicked tells them apart by
    // id, so each listener passes its own view v.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has finished, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_address_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.titleTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.selectAddressTv = null;
    target.sureCheck = null;
    target.detailAddLayout = null;
    target.checkLayout = null;
  }
}
