/*
 * Holds one search hit from the friend and group search. User fields (user_id, unique_id,
 * nick_name, avatar, is_friends, is_reject_friends) sit beside group fields (group_id,
 * im_group_id, group_name, group_avatar, is_join), together with an int type. With no setters, the
 * int fields read 0 and the strings null when they were never written.
 */
package com.lannelix.moeet.Bean;

/**
 * A user or group found by the friend and group search.
 */
public class SearchEMBean {
    private String avatar;
    private String group_avatar;
    /**
     * group_id and im_group_id are two separate string fields; either one can be null while the
     * other is set.
     */
    private String group_id;
    private String group_name;
    private String im_group_id;
    private int is_friends;
    private int is_join;
    private int is_reject_friends;
    private String nick_name;
    private int type;
    private String unique_id;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getIs_reject_friends() {
        return is_reject_friends;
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
}
