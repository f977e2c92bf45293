/*
 * Builds a static rules screen. On first inflation it finds a title bar, a back button and five
 * text rows, and setViews then fills the rows with fixed strings. The root view is kept in
 * rootView and reused, so the lookups and the back listener run only once.
 */
package com.belvotia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.AppBaseFragment;

/**
 * 签到规则, opened from rude_tv of XmQiandaoFragment. Each rule repeats what the sign-in code
 * does: one sign-in a day (611 = already signed today), i度 for signing in, the 签到彩蛋 reward
 * (signAward "1", R.string.sign_text), the sign-in counts that XmQiandaoRudePop lists for the
 * levels, and the reminder time set on the sign-in page.
 */
public class XmQiandaoRudeFragment extends AppBaseFragment {

    LinearLayout xBackLayout;
    TextView titleName;
    TextView rude1, rude2, rude3, rude4, rude5;

    @Override
    public View initRootView() {
        // A reused root is detached from its previous parent first, because a view that still has
        // a parent cannot be added to a new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_qiandao_rude, null);
            xBackLayout = (LinearLayout) rootView.findViewById(R.id.x_back_layout);
            titleName = (TextView) rootView.findViewById(R.id.titleName);
            rude1 = (TextView) rootView.findViewById(R.id.rude1);
            rude2 = (TextView) rootView.findViewById(R.id.rude2);
            rude3 = (TextView) rootView.findViewById(R.id.rude3);
            rude4 = (TextView) rootView.findViewById(R.id.rude4);
            rude5 = (TextView) rootView.findViewById(R.id.rude5);
            titleName.setText("签到规则");
            xBackLayout.setVisibility(View.VISIBLE);
            xBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        return rootView;
    }

    /**
     * Writes into the rows found in initRootView, so it relies on that method having run first;
     * the texts are constants and never change.
     */
    @Override
    public void setViews() {
        rude1.setText("1、每天可签到1次");
        rude2.setText("2、签到可获得i度");
        rude3.setText("3、签到有机会获得签到彩蛋奖励");
        rude4.setText("4、累计签到次数计入等级：升级到LV2,需要累计签到5次；升级到LV4,需要累计签到10次；"
                + "升级到LV6,需要累计签到30次；升级到LV8,需要累计签到60次");
        rude5.setText("5、可在签到页设置签到提醒时间");
    }

    @Override
    public void initData() {

    }
}
