/*
 * Groups three lists: categories that each carry their own dress-up items, a flat dress-up list,
 * and a suit list. Setters store the given lists by reference and getters return them as they are,
 * so each list is null until set.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class GiftAllBean {

    private List<GoodsBean> category_list;
    private List<UserPictureBodyBean> dress_up_list;
    private List<DressUpBean> suit_list;

    public List<GoodsBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<GoodsBean> category_list) {
        this.category_list = category_list;
    }

    public List<UserPictureBodyBean> getDress_up_list() {
        return dress_up_list;
    }

    public void setDress_up_list(List<UserPictureBodyBean> dress_up_list) {
        this.dress_up_list = dress_up_list;
    }

    public List<DressUpBean> getSuit_list() {
        return suit_list;
    }

    public void setSuit_list(List<DressUpBean> suit_list) {
        this.suit_list = suit_list;
    }

    /**
     * A static nested class, so it can be created without an outer GiftAllBean. Its dress_up list
     * uses the same UserPictureBodyBean element type as the outer dress_up_list.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        /**
         * is_show is a String, so a flag check must compare text.
         */
        private String is_show;
        private List<UserPictureBodyBean> dress_up;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public List<UserPictureBodyBean> getDress_up() {
            return dress_up;
        }

        public void setDress_up(List<UserPictureBodyBean> dress_up) {
            this.dress_up = dress_up;
        }

    }

}
