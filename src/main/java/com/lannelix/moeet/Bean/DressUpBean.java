/*
 * Holds one item record for listing screens as a Serializable object. DressDetailBean extends it
 * without adding fields, so both share these fields and any change here reaches both. Most fields
 * have setters, so records can be built or updated in code.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A dress-up item or suit as listed in the shop and wardrobe.
 */
public class DressUpBean implements Serializable {
    private String avatar;
    private String category_id;
    /**
     * diamonds and price are strings, so arithmetic on them needs parsing with null and
     * non-numeric text handled. The is_ fields are ints that read 0 when absent.
     */
    private String diamonds;
    private String id;
    private String image;
    private int is_collection;
    private int is_open_limit;
    private int is_purchase;
    private String nick_name;
    private int number;
    private String price;
    private String status;
    private String user_id;
    /**
     * purchase is a String separate from the int is_purchase. Both have setters, and nothing keeps
     * them consistent.
     */
    private String purchase;
    private String thumb;
    private String type;
    /**
     * alias, is_official, is_top and suit_id have getters but no setters, so they keep their
     * default of null or 0 unless the private fields are filled directly.
     */
    private String alias;
    private int is_official;
    private int is_top;
    private String name;
    private String suit_id;
    /**
     * select is a boolean that starts false, is read with isSelect and set with setSelect. It is
     * part of the serialized state like every other non-transient field.
     */
    private boolean select;

    public String getAvatar() {
        return avatar;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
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

    public String getUser_id() {
        return user_id;
    }

    public String getAlias() {
        return alias;
    }

    public int getIs_official() {
        return is_official;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getName() {
        return name;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getSuit_id() {
        return suit_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_open_limit(int is_open_limit) {
        this.is_open_limit = is_open_limit;
    }

    public void setIs_purchase(int is_purchase) {
        this.is_purchase = is_purchase;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only this object's flag changes. Selecting one record does not clear select on the others,
     * so single-choice behaviour has to be handled by the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
