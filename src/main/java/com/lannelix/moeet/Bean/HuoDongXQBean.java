/*
 * Holds the details of one event with the organiser, its image list, its comments and its players.
 * It implements Serializable, as does the nested PlayersBean, so the whole object can be written
 * out, for example to pass it between screens. Only comment, content and is_join have setters, so
 * those are the parts that can be changed in place.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * An event with its comments and players.
 */
public class HuoDongXQBean implements Serializable {
    private String alias;
    private String avatar;
    private String category_id;
    private String cause;
    /**
     * Its elements are DongTaiXQBean.CommentBean; Java serialization of a non-empty list throws
     * NotSerializableException unless that element type is Serializable too.
     */
    private List<DongTaiXQBean.CommentBean> comment;
    private String content;
    private String cover;
    private String create_time;
    private String end_time;
    private String head_ornament;
    private String head_tag;
    private String id;
    /**
     * Plain String entries, not ImagesBean or ImagesTwoBean objects.
     */
    private List<String> images;
    /**
     * is_join and is_vip are ints that read as 0 when unset.
     */
    private int is_join;
    private int is_vip;
    private String nick_name;
    private String openness;
    /**
     * PlayersBean implements Serializable so this list can be serialized along with the event.
     */
    private List<HuoDongXQBean.PlayersBean> players;
    private String start_time;
    private String status;
    private String title;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCause() {
        return cause;
    }

    public List<DongTaiXQBean.CommentBean> getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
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

    public List<String> getImages() {
        return images;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpenness() {
        return openness;
    }

    public List<HuoDongXQBean.PlayersBean> getPlayers() {
        return players;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Replaces the whole list reference rather than adding to it.
     */
    public void setComment(List<DongTaiXQBean.CommentBean> comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public static class PlayersBean implements Serializable {
        private String avatar;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
