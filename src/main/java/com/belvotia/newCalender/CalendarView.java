/*
 * Builds a month calendar widget: a hidden title bar, a seven-column weekday header, and a
 * ViewFlipper holding three date grids for the months before, at and after calStartDate. A
 * horizontal fling on a grid, or a tap on an arrow button, starts a short slide and then calls
 * setNextViewItem or setPrevViewItem to move calStartDate one month. When a slide animation ends,
 * generateClaendarGirdView rebuilds all three grids from the new calStartDate and posts a
 * DATE_UPDATE event. A single tap on the current grid sets the selected date in every adapter and
 * reports it to the OnCalendarViewListener.
 */
package com.belvotia.newCalender;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvotia.R;
import com.belvotia.event.BussEvent;
import com.belvotia.utils.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view listens to touches on its own grids, to its own slide animations and to its own
 * GestureDetector.
 */
public class CalendarView extends LinearLayout implements View.OnTouchListener,
		Animation.AnimationListener, GestureDetector.OnGestureListener {

	/**
	 * Receives the Date stored as the tag of the tapped cell.
	 */
	public interface OnCalendarViewListener {
		void onCalendarItemClick(CalendarView calendarView, Date date);
	}

	private static final int TOP_HEIGHT = 40;
	private Context mContext;
	public ViewFlipper viewFlipper;
	private LinearLayout mMainLayout;
	private GestureDetector mGesture = null;
	boolean bIsSelection = false;
	private int screenWidth;
	/**
	 * gAdapter1 backs the previous-month grid gView1, gAdapter the current grid gView2, and
	 * gAdapter3 the next grid gView3.
	 */
	private CalendarGridViewAdapter gAdapter1;
	private CalendarGridViewAdapter gAdapter;
	private CalendarGridViewAdapter gAdapter3;
	private GridView gView1;
	private GridView gView2;
	private GridView gView3;
	public Animation slideLeftIn;
	public Animation slideLeftOut;
	public Animation slideRightIn;
	public Animation slideRightOut;
	public TextView mTitle;
	private OnCalendarViewListener mListener;
	/**
	 * After init this is the Monday on or before the 1st of the current month; after a flip it is
	 * the 1st of the shown month. All three grids are built from it.
	 */
	private Calendar calStartDate = Calendar.getInstance();
	private Calendar calSelected = Calendar.getInstance();
	/**
	 * Zero-based month (0 is January, as in Calendar) and the year of the shown month, stepped by
	 * setNextViewItem and setPrevViewItem independently of the Monday shift in calStartDate.
	 */
	private int iMonthViewCurrentMonth = 0;
	private int iMonthViewCurrentYear = 0;
	/**
	 * One list is handed to all three adapters, so setMarkDates refills it in place rather than
	 * replacing it.
	 */
	private final List<Date> markDates;
	/**
	 * Fling limits in pixels (off-path, distance) and pixels per second (velocity), checked in
	 * onFling.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Added to a grid position to get the view id of that cell in onSingleTapUp.
	 */
	private static final int DEFAULT_ID = 0x00FF0000;

	/**
	 * Id given to each of the three month grids.
	 */
	private static final int calLayoutID = 0x00000037;
	/**
	 * Anchor id used in the flipper's BELOW rule.
	 */
	private static final int caltitleLayoutID = 0x00000042;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// markDates must exist before init runs, because init passes it to the grid adapters.
		markDates = new ArrayList<Date>();
		init();

	}

	protected void init() {

		this.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		// The arguments are fromX, toX, fromY, toY. slideLeftIn enters from the right edge and
		// slideLeftOut leaves to the left, while the right pair mirrors them. Each lasts 10 ms and
		// reports to this view, whose onAnimationEnd rebuilds the grids.
		this.slideLeftIn = new TranslateAnimation(this.screenWidth, 0.0f, 0.0f,
				0.0f);
		slideLeftIn.setDuration(10L);
		slideLeftIn.setAnimationListener(this);
		this.slideLeftOut = new TranslateAnimation(0.0f, -this.screenWidth,
				0.0f, 0.0f);
		slideLeftOut.setDuration(10L);
		slideLeftOut.setAnimationListener(this);
		this.slideRightIn = new TranslateAnimation(-this.screenWidth, 0.0f,
				0.0f, 0.0f);
		slideRightIn.setDuration(10L);
		slideRightIn.setAnimationListener(this);
		this.slideRightOut = new TranslateAnimation(0.0f, this.screenWidth,
				0.0f, 0.0f);
		slideRightOut.setDuration(10L);
		slideRightOut.setAnimationListener(this);
		// Events passed in through onTouch come back to this class's OnGestureListener methods.
		this.mGesture = new GestureDetector(mContext, this);
		// Must run before generateClaendarGirdView, which reads calStartDate.
		UpdateStartDateForMonth();

		setOrientation(LinearLayout.HORIZONTAL);
		mMainLayout = new LinearLayout(mContext);
		mMainLayout.setPadding(AppUtil.dip2px(mContext, 20), 0, AppUtil.dip2px(mContext, 20), 0);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mMainLayout.setLayoutParams(params);

		mMainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mMainLayout.setOrientation(LinearLayout.VERTICAL);
		addView(mMainLayout);

		// generateTopView must run before generateClaendarGirdView, because the latter writes
		// mTitle.
		generateTopView();
		generateWeekGirdView();

		// calendar panel
		viewFlipper = new ViewFlipper(mContext);
		RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		flipperParams.addRule(RelativeLayout.BELOW, caltitleLayoutID);
		mMainLayout.addView(viewFlipper, flipperParams);

		// viewFlipper must already exist here, since this call fills it.
		this.generateClaendarGirdView();

		// below area
		LinearLayout mBelowLayout = new LinearLayout(mContext);
		// Invisible and zero-height, so this area takes no space.
		mBelowLayout.setVisibility(View.INVISIBLE);

		mBelowLayout.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		LayoutParams belowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);

		mMainLayout.addView(mBelowLayout, belowParams);

	}

	/**
	 * Creates mTitle plus left and right ImageButtons that flip the grids the same way a fling
	 * does. The bar is set to GONE, so none of it takes space or receives taps.
	 */
	private void generateTopView() {
		RelativeLayout mTopLayout = new RelativeLayout(mContext);
		mTopLayout.setVisibility(View.VISIBLE);
		mTopLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		mTopLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				ViewUtil.dip2px(mContext,TOP_HEIGHT)));
		mTopLayout.setVisibility(android.view.View.GONE);

		mMainLayout.addView(mTopLayout);

		mTitle = new TextView(mContext);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mTitle.setLayoutParams(titleParams);
		mTitle.setTextColor(getResources().getColor(R.color.pinglunneirong));
		mTitle.setTextSize(17);
		mTitle.setFocusableInTouchMode(true);
		mTitle.setMarqueeRepeatLimit(-1);
		mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTitle.setSingleLine(true);
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setHorizontallyScrolling(true);

		mTitle.setText("2014年9月");
		mTopLayout.addView(mTitle);

		ImageButton prevImgBtn = new ImageButton(mContext);
		StateListDrawable labelBackgroundDrawable = new StateListDrawable();
		BitmapDrawable bgNormal = new BitmapDrawable(mContext.getResources(),
				BitmapFactory.decodeStream(CalendarView.class
						.getResourceAsStream("image/left_arrow.png")));
		BitmapDrawable bgPressed = new BitmapDrawable(mContext.getResources(),
				BitmapFactory.decodeStream(CalendarView.class
						.getResourceAsStream("image/left_arrow_pre.png")));
		labelBackgroundDrawable.addState(
				new int[] { -android.R.attr.state_pressed }, bgNormal);
		labelBackgroundDrawable.addState(
				new int[] { android.R.attr.state_pressed }, bgPressed);
		prevImgBtn.setBackgroundResource(R.mipmap.xm_sign_left);

		RelativeLayout.LayoutParams prevImgBtnParams = new RelativeLayout.LayoutParams(
				ViewUtil.dip2px(mContext,40), ViewUtil.dip2px(mContext,55));

		prevImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// RelativeLayout.TRUE is -1, so this enables vertical centring.
		prevImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// These margins are raw pixels, unlike the dip-based button size.
		prevImgBtnParams.setMargins(20, 0, 0, 0);
		prevImgBtn.setLayoutParams(prevImgBtnParams);
		prevImgBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The month is stepped after the slide starts. The rebuild on animation end then
				// reads the already-updated calStartDate.
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				viewFlipper.showPrevious();
				setPrevViewItem();
			}
		});
		mTopLayout.addView(prevImgBtn);

		ImageButton nextImgBtn = new ImageButton(mContext);
		bgNormal = new BitmapDrawable(mContext.getResources(),
				BitmapFactory.decodeStream(CalendarView.class
						.getResourceAsStream("image/right_arrow.png")));
		bgPressed = new BitmapDrawable(mContext.getResources(),
				BitmapFactory.decodeStream(CalendarView.class
						.getResourceAsStream("image/right_arrow_pre.png")));
		labelBackgroundDrawable.addState(
				new int[] { -android.R.attr.state_pressed }, bgNormal);
		labelBackgroundDrawable.addState(
				new int[] { android.R.attr.state_pressed }, bgPressed);
		nextImgBtn.setBackgroundResource(R.mipmap.xm_sign_right);
		RelativeLayout.LayoutParams nextImgBtnParams = new RelativeLayout.LayoutParams(
				ViewUtil.dip2px(mContext,40), ViewUtil.dip2px(mContext,55));
		nextImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		nextImgBtnParams.setMargins(0, 0, 20, 0);
		nextImgBtn.setLayoutParams(nextImgBtnParams);
		nextImgBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				viewFlipper.showNext();
				setNextViewItem();
			}
		});

		mTopLayout.addView(nextImgBtn);

	}

	private void generateWeekGirdView() {
		GridView gView = new GridView(mContext);
		gView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		gView.setNumColumns(7);
		gView.setGravity(Gravity.CENTER_VERTICAL);
		gView.setVerticalSpacing(1);
		gView.setHorizontalSpacing(1);
		gView.setBackgroundColor(getResources().getColor(R.color.transparent));
		// This is the pixels left over when the width is split into seven columns. For example,
		// 1080 gives 1080 - 154*7 = 2, so the left padding is 1.
		int paddingHorizontal = screenWidth - ((screenWidth / 7) * 7);
		gView.setPadding(paddingHorizontal / 2, 0, 0, 0);
		gView.setAdapter(new WeekGridAdapter(mContext));
		mMainLayout.addView(gView);
	}

	private void generateClaendarGirdView() {
		// Copies keep the month arithmetic below from changing calStartDate itself.
		Calendar preDate = Calendar.getInstance();
		Calendar curDate = Calendar.getInstance();
		Calendar nextDate = Calendar.getInstance();
		preDate.setTime(this.calStartDate.getTime());
		curDate.setTime(this.calStartDate.getTime());
		nextDate.setTime(this.calStartDate.getTime());

		this.gView1 = new CalendarGridView(mContext);
		// Calendar field 2 is MONTH. preDate moves one month back, and nextDate (below) moves one
		// month ahead.
		preDate.add(2, -1);
		this.gAdapter1 = new CalendarGridViewAdapter(mContext, preDate,
				markDates);
		gView1.setAdapter(this.gAdapter1);
		gView1.setId(calLayoutID);
		this.gView2 = new CalendarGridView(mContext);
		this.gAdapter = new CalendarGridViewAdapter(mContext, curDate,
				markDates);
		gView2.setAdapter(this.gAdapter);
		gView2.setId(calLayoutID);
		this.gView3 = new CalendarGridView(mContext);
		nextDate.add(2, 1);
		this.gAdapter3 = new CalendarGridViewAdapter(mContext, nextDate,
				this.markDates);
		gView3.setAdapter(this.gAdapter3);
		gView3.setId(calLayoutID);
		gView2.setOnTouchListener(this);
		gView1.setOnTouchListener(this);
		gView3.setOnTouchListener(this);
		// removeAllViews also resets the flipper to its first child, so after every rebuild the
		// current-month grid is shown again.
		if (viewFlipper.getChildCount() != 0) {
			viewFlipper.removeAllViews();
		}
		// The order is current, next, previous. From the current grid, showNext reaches the next
		// month, and showPrevious wraps to the last child, which is the previous month.
		viewFlipper.addView(gView2);
		viewFlipper.addView(gView3);
		viewFlipper.addView(gView1);

		// A month index of 2 is padded to "03", giving the year, "年", "03" and "月".
		String curTitle = calStartDate.get(Calendar.YEAR)+"年"+
				NumberHelper.LeftPad_Tow_Zero(calStartDate.get(Calendar.MONTH)+1)+"月";
		mTitle.setText(curTitle);
		// Posted after the initial build and after each flip's rebuild.
		EventBus.getDefault().post(new BussEvent(BussEvent.DATE_UPDATE));
	}

	public void setPrevViewItem() {

		// Stepping back from January (0) gives -1, which wraps to December (11) of the previous
		// year.
		iMonthViewCurrentMonth--;
		if (iMonthViewCurrentMonth == -1) {
			iMonthViewCurrentMonth = 11;
			iMonthViewCurrentYear--;
		}
		// Day 1 is set together with month and year, so a stale day such as 31 cannot spill into
		// the following month. This also replaces the Monday-shifted start with the 1st.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
	}

	public void setNextViewItem() {

		iMonthViewCurrentMonth++;
		if (iMonthViewCurrentMonth == 12) {
			iMonthViewCurrentMonth = 0;
			iMonthViewCurrentYear++;
		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
	}

	/**
	 * Moves calStartDate back to the Monday of the week that holds the 1st. For example, if the
	 * 1st is a Wednesday (DAY_OF_WEEK 4), iDay is 4 - 2 = 2 and the date moves back two days.
	 */
	private void UpdateStartDateForMonth() {
		calStartDate.set(Calendar.DATE, 1); // 设置成当月第一天
		iMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);// 得到当前日历显示的月
		iMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);// 得到当前日历显示的年
		int iDay = 0;
		int iFirstDayOfWeek = Calendar.MONDAY;
		int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			// If the 1st is a Sunday, DAY_OF_WEEK is 1, so the result is -1, which becomes 6: six
			// days back to the Monday before.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0)
				iDay = 6;
		}
		if (iStartDay == Calendar.SUNDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0)
				iDay = 6;
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	/**
	 * set mark dates
	 * 
	 * @param dates
	 */
	public void setMarkDates(List<Date> dates) {
		// The list is cleared and then refilled, so duplicates in the input are kept. A null
		// argument throws from addAll after the clear.
		markDates.clear();
		markDates.addAll(dates);
		gAdapter.notifyDataSetChanged();
		gAdapter1.notifyDataSetChanged();
		gAdapter3.notifyDataSetChanged();
	}

	public void setOnCalendarViewListener(
			CalendarView.OnCalendarViewListener listener) {
		this.mListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on a grid goes to mGesture, and its result decides whether the grid treats
		// the event as consumed.
		return this.mGesture.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// A swipe drifting more than 250 px vertically is rejected. Otherwise, moving from
			// x=400 to x=200 (200 > 120) at more than 200 px/s leftward shows the next month, and
			// the mirror case shows the previous month.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
				// right to left swipe
			} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				viewFlipper.showNext();
				CalendarView.this.setNextViewItem();
				return true;

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				viewFlipper.showPrevious();
				CalendarView.this.setPrevViewItem();
				return true;
			}

		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * gets called when a touch down event occurs
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false tells the detector this down event was not consumed.
		return false;
	}// onDown()

	/**
	 * called when a long press occurs
	 */
	@Override
	public void onLongPress(MotionEvent e) {
	}// onLongPress()

	/**
	 * gets called when user swipes the screen
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}// onScroll()

	/**
	 * called when the user has performed a down MotionEvent and not performed a
	 * move or up yet
	 */

	@Override
	public void onShowPress(MotionEvent e) {

	}// onShowPress()

	/**
	 * called when a tap occurs with the up MotionEvent that triggered it
	 * 
	 * @param event
	 *            the up MotionEvent of the tap
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// Only gView2, the current-month grid, is hit-tested, using the event coordinates as
		// given.
		int position = gView2.pointToPosition((int) event.getX(),
				(int) event.getY()); // 当前触屏坐标对应到gridView里面的坐标
		LinearLayout linearView = (LinearLayout) gView2
				.findViewById(position + DEFAULT_ID);
		// Cells without a Date tag are ignored, and so is a tap that finds no cell.
		if ((linearView != null) && (linearView.getTag() != null)) {
			Date clickData = (Date) linearView.getTag();
			this.calSelected.setTime(clickData);
			// The same calSelected goes to all three adapters, so the neighbouring grids also
			// highlight it after a flip.
			gAdapter.setSelectedDate(this.calSelected);
			gAdapter.notifyDataSetChanged();

			gAdapter1.setSelectedDate(this.calSelected);
			gAdapter1.notifyDataSetChanged();

			gAdapter3.setSelectedDate(this.calSelected);
			gAdapter3.notifyDataSetChanged();
			if (mListener != null) {
				mListener.onCalendarItemClick(this, clickData);
			}

		}
		// The tap is never reported as consumed, even when a date was selected.
		return false;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Called at the end of each slide animation. It rebuilds all three grids around the
		// calStartDate updated by the month step.
		generateClaendarGirdView();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
