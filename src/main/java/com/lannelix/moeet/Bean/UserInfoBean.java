/*
 * Holds a full user profile: identity and contact strings; fans, follow, follower, liked and
 * integral as strings; many int flags; and a nested level object. Most fields have setters, so the
 * profile can be changed in place field by field. Read-only fields are birthday, email, mobile,
 * id_card, real_name, im_password, invite_code, is_notify, is_set, area_code, design_master_id,
 * integral and integral_level. This class and Integral_levelBean both implement Serializable, so
 * Java serialization writes the nested level along with the outer bean.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A user's profile.
 */
public class UserInfoBean implements Serializable {
    private String alias;
    /**
     * area_code is an int with no setter, so it reads 0 when it was never written.
     */
    private int area_code;
    private String avatar;
    private String birthday;
    private String design_img;
    /**
     * design_master_id is an int while id and unique_id are strings, so it can't be compared with
     * them without a conversion.
     */
    private int design_master_id;
    private String email;
    /**
     * fans, follow, follower and liked are Strings. If they hold digits, changing them by one
     * needs a parse: "9" parsed, plus one, then written back gives "10". Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String fans;
    private String follow;
    private String follower;
    private String gender;
    private String head_tag;
    private String id;
    private String id_card;
    private String im_password;
    private String integral;
    /**
     * Read-only; getIntegral_level returns null when the nested object was never set, so callers
     * must check it before reading its level.
     */
    private UserInfoBean.Integral_levelBean integral_level;
    private String introduce;
    private String invite_code;
    /**
     * These yes/no fields are ints, not booleans, so a flag that was never set reads 0, the same
     * as one written as 0.
     */
    private int is_bind_qq;
    private int is_bind_wx;
    private int is_black;
    private int is_follow;
    private int is_follower_me;
    private int is_forbid;
    private int is_friends;
    private int is_locked;
    /**
     * is_notify is a String, unlike the int is_ flags around it, and it has no setter.
     */
    private String is_notify;
    private int is_reject_friends;
    /**
     * is_set is an int with no setter, unlike most of the is_ flags beside it.
     */
    private int is_set;
    private int is_shield;
    private int is_shop;
    private int is_vip;
    /**
     * level is separate from integral_level's level; setLevel changes only this field.
     */
    private int level;
    private String liked;
    private String mobile;
    /**
     * nameplate is an int, while NamePlateInfoBean holds a name and an image as strings;
     * setNameplate writes only this int.
     */
    private int nameplate;
    private String nick_name;
    private String real_name;
    private String source;
    private String unique_id;

    public String getAlias() {
        return alias;
    }

    public int getArea_code() {
        return area_code;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDesign_img() {
        return design_img;
    }

    public int getDesign_master_id() {
        return design_master_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFans() {
        return fans;
    }

    public String getFollow() {
        return follow;
    }

    public String getFollower() {
        return follower;
    }

    public String getGender() {
        return gender;
    }

    public String getHead_tag() {
        return head_tag;
    }

    public String getId() {
        return id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIm_password() {
        return im_password;
    }

    public String getIntegral() {
        return integral;
    }

    public UserInfoBean.Integral_levelBean getIntegral_level() {
        return integral_level;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getIs_bind_qq() {
        return is_bind_qq;
    }

    public int getIs_bind_wx() {
        return is_bind_wx;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_follower_me() {
        return is_follower_me;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public int getIs_locked() {
        return is_locked;
    }

    public String getIs_notify() {
        return is_notify;
    }

    public int getIs_reject_friends() {
        return is_reject_friends;
    }

    public int getIs_set() {
        return is_set;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getLevel() {
        return level;
    }

    public String getLiked() {
        return liked;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNameplate() {
        return nameplate;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSource() {
        return source;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesign_img(String design_img) {
        this.design_img = design_img;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    /**
     * setId replaces id without touching unique_id or alias, which are separate fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_bind_qq(int is_bind_qq) {
        this.is_bind_qq = is_bind_qq;
    }

    public void setIs_bind_wx(int is_bind_wx) {
        this.is_bind_wx = is_bind_wx;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    /**
     * setIs_follow and setIs_follower_me each write only their own flag, so changing both needs
     * two calls.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_follower_me(int is_follower_me) {
        this.is_follower_me = is_follower_me;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public void setIs_friends(int is_friends) {
        this.is_friends = is_friends;
    }

    public void setIs_locked(int is_locked) {
        this.is_locked = is_locked;
    }

    public void setIs_reject_friends(int is_reject_friends) {
        this.is_reject_friends = is_reject_friends;
    }

    public void setIs_shield(int is_shield) {
        this.is_shield = is_shield;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setNameplate(int nameplate) {
        this.nameplate = nameplate;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    /**
     * Static and Serializable, so it can be created without an outer instance and is written out
     * with it; level has no setter and reads 0 until the field is written directly.
     */
    public static class Integral_levelBean implements Serializable {
        private int level;

        public int getLevel() {
            return level;
        }
    }
}
