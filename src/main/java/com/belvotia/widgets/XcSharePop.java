/*
 * Presents a share dialog whose four tappable rows each pass the click to one of four
 * caller-supplied listeners, plus a button that only closes it. The constructor stores the
 * listeners and inflates xc_pop_share. show() wraps the view in a new centered Dialog 30 dp
 * narrower than the value AppUtil.getWidth returns, and dismiss() closes it.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

public class XcSharePop {
    Context mContext;
    View mView;
    private View.OnClickListener mWechatClick, mWechatCircleClick, mQQClick, mQQZoneClick;
    private TextView select;
    private RelativeLayout wechatLayout, circleLayout, lianjieLayout, qqzoneLayout;
    Dialog alertDialog;

    public XcSharePop(Context mContext, View.OnClickListener mWechatClick, View.OnClickListener mWechatCircleClick,
                      View.OnClickListener mQQClick, View.OnClickListener mQQZoneClick) {
        this.mContext = mContext;
        this.mWechatClick = mWechatClick;
        this.mWechatCircleClick = mWechatCircleClick;
        this.mQQClick = mQQClick;
        this.mQQZoneClick = mQQZoneClick;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.xc_pop_share, null);

        select = mView.findViewById(R.id.select_justnow);
        wechatLayout = mView.findViewById(R.id.wechat_layout);
        circleLayout = mView.findViewById(R.id.circle_layout);
        lianjieLayout = mView.findViewById(R.id.lianjie_layout);
        qqzoneLayout = mView.findViewById(R.id.qqzone_layout);

        // The row listeners must be non-null because each is called with no guard or catch. The
        // dialog stays open after a row tap unless the listener calls dismiss().
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWechatClick.onClick(v);
            }
        });
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWechatCircleClick.onClick(v);
            }
        });
        // The lianjie_layout row is the one that triggers mQQClick.
        lianjieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQQClick.onClick(v);
            }
        });
        qqzoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQQZoneClick.onClick(v);
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void show() {
        // Each call builds a fresh Dialog and overwrites alertDialog, so dismiss() reaches only
        // the most recent one.
        alertDialog = new Dialog(mContext, R.style.shareDialog);
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Outside touches are ignored, but setCancelable keeps its default, so the back key still
        // closes this dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void dismiss() {
        // Calling dismiss() before show() does nothing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
