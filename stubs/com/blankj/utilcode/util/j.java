// Replaces blankj utilcode's RegexUtils under its obfuscated name com.blankj.utilcode.util.j:
// a(s) = isMobileSimple (1 followed by 10 digits), b(s) = isEmail.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class j {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    private j() {
    }

    /** isMobileSimple */
    public static boolean a(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_SIMPLE.matcher(input).matches();
    }

    /** isEmail */
    public static boolean b(CharSequence input) {
        return input != null && input.length() > 0 && EMAIL.matcher(input).matches();
    }
}
