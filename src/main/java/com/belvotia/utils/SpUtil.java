/*
 * Keeps values in one private preferences file. Every put writes with commit, which blocks until
 * the write is done, and every get reads with a default. Objects go through Java serialization and
 * are stored as Base64 text, so anything given to putObject must be Serializable. getObject
 * returns what putObject stored under the same key.
 */
package com.belvotia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences("solroto")存取，对象和列表以序列化后的Base64文本保存。
 */
public class SpUtil {
    private static final String NAME = "solroto";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as empty text, not null.
        return getSp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putObject(Context context, String key, Object object) {
        // Null removes the key, so a later getObject returns null.
        if (object == null) {
            getSp(context).edit().remove(key).commit();
            return;
        }
        // Any failure, such as a NotSerializableException, is printed and leaves the value stored
        // earlier in place.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            getSp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(Context context, String key) {
        // A null default tells a missing key apart from stored text.
        String text = getSp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void putList(Context context, String key, List list) {
        // Copies into an ArrayList, which is Serializable, so any List can be stored as long as
        // its items are Serializable.
        putObject(context, key, list == null ? null : new ArrayList(list));
    }

    public static ArrayList getList(Context context, String key) {
        // A missing key gives null, and a key that holds a non-list object throws
        // ClassCastException.
        return (ArrayList) getObject(context, key);
    }
}
