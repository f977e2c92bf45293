/*
 * Binds five views of XImgDetailActivity from their layout ids into its package-visible fields;
 * unbind sets the same five fields back to null.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotia.R;

public class XImgDetailActivity$$ViewBinder<T extends com.belvotia.activity.XImgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the field if its id is absent, and castView
    // fails if the view's type differs from the field's type.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'xBackLayout'");
    target.xBackLayout = finder.castView(view, R.id.ly_back, "field 'xBackLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_tv, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once it is destroyed.
    target.img = null;
    target.xBackLayout = null;
    target.titleName = null;
    target.cancle = null;
    target.completeTv = null;
  }
}
