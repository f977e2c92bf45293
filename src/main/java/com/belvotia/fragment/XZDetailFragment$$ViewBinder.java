/*
 * Connects the detail fragment's fields to views in its inflated layout and wires two click
 * targets, following ButterKnife's binder contract. bind looks up each required view in source
 * through the Finder, casts it to the field's type and assigns it to the target. unbind later
 * clears the same fields so the fragment holds no view references after its view is torn down.
 * Both the back layout and the buy button send clicks to the fragment's single onViewClicked,
 * which tells them apart by view id.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class XZDetailFragment$$ViewBinder<T extends XZDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines finds a view and then casts
        // it into the matching target field.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every id used here must exist in the layout passed to bind.
        view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
        // The back layout is both stored in a field and given a click listener, which is why its
        // description names a field and a method.
        view = finder.findRequiredView(source, R.id.x_back_layout, "field 'xBackLayout' and method 'onViewClicked'");
        target.xBackLayout = finder.castView(view, R.id.x_back_layout, "field 'xBackLayout'");
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'");
        target.customViewPager = finder.castView(view, R.id.customViewPager, "field 'customViewPager'");
        view = finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
        target.nowPrice = finder.castView(view, R.id.now_price, "field 'nowPrice'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.detail_shuoming, "field 'detailShuoming'");
        target.detailShuoming = finder.castView(view, R.id.detail_shuoming, "field 'detailShuoming'");
        view = finder.findRequiredView(source, R.id.tuihuo_tv, "field 'tuihuoTv'");
        target.tuihuoTv = finder.castView(view, R.id.tuihuo_tv, "field 'tuihuoTv'");
        view = finder.findRequiredView(source, R.id.detail_head, "field 'detailHead'");
        target.detailHead = finder.castView(view, R.id.detail_head, "field 'detailHead'");
        view = finder.findRequiredView(source, R.id.detail_name, "field 'detailName'");
        target.detailName = finder.castView(view, R.id.detail_name, "field 'detailName'");
        view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
        target.scoreTv = finder.castView(view, R.id.score_tv, "field 'scoreTv'");
        view = finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
        target.imgLayout = finder.castView(view, R.id.img_layout, "field 'imgLayout'");
        view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
        target.detailLayout = finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
        view = finder.findRequiredView(source, R.id.deliver_tv, "field 'deliverTv'");
        target.deliverTv = finder.castView(view, R.id.deliver_tv, "field 'deliverTv'");
        view = finder.findRequiredView(source, R.id.shop_recycle, "field 'shopRecycle'");
        target.shopRecycle = finder.castView(view, R.id.shop_recycle, "field 'shopRecycle'");
        // buy_now has a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.buy_now, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind are left on their views.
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
