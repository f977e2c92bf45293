/*
 * Keeps a draggable floating music button in its own application window and ties it to the shared
 * player in MyApplication. The constructor inflates the layout, starts the GIF, registers with
 * EventBus and adds itself to the WindowManager hidden, so callers must call show() to reveal it
 * and destory() to unregister and remove the window. Each touch either drags the window, snapping
 * it to the nearer side edge on release, or, when the finger stays within a third of the button
 * size, toggles pause and resume and records the state under "isActionState".
 */
package com.belvotia.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.event.BussEvent;

import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.utils.SpUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Describe:音乐悬浮按键
 */
public class ChatView extends RelativeLayout {
	private WindowManager wm;
	private WindowManager.LayoutParams wmParams;
	private GifDrawable gifDrawable;
	private Activity activity;
	private GifImageView yuyinImg;
	private ImageView stop;
	private float mTouchStartX;
	private float mTouchStartY;
	/**
	 * True while the button shows the playing GIF; every toggle and every OPEN_MUSIC event writes
	 * it to preferences under "isActionState".
	 */
	private boolean isAction = true;
	private float x;
	private float y;
	/**
	 * Side length in pixels of the square window, chosen from the screen density by dpi(int); it
	 * is also the base of the drag threshold.
	 */
	private int dpi;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Set once a move passes the threshold and kept for the rest of the gesture, so later moves
	 * drag without rechecking; cleared on ACTION_UP.
	 */
	private  boolean isScroll;
	private static final int LEFT = 0x00;
	private static final int RIGHT = 0x01;
	private static final int TOP = 0x03;
	private static final int BUTTOM = 0x04;



	public ChatView(final Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
		View rootView = mLayoutInflater.inflate(R.layout.sustom_button, this);
		//注册 EventBus
		EventBus.getDefault().register(this);
		//动画布局控件
		yuyinImg = (GifImageView) rootView.findViewById(R.id.yunyin_btn);
		stop = (ImageView) rootView.findViewById(R.id.yunyin_stop);
		try {
			SpUtil.putBoolean(activity,"isActionState",isAction);
			gifDrawable = new GifDrawable(getResources(), R.mipmap.yinyue_gif);
			yuyinImg.setImageDrawable(gifDrawable);
			gifDrawable.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

		wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		dpi = dpi(metrics.densityDpi);

		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight() ;
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.gravity = Gravity.TOP | Gravity.LEFT;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.width =  dpi;
		wmParams.height = dpi;
		// Starts the window vertically centred at the left edge; for example, a screen height of
		// 1920 and a size of 266 give y = 827.
		wmParams.y = (screenHeight-dpi)>>1;
		wm.addView(this, wmParams);
		// The view is added to the window manager but stays gone until show() is called.
		hide();
	}

	/**
	 * 接收前台界面发来的消息
	 */
	@Subscribe
	public void onEventMainThread(BussEvent event){
		//打开音乐时恢复播放
		if (event.getState() == BussEvent.OPEN_MUSIC){
			isAction = true;
			SpUtil.putBoolean(activity,"isActionState",isAction);
			stop.setVisibility(GONE);
			yuyinImg.setVisibility(VISIBLE);
			// Resumes playback only when paused, so a repeated OPEN_MUSIC leaves a playing track
			// alone.
			if (!MyApplication.getInstance().mediaPlayer.isPlaying()){
				MyApplication.getInstance().mediaPlayer.start();
			}
		}
	}
	public void show() {
		if (this.isShown()) {
			return;
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void destory() {
		hide();
		EventBus.getDefault().unregister(this);
		wm.removeViewImmediate(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getRawX();
		y = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Finger offset inside the button, kept so that the window follows the finger
				// instead of jumping its corner under it.
				mTouchStartX = event.getX();
				mTouchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (isScroll){
					updateViewPosition();
					isScroll = true;
				}else {
					// A move becomes a drag only past dpi/3 pixels from the press point; with size
					// 266 that is 88 pixels, and anything smaller still counts as a tap.
					if (Math.abs(mTouchStartX-event.getX())>dpi/3||(Math.abs(mTouchStartY-event.getY()))>dpi/3){
						updateViewPosition();
						isScroll = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A drag snaps to a side edge, while a tap toggles playback and swaps the GIF and
				// stop icons.
				if (isScroll){
					autoView();
				}else{
					if (isAction){
						isAction = false;
						SpUtil.putBoolean(activity,"isActionState",isAction);
						stop.setVisibility(VISIBLE);
						yuyinImg.setVisibility(GONE);
						if (MyApplication.getInstance().mediaPlayer.isPlaying()){
							MyApplication.getInstance().mediaPlayer.pause();
						}
					}else {
						isAction = true;
						SpUtil.putBoolean(activity,"isActionState",isAction);
						stop.setVisibility(GONE);
						yuyinImg.setVisibility(VISIBLE);
						if (!MyApplication.getInstance().mediaPlayer.isPlaying()){
							MyApplication.getInstance().mediaPlayer.start();
						}
					}
				}
				isScroll = false;
				// Resets the gesture state so that the next press starts out as a tap.
				mTouchStartX = mTouchStartY = 0;
				break;
		}
		return super.onTouchEvent(event);
	}

	private void autoView() {
		int[] location = new int[2];
		getLocationOnScreen(location) ;

		// Compares the button's centre with the screen centre; with a width of 1080 and a 266
		// button, a left edge below 407 snaps left and anything else snaps right.
		if (location[0] < screenWidth / 2 - getWidth() / 2) {
			updateViewPosition(LEFT);
		} else {
			updateViewPosition(RIGHT);
		}
	}


	/**
	 * Moves the window flush to one edge, changing only that axis and keeping the other
	 * coordinate.
	 */
	private void updateViewPosition(int position) {

		switch (position) {
			case LEFT:
				wmParams.x = 0;
				break;
			case RIGHT:
				wmParams.x = screenWidth - dpi;
				break;
			case TOP:
				wmParams.y = 0;
				break;
			case BUTTOM:
				wmParams.y = screenHeight - dpi;
				break;
		}
		wm.updateViewLayout(this, wmParams);
	}

	private void updateViewPosition() {
		Log.e("zuobiao","x="+x+"======mTouchStartX="+mTouchStartX);
		wmParams.x = (int) (x - mTouchStartX);
		// Places the window's top-left corner so the press point stays under the finger, with y
		// raised by a further twenty-fifth of the screen height.
		wmParams.y = (int) (y - mTouchStartY-screenHeight/25);
		wm.updateViewLayout(this, wmParams);
	}

	/**
	 * Maps the density bucket to a fixed button size in pixels; for example, 480 dpi falls past
	 * 320 and gives 300, while 240 gives 232.
	 */
	private int dpi(int dpi) {
		if (dpi <= 120) return 116;
		else if (dpi <= 160) return 178;
		else if (dpi <= 240) return 232;
		else if (dpi <= 320) return 266;
		else return 300;
	}

}
