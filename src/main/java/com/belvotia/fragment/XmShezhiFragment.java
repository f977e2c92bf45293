/*
 * Builds the settings screen once, showing the installed version name and a logout button.
 * Pressing logout disables the button and sends the logout request through NetUtils. On success or
 * failure alike it then runs exitLogin, which clears the stored user, posts an exit event on
 * EventBus, starts XLoginActivity in a new cleared task and closes this screen.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.activity.XLoginActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置 (MeFragment's set_layout, hosted by AboutContainerActivity). It shows the installed app
 * version and offers 退出登录: the server is told, then the saved user is dropped and the login
 * screen opens in a fresh task.
 */
public class XmShezhiFragment extends AppBaseFragment {

    LinearLayout xBackLayout;
    TextView titleName;
    TextView versionTv;
    TextView loginoutTv;

    @Override
    public View initRootView() {
        // The root is created on the first call and reused afterwards; a reused root is detached
        // from its old parent so it can be attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_shezhi, null);
            xBackLayout = (LinearLayout) rootView.findViewById(R.id.x_back_layout);
            titleName = (TextView) rootView.findViewById(R.id.titleName);
            versionTv = (TextView) rootView.findViewById(R.id.version_tv);
            loginoutTv = (TextView) rootView.findViewById(R.id.loginout_tv);
            titleName.setText("设 置");
            xBackLayout.setVisibility(View.VISIBLE);
            // The version is read only at first inflation; if the package lookup fails the label
            // reads just "V ".
            versionTv.setText("V " + getVersionName());
            xBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            loginoutTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginOut();
                }
            });
        }
        return rootView;
    }

    /**
     * 当前应用的版本号, from the package as MainActivity reads it.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 退出登录. The request still carries the token, so it goes out before the user is cleared.
     * The local logout happens whatever the server answers.
     */
    private void loginOut() {
        // Disabled so that repeated taps do not send more requests; it is never enabled again,
        // because both callbacks end by leaving the screen.
        loginoutTv.setEnabled(false);
        // The application context is taken before the request, while getActivity() is still set,
        // because the callbacks run later and start an activity with it after this screen may be
        // gone.
        final Context context = getActivity().getApplicationContext();
        NetUtils.getInstance().loginOut(new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                exitLogin(context);
            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {
                exitLogin(context);
            }
        }, null);
    }

    private void exitLogin(Context context) {
        // Removes the saved user and the application's cached copy, so no later request carries
        // the old token.
        SpUtil.putObject(context, "userentity", null);
        MyApplication.getInstance().saveUser(null);
        EventBus.getDefault().post(new cn.jzvd.event.BussEvent(cn.jzvd.event.BussEvent.Exit_Login));
        Intent intent = new Intent(context, XLoginActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
        // FLAG_ACTIVITY_CLEAR_TASK removes the screens of the old task, so Back cannot return to
        // the signed-out user's pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }
}
