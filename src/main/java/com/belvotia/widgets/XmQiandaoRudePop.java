/*
 * Builds a centered, dimmed dialog that lists four upgrade requirements for the level after the
 * one passed in, with one text button that hands its click to the caller. The constructor inflates
 * the layout and fills all four rows at once, so the content is fixed before show() is called.
 * show() wraps that view in a new Dialog, and dismiss() closes the one from the latest show(). The
 * button never closes the dialog itself, so the caller decides when to dismiss it.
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

public class XmQiandaoRudePop {

	View mView;
	Dialog alertDialog;
	Context mContext;
	/**
	 * Read only while building the view. Values 0 to 7 pick one text per row; any other value
	 * leaves all four rows with whatever text the layout holds.
	 */
	private int level;
	/**
	 * Called when the button is tapped. A null value, or an exception thrown from it, is caught
	 * and ignored, so the tap then does nothing.
	 */
	private View.OnClickListener mCancleClick;

	private TextView select;
	private TextView contentTv,rude1,rude2,rude3,rude4;

	public XmQiandaoRudePop(Context mContext,int level, View.OnClickListener mCancleClick) {
		this.mContext = mContext;
		this.mCancleClick = mCancleClick;
		this.level = level;
		initUI();

	}

	private void initUI() {

		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xu_pop_sign_rude, null);
		select = (TextView) mView.findViewById(R.id.select_justnow);
		contentTv = (TextView) mView.findViewById(R.id.content_tv);
		rude1 = (TextView) mView.findViewById(R.id.rude1);
		rude2 = (TextView) mView.findViewById(R.id.rude2);
		rude3 = (TextView) mView.findViewById(R.id.rude3);
		rude4 = (TextView) mView.findViewById(R.id.rude4);

		// Each of the four chains picks the text for one row from the same level and names the
		// next level: level 0 shows LV1 and level 7 shows LV8.
		if (level==0){
			rude1.setText("1、升级到LV1,需要发布1篇作品");
		}else if (level==1){
			rude1.setText("1、升级到LV2,需要累计发布3篇作品均获得10个赞");
		}else if (level==2){
			rude1.setText("1、升级到LV3,需要累计发布5篇作品均获得50个赞");
		}else if (level==3){
			rude1.setText("1、升级到LV4,需要累计发布10篇作品均获得50个赞");
		}else if (level==4){
			rude1.setText("1、升级到LV5,需要累计发布作品30篇均获得50个赞");
		}else if (level==5){
			rude1.setText("1、升级到LV6,需要累计发布作品50篇均获得50个赞");
		}else if (level==6){
			rude1.setText("1、升级到LV7,需要累计发布作品100篇均获得50个赞，其中20篇获得100个赞");
		}else if (level==7){
			rude1.setText("1、升级到LV8,需要累计发布作品200篇均获得50个赞，其中50篇获得100个赞");
		}

		if (level == 0) {
			rude2.setText("2、升级到LV1,需要点赞、评论各1次");
		} else if (level == 1) {
			rude2.setText("2、升级到LV2,需要累计签到5次");
		} else if (level == 2) {
			rude2.setText("2、升级到LV3,需要制作个人画展1次，分享画展到朋友圈或空间1次");
		} else if (level == 3) {
			rude2.setText("2、升级到LV4,需要累计签到10次");
		} else if (level == 4) {
			rude2.setText("2、升级到LV5,需要粉丝数达到10个");
		} else if (level == 5) {
			rude2.setText("2、升级到LV6,需要累计签到30次");
		} else if (level == 6) {
			rude2.setText("2、升级到LV7,需要粉丝数到20个");
		} else if (level == 7) {
			rude2.setText("2、升级到LV8,需要累计签到60次");
		}

		if (level == 0) {
			rude3.setText("3、升级到LV1,需要参与话题1次");
		} else if (level == 1) {
			rude3.setText("3、升级到LV2,需要完善个人资料");
		} else if (level == 2) {
			rude3.setText("3、升级到LV3,需要关注兴趣盒用户3个");
		} else if (level == 3) {
			rude3.setText("3、升级到LV4,需要浏览漫画1次");
		} else if (level == 4) {
			rude3.setText("3、升级到LV5,需要参与话题3次");
		} else if (level == 5) {
			rude3.setText("3、升级到LV6,需要关注兴趣盒用户10个");
		} else if (level == 6) {
			rude3.setText("3、升级到LV7,需要制作5个画展");
		} else if (level == 7) {
			rude3.setText("3、升级到LV8,需要关注兴趣盒用户20个");
		}

		if (level==0){
			rude4.setText("4、升级到LV1,需要经验值增长到50i度");
		}else if (level==1){
			rude4.setText("4、升级到LV2,需要经验值增长到200i度");
		}else if (level==2){
			rude4.setText("4、升级到LV3,需要经验值增长到600i度");
		}else if (level==3){
			rude4.setText("4、升级到LV4,需要经验值增长到1200i度");
		}else if (level==4){
			rude4.setText("4、升级到LV5,需要经验值增长到3800i度");
		}else if (level==5){
			rude4.setText("4、升级到LV6,需要经验值增长到6200i度");
		}else if (level==6){
			rude4.setText("4、升级到LV7,需要经验值增长到9600i度");
		}else if (level==7){
			rude4.setText("4、升级到LV8,需要经验值增长到12000i度");
		}

		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// The dialog stays open after this call; the listener or its owner has to call
					// dismiss().
					mCancleClick.onClick(view);
				} catch (Exception e) {
				}
			}
		});
	}

	public void show() {
		alertDialog = new Dialog(mContext, R.style.signRudeDialog);
		// Width is AppUtil.getWidth less 70 dp turned into pixels by dip2px. For example, 1080
		// less 210 gives 870. Height follows the content.
		alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 70),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		// Tapping outside does not close it, but the back key still can, since the dialog is left
		// cancelable.
		alertDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
		// Darkens what lies behind the dialog by 0.3 on a 0 to 1 scale. FLAG_DIM_BEHIND below is
		// what makes the window apply it.
		layoutParams.dimAmount = .3f;
		alertDialog.getWindow().setAttributes(layoutParams);
		alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		alertDialog.show();

	}

	public void dismiss() {
		// Does nothing when show() was never called.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
}
