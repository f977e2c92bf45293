/*
 * Container activity that shows one fragment named in its launch Intent. The static helpers write
 * the fragment's class name plus optional args into the Intent. onCreate instantiates that class
 * by reflection, gives it the full extras and replaces container_fl with it. The instance is kept
 * in mFrg and receives every onActivityResult. On back, the video player is asked first, then a
 * registered FragmentBackListener, and otherwise the activity finishes. Pause releases videos and,
 * like resume, reports to Umeng analytics.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.base.BaseActivity;
import com.belvotia.base.MyBaseActivity;

import net.solroto.applibrary.base.BaseFragment;

public class ContainerActivity extends MyBaseActivity {
    public static final String EXTRA_FRAGMENT_CLASS_NAME = "class_name";
    public static final String EXTRA_FRAGMENT_TITLE = "title";
    private Class<?> fragmentC;
    private BaseFragment mFrg;
    /**
     * Class name written by the start helpers with Class.getName(); nested classes appear as
     * Outer$Inner, which Class.forName resolves.
     */
    private String className;
    @Bind(R.id.container_layout)
    LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        className = extras.getString(EXTRA_FRAGMENT_CLASS_NAME);
        // The layout must be set before ButterKnife.bind, since binding requires container_layout
        // to exist in the content view.
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        setSystemBarTint();
        MyApplication.getInstance().addActivity(this);
        // Reflection needs a public no-argument constructor. A missing class, a missing
        // constructor or a failed cast to BaseFragment is caught and only printed.
        try {
            if (className != null) {
                fragmentC = Class.forName(className);
                mFrg = (BaseFragment) fragmentC.newInstance();
                // The whole extras Bundle becomes the fragment's arguments, including the
                // class_name entry next to the caller's own keys.
                mFrg.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // The back-stack entry uses the simple name, so a class named x.y.Outer$Inner is recorded
        // as "Inner".
        fragmentTransaction.addToBackStack(fragmentC.getSimpleName());
        fragmentTransaction.replace(R.id.container_fl, mFrg);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Optional hook for the back key. While it is non-null it replaces the default finish(), and
     * setting a new one discards the old.
     */
    private FragmentBackListener backListener;

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public interface FragmentBackListener {
        void onBackForward();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video players on pause, so no playback survives once the activity is no
        // longer in front.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: the video player consumes the back key when backPress() returns true.
        // Otherwise the listener or finish() handles it, and super.onKeyDown is skipped for
        // KEYCODE_BACK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            //添加监听 ， 根据需要回退的时候处理
            if (backListener != null) {
                backListener.onBackForward();
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context. args are merged after
     * the class name, so an args key "class_name" overrides it.
     */
    public static void startActivity(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Launches clazz directly instead of the container, still putting its name under class_name
     * ahead of the args.
     */
    public static void startActivityExtendMy(Context context, Class<? extends MyBaseActivity> clazz, Bundle args) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }


    /**
     * Variant typed to AppBaseFragment classes and without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startMyActivity(Context context, Class<? extends AppBaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }


    /**
     * The three overloads differ only in the caller's type. requestCode comes back in the caller's
     * onActivityResult.
     */
    public static void startActivityForResurt(Activity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(BaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(MyBaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Only the translucent-status bit is touched. OR sets it when on is true, and AND with its
     * complement clears it when false. setAttributes pushes the result to the window.
     */
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Applies the translucent status only from API 19 (KitKat) upward, then enables a status-bar
     * tint in R.color.black.
     */
    public void setSystemBarTint_p() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        //使用颜色资源
        mTintManager.setStatusBarTintResource(R.color.black);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the hosted fragment, so results of activities launched
        // through this activity reach it.
        mFrg.onActivityResult(requestCode, resultCode, data);
    }
}
