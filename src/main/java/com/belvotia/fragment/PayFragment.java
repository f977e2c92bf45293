/*
 * Runs a payment checkout for the WillPay order passed in the fragment arguments. initData reads
 * that order and presets pay type "2", and tapping either payment option switches the type between
 * "1" and "2" and moves the white highlight. The mLoginTv button, wired in onResume, sends the
 * order's video id, type, pay type and coupon fields to the server and acts on the "index" in the
 * JSON reply, closing the host activity on success or failure. onResume and onPause report the
 * page start and end to the analytics agent. showMsg shows a two-button notice, and cancleOrder
 * sends an order id through getCouponAgain.
 */
package com.belvotia.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.Pay;
import com.belvotia.entity.WillPay;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Tools;

import net.solroto.applibrary.wight.AlertDialog;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFragment extends AppBaseFragment {


    /**
     * Set when initRootView binds the inflated layout; they are null before that.
     */
    LinearLayout mAlplay;

    LinearLayout mWechat;

    TextView mLoginTv;

    private Pay mPay;
    /**
     * Order details read from the arguments in initData. Every payment request takes its fields
     * from here, and the option taps change only its pay type.
     */
    private WillPay willPay;

    /**
     * Results routed to this fragment arrive here and are not acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("==========mothed", "onResume");
        MobclickAgent.onPageStart("美艺圈收银台"); //统计页面
        MobclickAgent.onResume(MyApplication.context);
        // The listener is set again on every resume; setOnClickListener replaces the previous one,
        // so only one stays attached.
        mLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.showDialog(getActivity());
                NetUtils.getInstance().willPay(willPay.getVideoId(), willPay.getType(), willPay.getPayType(), willPay.getUseCoupon(), willPay.getCouponId(), new NetCallBack() {

                    @Override
                    public void onSuccess(String body, String message, ResultModel model) {
                        // The wait dialog is dismissed before parsing, so it closes even when the
                        // reply cannot be read.
                        Tools.dismissWaitDialog();
                        try {
                            mPay = (Pay) model.getModel();
                            // The raw body is parsed separately to read "index". If it is not JSON
                            // or lacks that key, getInt throws JSONException, which is printed and
                            // nothing further happens.
                            JSONObject object = new JSONObject(body);
                            int index = object.getInt("index");
                            Log.e("-----index-----", index + "");
                            // Index 1 shows the server's message and keeps the screen open. Index
                            // 3 is success: a toast and an After_Pay event, then the activity
                            // closes. Any other value does nothing further.
                            switch (index) {
                                case 1:
                                    ToastUtil.shortShowToast(message);
                                    break;
                                case 3:
                                    ToastUtil.shortShowToast("支付成功!");
                                    EventBus.getDefault().post(new BussEvent(BussEvent.After_Pay));
                                    getActivity().finish();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(boolean isNetError, int code, String message) {
                        // Any failure, network or server, shows its message and then ends the
                        // checkout by closing the activity.
                        ToastUtil.shortShowToast(message);
                        Tools.dismissWaitDialog();
                        getActivity().finish();
                    }
                }, Pay.class);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("==========mothed", "onpause");
        MobclickAgent.onPageEnd("美艺圈收银台");
        MobclickAgent.onPause(MyApplication.context);
    }


    @Override
    public View initRootView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_paytype, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("美艺圈收银台");
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // Pay type is preset to "2", the value the wechat option sets, so a user who taps no
            // option pays with that type.
            willPay = (WillPay) getArguments().getSerializable("willPay");
            willPay.setPayType("2");
            Log.e("======111=====", willPay.getVideoId());
        }
    }

    /**
     * alplay selects "1", shows its own white background and clears wechat's. wechat selects "2"
     * the same way.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alplay:
                mAlplay.setBackgroundResource(R.color.white);
                mWechat.setBackground(null);
                willPay.setPayType("1");
                AppLog.e("======222=====" + willPay);
                break;
            case R.id.wechat:
                mWechat.setBackgroundResource(R.color.white);
                mAlplay.setBackground(null);
                willPay.setPayType("2");
                AppLog.e("======333=====" + willPay);
                break;
        }
    }

    /**
     * Shows the wait dialog and sends orderId through getCouponAgain with no result class. Success
     * closes the dialog and confirms the cancellation by toast; failure only closes the dialog.
     */
    public void cancleOrder(String orderId) {
        Tools.showDialog(getActivity());
        NetUtils.getInstance().getCouponAgain(orderId, new NetCallBack() {
            @Override
            public void onSuccess(String body, String message, ResultModel model) {
                Tools.dismissWaitDialog();
                ToastUtil.shortShowToast("订单已经取消");
            }

            @Override
            public void onFail(boolean isNetError, int code, String message) {
                Tools.dismissWaitDialog();

            }
        }, null);
    }

    /**
     * Extra lines are appended only when non-null and non-empty. Example: message "A", male "B"
     * and female "" give "A\nB".
     */
    public void showMsg(String message, String male, String female) {
        if (male != null && male.length() != 0) {
            message = message + "\n" + male;
        }
        if (female != null && female.length() != 0) {
            message = message + "\n" + female;
        }
        // Both buttons act the same way: dismiss, post After_Pay and close the activity, so either
        // answer ends the checkout.
        new AlertDialog.Builder(getActivity())
                .setTitle("支付提示")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new BussEvent(BussEvent.After_Pay));
                        getActivity().finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new BussEvent(BussEvent.After_Pay));
                        getActivity().finish();
                    }

                })
                .create().show();
    }




}
