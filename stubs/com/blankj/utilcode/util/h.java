// Replaces blankj utilcode's NetworkUtils under its obfuscated name com.blankj.utilcode.util.h:
// b() = isConnected, c() = isWifiConnected, a() = openWirelessSettings.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

@SuppressWarnings("deprecation")
public final class h {

    private h() {
    }

    /** openWirelessSettings */
    public static void a() {
        Utils.getApp().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** isConnected */
    public static boolean b() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    /** isWifiConnected */
    public static boolean c() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
