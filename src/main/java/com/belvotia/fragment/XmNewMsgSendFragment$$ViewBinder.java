/*
 * Binds the views of XmNewMsgSendFragment from an inflated layout into its package-visible fields
 * and clears them again. bind looks up each id with the ButterKnife Finder, casts the view to the
 * field's type and assigns it. It also attaches debounced click handlers to the back layout and
 * the send image, and both handlers forward to the fragment's onClick. unbind sets every bound
 * field back to null, so fragment code that runs after unbinding must check these fields for null.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmNewMsgSendFragment$$ViewBinder<T extends com.belvotia.fragment.XmNewMsgSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
    target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach onClick once. The fragment tells the two clickable views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'");
    target.notifyRecycle = finder.castView(view, R.id.notify_recycle, "field 'notifyRecycle'");
    view = finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'");
    target.notifyRefresh = finder.castView(view, R.id.notify_refresh, "field 'notifyRefresh'");
    view = finder.findRequiredView(source, R.id.huodong_head, "field 'huodongHead'");
    target.huodongHead = finder.castView(view, R.id.huodong_head, "field 'huodongHead'");
    view = finder.findRequiredView(source, R.id.system_content, "field 'systemContent'");
    target.systemContent = finder.castView(view, R.id.system_content, "field 'systemContent'");
    view = finder.findRequiredView(source, R.id.send_img, "field 'sendImg' and method 'onClick'");
    target.sendImg = finder.castView(view, R.id.send_img, "field 'sendImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_et, "field 'sendEt'");
    target.sendEt = finder.castView(view, R.id.send_et, "field 'sendEt'");
    view = finder.findRequiredView(source, R.id.send_head, "field 'sendHead'");
    target.sendHead = finder.castView(view, R.id.send_head, "field 'sendHead'");
    view = finder.findRequiredView(source, R.id.biaoqing_tv, "field 'biaoqingTv'");
    target.biaoqingTv = finder.castView(view, R.id.biaoqing_tv, "field 'biaoqingTv'");
    view = finder.findRequiredView(source, R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
    target.biaoqingRecycle = finder.castView(view, R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
    view = finder.findRequiredView(source, R.id.system_img, "field 'systemImg'");
    target.systemImg = finder.castView(view, R.id.system_img, "field 'systemImg'");
    view = finder.findRequiredView(source, R.id.first_layout, "field 'firstLayout'");
    target.firstLayout = finder.castView(view, R.id.first_layout, "field 'firstLayout'");
    view = finder.findRequiredView(source, R.id.refrash_tv, "field 'refrashTv'");
    target.refrashTv = finder.castView(view, R.id.refrash_tv, "field 'refrashTv'");
  }

  @Override
  public void unbind(T target) {
    target.xBackLayout = null;
    target.titleName = null;
    target.notifyRecycle = null;
    target.notifyRefresh = null;
    target.huodongHead = null;
    target.systemContent = null;
    target.sendImg = null;
    target.sendEt = null;
    target.sendHead = null;
    target.biaoqingTv = null;
    target.biaoqingRecycle = null;
    target.systemImg = null;
    target.firstLayout = null;
    target.refrashTv = null;
  }
}
