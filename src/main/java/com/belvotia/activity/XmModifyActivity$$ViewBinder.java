/*
 * Wires the views of XmModifyActivity's layout into its fields and sends every click to its single
 * onViewClicked handler. bind looks up each id in the source, casts it to the field's type and,
 * for clickable ids, attaches a debouncing listener. unbind clears the six view fields so the
 * activity stops holding them. bind must run before any of those fields is read, and
 * ButterKnife.unbind in the activity's onDestroy leads to unbind.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;
import com.belvotia.widgets.XmCircleImageview;

public class XmModifyActivity$$ViewBinder<T extends XmModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.nameet, "field 'nameet'");
    target.nameet = (EditText) finder.castView(view, R.id.nameet, "field 'nameet'");
    view = (View) finder.findRequiredView(source, R.id.sexet, "field 'sexet'");
    target.sexet = (TextView) finder.castView(view, R.id.sexet, "field 'sexet'");
    view = (View) finder.findRequiredView(source, R.id.birthet, "field 'birthet'");
    target.birthet = (TextView) finder.castView(view, R.id.birthet, "field 'birthet'");
    view = (View) finder.findRequiredView(source, R.id.cityet, "field 'cityet'");
    target.cityet = (TextView) finder.castView(view, R.id.cityet, "field 'cityet'");
    // start_img is both a field and a click source, so the one looked-up view is cast and also
    // given a listener.
    view = (View) finder.findRequiredView(source, R.id.start_img, "field 'startImg' and method 'onViewClicked'");
    target.startImg = (ImageView) finder.castView(view, R.id.start_img, "field 'startImg'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_headimg, "field 'myHeadimg' and method 'onViewClicked'");
    target.myHeadimg = (XmCircleImageview) finder.castView(view, R.id.my_headimg, "field 'myHeadimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four ids are only click sources, so no field keeps them and unbind has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.birth_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.city_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled; the click listeners stay on the views
    // themselves.
    target.nameet = null;
    target.sexet = null;
    target.birthet = null;
    target.cityet = null;
    target.startImg = null;
    target.myHeadimg = null;
  }
}
