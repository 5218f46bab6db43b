/*
 * Holds one int is_new value, 0 until set.
 */
package com.lannelix.moeet.Bean;

public class RemindBean {

    private int is_new;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
