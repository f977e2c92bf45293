// Stand-in for the JPush SDK: push is a service that can't be had here; the registration id is a stable id derived from the app and device, lifecycle calls do nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {

    /** The same id on every call for the same app on the same device. */
    public static String getRegistrationID(Context context) {
        // Built here from the package name and ANDROID_ID, so it never changes; JPush's id is
        // assigned by its server after registration.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
