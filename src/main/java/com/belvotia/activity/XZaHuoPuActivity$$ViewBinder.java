/*
 * Copies views from the detail layout into the fields of an XZaHuoPuActivity and wires two click
 * handlers to it. bind looks up each id with findRequiredView, casts it to the field's type and
 * stores it. The back layout and the buy_now button get debounced listeners that both call the
 * activity's onViewClicked, which tells them apart by view id. unbind clears every stored field
 * again, so it belongs after a bind on the same target.
 */
package com.belvotia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.widgets.XmCircleImageview;

/**
 * T is bounded by the activity so this code can write its package-visible fields and call
 * onViewClicked directly.
 */
public class XZaHuoPuActivity$$ViewBinder<T extends XZaHuoPuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so each of these ids must exist in the inflated layout; castView then checks
        // that the view has the declared type.
        view = (View) finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.titleName, "field 'titleName'");
        // The description names both the field and the method because this one view is stored and
        // also receives a click listener.
        view = (View) finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
        target.xBackLayout = (LinearLayout) finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap triggers a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'");
        target.customViewPager = (Banner) finder.castView(view, R.id.customViewPager, "field 'customViewPager'");
        view = (View) finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
        target.nowPrice = (TextView) finder.castView(view, R.id.now_price, "field 'nowPrice'");
        view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
        view = (View) finder.findRequiredView(source, R.id.detail_shuoming, "field 'detailShuoming'");
        target.detailShuoming = (TextView) finder.castView(view, R.id.detail_shuoming, "field 'detailShuoming'");
        view = (View) finder.findRequiredView(source, R.id.tuihuo_tv, "field 'tuihuoTv'");
        target.tuihuoTv = (TextView) finder.castView(view, R.id.tuihuo_tv, "field 'tuihuoTv'");
        view = (View) finder.findRequiredView(source, R.id.detail_head, "field 'detailHead'");
        target.detailHead = (XmCircleImageview) finder.castView(view, R.id.detail_head, "field 'detailHead'");
        view = (View) finder.findRequiredView(source, R.id.detail_name, "field 'detailName'");
        target.detailName = (TextView) finder.castView(view, R.id.detail_name, "field 'detailName'");
        view = (View) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = (TextView) finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = (View) finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
        target.scoreTv = (TextView) finder.castView(view, R.id.score_tv, "field 'scoreTv'");
        view = (View) finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
        target.imgLayout = (LinearLayout) finder.castView(view, R.id.img_layout, "field 'imgLayout'");
        view = (View) finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
        target.detailLayout = (RelativeLayout) finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
        view = (View) finder.findRequiredView(source, R.id.deliver_tv, "field 'deliverTv'");
        target.deliverTv = (TextView) finder.castView(view, R.id.deliver_tv, "field 'deliverTv'");
        view = (View) finder.findRequiredView(source, R.id.shop_recycle, "field 'shopRecycle'");
        target.shopRecycle = (RecyclerView) finder.castView(view, R.id.shop_recycle, "field 'shopRecycle'");
        // buy_now is looked up only to attach its listener; no field holds it, which is why unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.buy_now, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulling the fields lets the activity release the views; the click listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleName = null;
        target.xBackLayout = null;
        target.customViewPager = null;
        target.nowPrice = null;
        target.price = null;
        target.detailShuoming = null;
        target.tuihuoTv = null;
        target.detailHead = null;
        target.detailName = null;
        target.shopName = null;
        target.scoreTv = null;
        target.imgLayout = null;
        target.detailLayout = null;
        target.deliverTv = null;
        target.shopRecycle = null;
    }
}
