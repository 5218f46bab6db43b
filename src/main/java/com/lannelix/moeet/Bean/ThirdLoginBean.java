/*
 * Holds a third-party login result: openid, unionid, userID, token and profile strings. gender is
 * the only field that can change after creation. The class is Serializable and has only String
 * fields, so Java serialization can write an instance whole.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A user signed in with a third-party platform: its ids, token and profile.
 */
public class ThirdLoginBean implements Serializable {
    private String gender;
    private String icon;
    private String nickname;
    private String openid;
    private String token;
    /**
     * unionid and openid are separate fields, and either can be null on its own.
     */
    private String unionid;
    private String userID;

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUserID() {
        return userID;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
