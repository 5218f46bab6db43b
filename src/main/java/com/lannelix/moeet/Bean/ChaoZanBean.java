package com.lannelix.moeet.Bean;

/**
 * A user who liked (or joined) something, with the time.
 */
public class ChaoZanBean {
    private String avatar;
    /**
     * The time is kept as text, and formatting is left to the caller.
     */
    private String create_time;
    private String nick_name;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }
}
