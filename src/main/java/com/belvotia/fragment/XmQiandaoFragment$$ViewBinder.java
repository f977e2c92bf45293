/*
 * Binds XmQiandaoFragment's views and click handlers through the ButterKnife ViewBinder API. bind
 * looks up each id under source, casts the view to the type of the matching field and stores it,
 * and unbind clears those fields again. Four views, rude_tv, x_back_layout, left_img and
 * right_img, send their clicks to the same target.onClick, which must tell them apart by the
 * clicked view. Fields are assigned directly, so the target's fields cannot be private, and any
 * field added to bind needs its null assignment in unbind.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haibin.calendarview.CalendarView;
import com.ldf.calendar.view.MonthPager;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.belvotia.R;
import com.belvotia.utils.ViewPagerFixed;
import com.belvotia.widgets.XmCircleImageview;

import pl.droidsonroids.gif.GifImageView;

public class XmQiandaoFragment$$ViewBinder<T extends XmQiandaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if no view has that id. castView
    // fails the same way if the view is not of the field's declared type, so a layout change
    // surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.calenderImg, "field 'calenderImg'");
    target.calenderImg = finder.castView(view, R.id.calenderImg, "field 'calenderImg'");
    view = finder.findRequiredView(source, R.id.rude_tv, "field 'rudeTv' and method 'onClick'");
    target.rudeTv = finder.castView(view, R.id.rude_tv, "field 'rudeTv'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has processed
    // the previous one, across all such listeners, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qiandao_rili, "field 'qiandaoRili'");
    target.qiandaoRili = finder.castView(view, R.id.qiandao_rili, "field 'qiandaoRili'");
    view = finder.findRequiredView(source, R.id.monthpager, "field 'monthpager'");
    target.monthpager = finder.castView(view, R.id.monthpager, "field 'monthpager'");
    view = finder.findRequiredView(source, R.id.xm_touxiang, "field 'xmTouxiang'");
    target.xmTouxiang = finder.castView(view, R.id.xm_touxiang, "field 'xmTouxiang'");
    view = finder.findRequiredView(source, R.id.xm_name, "field 'xmName'");
    target.xmName = finder.castView(view, R.id.xm_name, "field 'xmName'");
    view = finder.findRequiredView(source, R.id.xm_hezi, "field 'xmHezi'");
    target.xmHezi = finder.castView(view, R.id.xm_hezi, "field 'xmHezi'");
    view = finder.findRequiredView(source, R.id.gift_gif, "field 'giftGif'");
    target.giftGif = finder.castView(view, R.id.gift_gif, "field 'giftGif'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.sign_toggle, "field 'signToggle'");
    target.signToggle = finder.castView(view, R.id.sign_toggle, "field 'signToggle'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // view is reused for every lookup, so each setOnClickListener must come right after the lookup
    // of its own view, before the next assignment.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newcalendar, "field 'newcalendar'");
    target.newcalendar = finder.castView(view, R.id.newcalendar, "field 'newcalendar'");
    view = finder.findRequiredView(source, R.id.gallery01, "field 'gallery01'");
    target.gallery01 = finder.castView(view, R.id.gallery01, "field 'gallery01'");
    view = finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
    target.monthTv = finder.castView(view, R.id.month_tv, "field 'monthTv'");
    // left_img and right_img get only a listener and no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 16 fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.calenderImg = null;
    target.rudeTv = null;
    target.qiandaoRili = null;
    target.monthpager = null;
    target.xmTouxiang = null;
    target.xmName = null;
    target.xmHezi = null;
    target.giftGif = null;
    target.timeTv = null;
    target.signToggle = null;
    target.calendarView = null;
    target.titleName = null;
    target.xBackLayout = null;
    target.newcalendar = null;
    target.gallery01 = null;
    target.monthTv = null;
  }
}
