/*
 * Wraps one int countdown_time with accessors; a new instance holds 0 until set.
 */
package com.lannelix.moeet.Bean;

public class JinYanBean {
    private int countdown_time;

    public int getCountdown_time() {
        return countdown_time;
    }

    public void setCountdown_time(int countdown_time) {
        this.countdown_time = countdown_time;
    }
}
