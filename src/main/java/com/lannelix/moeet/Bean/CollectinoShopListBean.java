/*
 * Holds one collected item for display as read-only fields. With no setters, values arrive only by
 * filling the private fields directly, and otherwise stay null or 0.
 */
package com.lannelix.moeet.Bean;

/**
 * A dress-up item in the user's shop collection.
 */
public class CollectinoShopListBean {
    private String avatar;
    private String category_id;
    /**
     * diamonds and price are kept as strings, so a caller doing arithmetic must parse them and
     * handle null or non-numeric text. is_open_limit, is_purchase and number are ints that read 0
     * when absent.
     */
    private String diamonds;
    private String dress_uid;
    private String dress_up_id;
    private String image;
    private int is_open_limit;
    private int is_purchase;
    private String nick_name;
    private int number;
    private String price;
    private String thumb;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public String getDress_uid() {
        return dress_uid;
    }

    public String getDress_up_id() {
        return dress_up_id;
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

    public String getThumb() {
        return thumb;
    }

    public String getUser_id() {
        return user_id;
    }
}
