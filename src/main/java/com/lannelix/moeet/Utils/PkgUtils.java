package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the app's own package.
 */
public class PkgUtils {

    /**
     * @return the distribution channel named by the manifest's "UMENG_CHANNEL" meta-data, or ""
     */
    public static String getUmChannel(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read as Object because a meta-data value that looks like a number
                // is stored as an Integer, not a String.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing package or a missing entry gives "".
        return "";
    }
}
