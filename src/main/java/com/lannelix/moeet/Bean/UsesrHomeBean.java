/*
 * Carries one user's home-page profile as plain fields with matching getters and setters and no
 * other logic. Field names keep the snake_case keys of the sample block inside the class. It also
 * has avatar, nick_name, is_vip, alias, is_reject_friends, is_forbid, is_follower_me and a
 * dynamics list, none of which the sample shows.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class UsesrHomeBean {

    /**
     * id : 2
     * unique_id : W001234
     * gender : 男
     * follower : 33
     * fans : 33
     * is_follow : 0 // 是否已关注(0-否，1是)
     * design_img : ["0","1","2","3","4"]
     * source : ["360","百度","知乎","微博","Pinterest",".."] //设计来源
     * show_img : ["0","1","2","3","4"]
     * liked : 16w // 被赞
     * introduce : 满身都是坑呀 // 简介
     * head_tag : UI设计师 // 标签
     * is_black : 0 //是否已加入黑名单(0-否，1是)
     * is_locked : 0 //是否被锁定(0-否，1是)
     * is_shield : 0 //是否已屏蔽(0-否，1是)
     * is_shop : 0 //是否开启小店(0-否，1是)
     * is_friends : 0 //是否已加为好友(0-否，1是)
     * nameplate : 0 //is_shop为0时候生效(隐藏(0)，普通(1)，超级(2))
     * level : 0 // 1~9， 0表示没有展示等级
     */

    private String id;
    /**
     * Fields that are never set keep Java defaults: every String is null and every int flag is 0,
     * so an absent flag reads the same as an explicit 0.
     */
    private String avatar;
    private String unique_id;
    private String nick_name;
    private String gender;
    private String follower;
    private String fans;
    /**
     * The yes/no flags from here on are ints, so they are compared with 0 and 1 as numbers, not as
     * text.
     */
    private int is_follow;
    /**
     * design_img, source and show_img appear as arrays in the sample block, but each is stored
     * here as a single String.
     */
    private String design_img;
    private String source;
    private String show_img;
    /**
     * Held as text because the sample value 16w is not a plain number; parsing it with
     * Integer.parseInt would throw NumberFormatException.
     */
    private String liked;
    private String introduce;
    private String head_tag;
    private int is_black;
    private int is_locked;
    private int is_shield;
    private int is_shop;
    private int is_friends;
    private int nameplate;
    private int level;
    /**
     * Unlike the other flags, is_vip is a String, so a VIP check must compare text such as "1"
     * rather than the int 1.
     */
    private String is_vip;//是否vip 0否 1是
    private String alias;
    private int is_reject_friends;//是否禁止通过手机号串 (0-否，1是)
    private int is_forbid;//是否禁言(0-否，1是)
    private int is_follower_me;//是否是我的粉丝 0否 1是
    /**
     * Stays null until setDynamics is called, and getDynamics returns that same list reference, so
     * changes made through the returned list show up in this bean.
     */
    private List<Dongtai> dynamics;

    public int getIs_follower_me() {
        return is_follower_me;
    }

    public void setIs_follower_me(int is_follower_me) {
        this.is_follower_me = is_follower_me;
    }

    public int getNameplate() {
        return nameplate;
    }

    public void setNameplate(int nameplate) {
        this.nameplate = nameplate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAlias() {
        return alias;
    }

    public int getIs_reject_friends() {
        return is_reject_friends;
    }

    public void setIs_reject_friends(int is_reject_friends) {
        this.is_reject_friends = is_reject_friends;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(int is_locked) {
        this.is_locked = is_locked;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public List<Dongtai> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<Dongtai> dynamics) {
        this.dynamics = dynamics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getDesign_img() {
        return design_img;
    }

    public void setDesign_img(String design_img) {
        this.design_img = design_img;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHead_tag() {
        return head_tag;
    }

    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public void setIs_shield(int is_shield) {
        this.is_shield = is_shield;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public void setIs_friends(int is_friends) {
        this.is_friends = is_friends;
    }

    /**
     * Returns the raw string, which is null if the field was never filled.
     */
    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }


}
