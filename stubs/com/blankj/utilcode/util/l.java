// Replaces blankj utilcode's SPUtils under its obfuscated name com.blankj.utilcode.util.l:
// a(spName) is getInstance; the instance members are SPUtils' own (same file, same values).
package com.blankj.utilcode.util;

public final class l extends SPUtils {

    private l(String spName) {
        super(spName);
    }

    /** getInstance */
    public static l a(String spName) {
        return new l(spName);
    }
}
