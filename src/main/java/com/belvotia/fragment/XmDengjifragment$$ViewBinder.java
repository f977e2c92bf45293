/*
 * Connects a level-screen fragment's view fields to its inflated layout. bind looks up nine views
 * by resource id, casts each one into the matching field of the target, and routes the back
 * layout's clicks to the fragment's onViewClicked. unbind later clears the same nine fields. bind
 * must run before the fragment reads any of those fields.
 */
package com.belvotia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class XmDengjifragment$$ViewBinder<T extends com.belvotia.fragment.XmDengjifragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field when the id is not in the layout, so
    // every id looked up below must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // Butter Knife debounces these clicks, so a second tap that arrives before the first has been
    // handled is dropped rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.dengji_recycle, "field 'dengjiRecycle'");
    target.dengjiRecycle = finder.castView(view, R.id.dengji_recycle, "field 'dengjiRecycle'");
    view = finder.findRequiredView(source, R.id.xm_touxiang, "field 'xmTouxiang'");
    target.xmTouxiang = finder.castView(view, R.id.xm_touxiang, "field 'xmTouxiang'");
    view = finder.findRequiredView(source, R.id.xm_name, "field 'xmName'");
    target.xmName = finder.castView(view, R.id.xm_name, "field 'xmName'");
    view = finder.findRequiredView(source, R.id.xm_hezi, "field 'xmHezi'");
    target.xmHezi = finder.castView(view, R.id.xm_hezi, "field 'xmHezi'");
    view = finder.findRequiredView(source, R.id.renwu_recycle, "field 'renwuRecycle'");
    target.renwuRecycle = finder.castView(view, R.id.renwu_recycle, "field 'renwuRecycle'");
    view = finder.findRequiredView(source, R.id.level_gif, "field 'levelGif'");
    target.levelGif = finder.castView(view, R.id.level_gif, "field 'levelGif'");
    view = finder.findRequiredView(source, R.id.gif_img, "field 'gifImg'");
    target.gifImg = finder.castView(view, R.id.gif_img, "field 'gifImg'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to the view
    // object itself.
    target.xBackLayout = null;
    target.titleName = null;
    target.dengjiRecycle = null;
    target.xmTouxiang = null;
    target.xmName = null;
    target.xmHezi = null;
    target.renwuRecycle = null;
    target.levelGif = null;
    target.gifImg = null;
  }
}
