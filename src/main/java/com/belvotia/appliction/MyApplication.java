/*
 * Holds process-wide state built once in onCreate: the static application context and instance,
 * the WeChat API registered with WX_APP_ID, a shared MediaPlayer, the opened activities that
 * exit() closes, and the logged-in user. The static getters return null before onCreate has run.
 */
package com.belvotia.appliction;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.belvotia.entity.User;
import com.belvotia.utils.SpUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局上下文、微信接口、打开的页面、登录用户和全局的背景音乐播放器。
 */
public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static Context context;
    public static IWXAPI mWXapi;
    private static MyApplication instance;
    /**
     * Filled by addActivity, emptied only by exit().
     */
    private final List<Activity> activityList = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public boolean isHomeRefrsh;
    private User user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        mediaPlayer = new MediaPlayer();
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void exit() {
        for (Activity activity : activityList) {
            // Activities already finishing are skipped, so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards so the list no longer holds the finished activities.
        activityList.clear();
    }

    public void saveUser(User user) {
        this.user = user;
    }

    public boolean isLogin() {
        if (user == null) {
            // Only when no user is held in memory: a stored user found under "userentity" is
            // cached, while a null result leaves user null, so the stored value is read again on
            // the next call.
            user = (User) SpUtil.getObject(context, "userentity");
        }
        return user != null;
    }
}
