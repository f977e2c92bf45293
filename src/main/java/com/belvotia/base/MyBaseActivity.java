/*
 * Gives activities a tinted status bar over a translucent window and pads a title bar down by the
 * status bar height so its content clears the bar. The two drop-down variants differ only in tint
 * colour.
 */
package com.belvotia.base;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvotia.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 页面基类：沉浸式状态栏，标题栏下移到状态栏下方。
 */
public class MyBaseActivity extends FragmentActivity {

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; the window's other flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setSystemBarTint() {
        setSystemBarTint(R.color.black);
    }

    private void setSystemBarTint(int colorRes) {
        // The translucent flag is set only from KitKat on; the tint manager is set up either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(colorRes);
    }

    /**
     * 状态栏着黑色，标题栏让出状态栏的高度。
     */
    public void setDropDownActionBar(View titleLayout) {
        setSystemBarTint(R.color.black);
        dropDown(titleLayout);
    }

    /**
     * 状态栏着白色，标题栏让出状态栏的高度。
     */
    public void setDropDownWhiteActionBar(View titleLayout) {
        setSystemBarTint(R.color.white);
        dropDown(titleLayout);
    }

    private void dropDown(View titleLayout) {
        // Looks up the platform dimension by name; if it is absent the id is 0 and no padding is
        // added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so a second call pads again. Example: 8 px padding and
        // a 72 px bar give 80 px, and a second call 152 px.
        titleLayout.setPadding(titleLayout.getPaddingLeft(), titleLayout.getPaddingTop() + height,
                titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
    }
}
