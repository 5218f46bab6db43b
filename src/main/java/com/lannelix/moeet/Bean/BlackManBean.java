/*
 * Holds one listed user's alias, avatar, nick name and ids plus an int type. Every field has a
 * getter, but only type has a setter, so it is the one value code can change once the object is
 * filled.
 */
package com.lannelix.moeet.Bean;

/**
 * A user as listed in the blacklist or a member list.
 */
public class BlackManBean {
    private String alias;
    private String avatar;
    private String nick_name;
    private int type;
    private String unique_id;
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

    public int getType() {
        return type;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
