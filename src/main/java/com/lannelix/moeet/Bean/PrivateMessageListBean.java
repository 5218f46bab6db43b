/*
 * Read-only summary of one conversation: the other user's identity strings, the last content, a
 * date string and an int count. With no setters, count reads 0 and each string reads null unless
 * the private fields are written directly.
 */
package com.lannelix.moeet.Bean;

/**
 * The last message of a private conversation.
 */
public class PrivateMessageListBean {
    private String alias;
    private String avatar;
    private String content;
    private int count;
    private String date;
    private String nick_name;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }
}
