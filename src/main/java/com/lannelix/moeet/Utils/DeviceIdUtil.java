package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id this device is known by to the server ("equipment"): the system's ANDROID_ID, or,
 * where the system gives none, a random id made once and kept in the app's preferences.
 */
public class DeviceIdUtil {

    private static final String PREFS = "device_id";
    private static final String KEY = "id";

    public static String getDeviceId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This one fixed value is treated like a missing id, and falls through to the stored
        // random id.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // This gives 32 hex characters. The id lasts until the app's data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
