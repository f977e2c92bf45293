/*
 * Shows one image whose path comes from the "imgpath" extra, loaded with Glide under a fixed
 * title. Cancel and the back layout both just finish. The complete button opens XuxiugaiActivity
 * and finishes this screen. When the "createhuodong" extra equals "createhuodong", the screen also
 * steers the application's shared mediaPlayer: onResume restarts it if the saved "isActionState"
 * flag is true, and onStop pauses it only when the app's process is no longer in the foreground.
 */
package com.belvotia.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.utils.SpUtil;

import java.util.List;

public class XImgDetailActivity extends MyBaseActivity {
    ImageView img;
    LinearLayout xBackLayout;
    TextView titleName;
    TextView cancle;
    TextView completeTv;
    private String imgPath = "";
    /**
     * Holds the "createhuodong" extra; only the exact value "createhuodong" turns on the
     * media-player handling.
     */
    private String huodong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xactivity_imgdetail);
        // Called before ButterKnife.bind, with the layout found directly by id.
        setDropDownActionBar((RelativeLayout) findViewById(R.id.detail_layout));
        ButterKnife.bind(this);
        imgPath = getIntent().getStringExtra("imgpath");
        huodong = getIntent().getStringExtra("createhuodong");
        Log.e("detailpath=====", imgPath);
        // Glide loads the path asynchronously into img.
        Glide.with(this).load(imgPath).into(img);
        titleName.setText("图片详情");
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XImgDetailActivity.this.finish();
            }
        });
        xBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XImgDetailActivity.this.finish();
            }
        });
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens XuxiugaiActivity, then finishes so this screen is not left behind it.
                Intent intent = new Intent(XImgDetailActivity.this,XuxiugaiActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextUtils.isEmpty also covers a missing extra (null) before equals is called.
        if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")){
            // The default of false means that when no preference is saved, the player is never
            // started.
            boolean state = SpUtil.getBoolean(XImgDetailActivity.this,"isActionState",false);
            if (state == true && !MyApplication.getInstance().mediaPlayer.isPlaying()){
                MyApplication.getInstance().mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(huodong) && huodong.equals("createhuodong")) {
            // Stopping because another screen of this app covers this one leaves playback running;
            // only leaving the app pauses it.
            if (isBackground(XImgDetailActivity.this)) {
                if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
                    //后台暂停播放
                    MyApplication.getInstance().mediaPlayer.pause();
                }
            }
        }
    }
    /**
     * Scans the running processes for the one named like this package and returns true if its
     * importance is anything other than IMPORTANCE_FOREGROUND; if no process matches, it returns
     * false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
