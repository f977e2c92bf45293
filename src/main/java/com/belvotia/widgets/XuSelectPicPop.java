/*
 * Shows a centered dialog from the xu_pop_selectpic layout whose single image button runs the
 * caller's listener and then closes the dialog. The view is built once in the constructor and
 * wrapped in a new Dialog by each show().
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

public class XuSelectPicPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;

	private ImageView select;

	public XuSelectPicPop(Context mContext, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_selectpic, null);
		select = (ImageView) mView.findViewById(R.id.select_justnow);
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					mCancleClick.onClick(view);
				} catch (Exception e) {
				}
				// Runs after the try block, so the dialog closes even when the listener is null or
				// throws. Unlike most pops here, the caller need not dismiss it.
				dismiss();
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
