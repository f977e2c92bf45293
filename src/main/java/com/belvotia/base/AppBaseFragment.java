/*
 * Gives BaseFragment subclasses no title view of their own and sets the host activity's title
 * instead.
 */
package com.belvotia.base;

import android.view.View;

import net.solroto.applibrary.base.BaseFragment;

/**
 * 应用内Fragment基类，标题显示在所在页面上。
 */
public abstract class AppBaseFragment extends BaseFragment {

    @Override
    public View initTitleView() {
        return null;
    }

    public void setTitleTv(String title) {
        // Does nothing while detached, when getActivity returns null.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
