/*
 * Holds a token and login id with the int flags is_setPassword, is_bindPhone, is_set and is_design
 * and an IM password; the fields are scattered between accessors but behave like any others.
 * is_set starts at 1, while the other int flags start at 0, so a new TokenBean reports is_set as 1
 * until changed. The three-argument constructor sets token, loginId and is_design only.
 */
package com.lannelix.moeet.Bean;

public class TokenBean {
    private int is_setPassword;

    public int getIs_setPassword() {
        return is_setPassword;
    }

    public void setIs_setPassword(int is_setPassword) {
        this.is_setPassword = is_setPassword;
    }

    public int getIs_bindPhone() {
        return is_bindPhone;
    }

    public void setIs_bindPhone(int is_bindPhone) {
        this.is_bindPhone = is_bindPhone;
    }

    private int is_bindPhone;
    /**
     * Both constructors see 1 here, since field initialisers run before each constructor body.
     */
    private int is_set = 1;

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    private String im_password;

    public int getIs_design() {
        return is_design;
    }

    public void setIs_design(int is_design) {
        this.is_design = is_design;
    }

    private int is_design;

    public TokenBean() {


    }

/**
 * Leaves is_setPassword and is_bindPhone at 0, im_password null and is_set at 1.
 */
public TokenBean(String token, int loginId,int is_design) {
    this.token = token;
    this.loginId = loginId;
    this.is_design=is_design;
}
    private String token;
    private int loginId;

    public String getToken() {
        return token;
    }

    public int getLoginId() {
        return loginId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }
}
