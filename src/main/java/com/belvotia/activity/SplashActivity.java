/*
 * Routes at start-up: a saved "userentity" object opens MainActivity, otherwise XLoginActivity,
 * and the splash then finishes so Back never returns to it.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvotia.utils.SpUtil;

/**
 * 启动页：已保存登录用户时进入首页，否则进入登录页。
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean login = SpUtil.getObject(this, "userentity") != null;
        startActivity(new Intent(this, login ? MainActivity.class : XLoginActivity.class));
        finish();
    }
}
