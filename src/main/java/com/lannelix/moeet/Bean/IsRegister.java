/*
 * Wraps one int is_register with accessors; a new instance holds 0 until set.
 */
package com.lannelix.moeet.Bean;

public class IsRegister {
    /**
     * is_register : 0
     */

    private int is_register;

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }
}
