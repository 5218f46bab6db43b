package com.lannelix.moeet.Bean;

/**
 * Upload token and key for the user's avatar picture.
 */
public class AvatarTokenBean {
    /**
     * Neither field has a setter; both stay null until filled.
     */
    private String key;
    private String upToken;

    public String getKey() {
        return key;
    }

    public String getUpToken() {
        return upToken;
    }
}
