/*
 * Describes one fan of the user, and only type can be changed after creation.
 */
package com.lannelix.moeet.Bean;

/**
 * A fan of the user.
 */
public class FansBean {
    private String alias;
    private String avatar;
    private String nick_name;
    private String type;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The only setter, so type is the one field callers can change after the object exists.
     */
    public void setType(String type) {
        this.type = type;
    }
}
