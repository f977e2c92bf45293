/*
 * Connects the order screen's layout to its activity. bind looks up each view by resource id in
 * the given source and casts it into the matching field of the target. It also attaches debounced
 * click handlers to the address row, the pay button and the back view, and all three call the
 * target's single onViewClicked. unbind reverses only the field half by nulling every field that
 * bind set, so the target must not touch these views after it. bind has to run before any code
 * that reads the fields.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmRoundImageview;

/**
 * The type parameter lets one binder serve the activity class or any subclass, since it only
 * writes fields declared on the activity.
 */
public class XZOrderActivity$$ViewBinder<T extends com.belvotia.activity.XZOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, putting the quoted description in its message, when the id is absent
    // from the layout, so a renamed or removed view breaks binding here instead of later as a null
    // field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    // The debouncing listener lets one click through and ignores further clicks on any debounced
    // view until the main loop has moved on, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the three sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_img, "field 'payImg'");
    target.payImg = finder.castView(view, R.id.pay_img, "field 'payImg'");
    view = finder.findRequiredView(source, R.id.pay_name, "field 'payName'");
    target.payName = finder.castView(view, R.id.pay_name, "field 'payName'");
    view = finder.findRequiredView(source, R.id.guige_tv, "field 'guigeTv'");
    target.guigeTv = finder.castView(view, R.id.guige_tv, "field 'guigeTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'");
    target.payPrice = finder.castView(view, R.id.pay_price, "field 'payPrice'");
    view = finder.findRequiredView(source, R.id.wechat_cb, "field 'wechatCb'");
    target.wechatCb = finder.castView(view, R.id.wechat_cb, "field 'wechatCb'");
    view = finder.findRequiredView(source, R.id.pay_sure, "field 'paySure' and method 'onViewClicked'");
    target.paySure = finder.castView(view, R.id.pay_sure, "field 'paySure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_address_layout, "field 'selectAddressLayout'");
    target.selectAddressLayout = finder.castView(view, R.id.select_address_layout, "field 'selectAddressLayout'");
    view = finder.findRequiredView(source, R.id.dianzan_img, "field 'dianzanImg'");
    target.dianzanImg = finder.castView(view, R.id.dianzan_img, "field 'dianzanImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.selected_layout, "field 'selectedLayout'");
    target.selectedLayout = finder.castView(view, R.id.selected_layout, "field 'selectedLayout'");
    view = finder.findRequiredView(source, R.id.shop_add_layout, "field 'shopAddLayout'");
    target.shopAddLayout = finder.castView(view, R.id.shop_add_layout, "field 'shopAddLayout'");
    view = finder.findRequiredView(source, R.id.shop_count, "field 'shopCount'");
    target.shopCount = finder.castView(view, R.id.shop_count, "field 'shopCount'");
    view = finder.findRequiredView(source, R.id.shop_del_layout, "field 'shopDelLayout'");
    target.shopDelLayout = finder.castView(view, R.id.shop_del_layout, "field 'shopDelLayout'");
    // The back view is looked up only for its click handler and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.addressLayout = null;
    target.payImg = null;
    target.payName = null;
    target.guigeTv = null;
    target.countTv = null;
    target.payPrice = null;
    target.wechatCb = null;
    target.paySure = null;
    target.selectAddressLayout = null;
    target.dianzanImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.selectedLayout = null;
    target.shopAddLayout = null;
    target.shopCount = null;
    target.shopDelLayout = null;
  }
}
