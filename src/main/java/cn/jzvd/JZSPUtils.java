/*
 * Keeps app settings in one private SharedPreferences file whose handle is cached in a static
 * field the first time getSp runs. Each save method writes one value under a non-empty key and
 * commits it at once. Each getter reads under a non-empty key and falls back to its default. A
 * null or empty key makes saves do nothing and getters skip the lookup.
 */
package cn.jzvd;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class JZSPUtils {

    /**
     * Shared by every method, and set only once, so only the context from the first getSp call is
     * used to open the file.
     */
    private static SharedPreferences sp;
    private static String APP_NAME = "solroto";

    private JZSPUtils() {
    }

    //得到sp
    public static SharedPreferences getSp(Context ctx) {
        // Later calls return the cached handle without looking at ctx.
        if (sp == null) {
            sp = ctx.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * @param ctx
     * @param key
     * @param value
     * @description:保存String类型的方法
     * @return:void
     */
    public static void saveStringToSP(Context ctx, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // commit writes to disk synchronously before returning, so the value is stored when
            // this method ends.
            getSp(ctx).edit().putString(key, value).commit();
        }
    }

    public static void saveBooleanToSP(Context ctx, String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getSp(ctx).edit().putBoolean(key, value).commit();
        }
    }

    public static boolean getBooleanSP(Context ctx, String key, boolean defValue) {
        SharedPreferences sp = getSp(ctx);
        if (!TextUtils.isEmpty(key)) {
            return sp.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }


    /**
     * @param ctx
     * @param key
     * @param defValue
     * @description:通过指定的key获取保存在sp中的字符串值，如果没有给定key对应的值，返回defValue的默认值
     * @return:String
     */
    public static String getStringSP(Context ctx, String key, String defValue) {
        SharedPreferences sp = getSp(ctx);
        if (!TextUtils.isEmpty(key)) {
            return sp.getString(key, defValue);
        } else {
            // Unlike the other getters, an empty key gives null, not defValue; getStringSP(ctx,
            // "", "x") returns null.
            return null;
        }
    }

    public static void saveIntegerToSP(Context ctx, String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            getSp(ctx).edit().putInt(key, value).commit();
        }
    }
    public static int getIntegerSP(Context ctx, String key, int defValue) {
        SharedPreferences sp = getSp(ctx);
        if (!TextUtils.isEmpty(key)) {
            return sp.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void saveLongToSP(Context ctx, String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            getSp(ctx).edit().putLong(key, value).commit();
        }
    }

    /**
     * The long from getLong is boxed into a Long, so callers get an object rather than a
     * primitive.
     */
    public static Long getLongSP(Context ctx, String key, long defValue) {
        SharedPreferences sp = getSp(ctx);
        if (!TextUtils.isEmpty(key)) {
            return sp.getLong(key, defValue);
        } else {
            return defValue;
        }
    }


}
