// Replaces blankj utilcode's TimeUtils; the code calls only the obfuscated a() = getNowMills.
package com.blankj.utilcode.util;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** getNowMills */
    public static long a() {
        return System.currentTimeMillis();
    }
}
