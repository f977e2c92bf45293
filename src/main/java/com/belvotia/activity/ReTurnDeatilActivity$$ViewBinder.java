/*
 * Connects the refund-detail screen's views to the activity's fields and clears them again. bind
 * finds each required view by id in source, casts it to the field's type and assigns it to the
 * target. The back button also gets a click listener that forwards to onViewClicked. unbind sets
 * the same thirteen fields back to null. The activity calls bind after setContentView, because the
 * lookups need the inflated layout.
 */
package com.belvotia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

public class ReTurnDeatilActivity$$ViewBinder<T extends ReTurnDeatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes this description if the layout has no
        // view with this id, so a renamed id breaks at bind time rather than later.
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
        target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back does not
        // call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
        // castView casts to the field's declared type; a view of another type fails here with a
        // message naming the field.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.returnRecycle = finder.castView(finder.findRequiredView(source, R.id.return_recycle, "field 'returnRecycle'"), R.id.return_recycle, "field 'returnRecycle'");
        target.returnImg = finder.castView(finder.findRequiredView(source, R.id.return_img, "field 'returnImg'"), R.id.return_img, "field 'returnImg'");
        target.returnName = finder.castView(finder.findRequiredView(source, R.id.return_name, "field 'returnName'"), R.id.return_name, "field 'returnName'");
        target.guigeTv = finder.castView(finder.findRequiredView(source, R.id.guige_tv, "field 'guigeTv'"), R.id.guige_tv, "field 'guigeTv'");
        target.countTv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'countTv'"), R.id.count_tv, "field 'countTv'");
        target.returnTime = finder.castView(finder.findRequiredView(source, R.id.return_time, "field 'returnTime'"), R.id.return_time, "field 'returnTime'");
        target.phoneTv = finder.castView(finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
        target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.yuanyinTv = finder.castView(finder.findRequiredView(source, R.id.yuanyin_tv, "field 'yuanyinTv'"), R.id.yuanyin_tv, "field 'yuanyinTv'");
        target.novilidLayout = finder.castView(finder.findRequiredView(source, R.id.novilid_layout, "field 'novilidLayout'"), R.id.novilid_layout, "field 'novilidLayout'");
        target.moneyBackLayout = finder.castView(finder.findRequiredView(source, R.id.money_back_layout, "field 'moneyBackLayout'"), R.id.money_back_layout, "field 'moneyBackLayout'");
    }

    /**
     * Runs from the activity's onDestroy; the delayed scroll in the activity checks returnRecycle
     * for null because of this reset.
     */
    @Override public void unbind(T target) {
        target.lyBack = null;
        target.titleTv = null;
        target.returnRecycle = null;
        target.returnImg = null;
        target.returnName = null;
        target.guigeTv = null;
        target.countTv = null;
        target.returnTime = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.yuanyinTv = null;
        target.novilidLayout = null;
        target.moneyBackLayout = null;
    }
}
