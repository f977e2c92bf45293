package com.belvotia.widgets;

import android.view.View;

/**
 * Posts the action to run on the view's next animation frame; View.postOnAnimation needs API level
 * 16 or higher.
 */
public class SDK16 {

    /**
     * Posts the action runnable on the given view.
     *
     * @param view   The view instance to post the runnable to.
     * @param action The runnable for animation.
     */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
