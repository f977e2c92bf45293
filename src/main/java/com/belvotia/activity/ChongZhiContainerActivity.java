/*
 * Hosts one fragment chosen at runtime. The static start helpers put the fragment's class name and
 * the caller's arguments into an Intent. onCreate turns that name into a BaseFragment by
 * reflection, hands it the whole extras Bundle and places it in container_fl. The fragment is kept
 * in mFrg so that activity results can be forwarded to it. The back key goes first to the video
 * player, then to an optional FragmentBackListener, and otherwise closes the activity. Pause and
 * resume report to Umeng analytics, and pause also releases all video players.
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

public class ChongZhiContainerActivity extends MyBaseActivity {
    public static final String EXTRA_FRAGMENT_CLASS_NAME = "class_name";
    public static final String EXTRA_FRAGMENT_TITLE = "title";
    private Class<?> fragmentC;
    private BaseFragment mFrg;
    /**
     * Fully qualified fragment class name read from the launch Intent. The helpers write it with
     * Class.getName(), so a nested class arrives as Outer$Inner, a form Class.forName accepts.
     */
    private String className;
    @Bind(R.id.container_layout)
    LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        className = extras.getString(EXTRA_FRAGMENT_CLASS_NAME);
        // setContentView has to come before ButterKnife.bind, because the binder looks up
        // container_layout in the inflated layout and throws if it is absent.
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        setSystemBarTint();
        MyApplication.getInstance().addActivity(this);

        // newInstance needs a public no-argument constructor. An unknown name, a missing
        // constructor or a class that is not a BaseFragment ends up in the catch, where the
        // exception is only printed.
        try {
            if (className != null) {
                fragmentC = Class.forName(className);
                mFrg = (BaseFragment) fragmentC.newInstance();
                // The fragment receives the activity's entire extras, so it sees the caller's args
                // plus the class_name entry.
                mFrg.setArguments(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // The back-stack entry is named with the simple class name; a class named a.b.Outer$Inner
        // yields "Inner".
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
     * When set, the back key is handed to this listener instead of finishing the activity. Only
     * one listener is held, and a later call replaces it.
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
        // Stops and releases any video player when the activity leaves the foreground, so playback
        // does not continue in the background.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the back key first and consumes it by returning true. Otherwise
        // the listener or finish() handles it, and super.onKeyDown is never reached for this key.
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
     * Opens this container for a fragment class. FLAG_ACTIVITY_NEW_TASK lets context be a
     * non-Activity Context. The args are copied after the class name, so an args entry under
     * "class_name" replaces it.
     */
    public static void startActivity(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, ChongZhiContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Starts clazz itself rather than the container, still writing its name under the class_name
     * key before the args.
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
     * Same as startActivity but typed to AppBaseFragment classes and without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startMyActivity(Context context, Class<? extends AppBaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, ChongZhiContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }


    /**
     * The three overloads differ only in the caller's type. The result returns to the caller's
     * onActivityResult with the given requestCode.
     */
    public static void startActivityForResurt(Activity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ChongZhiContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(BaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ChongZhiContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResurt(MyBaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        Intent intent = new Intent(context, ChongZhiContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        if (null != args) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Changes only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window flags as they are.
     * With on true, OR sets the bit; with false, AND with its complement clears it. setAttributes
     * then applies the change to the window.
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
     * Translucent status is requested only on API 19 (KitKat) and up. The tint manager then
     * colours the status bar with R.color.black.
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
        // Forwards every result to the hosted fragment, so a fragment that started an activity
        // through this activity still gets its result.
        mFrg.onActivityResult(requestCode, resultCode, data);
    }
}
