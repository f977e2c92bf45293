/*
 * Asks the ConnectivityManager for the active network and reports whether it is connected. When it
 * is not, it shows a short toast, so callers can just return on false.
 */
package com.belvotia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.haitao.common.utils.ToastUtil;

/**
 * 网络状态检查，无网络时提示。
 */
public class NetUtil {

    public static boolean getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            ToastUtil.shortShowToast("网络连接不可用，请检查网络");
        }
        return connected;
    }
}
