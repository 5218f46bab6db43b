/*
 * Describes one notice with the sender, the content and where it leads; every field is a read-only
 * String.
 */
package com.lannelix.moeet.Bean;

/**
 * A like, comment or at-message notice.
 */
public class MessageNotifyBean {
    private String alias;
    private String avatar;
    private String comment;
    private String content;
    private String create_time;
    /**
     * did and send_user_id are separate ids; nothing here links them.
     */
    private String did;
    private String first_image;
    /**
     * Kept as a raw String, not mapped to a named value.
     */
    private String jump_type;
    private String message;
    private String nick_name;
    private String send_user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDid() {
        return did;
    }

    public String getFirst_image() {
        return first_image;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getMessage() {
        return message;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSend_user_id() {
        return send_user_id;
    }
}
