/*
 * Serves only to hold the nested OnRefreshListener callback interface.
 */
package net.solroto.refreshlayout;

/**
 * 下拉刷新的回调。
 */
public class PullRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }
}
