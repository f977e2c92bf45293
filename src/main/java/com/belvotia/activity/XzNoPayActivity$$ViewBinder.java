/*
 * Copies the title_tv, nopay_recycle and fabu_refresh views into the target's fields. It also
 * routes clicks on ly_back to target.onViewClicked through a DebouncingOnClickListener, which
 * drops repeat clicks arriving in quick succession. unbind sets the three fields to null but
 * leaves the click listener attached.
 */
package com.belvotia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class XzNoPayActivity$$ViewBinder<T extends XzNoPayActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'"));
    target.nopayRecycle = ((XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.nopay_recycle, "field 'nopayRecycle'"), R.id.nopay_recycle, "field 'nopayRecycle'"));
    target.fabuRefresh = ((RefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.fabu_refresh, "field 'fabuRefresh'"), R.id.fabu_refresh, "field 'fabuRefresh'"));
    ((View)finder.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    target.titleTv = null;
    target.nopayRecycle = null;
    target.fabuRefresh = null;
  }
}
