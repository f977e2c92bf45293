/*
 * Shows a centered dialog from xu_pop_sign whose text comes from the title argument. Its single
 * button passes the click to the caller's listener. show() uses the signDialog style, sets the
 * width 60 dp below AppUtil.getWidth's value, and dims the screen behind the window.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

public class XmQiandaoPop {
    Context mContext;
    View mView;
    private View.OnClickListener mCancleClick;
    private TextView select;
    private String title;
    private TextView contentTv;
    Dialog alertDialog;

    public XmQiandaoPop(Context mContext, String title, View.OnClickListener mCancleClick) {
        this.mContext = mContext;
        this.mCancleClick = mCancleClick;
        this.title = title;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.xu_pop_sign, null);

        select = mView.findViewById(R.id.select_justnow);
        contentTv = mView.findViewById(R.id.content_tv);
        contentTv.setText(title);


        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button never closes the dialog itself, so the listener must call dismiss().
                // Any exception it throws is caught and dropped here.
                try {
                    mCancleClick.onClick(v);
                } catch (Exception e) {

                }
            }
        });

    }

    public void show() {
        alertDialog = new Dialog(mContext, R.style.signDialog);
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 60), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Outside touches cannot close the dialog, but setCancelable keeps its default, so the
        // back key can.
        alertDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // dimAmount runs from 0 (no dim) to 1 (fully dark), so 0.3 darkens the screen lightly.
        layoutParams.dimAmount = 0.3f;
        alertDialog.getWindow().setAttributes(layoutParams);
        // This flag makes the window apply the dimAmount set above to whatever lies behind it.
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
