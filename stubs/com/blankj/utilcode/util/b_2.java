// Replaces blankj utilcode's AppUtils under its obfuscated name com.blankj.utilcode.util.b_2:
// d() = getAppVersionName, e() = getAppVersionCode.
package com.blankj.utilcode.util;

public final class b_2 {

    private b_2() {
    }

    /** getAppVersionName */
    public static String d() {
        return AppUtils.getAppVersionName();
    }

    /** getAppVersionCode */
    public static int e() {
        return AppUtils.getAppVersionCode();
    }
}
