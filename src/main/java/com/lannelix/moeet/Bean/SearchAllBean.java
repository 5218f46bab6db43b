/*
 * Groups several result lists from one search: Dongtai items, shop tags, two topic lists and two
 * user lists. Three static nested classes carry the item fields. topic and topic_list share
 * TopicBean, and user_star and users share UsersBean, so code written for one list of a pair also
 * works for the other. Each getter returns the held list reference, not a copy, or null when the
 * list was never set, so callers must null-check before iterating.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * Search results: dynamics, users, topics and shop tags.
 */
public class SearchAllBean {
    private List<Dongtai> list;
    private List<SearchAllBean.Shop_tagBean> shop_tag;
    private List<SearchAllBean.TopicBean> topic;
    private List<SearchAllBean.TopicBean> topic_list;
    private List<SearchAllBean.UsersBean> user_star;
    private List<SearchAllBean.UsersBean> users;

    public List<Dongtai> getList() {
        return list;
    }

    public List<SearchAllBean.Shop_tagBean> getShop_tag() {
        return shop_tag;
    }

    public List<SearchAllBean.TopicBean> getTopic() {
        return topic;
    }

    public List<SearchAllBean.TopicBean> getTopic_list() {
        return topic_list;
    }

    public List<SearchAllBean.UsersBean> getUser_star() {
        return user_star;
    }

    public List<SearchAllBean.UsersBean> getUsers() {
        return users;
    }

    /**
     * Static nested, so instances need no enclosing SearchAllBean; all four fields are strings, id
     * included, and none has a setter.
     */
    public static class UsersBean {
        private String avatar;
        private String head_tag;
        private String id;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getHead_tag() {
            return head_tag;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }
    }

    public static class Shop_tagBean {
        private String id;
        private String image;
        private String name;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has the same id, image and name fields as Shop_tagBean plus desc, yet the two classes are
     * separate types and can't be swapped for each other.
     */
    public static class TopicBean {
        private String desc;
        private String id;
        private String image;
        private String name;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
