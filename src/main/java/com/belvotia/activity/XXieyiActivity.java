/*
 * Displays one of two bundled PDF agreements chosen by the xieyitag extra. After binding the views
 * it sets a fixed title, then loads service.pdf for 10 or yinsi.pdf for 20, opening at the first
 * page with vertical paging. Any other tag, including the default 0, leaves the viewer empty.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;

public class XXieyiActivity extends MyBaseActivity {
	PDFView xieyiView;
	TextView titleTv;
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xactivity_xieyi);
		LinearLayout layout = (LinearLayout) findViewById(R.id.xieyi_layout);
		setDropDownActionBar(layout);
		ButterKnife.bind(this);
		tag = getIntent().getIntExtra("xieyitag", 0);
		titleTv.setText("协 议");
		if (tag == 10) {
			xieyiView.fromAsset("service.pdf")//设置pdf文件地址
					.swipeVertical(true)//设置pdf文档翻页是否是垂直翻页
					.defaultPage(0)//设置默认显示第1页
					.load();//开始使用
		} else if (tag == 20) {
			xieyiView.fromAsset("yinsi.pdf")//设置pdf文件地址
					.swipeVertical(true)//设置pdf文档翻页是否是垂直翻页
					.defaultPage(0)//设置默认显示第1页
					.load();//开始使用
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Only ly_back has a case, so clicks from the title view arrive here and do nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ly_back:
				finish();
				break;
		}
	}
}
