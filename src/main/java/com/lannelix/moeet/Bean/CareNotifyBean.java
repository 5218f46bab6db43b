/*
 * Carries one notice as four read-only strings: text, creation time and a jump_type and jump_id
 * pair. With no setters, values come only from filling the private fields directly.
 */
package com.lannelix.moeet.Bean;

/**
 * A notice about a specially followed user.
 */
public class CareNotifyBean {
    private String content;
    private String create_time;
    private String jump_id;
    private String jump_type;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getJump_id() {
        return jump_id;
    }

    public String getJump_type() {
        return jump_type;
    }
}
