// Stand-in for the EaseUI fork's group record: a chat group's id and name with the app server's
// group id and avatar, as the server's JSON gives them.
package com.hyphenate.easeui.domain;

public class GroupBean {
    private String avatar;
    private String group_id;
    private String im_group_id;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public String getName() {
        return name;
    }
}
