/*
 * Shows a centered dialog inflated from xm_pop_huodong with two images. kefu_img passes its click
 * to the caller's listener, and close_img dismisses the dialog. Each show() builds a new Dialog
 * 100 dp narrower than AppUtil.getWidth's value.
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

public class XmHuodongPop {
    Context mContext;
    View mView;
    private View.OnClickListener mKefuListener;
    private ImageView kefu, close;
    Dialog alertDialog;

    public XmHuodongPop(Context mContext,View.OnClickListener mKefuListener) {
        this.mContext = mContext;
        this.mKefuListener=mKefuListener;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.xm_pop_huodong, null);

        kefu = mView.findViewById(R.id.kefu_img);
        close = mView.findViewById(R.id.close_img);

        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is called without a try/catch, so the listener must be non-null and any
                // exception it throws propagates. The dialog stays up unless the listener
                // dismisses it.
                mKefuListener.onClick(v);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void show() {
        alertDialog = new Dialog(mContext, R.style.shareDialog);
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // The back key still cancels; only outside touches are blocked.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void dismiss() {
        // alertDialog holds the last Dialog built by show(), and stays null until then.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
