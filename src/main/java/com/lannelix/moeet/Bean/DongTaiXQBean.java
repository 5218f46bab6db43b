/*
 * Holds one post in detail together with its comments. The post sits in DynamicsBean, and the
 * comments are CommentBean entries, each carrying two reply lists of different shapes. Repeat data
 * is held as Repeat_infoBean, the same type Dongtai uses for its repeat_info, and recommended
 * items reuse Dongtai.DressBean, so this class and the list rows share those types. Among the
 * nested types only CommentBean, ReplyBeanX, Repeat_infoBean and ReplyBean implement Serializable;
 * the outer class and DynamicsBean do not.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dynamic (post) with its comments.
 */
public class DongTaiXQBean {
    /**
     * Null until set. The setter replaces the whole list, so any holder of the old list reference
     * keeps the old entries.
     */
    private List<DongTaiXQBean.CommentBean> comment;
    private DongTaiXQBean.DynamicsBean dynamics;

    public List<DongTaiXQBean.CommentBean> getComment() {
        return comment;
    }

    public DongTaiXQBean.DynamicsBean getDynamics() {
        return dynamics;
    }

    public void setComment(List<DongTaiXQBean.CommentBean> comment) {
        this.comment = comment;
    }

    public void setDynamics(DongTaiXQBean.DynamicsBean dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * Java serialization of a CommentBean also writes the contents of reply and reply_list. That
     * works because ReplyBean and ReplyBeanX implement Serializable, and it also requires the list
     * objects themselves to be serializable, as ArrayList is.
     */
    public static class CommentBean implements Serializable {
        private String avatar;
        private String content;
        private String create_time;
        private String dynamic_id;
        /**
         * floor and id are strings with setters like the other fields, so a comment can be built
         * in code field by field rather than only filled from data.
         */
        private String floor;
        private String id;
        private String image;
        /**
         * is_like is an int and liked is a string. They are independent, so code toggling a like
         * must set both for them to agree.
         */
        private int is_like;
        private String liked;
        private String nick_name;
        /**
         * These are two reply lists of different element types: reply holds ReplyBean entries with
         * id fields, and reply_list holds ReplyBeanX entries with avatar and create_time. Either
         * may be null when not filled, and nothing keeps them in sync.
         */
        private List<DongTaiXQBean.ReplyBean> reply;
        private List<DongTaiXQBean.CommentBean.ReplyBeanX> reply_list;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public String getFloor() {
            return floor;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getLiked() {
            return liked;
        }

        public String getNick_name() {
            return nick_name;
        }

        public List<DongTaiXQBean.ReplyBean> getReply() {
            return reply;
        }

        public List<DongTaiXQBean.CommentBean.ReplyBeanX> getReply_list() {
            return reply_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setReply(List<DongTaiXQBean.ReplyBean> reply) {
            this.reply = reply;
        }

        public void setReply_list(List<DongTaiXQBean.CommentBean.ReplyBeanX> reply_list) {
            this.reply_list = reply_list;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Nested inside CommentBean, so it is referred to as DongTaiXQBean.CommentBean.ReplyBeanX.
         * content and create_time can be changed, but avatar and nick_name have no setter and keep
         * whatever they were filled with.
         */
        public static class ReplyBeanX implements Serializable {
            private String content;
            private String create_time;
            private String avatar;
            private String nick_name;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }

    /**
     * The post itself. Unlike the comment types, it does not implement Serializable, so it cannot
     * be written with Java serialization as it stands. Only collection and is_follow have setters,
     * which lets callers update those two after the post is loaded.
     */
    public static class DynamicsBean {
        private String alias;
        private String avatar;
        private String collection;
        private String content;
        private int countdown_time;
        private String create_time;
        private String head_ornament;
        private String head_tag;
        private String id;
        /**
         * images uses ImagesTwoBean, the same type that Dongtai.images uses.
         */
        private ImagesTwoBean images;
        private int is_follow;
        private int is_like;
        private int is_official;
        private int is_repeat;
        private int is_today_topic;
        private int is_vip;
        private int nameplate;
        private String nick_name;
        private String position;
        /**
         * Both recommendation lists reuse Dongtai.DressBean, so a change to that class changes
         * what both detail and list rows carry.
         */
        private List<Dongtai.DressBean> recommend_dress_up;
        private List<Dongtai.DressBean> recommend_suit;
        /**
         * The type is Repeat_infoBean, which Dongtai.repeat_info also uses, so one object of it
         * can be moved between a list row and this detail without conversion.
         */
        private DongTaiXQBean.Repeat_infoBean repeat_info;
        private String title;
        private String user_id;

        public String getAlias() {
            return alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCollection() {
            return collection;
        }

        public String getContent() {
            return content;
        }

        public int getCountdown_time() {
            return countdown_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_ornament() {
            return head_ornament;
        }

        public String getHead_tag() {
            return head_tag;
        }

        public String getId() {
            return id;
        }

        public ImagesTwoBean getImages() {
            return images;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_official() {
            return is_official;
        }

        public int getIs_repeat() {
            return is_repeat;
        }

        public int getIs_today_topic() {
            return is_today_topic;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getNameplate() {
            return nameplate;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPosition() {
            return position;
        }

        public List<Dongtai.DressBean> getRecommend_dress_up() {
            return recommend_dress_up;
        }

        public List<Dongtai.DressBean> getRecommend_suit() {
            return recommend_suit;
        }

        public DongTaiXQBean.Repeat_infoBean getRepeat_info() {
            return repeat_info;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * Read-only repeat data: content, images, author fields and the two recommendation lists. It
     * implements Serializable, which Java serialization of a Dongtai needs whenever that Dongtai's
     * repeat_info is non-null.
     */
    public static class Repeat_infoBean implements Serializable {
        private String content;
        private String id;
        private ImagesTwoBean images;
        private String nick_name;
        private List<Dongtai.DressBean> recommend_dress_up;
        private List<Dongtai.DressBean> recommend_suit;
        private String user_id;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public ImagesTwoBean getImages() {
            return images;
        }

        public String getNick_name() {
            return nick_name;
        }

        public List<Dongtai.DressBean> getRecommend_dress_up() {
            return recommend_dress_up;
        }

        public List<Dongtai.DressBean> getRecommend_suit() {
            return recommend_suit;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /**
     * Read-only reply with id and content, the author's user_id and nick_name, and reply_id,
     * reply_uid and reply_nickname as a second set of reference fields. It matches
     * DANPINDetailBean.ReplyBean field for field but is a separate type, so objects of one cannot
     * stand in for the other.
     */
    public static class ReplyBean implements Serializable {
        private String content;
        private String id;
        private String nick_name;
        private String reply_id;
        private String reply_nickname;
        private String reply_uid;
        private String user_id;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getReply_id() {
            return reply_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public String getReply_uid() {
            return reply_uid;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
