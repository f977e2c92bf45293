/*
 * Builds its view once and keeps it across view recreations, then refreshes the balance from the
 * network each time the fragment resumes. duCount is the shared state: getUserData writes it along
 * with the label, and the recharge button reads it at click time.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XUserEntity;
import com.belvotia.http.NetUtils;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/**
 * i度 page, opened from the i度 row of XOtherActivity's reward pop-up. It shows the user's i度
 * (XUserEntity.extendF3, read again on every onResume so a recharge shows up on return) and opens
 * the recharge page XmChongzhifragment.
 */
public class XmDufragment extends AppBaseFragment {

    LinearLayout xBackLayout;
    TextView titleName;
    TextView iduCount;
    TextView chongzhiBtn;
    // i度余额, 0 until getUserMsg answers
    private int duCount = 0;

    @Override
    public View initRootView() {
        // A reused rootView may still be attached to the container of an earlier view. It is
        // detached first because Android throws IllegalStateException when a view that already has
        // a parent is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflation, view lookups and listener setup happen only on this first call, so later
            // calls return the same views with their listeners intact.
            rootView = View.inflate(getActivity(), R.layout.xmfragment_du, null);
            xBackLayout = (LinearLayout) rootView.findViewById(R.id.x_back_layout);
            titleName = (TextView) rootView.findViewById(R.id.titleName);
            iduCount = (TextView) rootView.findViewById(R.id.idu_count);
            chongzhiBtn = (TextView) rootView.findViewById(R.id.chongzhi_btn);
            titleName.setText("i 度");
            xBackLayout.setVisibility(View.VISIBLE);
            iduCount.setText(duCount + "");
            xBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            chongzhiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //充值
                    Bundle bundle = new Bundle();
                    // The value passed is whatever duCount holds at click time, which is 0 if the
                    // user taps before the first getUserMsg reply.
                    bundle.putInt("iducount", duCount);
                    ContainerActivity.startActivity(getActivity(), XmChongzhifragment.class, bundle);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserData();
    }

    private void getUserData() {
        NetUtils.getInstance().getUserMsg(new NetCallBack<XUserEntity>() {
            @Override
            public void onSuccess(String json, String msg, ResultModel<XUserEntity> response) {
                XUserEntity entity = response.getModel();
                // A null model leaves duCount and the label unchanged. iduCount is checked because
                // it stays null until initRootView has run.
                if (entity != null) {
                    duCount = entity.getExtendF3();
                    if (iduCount != null) {
                        iduCount.setText(duCount + "");
                    }
                }
            }

            // Failures are ignored, so the last known value, or 0, stays on screen.
            @Override
            public void onFail(boolean isFail, int state, String msg) {
            }

        }, XUserEntity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }
}
