/*
 * Wires the views of the XmChongzhifragment layout into the fragment's fields and sends clicks on
 * three of them to its onViewClicked. bind looks up each view in source by id and casts it to the
 * field's type; the finder fails if a required view is missing. unbind clears the same eight
 * fields so the fragment stops holding the views. bind must run before the fragment reads these
 * fields, and unbind once the views are no longer needed.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.widgets.MyGridView;

public class XmChongzhifragment$$ViewBinder<T extends XmChongzhifragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method the finder reports when this id is missing
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The back layout, the record text and the pay button all share onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.chongzhi_tv, "field 'chongzhiTv' and method 'onViewClicked'");
    target.chongzhiTv = finder.castView(view, R.id.chongzhi_tv, "field 'chongzhiTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idu_count, "field 'iduCount'");
    target.iduCount = finder.castView(view, R.id.idu_count, "field 'iduCount'");
    view = finder.findRequiredView(source, R.id.chongzhi_grid, "field 'chongzhiGrid'");
    target.chongzhiGrid = finder.castView(view, R.id.chongzhi_grid, "field 'chongzhiGrid'");
    view = finder.findRequiredView(source, R.id.chongzhi_btn, "field 'chongzhiBtn' and method 'onViewClicked'");
    target.chongzhiBtn = finder.castView(view, R.id.chongzhi_btn, "field 'chongzhiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_check, "field 'chongzhiCheck'");
    target.chongzhiCheck = finder.castView(view, R.id.chongzhi_check, "field 'chongzhiCheck'");
    view = finder.findRequiredView(source, R.id.xieyi_tv, "field 'xieyiTv'");
    target.xieyiTv = finder.castView(view, R.id.xieyi_tv, "field 'xieyiTv'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.chongzhiTv = null;
    target.iduCount = null;
    target.chongzhiGrid = null;
    target.chongzhiBtn = null;
    target.chongzhiCheck = null;
    target.xieyiTv = null;
  }
}
