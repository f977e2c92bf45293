/*
 * Static helpers that read the screen's display metrics.
 */
package net.solroto.applibrary.utils;

import android.content.Context;

/**
 * 屏幕宽度和dp换算。
 */
public class AppUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, int dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5, where a plain cast of 4.5 would give 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
