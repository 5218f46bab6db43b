// Replaces blankj utilcode's TimeUtils: getNowMills, getNowDate and getValueByCalendarField.
package com.blankj.utilcode.util;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** The given Calendar field of the date. */
    public static int getValueByCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
