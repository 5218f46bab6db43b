/*
 * Wraps one code String with package-private access, so same-package classes can reach it
 * directly.
 */
package com.lannelix.moeet.Bean;

public class CodeBean {
    /**
     * code : 1234
     */

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
