/*
 * Shows a centered payment confirmation dialog that displays a price and has two text buttons,
 * each forwarding its click to one of the two listeners given to the constructor. The price is set
 * once while building the view, so a new price needs a new instance. Neither button closes the
 * dialog. Each show() wraps the view in a new Dialog, and dismiss() closes the latest one.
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

public class XzPaySurePop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	private View.OnClickListener mCancleClick;
	private TextView mPaySure,mPayCancle,priceTv;
	private View.OnClickListener mOkClick;
	/**
	 * Shown after a ¥ sign and a space, exactly as given. A null price prints as "¥ null" by Java
	 * string concatenation.
	 */
	private String price;

	public XzPaySurePop(Context mContext, View.OnClickListener mCancleClick, View.OnClickListener mOkClick, String price) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		this.mOkClick = mOkClick;
		this.price = price;
		initUI();

	}

	private void initUI() {
		
		mView = LayoutInflater.from(mContext).inflate(R.layout.xz_pop_paysure, null);
		mPaySure = (TextView) mView.findViewById(R.id.pay_sure);
		mPayCancle = (TextView) mView.findViewById(R.id.pay_cancle);
		priceTv = (TextView) mView.findViewById(R.id.price);
		priceTv.setText("¥ "+price);
		mPaySure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					mCancleClick.onClick(view);
				} catch (Exception e) {
				}
			}
		});
		mPayCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					mOkClick.onClick(view);
				} catch (Exception e) {
				}
			}
		});
	}

	public void show() {
		// Width is the AppUtil width less 60 dp, and height follows the content. Tapping outside
		// does not close the dialog.
		alertDialog = new Dialog(mContext, R.style.shareDialog);
		alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 60), ViewGroup.LayoutParams.WRAP_CONTENT));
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
