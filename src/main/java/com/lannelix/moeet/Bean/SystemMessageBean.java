/*
 * Read-only holder of one system message: content, time, id, image and a jump_id and jump_type
 * pair, all strings. jump_type is a String rather than an int, so branching on it needs equals,
 * not ==.
 */
package com.lannelix.moeet.Bean;

/**
 * A system message.
 */
public class SystemMessageBean {
    private String content;
    private String create_time;
    private String id;
    private String image;
    private String jump_id;
    private String jump_type;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJump_id() {
        return jump_id;
    }

    public String getJump_type() {
        return jump_type;
    }
}
