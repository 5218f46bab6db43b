/*
 * Holds the user's current avatar, head tag and head ornament with the lists to choose from. Both
 * lists use HeadTagListBean, whose select flag and setter track the choice in the list. The two
 * setters let the current tag and ornament be replaced after a choice.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The user's avatar, head tag and ornament, with the tags and ornaments to choose from.
 */
public class MedalBean {
    private String avatar;
    private String head_ornament;
    private List<MedalBean.HeadTagListBean> head_ornament_list;
    /**
     * A String held separately from the list; nothing here keeps it in step with the select flags.
     */
    private String head_tag;
    private List<MedalBean.HeadTagListBean> head_tag_list;

    public String getAvatar() {
        return avatar;
    }

    public String getHead_ornament() {
        return head_ornament;
    }

    public List<MedalBean.HeadTagListBean> getHead_ornament_list() {
        return head_ornament_list;
    }

    public String getHead_tag() {
        return head_tag;
    }

    public List<MedalBean.HeadTagListBean> getHead_tag_list() {
        return head_tag_list;
    }

    public void setHead_ornament(String head_ornament) {
        this.head_ornament = head_ornament;
    }

    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    public static class HeadTagListBean {
        private String id;
        private String image;
        private String introduce;
        /**
         * An int flag, read as 0 when unset, separate from the select flag.
         */
        private int is_have;
        private String name;
        /**
         * Defaults to false; it is not tied to is_have, so an item can be selected whether or not
         * the user has it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIs_have() {
            return is_have;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
