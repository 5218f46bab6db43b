package com.lannelix.moeet.Utils;

import android.os.SystemClock;

public class ClickSpeedUtils {

    /**
     * One timestamp is shared by every caller, so a click anywhere blocks fast clicks everywhere.
     * 0 means no click yet.
     */
    private static long lastClickTime;

    /**
     * @return true when the previous accepted click was less than intervalMillis ago; such a
     * click is not counted as the new previous one
     */
    public static synchronized boolean isFastDoubleClick(int intervalMillis) {
        // elapsedRealtime is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
