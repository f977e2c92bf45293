/*
 * Supplies the seven weekday titles to a grid or list. getView builds a centred TextView of a
 * fixed 30dp height on first use, and when a view is recycled it changes only the text.
 */
package com.belvotia.newCalender;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvotia.R;

/**
 * 星期标题：与日期格子一样从周日开始，"日 一 二 三 四 五 六"
 */
public class WeekGridAdapter extends BaseAdapter {

	private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
	/**
	 * In dp; it is converted to pixels with ViewUtil.dip2px when a cell is created.
	 */
	private static final int ROW_HEIGHT = 30;

	private Context mContext;

	public WeekGridAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return WEEK_TITLES.length;
	}

	@Override
	public Object getItem(int position) {
		return WEEK_TITLES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already has its size, gravity and colour, so only the text is set
		// again below.
		TextView week = (TextView) convertView;
		if (week == null) {
			week = new TextView(mContext);
			week.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					ViewUtil.dip2px(mContext, ROW_HEIGHT)));
			week.setGravity(Gravity.CENTER);
			week.setTextSize(12);
			week.setTextColor(mContext.getResources().getColor(R.color.pinglunneirong));
		}
		week.setText(WEEK_TITLES[position]);
		return week;
	}
}
