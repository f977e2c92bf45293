// Stand-in for the haitao common-utils ToastUtil: shows short toasts through the application context (MyApplication.getContext()).
package org.haitao.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.belvotia.appliction.MyApplication;

public class ToastUtil {

    /** A short toast at the default position. */
    public static void shortShowToast(String text) {
        show(text, false);
    }

    /** A short toast in the middle of the screen. */
    public static void shortShowCustom(String text) {
        show(text, true);
    }

    private static void show(final String text, final boolean centered) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text, centered);
                }
            });
            return;
        }
        Context context = MyApplication.getContext();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
