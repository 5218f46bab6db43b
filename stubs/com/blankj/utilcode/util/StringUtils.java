// Replaces blankj utilcode's StringUtils: isEmpty (also under its obfuscated name a) is true for
// null or zero length.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** isEmpty */
    public static boolean a(CharSequence s) {
        return isEmpty(s);
    }
}
