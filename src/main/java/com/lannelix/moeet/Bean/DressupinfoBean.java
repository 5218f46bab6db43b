/*
 * Carries two counts as Strings, not numbers, so comparing or subtracting them needs parsing
 * first. A missing value stays null rather than 0.
 */
package com.lannelix.moeet.Bean;

public class DressupinfoBean {
    /**
     * diy_purchase_number : 0
     * diy_total_number : 44
     */

    private String diy_purchase_number;
    private String diy_total_number;

    public String getDiy_purchase_number() {
        return diy_purchase_number;
    }

    public void setDiy_purchase_number(String diy_purchase_number) {
        this.diy_purchase_number = diy_purchase_number;
    }

    public String getDiy_total_number() {
        return diy_total_number;
    }

    public void setDiy_total_number(String diy_total_number) {
        this.diy_total_number = diy_total_number;
    }
}
