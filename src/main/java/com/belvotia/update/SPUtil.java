/*
 * Stores and reads update values as strings in a private preferences file opened through the
 * application context.
 */
package com.belvotia.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvotia.appliction.MyApplication;

/**
 * 更新相关的键值存取（SharedPreferences "solroto"）。
 */
public class SPUtil {

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences("solroto", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // String.valueOf turns every value into text, so null becomes "null"; commit writes
        // synchronously.
        getSp().edit().putString(key, String.valueOf(value)).commit();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
