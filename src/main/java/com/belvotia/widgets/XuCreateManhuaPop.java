/*
 * Shows a centered dialog from the xu_pop_createmanhua layout with one text button that passes its
 * click to the caller. The view is inflated once in the constructor. Each show() puts it in a new
 * Dialog that tapping outside does not close, and dismiss() closes the latest one.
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

public class XuCreateManhuaPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;

	private TextView select;

	public XuCreateManhuaPop(Context mContext, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_createmanhua, null);
		select = (TextView) mView.findViewById(R.id.select_justnow);
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// The dialog is not closed here. A null or throwing listener makes the tap a
					// no-op.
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
