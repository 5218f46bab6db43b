/*
 * Carries two int flags with JavaBean accessors that keep the underscore field names; a new
 * instance reports 0 for both until the setters run.
 */
package com.lannelix.moeet.Bean;

public class BindMoblieBean {
    /**
     * is_bindPhone : 0
     * is_setPassword : 0
     */

    private int is_bindPhone;
    private int is_setPassword;

    public int getIs_bindPhone() {
        return is_bindPhone;
    }

    public void setIs_bindPhone(int is_bindPhone) {
        this.is_bindPhone = is_bindPhone;
    }

    public int getIs_setPassword() {
        return is_setPassword;
    }

    public void setIs_setPassword(int is_setPassword) {
        this.is_setPassword = is_setPassword;
    }
}
