/*
 * Keeps at most one wait dialog in a static field. Showing a new dialog first dismisses the old
 * one, and dismissWaitDialog closes and forgets it, so any screen can close a dialog that another
 * screen opened.
 */
package com.belvotia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.belvotia.appliction.MyApplication;

/**
 * 等待对话框和应用上下文。
 */
public class Tools {
    private static ProgressDialog waitDialog;

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static void showWaitDialog(Context context, String message) {
        dismissWaitDialog();
        // A finishing activity gets no dialog, and the field stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        // Back cancels the dialog, but a touch outside it does not.
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

    public static void showDialog(Context context) {
        showWaitDialog(context, "加载中...");
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            waitDialog = null;
        }
    }
}
