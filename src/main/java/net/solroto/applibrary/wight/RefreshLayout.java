/*
 * Covers the content with a full-size white TextView, which hides it until hideAll makes the
 * overlay GONE. A tap on the overlay calls the retry listener when one is set.
 */
package net.solroto.applibrary.wight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 内容外层的加载状态布局：数据回来前显示“加载中”，点击可重试；hideAll隐藏状态层显示内容。
 */
public class RefreshLayout extends FrameLayout {
    private final TextView stateView;
    private RetryListener retryListener;

    public RefreshLayout(Context context) {
        // Passes null attributes, so both constructors build the same overlay.
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setText("加载中...");
        stateView.setTextColor(Color.GRAY);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetryClick();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the overlay is the last child and is drawn above the XML
        // children. MATCH_PARENT makes it cover them completely.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void hideAll() {
        // GONE also takes the overlay out of layout, so taps then reach the content.
        stateView.setVisibility(View.GONE);
    }

    public interface RetryListener {
        void onRetryClick();
    }
}
