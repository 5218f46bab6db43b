/*
 * Describes a followed user with three id fields and two int flags. Only the flags have setters,
 * so a row can change its follow state after creation but not its identity.
 */
package com.lannelix.moeet.Bean;

/**
 * A followed user.
 */
public class GuanZhuBean {
    private String alias;
    private String avatar;
    private String id;
    /**
     * is_care and isguanzhu are independent ints; setting one never changes the other.
     */
    private int is_care;
    private int isguanzhu;
    private String nick_name;
    /**
     * id, unique_id and user_id are separate fields; nothing here ties them together.
     */
    private String unique_id;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public int getIs_care() {
        return is_care;
    }

    public int getIsguanzhu() {
        return isguanzhu;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setIs_care(int is_care) {
        this.is_care = is_care;
    }

    public void setIsguanzhu(int isguanzhu) {
        this.isguanzhu = isguanzhu;
    }
}
