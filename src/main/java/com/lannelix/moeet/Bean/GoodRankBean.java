/*
 * Describes one row of a ranking together with smaller entries for other items in the same row.
 * Nothing here can be changed after creation, because neither class has setters.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A row of the sales or likes ranking.
 */
public class GoodRankBean {
    private String alias;
    private String avatar;
    private String head_ornament;
    private String head_tag;
    private String id;
    /**
     * An int flag beside the String purchase field; both are kept, and nothing here derives one
     * from the other.
     */
    private int is_purchase;
    private String nick_name;
    private String number;
    /**
     * Null when unset. Each OtherBean repeats only id, is_purchase, number and thumb, not the
     * owner's user fields.
     */
    private List<GoodRankBean.OtherBean> other;
    private String price;
    private String purchase;
    private String thumb;
    private String user_id;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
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

    public int getIs_purchase() {
        return is_purchase;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNumber() {
        return number;
    }

    public List<GoodRankBean.OtherBean> getOther() {
        return other;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * A reduced entry attached to a rank row; it has no link back to its parent.
     */
    public static class OtherBean {
        private String id;
        private int is_purchase;
        private String number;
        private String thumb;

        public String getId() {
            return id;
        }

        public int getIs_purchase() {
            return is_purchase;
        }

        public String getNumber() {
            return number;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
