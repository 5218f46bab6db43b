package com.lannelix.moeet.Bean;

/**
 * One request to join an event, shown to the event's host for review.
 */
public class ApplyHuoDongBean {
    /**
     * Every field is text, ids included; nothing here converts or checks them.
     */
    private String apply_uid;
    private String avatar;
    private String id;
    private String nick_name;
    /**
     * Title of the event this request is for.
     */
    private String posts_title;

    public String getApply_uid() {
        return apply_uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPosts_title() {
        return posts_title;
    }
}
