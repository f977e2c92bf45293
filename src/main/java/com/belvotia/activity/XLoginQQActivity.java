/*
 * Shows a title chosen from the loginstate extra and offers back and login buttons. Once
 * ButterKnife has bound the title view, state 1 gives the QQ title and 2 the WeChat title.
 * Anything else, including the default 0 when the extra is absent, keeps the layout's own text.
 */
package com.belvotia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;

public class XLoginQQActivity extends MyBaseActivity {
	TextView titleName;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x_activityqq_login);
		LinearLayout layout = (LinearLayout) findViewById(R.id.login_layout);
		setDropDownWhiteActionBar(layout);
		ButterKnife.bind(this);
		state = getIntent().getIntExtra("loginstate", 0);

		if (state == 1) {
			titleName.setText("QQ登录");
		} else if (state == 2) {
			titleName.setText("微信登录");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.login:
				Intent intent = new Intent(this, MainActivity.class);
				// MainActivity is opened without finish, so this screen stays on the back stack.
				startActivity(intent);
				break;
		}
	}
}
