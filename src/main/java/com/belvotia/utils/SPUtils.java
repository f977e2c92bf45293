/*
 * Static helpers that read and write typed values in one app-private SharedPreferences file, which
 * is opened on first use and cached in a static field. Plain string, boolean and int values are
 * stored as given. saveByDes and getByDes pass strings through CommonCipher keyed by APP_NAME, and
 * saveBean and getBean add a JSON layer on top of that. Every writer commits synchronously, and
 * writers ignore null or empty keys.
 */
package com.belvotia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.haitao.common.utils.CommonCipher;

public class SPUtils {

    private SPUtils() {

    }

    /**
     * Serves as both the preferences file name and the cipher key for every encrypted value, so
     * changing it makes values already stored unreachable.
     */
    private static String APP_NAME = "solroto";

    private static SharedPreferences sp = null;

    public static SharedPreferences getSp() {
        // The first call depends on Tools.getContext() returning a context; later calls reuse the
        // cached instance.
        if (sp == null) {
            sp = Tools.getContext().getSharedPreferences(APP_NAME,
                    Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void saveStringToSP(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            Editor editor = getSp().edit();
            editor.putString(key, value);
            // commit blocks until the write finishes, so the value is persisted when this method
            // returns.
            editor.commit();
        }
    }

    public static void saveBooleanToSP(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            Editor editor = getSp().edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBooleanSP(String key, boolean defaultValue) {
        SharedPreferences sp = getSp();
        if (!TextUtils.isEmpty(key)) {
            return sp.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getStringSP(String key, String defaultValue) {
        SharedPreferences sp = getSp();
        if (!TextUtils.isEmpty(key)) {
            return sp.getString(key, defaultValue);
        }
        return null;
    }

    public static void saveIntegerToSP(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            Editor editor = getSp().edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public static int getIntegerSP(String key, int defaultValue) {
        SharedPreferences sp = getSp();
        if (!TextUtils.isEmpty(key)) {
            return sp.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void saveBean(String key, Object obj) {
        if (!TextUtils.isEmpty(key)) {
            if (obj != null) {
                // The JSON is encrypted here and again inside saveByDes, so the stored string has
                // two cipher layers; getBean, which decrypts twice, is the reader that matches
                // this writer.
                saveByDes(key, CommonCipher.encrypt(APP_NAME,
                        JSON.toJSONString(obj)));
            }
        }
    }

    public static String getByDes(String key) {
        String str = null;
        if (!TextUtils.isEmpty(key)) {
            str = getSp().getString(key, "");
        }
        // A missing key yields the empty default, which is turned into null and never passed to
        // decrypt.
        if (!"".equals(str)) {
            return CommonCipher.decrypt(APP_NAME, str);
        }
        return null;
    }

    public static void saveByDes(String key, String string) {
        if (!TextUtils.isEmpty(key)) {
            if (string != null) {
                Editor editor = getSp().edit();
                editor.putString(key, CommonCipher.encrypt(APP_NAME, string));
                editor.commit();
            }
        }
    }

    public static void delete(Context context, String key) {
        Editor editor = getSp().edit();
        editor.remove(key);
        editor.commit();
    }

    public static Object getBean(String key, Class<?> clazz) {
        if (!TextUtils.isEmpty(key)) {
            String byDes = getByDes(key);
            if (!TextUtils.isEmpty(byDes)) {
                // getByDes has already removed the outer layer; this decrypt removes the layer
                // saveBean added, leaving JSON to parse into clazz.
                return JSON.parseObject(CommonCipher.decrypt(APP_NAME, byDes),
                        clazz);
            }
        }
        return null;
    }
}
