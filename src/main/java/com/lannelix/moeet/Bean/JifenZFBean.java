/*
 * Wraps a countdown kept as a String, so parse it before counting down.
 */
package com.lannelix.moeet.Bean;

public class JifenZFBean {
    /**
     * countdown : 25
     */

    private String countdown;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }
}
