/*
 * A confirm dialog for removing a card, built from pop_remove_card. The constructors store the
 * context, listener, optional texts and image resource, then initUI inflates the view once, fills
 * texts only when they are non-empty and wires the clicks. show() builds a new Dialog around that
 * view, and dismiss() closes the dialog last created.
 */
package com.belvotia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.utils.AppUtil;

public class RemoveCardPopWindow {
	Dialog              			alertDialog; 
    Context              			mContext;
	RelativeLayout 					mMakeCallLayout;
	TextView		 				mCancleLayout;
	View 							mView;
	private View.OnClickListener    mOnClickListener;
	private LinearLayout            unBindBtn;
	private TextView                unBind;
	private LinearLayout            unBindSuccess;
	private TextView                success;
	private     TextView				cancleTv;
	
	private ImageView 				mImg;
	private	int 					imgId;
	private String content;
	private String cancle;
	private String sure;
	
	/**
	 * Leaves content, cancle and sure null, so initUI keeps the layout's own texts.
	 */
	public RemoveCardPopWindow(Context context,View view,View.OnClickListener onCliCkListener,int imgId) {
    	mContext = context;
		mOnClickListener = onCliCkListener;
		this.imgId = imgId;

		initUI();
    }

	public RemoveCardPopWindow(Context context,View view,View.OnClickListener onCliCkListener,String content,String cancle,String sure,int imgId) {
		mContext = context;
		mOnClickListener = onCliCkListener;
		this.content = content;
		this.cancle = cancle;
		this.sure = sure;
		this.imgId = imgId;

		initUI();
	}

	private void initUI() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.pop_remove_card, null);
		mCancleLayout = (TextView) mView.findViewById(R.id.layout_cancle);
		mMakeCallLayout = (RelativeLayout) mView.findViewById(R.id.layout_sure);
		mImg = (ImageView) mView.findViewById(R.id.unbind_img);
		unBind = (TextView) mView.findViewById(R.id.unbind_tips);
		unBindSuccess = (LinearLayout) mView.findViewById(R.id.unbind_success);
		unBindBtn = (LinearLayout) mView.findViewById(R.id.unbind_btn);
		success = (TextView)mView.findViewById(R.id.success_tv);
		cancleTv = (TextView)mView.findViewById(R.id.sure_tv);
		
		// Each text is applied only when it is non-null and non-empty; otherwise the inflated
		// layout's text stays.
		if(!TextUtils.isEmpty(content)){
			unBind.setText(content);
		}
		if(!TextUtils.isEmpty(cancle)){
			cancleTv.setText(cancle);
		}
		if(!TextUtils.isEmpty(sure)){
			// The sure text goes to layout_cancle, which is the view whose click reaches the
			// caller's listener below.
			mCancleLayout.setText(sure);
		}
		// A resource id that can't be resolved raises an exception here; it is printed, and the
		// image keeps the background from the layout.
		try {
			mImg.setBackgroundResource(imgId);
		}catch (Exception e){
			e.printStackTrace();
		}
		//点击关闭
		success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				dismiss();
			}
		});;
		//点击关闭
		mMakeCallLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// This is the only click forwarded to the caller, and it does not dismiss the dialog, so
		// the listener must call dismiss() itself if needed. Any exception from the listener,
		// including a null listener, is swallowed.
		mCancleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					mOnClickListener.onClick(v);
				}catch (Exception e){

				}
			}
		});
	}
	
	
	public void show(){  
		// Each call replaces alertDialog, so dismiss() only reaches the most recently shown
		// dialog.
		alertDialog = new Dialog(mContext, R.style.shareDialog);
		alertDialog.setContentView(mView, new ViewGroup.LayoutParams(
				(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 60)),
				AppUtil.dip2px(mContext,300)));
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		// Outside touches don't close it; success_tv and layout_sure clicks, or dismiss(), do.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

    public void dismiss(){
    	if(alertDialog != null){
    		alertDialog.dismiss();
    	}
    }
}
