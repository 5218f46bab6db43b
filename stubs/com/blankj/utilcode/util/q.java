// Replaces blankj utilcode's ToastUtils under its obfuscated name com.blankj.utilcode.util.q:
// b(text) = showShort, a(text) / a(@StringRes) = showLong, handing on to ToastUtils.
package com.blankj.utilcode.util;

public final class q {

    private q() {
    }

    /** showShort */
    public static void b(CharSequence text) {
        ToastUtils.b(text);
    }

    /** showLong */
    public static void a(CharSequence text) {
        ToastUtils.a(text);
    }

    /** showLong(@StringRes int) */
    public static void a(int resId) {
        ToastUtils.a(resId);
    }
}
