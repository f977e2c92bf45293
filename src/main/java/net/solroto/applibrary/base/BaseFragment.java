/*
 * Stores the inflater and the host activity before any hook runs, so every subclass hook can use
 * mInflater and mContext. It then calls the four abstract hooks and returns the view from
 * initRootView as the fragment's view.
 */
package net.solroto.applibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：onCreateView依次调用initData、initRootView、initTitleView、setViews。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected LayoutInflater mInflater;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContext = getActivity();
        initData();
        View view = initRootView();
        // The view that initTitleView returns is ignored; only the result of initRootView becomes
        // the fragment's view.
        initTitleView();
        setViews();
        return view;
    }

    public abstract View initRootView();

    public abstract View initTitleView();

    public abstract void initData();

    public abstract void setViews();

    public void finish() {
        // getActivity() is null once the fragment is detached, so finish() then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
