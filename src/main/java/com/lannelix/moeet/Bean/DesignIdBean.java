/*
 * Wraps one int design_id with accessors; a new instance holds 0 until set.
 */
package com.lannelix.moeet.Bean;

public class DesignIdBean {
    /**
     * design_id : 4
     */

    private int design_id;

    public int getDesign_id() {
        return design_id;
    }

    public void setDesign_id(int design_id) {
        this.design_id = design_id;
    }
}
