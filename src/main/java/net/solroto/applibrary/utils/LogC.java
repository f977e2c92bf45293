/*
 * Static helpers that pass a message to android.util.Log in consecutive pieces of at most 4000
 * characters each. Every method follows the same steps: return when the message is null or
 * printing is off, then walk the string in 4000-character steps. Tags given by callers are
 * appended to a fixed prefix, so all output starts with the same tag text.
 */
package net.solroto.applibrary.utils;

import android.util.Log;

public class LogC {
    /**
     * Global switch read at the start of every method; false silences all output.
     */
    private static boolean isPrintLog = true;
    /**
     * Prefix of every tag; two-argument methods append the caller's tag, so tag "Net" becomes
     * "---LogC-->Net".
     */
    private static String TAG = "---LogC-->";

    // Messages are printed in chunks of at most 4000 characters.
    public static void e(String msg) {
        // An empty string also logs nothing, because the loop condition fails at once.
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length();) {

            int indexEnd=0;
            // The chunk end is clamped to the string length: a 9000-character message gives chunks
            // 0-4000, 4000-8000 and 8000-9000, so three Log calls.
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                // If substring throws, the remaining chunks are dropped rather than retried.
                return;
            }
            Log.e(TAG, value);
            // Steps by the fixed chunk size; the last partial chunk pushes i past the length and
            // ends the loop.
            i += 4000;
        }

    }

    public static void i(String tag, String msg) {
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length(); ) {

            int indexEnd=0;
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.e(TAG + tag, value);
            i += 4000;
        }
    }

    public static void i(String msg) {
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length(); ) {

            int indexEnd=0;
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.i(TAG, value);
            i += 4000;
        }
    }

    public static void e(String tag, String msg) {
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length();) {

            int indexEnd=0;
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.e(TAG + tag, value);
            i += 4000;
        }
    }

    public static void w(String tag, String msg) {
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length();) {

            int indexEnd=0;
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.w(TAG + tag, value);
            i += 4000;
        }
    }

    public static void d(String tag, String msg) {
        if(msg == null || !isPrintLog)
            return;
        for (int i = 0; i < msg.length(); ) {

            int indexEnd=0;
            if(msg.length()<i+4000)indexEnd=msg.length();
            else  indexEnd=i+4000;
            String value = "";
            try {
                value = msg.substring(i, indexEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.d(TAG + tag, value);
            i += 4000;
        }
    }
}
