/*
 * Shows a centered dialog from the xu_pop_modify layout, which XuModifyPop also uses, with its
 * content text replaced by a fixed upload-success message and one button that forwards its click
 * to the caller. The view is built once in the constructor. Each show() wraps it in a new Dialog,
 * and dismiss() closes the latest one.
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

public class XuManhuaPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;

	private TextView select;
	private TextView contentTv;

	public XuManhuaPop(Context mContext, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_modify, null);
		select = (TextView) mView.findViewById(R.id.select_justnow);
		contentTv = (TextView) mView.findViewById(R.id.content_tv);
		// Set here in code, so this text replaces whatever the shared layout holds in content_tv.
		contentTv.setText("您已经上传成功！");
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// Leaves the dialog open. Exceptions are dropped, including the one a null
					// listener causes.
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
