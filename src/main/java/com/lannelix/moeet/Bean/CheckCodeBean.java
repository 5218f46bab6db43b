/*
 * Holds a single validate_token string with accessors; it is null until setValidate_token runs.
 */
package com.lannelix.moeet.Bean;

public class CheckCodeBean {
    private String validate_token;

    public String getValidate_token() {
        return validate_token;
    }

    public void setValidate_token(String validate_token) {
        this.validate_token = validate_token;
    }
}
