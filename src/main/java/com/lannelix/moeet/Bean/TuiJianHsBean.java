/*
 * Holds a recommended user's id, nick_name, avatar, intro and liked strings, plus the int
 * isGuanzhu. isGuanzhu is the only field with a setter, so it can change in place while the other
 * fields keep their values.
 */
package com.lannelix.moeet.Bean;

/**
 * A recommended user.
 */
public class TuiJianHsBean {
    private String avatar;
    private String id;
    private String intro;
    private int isGuanzhu;
    private String liked;
    private String nick_name;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsGuanzhu() {
        return isGuanzhu;
    }

    public String getLiked() {
        return liked;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setIsGuanzhu(int isGuanzhu) {
        this.isGuanzhu = isGuanzhu;
    }
}
