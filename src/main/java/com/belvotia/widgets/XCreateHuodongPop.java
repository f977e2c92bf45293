/*
 * Inflates the notice view once in the constructor, writes the entry number into its text, and
 * wires its single button to the caller's listener. show() wraps that view in a new Dialog each
 * time, and dismiss() closes the dialog from the last show(). With no cancel button and outside
 * taps blocked, the caller's listener or the back key must close it.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

/**
 * Success notice after joining a contest, showing the entry number the server gave. The button
 * only forwards to mCancleClick, which has to dismiss the dialog.
 */
public class XCreateHuodongPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;
	private String number;

	private TextView select;
	private TextView contentTv;

	public XCreateHuodongPop(Context mContext, String number, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		// Kept only for the text built in initUI; changing it later would not update the view.
		this.number = number;
		this.mCancleClick = mCancleClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.x_pop_createhuodong, null);
		select = (TextView) mView.findViewById(R.id.select_justnow);
		contentTv = (TextView) mView.findViewById(R.id.content_tv);
		// The number is joined into the text once; a null number shows as the word null.
		contentTv.setText("您的参赛编号：" + number);
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// The tapped button view is handed straight to the caller's listener.
					mCancleClick.onClick(view);
				} catch (Exception e) {
				}

			}
		});
	}

	public void show() {
		alertDialog = new Dialog(mContext, R.style.shareDialog);
		// Width is the AppUtil.getWidth value minus 60dp, and the height wraps the content.
		alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 60),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();

	}

	public void dismiss() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
}
