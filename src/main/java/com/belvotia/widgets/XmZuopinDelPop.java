/*
 * Shows a centered confirm-delete dialog with two image buttons: one only closes it, and the other
 * runs the caller's listener and then closes it. The view is built once in the constructor and
 * placed in a new Dialog by each show().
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

public class XmZuopinDelPop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener delClick;
	private ImageView delsure,delcancel;

	public XmZuopinDelPop(Context mContext, View.OnClickListener delClick) {
		this.mContext = mContext;
		this.delClick = delClick;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xm_pop_zuopindel, null);
		delsure = (ImageView) mView.findViewById(R.id.del_sure);
		delcancel = (ImageView) mView.findViewById(R.id.del_cancel);
		delcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		delsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null listener, or one that throws, is ignored and dismiss() still runs, so the
				// dialog closes either way.
				try{delClick.onClick(view);}catch (Exception e){}
				dismiss();
			}
		});
	}

	public void show() {
		alertDialog = new Dialog(mContext, R.style.shareDialog);
		// Narrower than the other pops here, because 110 dp is taken from the AppUtil width.
		alertDialog.setContentView(mView, new ViewGroup.LayoutParams(
				AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 110),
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
