/*
 * Connects XTotalOrderFragment's view fields to the views of a layout. bind looks each id up in
 * source, casts the view to the field's type, stores it in target and sends clicks on the back
 * layout to target.onClick; unbind sets the same fields back to null.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XTotalOrderFragment$$ViewBinder<T extends XTotalOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id bound here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps on the back layout do not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.titleName, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'");
    target.notifyRecycle = (XRecyclerView) finder.castView(view, R.id.notify_recycle, "field 'notifyRecycle'");
    view = (View) finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'");
    target.notifyRefresh = (RefreshLayout) finder.castView(view, R.id.notify_refresh, "field 'notifyRefresh'");
    view = (View) finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = (ImageView) finder.castView(view, R.id.search_button, "field 'searchButton'");
  }

  /**
   * After this the fields are null, which is why the fragment's network callback checks the list
   * views before using them.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
    target.searchButton = null;
  }
}
