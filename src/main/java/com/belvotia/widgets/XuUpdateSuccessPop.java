/*
 * Shows a centered dialog with two image buttons, each handing its click to its own caller
 * listener. Neither button closes the dialog, so the listeners' owner must call dismiss(). The
 * constructor builds the view once, and show() wraps it in a new Dialog that taps outside do not
 * close.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

public class XuUpdateSuccessPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	/**
	 * Run by the update_shouye button.
	 */
	private View.OnClickListener mJumpClick;
	/**
	 * Run by the update_zaifa button, which is held in the field named select.
	 */
	private View.OnClickListener mUpdateAgain;

	private ImageView select,toShouye;

	public XuUpdateSuccessPop(Context mContext, View.OnClickListener mJumpClick, View.OnClickListener mUpdateAgain) {
		this.mContext = mContext;
		this.mJumpClick = mJumpClick;
		this.mUpdateAgain = mUpdateAgain;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_updatesuccess, null);
		select = (ImageView) mView.findViewById(R.id.update_zaifa);
		toShouye = (ImageView) mView.findViewById(R.id.update_shouye);
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// A null listener, or an exception from it, is caught, so the tap then does
					// nothing.
					mUpdateAgain.onClick(view);
				}catch (Exception e){}

			}
		});
		toShouye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					mJumpClick.onClick(view);
				}catch (Exception e){}

			}
		});
	}

	public void show() {
		alertDialog = new Dialog(mContext, R.style.shareDialog);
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
