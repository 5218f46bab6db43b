/*
 * Holds one suit record with its dress-up items as a UserPictureBodyBean list, plus price,
 * diamonds, purchase and status fields. The identity fields, the list, status, is_purchase and the
 * two booleans have setters, so a caller can fill or update an instance itself. is_collection,
 * is_open_limit, number, price, diamonds, suit_id and user_id are read-only. id and suit_id are
 * kept as separate strings.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A suit with its items, as tried on and bought.
 */
public class TZDetails {
    private String avatar;
    private String diamonds;
    private List<UserPictureBodyBean> dress_up_list;
    private String id;
    private int is_collection;
    private int is_open_limit;
    private int is_purchase;
    private String name;
    private String nick_name;
    private int number;
    private String price;
    private String status;
    private String suit_id;
    private String user_id;
    /**
     * Both booleans default to false; their accessors keep the is prefix, so isGetTz() reads
     * isGetTz and setIsGetTz writes it.
     */
    private boolean isGetTz;
    private boolean isUseTz;

    public String getAvatar() {
        return avatar;
    }

    public String getDiamonds() {
        return diamonds;
    }

    /**
     * Returns the held list itself; setDress_up_list replaces it whole rather than copying the
     * items.
     */
    public List<UserPictureBodyBean> getDress_up_list() {
        return dress_up_list;
    }

    public String getId() {
        return id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public int getIs_open_limit() {
        return is_open_limit;
    }

    public int getIs_purchase() {
        return is_purchase;
    }

    public String getName() {
        return name;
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

    public String getSuit_id() {
        return suit_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isGetTz() {
        return isGetTz;
    }

    public boolean isUseTz() {
        return isUseTz;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDress_up_list(List<UserPictureBodyBean> dress_up_list) {
        this.dress_up_list = dress_up_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGetTz(boolean isGetTz) {
        this.isGetTz = isGetTz;
    }

    public void setIsUseTz(boolean isUseTz) {
        this.isUseTz = isUseTz;
    }

    /**
     * is_purchase is an int and status a String; they are set separately, and neither setter
     * touches the other field.
     */
    public void setIs_purchase(int is_purchase) {
        this.is_purchase = is_purchase;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
