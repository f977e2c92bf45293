/*
 * Shows a waiting screen from the xc_activity_hualangwait layout, with the white drop-down action
 * bar applied to its wait_layout root. ButterKnife.bind runs after setContentView so the generated
 * binder can find back_tv. That binder then routes its clicks to onViewClicked.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;

public class XcHualangWaitActivity extends MyBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xc_activity_hualangwait);
        ButterKnife.bind(this);
        RelativeLayout hualangLayout = (RelativeLayout) findViewById(R.id.wait_layout);
        setDropDownWhiteActionBar(hualangLayout);
    }

    @OnClick({R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                break;
        }
    }
}
