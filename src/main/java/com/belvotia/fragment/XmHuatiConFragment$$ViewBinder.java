/*
 * Looks up each view the topic fragment needs in the given source by resource id and assigns it to
 * the matching fragment field. If a required view is absent, the lookup fails with the quoted
 * field description. The back layout also gets a click listener that forwards to the fragment's
 * onClick, which is what closes the screen. unbind nulls the same eight fields, so the fragment
 * holds no view references after its view is gone.
 */
package com.belvotia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

public class XmHuatiConFragment$$ViewBinder<T extends XmHuatiConFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, because this one view feeds a
    // field and a click handler.
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.pinglunRecycle = finder.castView(finder.findRequiredView(source, R.id.pinglun_recycle, "field 'pinglunRecycle'"), R.id.pinglun_recycle, "field 'pinglunRecycle'");
    target.sendEt = finder.castView(finder.findRequiredView(source, R.id.send_et, "field 'sendEt'"), R.id.send_et, "field 'sendEt'");
    target.sendImg = finder.castView(finder.findRequiredView(source, R.id.send_img, "field 'sendImg'"), R.id.send_img, "field 'sendImg'");
    target.biaoqingRecycle = finder.castView(finder.findRequiredView(source, R.id.biaoqing_recycle, "field 'biaoqingRecycle'"), R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
    target.sendLayout = finder.castView(finder.findRequiredView(source, R.id.sendLayout, "field 'sendLayout'"), R.id.sendLayout, "field 'sendLayout'");
    target.biaoqingTv = finder.castView(finder.findRequiredView(source, R.id.biaoqing_tv, "field 'biaoqingTv'"), R.id.biaoqing_tv, "field 'biaoqingTv'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; code running after that
   * must expect these fields to be null.
   */
  @Override public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.pinglunRecycle = null;
    target.sendEt = null;
    target.sendImg = null;
    target.biaoqingRecycle = null;
    target.sendLayout = null;
    target.biaoqingTv = null;
  }
}
