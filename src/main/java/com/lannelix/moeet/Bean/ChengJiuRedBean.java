/*
 * Wraps one int is_remind flag with accessors; a new instance holds 0.
 */
package com.lannelix.moeet.Bean;

public class ChengJiuRedBean {
    /**
     * is_remind : 1
     */

    private int is_remind;

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }
}
