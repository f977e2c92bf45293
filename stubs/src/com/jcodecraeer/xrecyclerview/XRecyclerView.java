// Stand-in for XRecyclerView: a RecyclerView that calls onRefresh when pulled down at the top and onLoadMore when scrolled to its last item; the adapter is used as is (no header or footer rows).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /** How far, in dp, the list must be pulled down at its top to refresh. */
    private static final int REFRESH_PULL_DP = 60;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private int loadingMoreProgressStyle = ProgressStyle.BallRotate;
    private int arrowImageResId;
    private float lastY;
    private float pullDistance;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /**
     * The callers' two-flag form (always (false, false) in the project): the first flag turns
     * load-more on or off as the one-flag form does; the second one is about a "no more" footer
     * row, which this stand-in does not add to the list.
     */
    public void setLoadingMoreEnabled(boolean enabled, boolean showFooter) {
        setLoadingMoreEnabled(enabled);
    }

    /** Ends a refresh; the next pull can refresh again. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a load-more; reaching the last item can load more again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * This setter and the next two only store their values, because no header or footer is drawn;
     * XRecyclerView uses them for its refresh spinner, its load-more spinner and its pull arrow.
     */
    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        this.arrowImageResId = resId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullDistance > 0 || (dy > 0 && !canScrollVertically(-1))) {
                    pullDistance = Math.max(0, pullDistance + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                float threshold = REFRESH_PULL_DP * getResources().getDisplayMetrics().density;
                if (pullDistance >= threshold && pullRefreshEnabled && !refreshing && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullDistance = 0;
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 || dx > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingMore || refreshing || loadingListener == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
