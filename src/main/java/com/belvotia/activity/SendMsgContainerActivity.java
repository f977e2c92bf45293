/*
 * Hosts one fragment chosen at launch time. The static start helpers put the fragment's class name
 * and the caller's arguments into an Intent. onCreate reads that name back, creates the fragment
 * by reflection, gives it the whole extras Bundle as its arguments and places it in
 * R.id.container_fl. The back key goes first to the video player, then to a registered
 * FragmentBackListener, and otherwise finishes the activity. Activity results are passed on to the
 * hosted fragment, and analytics pause and resume calls bracket the visible part of the lifecycle.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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

public class SendMsgContainerActivity extends MyBaseActivity {

    /**
     * FragmentName
     */
    public static final String EXTRA_FRAGMENT_CLASS_NAME = "class_name";

    /**
     * 标题
     */
    public static final String EXTRA_FRAGMENT_TITLE = "title";
    /**
     * Read from the launching Intent and passed to Class.forName, so it must be the binary name
     * that Class.getName() produces, as every start helper here stores it.
     */
    private String className;
    /**
     * The resolved fragment class; its simple name also names the back-stack entry.
     */
    private Class<?> fragmentC;
    /**
     * The single hosted fragment, which also receives every result delivered to onActivityResult.
     */
    private BaseFragment mFrg;

    /**
     * Filled by the generated view binder during ButterKnife.bind and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    LinearLayout containerLayout;
    /**
     * When set, the back key calls this listener instead of finishing the activity.
     */
    private FragmentBackListener backListener;

    /**
     * Lets a hosted fragment take over the back key by registering itself through setBackListener.
     */
    public interface FragmentBackListener {
        void onBackForward();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same Bundle, class-name entry included, is later passed unchanged to the fragment as
        // its arguments.
        Bundle bundle = getIntent().getExtras();
        className = bundle.getString(EXTRA_FRAGMENT_CLASS_NAME);
        // The content view must be set before ButterKnife.bind, or the binder cannot find
        // R.id.container_layout.
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        setSystemBarTint();
        MyApplication.getInstance().addActivity(this);
        // Any reflection failure is caught and only printed: an unknown class, a class without a
        // public no-argument constructor, or a class that is not a BaseFragment.
        try {
            if (className != null) {
                fragmentC = Class.forName(className);
                // newInstance calls the public no-argument constructor, so fragments started this
                // way pass their data only through the arguments Bundle.
                mFrg = (BaseFragment) fragmentC.newInstance();
                mFrg.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The back-stack entry is named after the simple class name, e.g. "FooFragment" for
        // com.x.FooFragment.
        ft.addToBackStack(fragmentC.getSimpleName());
        // replace removes any fragment already in R.id.container_fl before adding mFrg.
        ft.replace(R.id.container_fl, mFrg);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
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

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video whenever this activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player gets the first chance at the back key; if it handled it, the event
            // is consumed here.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            // Without a listener the activity finishes at once; both branches return false after
            // acting.
            if (backListener != null) {
                backListener.onBackForward();
                return false;
            } else {
                finish();
                return false;
            }
        } else {
            // Every key other than back keeps the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 启动容器Activity，加载Fragment
     *
     * @param context       上下文信息
     * @param fragmentClass Fragment类型
     * @param args          传递的参数Bundle
     */
    public static void startActivity(Context context, Class<? extends BaseFragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, SendMsgContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        // FLAG_ACTIVITY_NEW_TASK lets this helper start the activity from a non-Activity Context
        // such as the application context; the other helpers do not set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (args != null) {
            // putExtras runs after the class name is stored, so an args entry under "class_name"
            // would replace it; e.g. args holding class_name=B loads B, not fragmentClass.
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }


    /**
     * Starts the given activity itself, as ContainerActivity's helper of the same name does.
     */
    public static void startActivityExtendMy(Context context, Class<? extends MyBaseActivity> fragmentClass, Bundle args) {
        // Unlike the other helpers, this Intent targets the passed activity class itself rather
        // than this container, though the class-name extra is still added.
        Intent intent = new Intent(context, fragmentClass);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startActivity, but it takes AppBaseFragment classes and sets no NEW_TASK flag, so it
     * starts in the caller's task.
     */
    public static void startMyActivity(Context context, Class<? extends AppBaseFragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, SendMsgContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * 启动容器Activity，加载Fragment
     *
     * @param context       上下文信息
     * @param fragmentClass Fragment类型
     * @param args          传递的参数Bundle
     * @param requestCode   请求码
     */
    public static void startActivityForResurt(Activity context, Class<? extends BaseFragment> fragmentClass, Bundle args,
                                              int requestCode) {
        // The result comes back to context's onActivityResult under requestCode once the container
        // finishes.
        Intent intent = new Intent(context, SendMsgContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动容器Activity，加载Fragment
     *
     * @param context       上下文信息
     * @param fragmentClass Fragment类型
     * @param args          传递的参数Bundle
     * @param requestCode   请求码
     */
    public static void startActivityForResurt(BaseActivity context,
                                              Class<? extends BaseFragment> fragmentClass,
                                              Bundle args,
                                              int requestCode) {
        // Like the Activity and MyBaseActivity overloads, this one sets no NEW_TASK flag.
        Intent intent = new Intent(context, SendMsgContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动容器Activity，加载Fragment
     *
     * @param context       上下文信息
     * @param fragmentClass Fragment类型
     * @param args          传递的参数Bundle
     * @param requestCode   请求码
     */
    public static void startActivityForResurt(MyBaseActivity context,
                                              Class<? extends BaseFragment> fragmentClass,
                                              Bundle args,
                                              int requestCode) {
        Intent intent = new Intent(context, SendMsgContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置透明通知栏
     *
     * @param on 是否透明
     */
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();

        // The window attributes are modified on this object and take effect only through
        // setAttributes below.
        WindowManager.LayoutParams winParams = win.getAttributes();

        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            // OR sets only the translucent-status bit and leaves all other window flags as they
            // are.
            winParams.flags |= bits;
        } else {
            // AND with the complement clears only that bit; e.g. flags 0b1100 with bit 0b0100
            // become 0b1000.
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    /**
     * Makes the status bar translucent where the platform supports it, then tints it black with
     * SystemBarTintManager.
     */
    public void setSystemBarTint_p() {

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and get only
        // the tint setup.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(R.color.black);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the hosted fragment after the default activity handling.
        mFrg.onActivityResult(requestCode, resultCode, data);
    }
}
