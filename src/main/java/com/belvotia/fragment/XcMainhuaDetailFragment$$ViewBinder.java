/*
 * Looks up six views of an XcMainhuaDetailFragment by resource id, casts each one and stores it in
 * the matching field of the target. It also routes taps on the back layout to the target's
 * onClick. unbind clears the same six fields.
 */
package com.belvotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XcMainhuaDetailFragment$$ViewBinder<T extends XcMainhuaDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the string names the field and
    // method for that error. The listener is debounced, so a quick second tap on the back layout
    // does not reach onClick again.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.zan_layout, "field 'zanLayout'");
    target.zanLayout = finder.castView(view, R.id.zan_layout, "field 'zanLayout'");
    view = finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, R.id.img_layout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.zan_img, "field 'zanImg'");
    target.zanImg = finder.castView(view, R.id.zan_img, "field 'zanImg'");
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzanLayout'");
    target.dianzanLayout = finder.castView(view, R.id.dianzan_layout, "field 'dianzanLayout'");
  }

  /**
   * Only these six bound fields are cleared; anything the fragment looked up by itself is left as
   * it is.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.zanLayout = null;
    target.imgLayout = null;
    target.zanImg = null;
    target.dianzanLayout = null;
  }
}
