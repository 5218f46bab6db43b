/*
 * Holds one private message's text, time, sender, avatar and flags. content and is_self are the
 * only fields with setters, so a message can be built locally by setting just those two, leaving
 * the rest null.
 */
package com.lannelix.moeet.Bean;

/**
 * One private message of a conversation.
 */
public class PrivateLetterBean {
    private String content;
    private String create_time;
    /**
     * is_self is an int while is_shield is a String, so each must be compared with its own type:
     * == for the int, equals for the String.
     */
    private int is_self;
    private String is_shield;
    private String receive_avatar;
    private String send_user_id;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_self() {
        return is_self;
    }

    public String getIs_shield() {
        return is_shield;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }
}
