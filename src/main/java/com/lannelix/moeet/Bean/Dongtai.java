/*
 * Holds one row of a post list as a Serializable object, with getters for every field and setters
 * for many, so rows can be filled from data and also assembled or changed in code. The nested
 * DressBean, TopicBean and commentListBean carry recommended items, topic tags and preview
 * comments, and repeat_info reuses DongTaiXQBean.Repeat_infoBean. Because the class implements
 * Serializable, Java serialization of a row also writes every nested object it holds.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a dynamics list: a post, or a row the list builds itself (banner, topic strip, notice).
 */
public class Dongtai implements Serializable {
    private String alias;
    private String avatar;
    private String comment;
    /**
     * comment is a single String and comment_list is a separate list of commentListBean entries;
     * nothing ties the two together.
     */
    private List<Dongtai.commentListBean> comment_list;
    private String content;
    private String create_time;
    private String desc;
    private String head_ornament;
    private String head_tag;
    private String htNum;
    private String htimage;
    private String id;
    /**
     * images and userInfo hold ImagesTwoBean and UserInfoBean objects. For Java serialization of a
     * Dongtai to succeed while these are non-null, those classes must also implement Serializable,
     * otherwise writing throws NotSerializableException.
     */
    private ImagesTwoBean images;
    /**
     * The is_ fields are ints that read 0 when absent, except is_top, which is a String and so
     * reads null. Comparisons must match each field's type.
     */
    private int is_ad;
    private int is_follow;
    /**
     * is_liked is an int and liked is a String, each with its own setter. Nothing ties them
     * together, so code that changes one must set the other for the row to agree.
     */
    private int is_liked;
    private int is_official;
    private int is_repeat;
    private int is_today_topic;
    private String is_top;
    private int is_vip;
    private String liked;
    private int nameplate;
    private String nick_name;
    private String partition;
    private String position;
    private List<Dongtai.DressBean> recommend_dress_up;
    private List<Dongtai.DressBean> recommend_suit;
    /**
     * Uses DongTaiXQBean.Repeat_infoBean, the same type the detail view's DynamicsBean holds. It
     * has a setter, so a row can carry repeat data set in code.
     */
    private DongTaiXQBean.Repeat_infoBean repeat_info;
    private String shard_link;
    private String title;
    private List<Dongtai.TopicBean> topic_tag;
    /**
     * type is a free-form String with a setter. This class attaches no meaning to any value, so
     * the meaning lives in whatever code reads it.
     */
    private String type;
    private UserInfoBean userInfo;
    /**
     * user_id starts as the string "0" rather than null, so getUser_id returns "0" for a row never
     * given an id, unless setUser_id(null) or a fill with null overrides it.
     */
    private String user_id = "0";

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public List<Dongtai.commentListBean> getComment_list() {
        return comment_list;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getHead_ornament() {
        return head_ornament;
    }

    public String getHead_tag() {
        return head_tag;
    }

    public String getHtNum() {
        return htNum;
    }

    public String getHtimage() {
        return htimage;
    }

    public String getId() {
        return id;
    }

    public ImagesTwoBean getImages() {
        return images;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_liked() {
        return is_liked;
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

    public String getIs_top() {
        return is_top;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLiked() {
        return liked;
    }

    public int getNameplate() {
        return nameplate;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPartition() {
        return partition;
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

    public String getShard_link() {
        return shard_link;
    }

    public String getTitle() {
        return title;
    }

    public List<Dongtai.TopicBean> getTopic_tag() {
        return topic_tag;
    }

    public String getType() {
        return type;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHtNum(String htNum) {
        this.htNum = htNum;
    }

    public void setHtimage(String htimage) {
        this.htimage = htimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ImagesTwoBean images) {
        this.images = images;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRepeat_info(DongTaiXQBean.Repeat_infoBean repeat_info) {
        this.repeat_info = repeat_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHead_ornament(String head_ornament) {
        this.head_ornament = head_ornament;
    }

    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setNameplate(int nameplate) {
        this.nameplate = nameplate;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * A recommended item's id, name and thumb, read-only and Serializable. DongTaiXQBean also uses
     * this type for its recommendation lists.
     */
    public static class DressBean implements Serializable {
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * A tag entry with id, name, desc and image, read-only and Serializable, held in topic_tag.
     */
    public static class TopicBean implements Serializable {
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

    /**
     * The lower-case nested type for entries in comment_list. avatar, content and nick_name all
     * have setters, so entries can be built in code as well as filled.
     */
    public static class commentListBean implements Serializable {
        private String avatar;
        private String content;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
