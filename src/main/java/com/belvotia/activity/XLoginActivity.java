/*
 * Shows the login screen, lets the user start a QQ or WeChat sign-in, and on QQ success exchanges
 * the QQ token with the app's server before opening MainActivity. A QQ click creates a
 * BaseUiListener and calls mTencent.login, and the SDK result comes back through onActivityResult,
 * which hands it to that same listener. Its onComplete stores the token, fetches the QQ profile
 * into the nickname, gender, region and head fields, then calls NetUtils.qqLogin. The success
 * callback merges those fields into the returned User, saves it, loads banners through setBanner
 * and finishes. A broadcast receiver registered in onCreate and removed in onDestroy also closes
 * the screen.
 */
package com.belvotia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.User;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;

import java.util.ArrayList;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.json.JSONObject;

import rx.functions.Action1;

public class XLoginActivity extends MyBaseActivity {

    private static final String TAG = "XLoginActivity";
    private static final String APP_ID = "YOUR_QQ_APP_ID";// 官方获取的APPID

    /**
     * Created once in onCreate; login, setOpenId and setAccessToken all act on this same instance,
     * so the token set in onComplete is what getQQToken returns.
     */
    private Tencent mTencent;
    /**
     * Replaced on every QQ click and passed to both login and onActivityResultData; it stays null
     * until the first QQ click.
     */
    private BaseUiListener mIUiListener;
    private UserInfo mUserInfo;
    private LoginReceiver mLoginReceiver;
    /**
     * Profile values written by the getUserInfo callback and read later by the qqLogin success
     * callback; they keep whatever was set before a parse error stopped the reading.
     */
    private String nikname;
    private String province;
    private String city;
    private String gender;
    /**
     * Starts empty, so setHeadUrl receives an empty string when the avatar field is never parsed.
     */
    private String headNew = "";
    private int genderType;
    TextView userRude;
    /**
     * Banner buckets filled by setBanner: totalList holds the raw response, and the other three
     * are created once per activity and keep appending across calls.
     */
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> totalList;
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> imgShopList = new ArrayList<>();
    private ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_login);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.login_layout);
        setDropDownWhiteActionBar(layout);
        // Must run before the span text is applied below, because userRude is assigned only by the
        // binder and would be null otherwise.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        startRequestrReadPermision();
        //第一个参数填APPID，第二个参数填applicationContext
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext());
        mLoginReceiver = new LoginReceiver();
        // Paired with unregisterReceiver in onDestroy; any broadcast with this action closes the
        // activity through LoginReceiver.
        registerReceiver(mLoginReceiver, new IntentFilter("com.itheima.loginstate.change"));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text is 26 chars long: the nine-char lead-in fills indexes 0 to 8, the first
        // bracketed title fills 9 to 16, the joining char sits at 17 and the second title fills 18
        // to 25, which is why the spans below use 9 to 17 and 18 to 26 as end-exclusive ranges.
        builder.append("登录即代表用户同意<<服务协议>>和<<隐私协议>>");
        // Each span opens XXieyiActivity with a xieyitag extra; 10 here selects the service
        // document there and 20 below selects the privacy one.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(XLoginActivity.this, XXieyiActivity.class);
                intent.putExtra("xieyitag", 10);
                startActivity(intent);
            }
        };
        // 设置“服务协议”文字的单击事件
        builder.setSpan(clickableSpan, 9, 17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(XLoginActivity.this, XXieyiActivity.class);
                intent.putExtra("xieyitag", 20);
                startActivity(intent);
            }
        };
        // 设置“《隐私协议》”文字的单击事件
        builder.setSpan(clickableSpan1, 18, 26,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 改变指定位置文字的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#07fcd2")), 9, 17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#07fcd2")), 18, 26,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the text view does not pass touches to the ClickableSpans, so
        // neither title would open anything.
        userRude.setMovementMethod(LinkMovementMethod.getInstance());
        // 将构建的内容设置给userRude
        userRude.setText(builder);
    }

    //动态获取权限 读取存储
    private void startRequestrReadPermision() {
        // Requests both storage permissions together; the callback gets a single Boolean that is
        // true only when all are granted, and nothing is done with it either way.
        RxPermissions.getInstance(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //被用户授权了
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLoginReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * Shared click handler for the bound buttons; only the QQ and WeChat ids have cases here, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_login:
                // A fresh listener per attempt; onActivityResult forwards the SDK result to
                // whichever listener this field holds at that moment.
                mIUiListener = new BaseUiListener();
                //all表示获取所有权限
                mTencent.login(XLoginActivity.this, "all", mIUiListener);
                break;
            case R.id.wechat_login:
                wxLogin();
                break;
        }
    }

    //实现微信登录方法
    private void wxLogin() {
        // Stops with a toast when the WeChat app is absent, since the auth request is delivered
        // through that app.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // snsapi_userinfo asks for profile access; state is a fixed value sent with the request,
        // and the response is not handled in this class.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "belvotia_wx_login";
        MyApplication.mWXapi.sendReq(req);
        Tools.dismissWaitDialog();
    }

    /**
     * Receives the QQ authorization result forwarded from onActivityResult and chains the profile
     * fetch and server login; errors and cancels at this stage are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e(TAG, "response received");
            // A missing openid, access_token or expires_in throws, and the outer catch ends the
            // flow with no message to the user.
            JSONObject object = (JSONObject) response;
            try {
                final String openID = object.getString("openid");
                final String accessToken = object.getString("access_token");
                String expires = object.getString("expires_in");
                // Setting both on mTencent before getQQToken makes the token carry this session's
                // credentials for the UserInfo request.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // Shown here and dismissed in either qqLogin callback; the profile error
                        // and cancel paths below never show it.
                        Tools.showWaitDialog(XLoginActivity.this, "登陆中，请稍等...");
                        Log.e(TAG, "登录成功" + o.toString());
                        JSONObject object1 = (JSONObject) o;
                        try {
                            nikname = object1.getString("nickname");
                            gender = object1.getString("gender");
                            genderType = object1.getInt("gender_type");
                            province = object1.getString("province");
                            city = object1.getString("city");
                            String head = object1.getString("figureurl_qq_1");
                            // Splits the avatar URL on the pattern and concatenates the pieces,
                            // which drops every match; a URL with no match comes back unchanged.
                            String[] s = head.split(" \\ ");
                            headNew = "";
                            for (int i = 0; i < s.length; i++) {
                                headNew += s[i];
                            }
                            Log.e("head====", headNew);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String RegistrationID = JPushInterface.getRegistrationID(XLoginActivity.this);
                        Log.e("loginid", RegistrationID);

                        //登陆成功进行第三方登录
                        NetUtils.getInstance().qqLogin(accessToken, openID, RegistrationID, new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel data) {
                                Tools.dismissWaitDialog();
                                // The server's User is the base; the QQ profile values overwrite
                                // its city, gender, avatar, province and name before it is stored.
                                User user = (User) data.getModel();
                                user.setCity(city);
                                user.setGender(gender);
                                // Any gender_type other than 1 is stored as 2. For example, 0, or
                                // the default 0 left after a failed parse, both become 2.
                                user.setGenderType(genderType == 1 ? 1 : 2);
                                user.setHeadUrl(headNew);
                                user.setProvence(province);
                                user.setUserName(nikname);
                                // Saved both to preferences under userentity and to the
                                // application object, so later screens can read it from either
                                // place.
                                SpUtil.putObject(XLoginActivity.this, "userentity", user);
                                MyApplication.getInstance().saveUser(user);

                                // Called before finish, and its callback writes the banner lists
                                // to preferences using this activity as context.
                                setBanner();

                                Intent intent = new Intent(XLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFail(boolean serviceResult, int code, String msg) {
                                // Only the dialog is closed; the user stays on this screen and can
                                // try again.
                                Tools.dismissWaitDialog();
                            }
                        }, User.class);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Closes this screen whenever the broadcast registered in onCreate arrives, whatever the
     * intent carries.
     */
    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ login request code is forwarded, so the SDK can parse the result and call
        // mIUiListener; every call still reaches the superclass.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches all banners, sorts them by banner type into the three lists and saves each list in
     * preferences under its own key.
     */
    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner(new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel data) {
                    totalList = (ArrayList<XqCircleTotalEntity.ResultBean.BannerEntity>) data.getModelList();
                    // Each item goes to at most one list: type 1 to imgList, 2 to imgShopList, 4
                    // to activityList, and any other type is dropped. A first response with types
                    // 1, 3 and 4 adds one item each to imgList and activityList and leaves
                    // imgShopList empty.
                    if (totalList != null) {
                        for (int i = 0; i < totalList.size(); i++) {
                            //1：邢趣圈后台轮播 ; 2:商家邢趣圈后台轮播 ; 4：活动轮播图
                            if (totalList.get(i).getBannerType().equals("1")) {
                                imgList.add(totalList.get(i));
                            } else if (totalList.get(i).getBannerType().equals("2")) {
                                imgShopList.add(totalList.get(i));
                            } else if (totalList.get(i).getBannerType().equals("4")) {
                                activityList.add(totalList.get(i));
                            }
                        }
                        // All three lists are saved even when empty, so the keys are rewritten on
                        // every fetch that returns a non-null list.
                        SpUtil.putList(XLoginActivity.this, "homebanner", imgList);//邢趣圈轮播同
                        SpUtil.putList(XLoginActivity.this, "Shopbanner", imgShopList);//商家轮播图
                        SpUtil.putList(XLoginActivity.this, "activityBanner", activityList);//活动轮播图

                    }
                }

                // A failure leaves any banner lists saved earlier as they were.
                @Override
                public void onFail(boolean serviceResult, int code, String msg) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
