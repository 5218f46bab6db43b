// Replaces blankj utilcode's StringUtils under its obfuscated name com.blankj.utilcode.util.o:
// a(s) = isEmpty (null or zero length).
package com.blankj.utilcode.util;

public final class o {

    private o() {
    }

    /** isEmpty */
    public static boolean a(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
