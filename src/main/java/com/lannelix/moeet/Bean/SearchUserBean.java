/*
 * Read-only holder of a found user's avatar, id and nickname, all strings that default to null.
 */
package com.lannelix.moeet.Bean;

/**
 * A user found by search.
 */
public class SearchUserBean {
    private String avatar;
    private String id;
    private String nick_name;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }
}
