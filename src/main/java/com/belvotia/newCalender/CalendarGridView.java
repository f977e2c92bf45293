/*
 * Configures a GridView subclass once, in its constructor, as a seven-column grid with 1-pixel
 * spacing and a transparent background. It also pads the left edge so the seven equal columns sit
 * centred in the screen width.
 */
package com.belvotia.newCalender;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.belvotia.R;

public class CalendarGridView extends GridView {

	private Context mContext;
 
	public CalendarGridView(Context context) {
		super(context);
		this.mContext = context;
		// mContext must be assigned first, because initGirdView reads the display metrics through
		// it.
		initGirdView();
	}

	private void initGirdView() {
		// 设置GirdView属性
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setNumColumns(7);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setVerticalSpacing(1);
		this.setHorizontalSpacing(1);
		this.setBackgroundColor(getResources().getColor(R.color.transparent));

		// 自定义居中
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); // 获取手机分辨率
		// Integer division leaves 0 to 6 spare pixels, and half of them become left padding. For
		// example, 1080 px gives 154 per column, 1078 used, 2 spare and padding 1.
		int dateTextWidth = dm.widthPixels / 7;
		int width = dm.widthPixels - dateTextWidth * 7;
		setPadding(width / 2, 0, 0, 0);
	}
}
