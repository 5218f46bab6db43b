/*
 * Holds dress-up items three ways: a flat list of all items, a list of suits, and items grouped by
 * category, where each category carries its own nested list. The accessors only read and write
 * fields and copy nothing, so callers share the same list instances the setters were given. Any
 * list stays null until it is set.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class MyShopPublishListBean {

    private List<DressUpCategoryBean> dress_up_category;
    private List<DressUpBean> dress_up_all;
    private List<DressUpBean> suit_list;

    public List<DressUpBean> getDress_up_all() {
        return dress_up_all;
    }

    public void setDress_up_all(List<DressUpBean> dress_up_all) {
        this.dress_up_all = dress_up_all;
    }

    public List<DressUpCategoryBean> getDress_up_category() {
        return dress_up_category;
    }

    public void setDress_up_category(List<DressUpCategoryBean> dress_up_category) {
        this.dress_up_category = dress_up_category;
    }

    public List<DressUpBean> getSuit_list() {
        return suit_list;
    }

    public void setSuit_list(List<DressUpBean> suit_list) {
        this.suit_list = suit_list;
    }

    /**
     * One category: an id, a name, an is_show value and the items that belong to it.
     */
    public static class DressUpCategoryBean {
        private String id;
        private String name;
        /**
         * A string, not a boolean, so any check on it must compare text.
         */
        private String is_show;
        private List<DressUpBean> dress_up;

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

        public List<DressUpBean> getDress_up() {
            return dress_up;
        }

        public void setDress_up(List<DressUpBean> dress_up) {
            this.dress_up = dress_up;
        }
    }
}
