package com.lannelix.moeet.Weight.kankan.wheel.widget;

/**
 * One entry of an hour wheel or a minute wheel. Values past the end of the day or hour wrap
 * around (25 o'clock is 1, 70 minutes is 10).
 */
public class TimeWheelItem {

    private final int hour;
    private final int minute;
    private final boolean isHour;

    public TimeWheelItem(int hour, int minute, boolean isHour) {
        // Negative values are kept as they are. Other values wrap, so 25 becomes 1.
        this.hour = hour < 0 ? hour : hour % 24;
        this.minute = minute < 0 ? minute : minute % 60;
        this.isHour = isHour;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * The wheel shows "08时" for an hour entry and "30分" for a minute entry.
     */
    @Override
    public String toString() {
        int value = isHour ? hour : minute;
        // One-digit values get a leading zero, so 8 shows as "08时".
        return (value < 10 ? "0" + value : String.valueOf(value)) + (isHour ? "时" : "分");
    }
}
