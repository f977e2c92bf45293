// Stand-in for the haitao common-utils AppLog: writes error-level lines to android.util.Log.
package org.haitao.common.utils;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
