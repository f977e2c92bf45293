/*
 * Shows a centered dialog from the xu_pop_modify layout, keeping the layout's own text, with one
 * button that forwards its click to the caller. The constructor inflates the view once. Each
 * show() places it in a new Dialog that ignores taps outside, and dismiss() closes the latest one,
 * or does nothing before the first show().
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

public class XuModifyPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;

	private TextView select;

	public XuModifyPop(Context mContext, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_modify, null);
		select = (TextView) mView.findViewById(R.id.select_justnow);
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// The dialog stays open after the tap. A null or throwing listener is
					// swallowed.
					mCancleClick.onClick(view);
				} catch (Exception e) {
				}
				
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
