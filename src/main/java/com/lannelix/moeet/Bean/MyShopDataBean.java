/*
 * Holds the user's own shop with its state flags, tags and totals, all without setters.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The user's own shop: its state, tags and totals.
 */
public class MyShopDataBean {
    private String apply_reasons;
    private String avatar;
    private String background;
    /**
     * is_black, is_open_comment, is_set_label and pay_status are ints that read as 0 when unset.
     */
    private int is_black;
    private int is_open_comment;
    private int is_set_label;
    /**
     * Kept beside tag_arr; nothing here keeps the ids in step with the HTBean entries.
     */
    private List<String> label_ids;
    private int pay_status;
    private String shop_level;
    /**
     * HTBean is Serializable, but this class is not.
     */
    private List<HTBean> tag_arr;
    /**
     * Totals are Strings, so adding or comparing them needs parsing first.
     */
    private String total_goods;
    private String total_purchase;
    private String user_id;

    public String getApply_reasons() {
        return apply_reasons;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_open_comment() {
        return is_open_comment;
    }

    public int getIs_set_label() {
        return is_set_label;
    }

    public List<String> getLabel_ids() {
        return label_ids;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getShop_level() {
        return shop_level;
    }

    public List<HTBean> getTag_arr() {
        return tag_arr;
    }

    public String getTotal_goods() {
        return total_goods;
    }

    public String getTotal_purchase() {
        return total_purchase;
    }

    public String getUser_id() {
        return user_id;
    }
}
