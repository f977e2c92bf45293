/*
 * Shows a centered dialog built from the xu_pop_update layout. It fills a content text and a "V
 * "-prefixed version label from the constructor arguments, and the constructor inflates and wires
 * the view at once. show() wraps that view in a new Dialog, and the single button passes its click
 * to the caller's listener. Neither the back key nor an outside touch can close the dialog, so it
 * goes away only when something calls dismiss().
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

public class XUpdatePop {
    Context mContext;
    View mView;
    private View.OnClickListener mCancleClick;
    private TextView select;
    private TextView contentTv;
    private TextView version;
    private String content;
    private String versionName;
    public Dialog alertDialog;

    public XUpdatePop(Context mContext, View.OnClickListener mCancleClick, String content, String versionName) {
        this.mContext = mContext;
        this.mCancleClick = mCancleClick;
        this.content = content;
        this.versionName = versionName;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.xu_pop_update, null);

        select = mView.findViewById(R.id.select_justnow);
        contentTv = mView.findViewById(R.id.update_con);
        version = mView.findViewById(R.id.version_name);
        contentTv.setText(content);
        // A null versionName yields "V null" through string concatenation.
        version.setText("V " + versionName);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by the caller's listener is caught and dropped here. The
                // button does not close the dialog itself, so the listener has to call dismiss().
                try {
                    mCancleClick.onClick(v);
                } catch (Exception e) {

                }
            }
        });

    }

    public void show() {
        alertDialog = new Dialog(mContext, R.style.shareDialog);
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
