/*
 * A two-button dialog built from the same pop_save_view layout and ids as SavePopWindow, with a
 * title and body rendered from HTML. The constructor stores both listeners and the texts, then
 * inflates the view once. Both buttons call their caller listener inside a try that swallows
 * exceptions, then dismiss. show() detaches the reused view from any old parent and pins a new
 * Dialog to the top of the window instead of the center.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

public class SelectPopWindow {
    Dialog alertDialog;
    Context mContext;
    RelativeLayout mMakeCallLayout;
    TextView mSureLayout;
    TextView mCancle;
    View mView;
    private View.OnClickListener mOnClickListener;
    /**
     * Listener for the sure_tv button, which shows the cancle text.
     */
    private View.OnClickListener mCancleClick;
    private LinearLayout unBindBtn;
    private TextView unBind;
    private TextView mNameTv;
    private String name;
    private String content;
    private String sure;
    private String cancle;
    public SelectPopWindow(Context context,View view, View.OnClickListener onCliCkListener,View.OnClickListener cancleClick,
                           String name,String content,String sure,String cancle) {
        mContext = context;
        mOnClickListener = onCliCkListener;
        this.mCancleClick = cancleClick;
        this.name = name;
        this.content = content;
        this.sure = sure;
        this.cancle = cancle;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_save_view, null);
        mSureLayout = (TextView) mView.findViewById(R.id.layout_cancle);
        mMakeCallLayout = (RelativeLayout) mView.findViewById(R.id.layout_sure);
        mNameTv = (TextView) mView.findViewById(R.id.unbind_tips_two);
        unBind = (TextView) mView.findViewById(R.id.unbind_tips);
        unBindBtn = (LinearLayout) mView.findViewById(R.id.unbind_btn);
        mCancle = (TextView) mView.findViewById(R.id.sure_tv);
        // Texts are set unconditionally, so null or empty values clear whatever the layout held.
        unBind.setText(Html.fromHtml(name));
        mNameTv.setText(Html.fromHtml(content));
        mCancle.setText(cancle);
        mSureLayout.setText(sure);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCancleClick.onClick(v);
                }catch (Exception e){

                }
                dismiss();
            }
        });
        // layout_cancle carries the sure text and triggers the confirm listener.
        mSureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Unlike SavePopWindow, the confirm listener is guarded too, so dismiss()
                        // still runs if it throws.
                        try{
                            mOnClickListener.onClick(v);
                        }catch (Exception e){

                        }
                dismiss();
            }
        });
    }

    public void show() {
        alertDialog = new Dialog(mContext, R.style.shareDialog);
        // Reusing mView across shows requires removing it from the previous dialog's content
        // first, because a view can have only one parent.
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(
                (AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 60)),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gravity.TOP places the dialog at the top of its window, unlike the centered dialogs in
        // SavePopWindow and RemoveCardPopWindow.
        alertDialog.getWindow().setGravity(Gravity.TOP);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Only closes the dialog from the most recent show(); if show() was never called, this does
     * nothing.
     */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
