/*
 * Holds a token, a login id, a unique id, an IM password and four int flags (is_bindPhone,
 * is_design, is_set, is_setPassword). Fields are plain values with unchecked getters and setters.
 * Each int defaults to 0 when never set, so an explicit 0 cannot be told apart from a missing
 * value. ThirdLoginNew has the same fields and types except is_setPassword.
 */
package com.lannelix.moeet.Bean;

public class RegisterNewBean {

    private int is_bindPhone;
    private String token;
    private int loginId;
    private int is_design;
    private int is_set;
    /**
     * An int here but a String in ShopUserBean, so values from the two need converting before
     * comparison.
     */
    private int unique_id;
    private String im_password;
    private int is_setPassword;

    public int getIs_bindPhone() {
        return is_bindPhone;
    }

    public void setIs_bindPhone(int is_bindPhone) {
        this.is_bindPhone = is_bindPhone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginId() {
        return loginId;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public int getIs_design() {
        return is_design;
    }

    public void setIs_design(int is_design) {
        this.is_design = is_design;
    }

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }

    public int getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(int unique_id) {
        this.unique_id = unique_id;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public int getIs_setPassword() {
        return is_setPassword;
    }

    public void setIs_setPassword(int is_setPassword) {
        this.is_setPassword = is_setPassword;
    }
}
