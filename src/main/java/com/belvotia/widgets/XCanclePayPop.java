/*
 * Inflates the leave-unpaid dialog's view once and wires its two buttons in the constructor; every
 * show() puts that view into a fresh Dialog. The confirm button hands the tap to the caller's
 * listener, and the cancel button calls dismiss(). Only the dialog from the most recent show() is
 * kept, so dismiss() closes that one and is a no-op before any show().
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
 * Asks before the order page is left unpaid: select runs the caller's callback, and cancle closes the dialog.
 */
public class XCanclePayPop {
    Context mContext;
    View mView;
    private View.OnClickListener mCancleClick;
    private TextView select;
    private TextView cancle;
    Dialog alertDialog;

    /**
     * Builds the view at once, so the listener must be given now; it is passed the tapped confirm
     * view.
     */
    public XCanclePayPop(Context mContext, View.OnClickListener mCancleClick) {
        this.mContext = mContext;
        this.mCancleClick = mCancleClick;
        initUI();
    }

    private void initUI() {
        // Inflated with no parent; its size comes from the layout params given to setContentView
        // in show().
        mView = LayoutInflater.from(mContext).inflate(R.layout.x_pop_canclepay, null);

        select = mView.findViewById(R.id.select_justnow);
        cancle = mView.findViewById(R.id.cancle);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog stays open unless the callback calls dismiss().
                    mCancleClick.onClick(v);
                } catch (Exception e) {

                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void show() {
        // Each call builds a new Dialog in the shareDialog style and keeps it as the one dismiss()
        // closes.
        alertDialog = new Dialog(mContext, R.style.shareDialog);
        // Width is AppUtil.getWidth minus 80 dp.
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Only outside taps are blocked; the back key still cancels.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void dismiss() {
        // Guards the case where show() was never called.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
