/*
 * Registers itself as a global-layout listener on the given root view when built, and keeps one
 * flag for the last known keyboard state. Each layout pass measures how far the bottom of the
 * visible frame sits above the bottom of the screen. Callbacks fire only when that distance
 * crosses the quarter-screen line, so listeners hear each open or close once, not on every layout.
 * Listeners are called in the order they were added, and the class has no way to remove one.
 */
package com.belvotia.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes. On each layout of the watched view it
 * compares the visible part of the window with the screen height: when more than a quarter of the
 * screen is covered, the keyboard counts as open.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private final Activity activity;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View activityRootView, Activity activity) {
        this.activityRootView = activityRootView;
        this.activity = activity;
        // Watching starts here, so no further call is needed before listeners can be added.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        if (r.height() <= 0) {
            // The window has no frame yet.
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        // Example: a 1920px screen with the frame bottom at 1100 gives 820, which is above 1920 /
        // 4 = 480, so the keyboard counts as open with a height of 820.
        int keyboardHeight = screenHeight - r.bottom;
        if (!isSoftKeyboardOpened && keyboardHeight > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (isSoftKeyboardOpened && keyboardHeight <= screenHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * A listener added while the keyboard is already open gets no catch-up call; it hears only the
     * next change.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
