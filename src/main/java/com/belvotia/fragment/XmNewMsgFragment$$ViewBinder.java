/*
 * Finds the fragment's views in its layout, stores them in the fragment's fields and sends
 * back-button clicks to the fragment's onClick; unbind later clears those fields.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XmNewMsgFragment$$ViewBinder<T extends XmNewMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes the lookup fail, and the error text names both the field and the click
    // method that need it.
    view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // The debouncing listener drops quick repeat clicks, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the view's type against the field, and the message names the field if the
    // type does not match.
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.notifyRecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'"), R.id.notify_recycle, "field 'notifyRecycle'");
    target.notifyRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'"), R.id.notify_refresh, "field 'notifyRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views, so the fragment must not
    // use them after unbind.
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
  }
}
