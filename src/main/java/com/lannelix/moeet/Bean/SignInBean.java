package com.lannelix.moeet.Bean;

/**
 * A day the user signed in.
 */
public class SignInBean {
    /**
     * Day and month are strings; compare them as text or parse them first.
     */
    private String day;
    private String month;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }
}
