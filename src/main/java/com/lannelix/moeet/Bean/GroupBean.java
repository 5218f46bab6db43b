/*
 * Describes a group chat with two separate ids, a name and an avatar; every field has a setter, so
 * a group can be built in code as well as read.
 */
package com.lannelix.moeet.Bean;

/**
 * A group chat: its ids, name and avatar.
 */
public class GroupBean {
    private String avatar;
    /**
     * Kept apart from group_id; nothing in this class keeps the two ids in step.
     */
    private String im_group_id;
    private String name;
    private String group_id;

    public String getAvatar() {
        return avatar;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public String getName() {
        return name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
