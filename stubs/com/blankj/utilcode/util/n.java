// Replaces blankj utilcode's SizeUtils under its obfuscated name com.blankj.utilcode.util.n:
// a(dp) = dp2px, rounded.
package com.blankj.utilcode.util;

public final class n {

    private n() {
    }

    /** dp2px */
    public static int a(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
