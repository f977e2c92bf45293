/*
 * Supplies 42 cells, one Date per cell, starting from a Sunday before the first of the month held
 * by the Calendar given to the constructor. getView builds a fresh vertical LinearLayout per cell
 * holding a day-number text and a hidden CalendarUtil text. It then styles the day number: a
 * default colour, a second colour when CalendarUtil.compare returns false, and a background for
 * marked dates. Today's background and colour are applied last, so they always win.
 */
package com.belvotia.newCalender;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarGridViewAdapter extends BaseAdapter{
 
	/**
	 * This is the base for view ids. The cell at position p gets DEFAULT_ID + p on both its layout
	 * and its day-number text, so position 3 gets 0x00FF0003.
	 */
	private static final int DEFAULT_ID = 0x00FF0000;
	private Context mContext;
 
	/**
	 * UpdateStartDateForMonth rewinds this, then getDates advances it 42 days. After construction
	 * it points one day past the last cell.
	 */
	private Calendar calStartDate = Calendar.getInstance();// 系统当前时间
	private Calendar calSelected = Calendar.getInstance(); // 选择的时间
	private Calendar calToday = Calendar.getInstance(); // 系统当前时间
 
	private ArrayList<Date> titles;

	private List<Date> markDates;
	
	public CalendarGridViewAdapter(Context context) {
		mContext = context;
	}
 
	public CalendarGridViewAdapter(Context context, Calendar cal,List<Date> dates) {
		calStartDate = cal;
		mContext = context;
		// getDates works on calStartDate, which here is the caller's cal object, so the caller's
		// Calendar is moved too. It must run after calStartDate is assigned.
		titles = getDates();
		markDates = dates;
	}
	
	private ArrayList<Date> getDates() {
						
		UpdateStartDateForMonth();
						
		ArrayList<Date> alArrayList = new ArrayList<Date>();
						
		// Forty-two cells fill six rows of seven, which is enough for any month plus leading and
		// trailing days.
		for (int i = 1; i <= 42; i++) {
			alArrayList.add(calStartDate.getTime());
			calStartDate.add(Calendar.DAY_OF_MONTH, 1);
		}											
		return alArrayList;
	}
	
	/**
	 * 得到总共的日期数目
	 */
	@Override
	public int getCount() {
		return titles.size();
	}
 
	/**
	 * 根据日期索引得到对应日期
	 */
	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}
 
	/**
	 * 更新视图
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		LinearLayout iv = new LinearLayout(mContext);

		int id = DEFAULT_ID + position;
		iv.setId(id);
		iv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		iv.setOrientation(LinearLayout.VERTICAL);
		iv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

		// 当前格子对应的日期
		Date date = (Date) getItem(position);

		// The cell's Date is kept as the tag so it can be read back from the view.
		iv.setTag(date);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
        // 设置文本
        TextView dateTextView = new TextView(mContext);
        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dip2px(mContext,25));
        dateTextView.setGravity(Gravity.CENTER);
        dateTextView.setTextSize(12);

		// getDate is the day of the month in the default time zone, so only the number 1 to 31 is
		// shown.
		String date2=String.valueOf(date.getDate());
        dateTextView.setText(date2);
        dateTextView.setId(id);
        iv.setPadding(AppUtil.dip2px(mContext,5), 0, AppUtil.dip2px(mContext,5), 0);
        dateParams.setMargins(AppUtil.dip2px(mContext,3), AppUtil.dip2px(mContext,2), AppUtil.dip2px(mContext,3), AppUtil.dip2px(mContext,2));
        iv.addView(dateTextView, dateParams);

        // 设置底部描述
        TextView subTextView = new TextView(mContext);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        subTextView.setTextSize(9);
        subTextView.setText(new CalendarUtil(cal).toString());
        subTextView.setVisibility (View.GONE);
        iv.addView(subTextView, subParams);

		// 设置当天日期背景
        if (equalsDate(calToday.getTime(),date)) {
			dateTextView.setBackgroundResource(R.drawable.xm_signtext_bg);
		}

		// 设置默认字体颜色
		dateTextView.setTextColor(mContext.getResources().getColor(R.color.pinglunneirong));

		if(CalendarUtil.compare(date,calToday.getTime())==false){
			dateTextView.setTextColor(mContext.getResources().getColor(R.color.pingluncome));
		}

		//指定的日期(签到的日期)
		if (markDates != null) {
			// Dates are compared as yyyy-MM-dd strings, so time of day is ignored. The first match
			// sets the mark background and ends the loop.
			String dateType = "yyyy-MM-dd";
			SimpleDateFormat dateFormat = new SimpleDateFormat(dateType,Locale.CHINA);
			for (Date date1:markDates){
				String d1 = dateFormat.format(date);
				String d2= dateFormat.format(date1);
				if (d1.equals(d2)){
					dateTextView.setBackgroundResource(R.mipmap.xm_qiandao_bg);
					break;
				}
			}
		}

		// This repeats the today check after the mark loop, so today's background replaces a mark
		// background and today's text colour is set last.
		if (equalsDate(calToday.getTime(),date)) {
			dateTextView.setBackgroundResource(R.drawable.xm_signtext_bg);
			dateTextView.setTextColor(mContext.getResources().getColor(R.color.qiandao_bg));
		}

		return iv;
	}
 
	 @Override
	 public void notifyDataSetChanged() {
	 super.notifyDataSetChanged();
	 }

	/**
	 * Matches only year, month and day of month, ignoring time. These Date getters read the date
	 * in the default time zone.
	 */
	private Boolean equalsDate(Date curDate,Date date) {

		if(curDate.getYear()==date.getYear()) {
			if (curDate.getMonth() == date.getMonth()) {
				if (curDate.getDate() == date.getDate()) {
					return true;
				}else{
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

	}
 
	/**
	 * 更新日历起始日期
	 */
	private void UpdateStartDateForMonth() {

		calStartDate.set(Calendar.DATE, 1);

		// 回退到当月一号所在周的周一，再前移一天
		int iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - 2;
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so iDay is the number of days back to
		// Monday, with Sunday's -1 mapped to 6. The extra day back then lands on a Sunday. For
		// example, a Wednesday first (4) gives iDay=2, back to Monday, then to Sunday. A Sunday
		// first moves back 7 days, showing a full earlier week.
		int iMoveBackDays = iDay < 0 ? 6 : iDay;

		calStartDate.add(Calendar.DAY_OF_WEEK, -iMoveBackDays);
		calStartDate.add(Calendar.DATE, -1);
		
	}
 
	/**
	 * 设置选中日期
	 * @param cal
	 */
	public void setSelectedDate(Calendar cal) {
		this.calSelected = cal;
	}
 
	@Override
	public long getItemId(int position) {
		// Each position holds a distinct date, so the position itself serves as a stable id.
		return position;
	}
 
}
