// Replaces blankj utilcode's TimeUtils under its obfuscated name com.blankj.utilcode.util.p:
// a() = getNowMills, b() = getNowDate, a(date, field) = getValueByCalendarField.
package com.blankj.utilcode.util;

import java.util.Calendar;
import java.util.Date;

public final class p {

    private p() {
    }

    /** getNowMills */
    public static long a() {
        return System.currentTimeMillis();
    }

    /** getNowDate */
    public static Date b() {
        return new Date();
    }

    /** getValueByCalendarField: the given Calendar field of the date */
    public static int a(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
