/*
 * Groups one shop item with the comments posted on it. goods_dress_up holds the item, and comment
 * holds a list of CommentBean, each with its own list of ReplyBean. Both top-level fields have
 * setters, so code can replace the item or the whole comment list. CommentBean is fully settable,
 * while ReplyBean is read-only.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A single shop item with its comments.
 */
public class DANPINDetailBean {
    /**
     * Null until set or filled, so callers iterating it must handle null as well as an empty list.
     */
    private List<DANPINDetailBean.CommentBean> comment;
    /**
     * The item is typed as TAOZHUANGDetailBean.SuitInfoBean, so this class and TAOZHUANGDetailBean
     * share one item type, and changing that type changes what both carry.
     */
    private TAOZHUANGDetailBean.SuitInfoBean goods_dress_up;

    public List<DANPINDetailBean.CommentBean> getComment() {
        return comment;
    }

    public TAOZHUANGDetailBean.SuitInfoBean getGoods_dress_up() {
        return goods_dress_up;
    }

    public void setComment(List<DANPINDetailBean.CommentBean> comment) {
        this.comment = comment;
    }

    public void setGoods_dress_up(TAOZHUANGDetailBean.SuitInfoBean goods_dress_up) {
        this.goods_dress_up = goods_dress_up;
    }

    /**
     * Every field has a setter, so a CommentBean can be assembled field by field in code as well
     * as filled from data.
     */
    public static class CommentBean {
        private String avatar;
        private String content;
        private String create_time;
        private String dress_up_id;
        private String floor;
        private String id;
        /**
         * is_like is an int flag and liked is a string. They are separate fields with their own
         * setters and nothing here keeps them in step, so code that changes one must update the
         * other itself.
         */
        private int is_like;
        private String liked;
        private String nick_name;
        /**
         * Replies stay null until set, so a comment with no replies may carry null rather than an
         * empty list.
         */
        private List<DANPINDetailBean.ReplyBean> reply;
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

        public String getDress_up_id() {
            return dress_up_id;
        }

        public String getFloor() {
            return floor;
        }

        public String getId() {
            return id;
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

        public List<DANPINDetailBean.ReplyBean> getReply() {
            return reply;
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

        public void setDress_up_id(String dress_up_id) {
            this.dress_up_id = dress_up_id;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setReply(List<DANPINDetailBean.ReplyBean> reply) {
            this.reply = reply;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Describes an item with price, diamonds, purchase and limit flags, plus the owner's avatar,
     * name and id. After filling, only avatar, gv_type, nick_name and user_id can be changed
     * through setters.
     */
    public static class GoodsDressUpBean {
        /**
         * isClickTag is a public mutable field outside the getter and setter pattern and starts
         * false, so any code holding the object can flip it directly.
         */
        public boolean isClickTag;
        private String avatar;
        private String category_id;
        private int collection;
        private String diamonds;
        private int gv_type;
        private String id;
        private String image;
        private int is_open_limit;
        private int is_purchase;
        private String nick_name;
        private int number;
        /**
         * price and diamonds are strings, while number and the is_ flags are ints that default to
         * 0.
         */
        private String price;
        private String status;
        private String thumb;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getCategory_id() {
            return category_id;
        }

        public int getCollection() {
            return collection;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public int getGv_type() {
            return gv_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_open_limit() {
            return is_open_limit;
        }

        public int getIs_purchase() {
            return is_purchase;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGv_type(int gv_type) {
            this.gv_type = gv_type;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One read-only reply row carrying its own id and content, the author's user_id and nick_name,
     * and a second set of reply_ fields naming another user and entry.
     */
    public static class ReplyBean {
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
