/*
 * Holds a shop user's profile: ids, nickname, avatar, head tag, background, gender and level,
 * counts for followers, goods and purchases, a follow flag, a list of HTBean tags, a Type string
 * and GoodsTopThreeBean thumbnails. Most values are strings, counts included; only is_follow and
 * purchase_count are ints, and both default to 0. The accessors copy and validate nothing, so
 * lists are shared with whoever set them and may be null.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class ShopUserBean {

    private String user_id;
    private String unique_id;
    private String nick_name;
    private String avatar;
    private String head_tag;
    private String background;
    private String follower;
    private String gender;
    /**
     * follower and goods_count are strings, so sorting or adding them needs parsing first;
     * purchase_count is the only int count.
     */
    private String goods_count;
    private int is_follow;
    private int purchase_count;
    private String shop_level;
    private List<HTBean> tag_arr;
    /**
     * The field is capitalised Type while its accessors are getType/setType.
     */
    private String Type;

    public List<HTBean> getTag_arr() {
        return tag_arr;
    }

    public void setTag_arr(List<HTBean> tag_arr) {
        this.tag_arr = tag_arr;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        // Assigns without this. because the parameter type differs from the field Type only in
        // case.
        Type = type;
    }

    /**
     * Declared after the Type accessors, but it is an ordinary instance field like the rest.
     */
    private List<GoodsTopThreeBean> goods_top_three;

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPurchase_count() {
        return purchase_count;
    }

    public void setPurchase_count(int purchase_count) {
        this.purchase_count = purchase_count;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHead_tag() {
        return head_tag;
    }

    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    public List<GoodsTopThreeBean> getGoods_top_three() {
        return goods_top_three;
    }

    public void setGoods_top_three(List<GoodsTopThreeBean> goods_top_three) {
        this.goods_top_three = goods_top_three;
    }

    /**
     * Holds one thumbnail string; nothing limits goods_top_three to three entries.
     */
    public static class GoodsTopThreeBean {

        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
