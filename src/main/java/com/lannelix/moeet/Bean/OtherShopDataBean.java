/*
 * Holds another user's shop profile as plain fields with getters: identity strings, int flags, and
 * lists of goods groups, dress-up items, suits and HTBean tags. setIs_follow is the only setter,
 * so the follow state can change in place while every other field keeps its value. Each list
 * getter returns the same reference the bean holds, not a copy, so a caller's edits show up in the
 * bean. Unset int flags read 0, and unset strings and lists read null.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * Another user's shop: owner, tags and goods.
 */
public class OtherShopDataBean {
    private String alias;
    private String avatar;
    private String background;
    /**
     * Holds nested GoodsBean groups, each with its own name, is_show string and dress-up list;
     * goods_all, by contrast, is one flat DressUpBean list.
     */
    private List<OtherShopDataBean.GoodsBean> goods;
    private List<DressUpBean> goods_all;
    private String id;
    private int is_black;
    private int is_follow;
    private int is_open_comment;
    private String nick_name;
    private String shop_level;
    private List<DressUpBean> suit_list;
    private List<HTBean> tag_arr;
    private String unique_id;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public List<OtherShopDataBean.GoodsBean> getGoods() {
        return goods;
    }

    public List<DressUpBean> getGoods_all() {
        return goods_all;
    }

    public String getId() {
        return id;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_open_comment() {
        return is_open_comment;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getShop_level() {
        return shop_level;
    }

    public List<DressUpBean> getSuit_list() {
        return suit_list;
    }

    public List<HTBean> getTag_arr() {
        return tag_arr;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Static nested and read-only, so instances need no enclosing OtherShopDataBean; is_show is a
     * String, so compare it with equals rather than as a number.
     */
    public static class GoodsBean {
        private List<DressUpBean> dress_up;
        private String is_show;
        private String name;

        public List<DressUpBean> getDress_up() {
            return dress_up;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getName() {
            return name;
        }
    }
}
