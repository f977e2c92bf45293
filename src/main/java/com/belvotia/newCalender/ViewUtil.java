/*
 * Holds one helper that converts density-independent pixels to whole screen pixels, used by
 * WeekGridAdapter for its row height.
 */
package com.belvotia.newCalender;

import android.content.Context;

public class ViewUtil {

	/**
	 * dp to whole pixels, rounded: 40dp at density 1.5 gives 60.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
