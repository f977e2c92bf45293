/*
 * Single-fragment host activity. Callers pass a fragment class through the static start helpers,
 * which store its name and optional args in the Intent. onCreate creates the fragment by
 * reflection, gives it the full extras and puts it into container_fl. The instance stays in mFrg
 * so that onActivityResult can be forwarded to it. The back key is offered to the video player,
 * then to an optional FragmentBackListener, and otherwise finishes the activity. Pause and resume
 * notify Umeng analytics, and pause also releases videos.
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

public class DetailContainerActivity extends MyBaseActivity {
    public static final String EXTRA_FRAGMENT_CLASS_NAME = "class_name";
    public static final String EXTRA_FRAGMENT_TITLE = "title";
    private Class<?> fragmentC;
    private BaseFragment mFrg;
    /**
     * Fragment class name from the Intent, in Class.getName() form; a nested class comes as
     * Outer$Inner, which Class.forName understands.
     */
    private String className;
    @Bind(R.id.container_layout)
    LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        className = extras.getString(EXTRA_FRAGMENT_CLASS_NAME);
        // Must run before ButterKnife.bind, since binding requires container_layout to be present
        // in the content view.
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        setSystemBarTint();
        MyApplication.getInstance().addActivity(this);

        // The fragment class needs a public no-argument constructor. Lookup, construction and cast
        // failures are caught and only printed.
        try {
            if (className != null) {
                fragmentC = Class.forName(className);
                mFrg = (BaseFragment) fragmentC.newInstance();
                // All extras, the class_name entry included, become the fragment's arguments.
                mFrg.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // The back-stack entry is named after the simple class name; p.q.Outer$Inner gives
        // "Inner".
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
     * If non-null, the back key calls this listener instead of finish(). A single slot is held,
     * and each set replaces the previous listener.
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
        // Releasing every video player on pause keeps playback from running after the activity is
        // left.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player is asked first and consumes the key by returning true. After that the
        // listener or finish() handles it, and super.onKeyDown never sees the back key.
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
     * Uses FLAG_ACTIVITY_NEW_TASK so any Context can launch it. args are added after the class
     * name, so an args key "class_name" takes precedence.
     */
    public static void startActivity(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, DetailContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Launches clazz itself rather than this container, with its name under class_name followed by
     * the args.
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
     * Variant for AppBaseFragment classes and without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startMyActivity(Context context, Class<? extends AppBaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, DetailContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }


    /**
     * The overloads differ only in the caller's type. The caller's onActivityResult later receives
     * requestCode.
     */
    public static void startActivityForResurt(Activity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, DetailContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(BaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, DetailContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(MyBaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, DetailContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Flips only FLAG_TRANSLUCENT_STATUS. When on is true, OR adds the bit; when false, AND with
     * its complement removes it. Other flags keep their values, and setAttributes applies the
     * change.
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
     * The translucent status is set only on API 19 (KitKat) or newer. The status bar is then
     * tinted with R.color.black.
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
        // Passes each result on to the hosted fragment, so results of activities started through
        // this activity still reach it.
        mFrg.onActivityResult(requestCode, resultCode, data);
    }
}
