// Replaces blankj utilcode's ScreenUtils under its obfuscated name com.blankj.utilcode.util.m:
// a() = getScreenWidth, b() = getScreenHeight, in pixels.
package com.blankj.utilcode.util;

public final class m {

    private m() {
    }

    /** getScreenWidth */
    public static int a() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /** getScreenHeight */
    public static int b() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
