// Stand-in for the QQ open SDK (Tencent) profile request: answers the signed-in test account's profile from System properties (belvotia.qq.nickname, .gender, .province, .city, .figureurl).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers, on the main thread, the profile JSON (nickname, gender, gender_type 1 for "男" and
     * 2 otherwise, province, city, figureurl_qq_1). Without an openid and access token on the
     * QQToken the request fails with onError.
     */
    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || TextUtils.isEmpty(token.getOpenId()) || TextUtils.isEmpty(token.getAccessToken())) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "openid or access token missing", null));
                }
            });
            return;
        }
        String gender = System.getProperty("belvotia.qq.gender", "男");
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", System.getProperty("belvotia.qq.nickname", "QQ用户"));
            profile.put("gender", gender);
            profile.put("gender_type", "女".equals(gender) ? 2 : 1);
            profile.put("province", System.getProperty("belvotia.qq.province", ""));
            profile.put("city", System.getProperty("belvotia.qq.city", ""));
            profile.put("figureurl_qq_1", System.getProperty("belvotia.qq.figureurl", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(profile);
            }
        });
    }
}
