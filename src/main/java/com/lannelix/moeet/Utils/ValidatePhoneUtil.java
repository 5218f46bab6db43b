package com.lannelix.moeet.Utils;

import java.util.regex.Pattern;

/**
 * Checks the form of a phone number typed without its area code (the area code is chosen
 * separately): digits only, 6 to 15 of them.
 */
public class ValidatePhoneUtil {

    /**
     * Anchored and matched whole, so +, spaces and dashes fail. For example, 123456 passes and
     * 12345 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\d{6,15}$");

    public static boolean validateMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
