/*
 * Copies the view with id ly_back into the target activity's lyBack field when bound, and sets
 * that field back to null when unbound; findRequiredView makes binding fail if the layout lacks
 * that view.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvotia.R;

public class XupdateActivity$$ViewBinder<T extends XupdateActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.lyBack = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'"), R.id.ly_back, "field 'lyBack'"));
  }

  @Override
  public void unbind(T target)
  {
    target.lyBack = null;
  }
}
