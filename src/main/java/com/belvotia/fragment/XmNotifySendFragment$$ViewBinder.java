/*
 * Connects XmNotifySendFragment's view fields to the views of an inflated layout and releases them
 * again. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on target. The back layout and the send image also forward clicks to
 * target.onClick. unbind sets back to null every field that bind filled. bind must therefore run
 * before the fields are used, and unbind once the views are discarded.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XmNotifySendFragment$$ViewBinder<T extends com.belvotia.fragment.XmNotifySendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description text when the id is absent, so every
        // id here must exist in the layout passed as source. The view is kept in a local so the
        // listener can be attached after the cast.
        view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onClick'");
        target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
        // The debouncing listener drops repeated taps that arrive before the first click is
        // handled. This view and the send image share target.onClick, which tells them apart by
        // view id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        // Views without click handlers are found and cast in one expression. A field type that
        // does not match the layout's view fails here at bind time rather than at first use.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
        target.notifyRecycle = finder.castView(finder.findRequiredView(source, R.id.notify_recycle, "field 'notifyRecycle'"), R.id.notify_recycle, "field 'notifyRecycle'");
        target.notifyRefresh = finder.castView(finder.findRequiredView(source, R.id.notify_refresh, "field 'notifyRefresh'"), R.id.notify_refresh, "field 'notifyRefresh'");
        target.huodongHead = finder.castView(finder.findRequiredView(source, R.id.huodong_head, "field 'huodongHead'"), R.id.huodong_head, "field 'huodongHead'");
        target.systemContent = finder.castView(finder.findRequiredView(source, R.id.system_content, "field 'systemContent'"), R.id.system_content, "field 'systemContent'");
        view = finder.findRequiredView(source, R.id.send_img, "field 'sendImg' and method 'onClick'");
        target.sendImg = finder.castView(view, R.id.send_img, "field 'sendImg'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        target.sendEt = finder.castView(finder.findRequiredView(source, R.id.send_et, "field 'sendEt'"), R.id.send_et, "field 'sendEt'");
        target.sendHead = finder.castView(finder.findRequiredView(source, R.id.send_head, "field 'sendHead'"), R.id.send_head, "field 'sendHead'");
        target.biaoqingTv = finder.castView(finder.findRequiredView(source, R.id.biaoqing_tv, "field 'biaoqingTv'"), R.id.biaoqing_tv, "field 'biaoqingTv'");
        target.biaoqingRecycle = finder.castView(finder.findRequiredView(source, R.id.biaoqing_recycle, "field 'biaoqingRecycle'"), R.id.biaoqing_recycle, "field 'biaoqingRecycle'");
        target.systemImg = finder.castView(finder.findRequiredView(source, R.id.system_img, "field 'systemImg'"), R.id.system_img, "field 'systemImg'");
        target.firstLayout = finder.castView(finder.findRequiredView(source, R.id.first_layout, "field 'firstLayout'"), R.id.first_layout, "field 'firstLayout'");
        target.refrashTv = finder.castView(finder.findRequiredView(source, R.id.refrash_tv, "field 'refrashTv'"), R.id.refrash_tv, "field 'refrashTv'");
    }

    /**
     * Clears each of the 14 fields set in bind so the fragment keeps no references to views after
     * its hierarchy is torn down. The click listeners on the views themselves are left in place.
     */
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
