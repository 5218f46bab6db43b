package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * One dress-up piece of a figure: its picture, place and colour.
 */
public class UserPictureBodyBean implements Serializable {
    /**
     * Serializable, so every field type must be too. ToufaSourceBean is Serializable; the other
     * fields are strings, an int and a boolean.
     */
    private String category_id;
    private ToufaSourceBean colour;
    /**
     * dress_up_id and dressup_id are two separate keys and fields; setting one leaves the other
     * unchanged.
     */
    private String dress_up_id;
    private String dressup_id;
    private String id;
    private String image;
    private int is_open_limit;
    private String p;
    private String purchase_id;
    private String thumb;
    private String type;
    /**
     * x and y are strings; parse them before using them as numbers.
     */
    private String x;
    private String y;
    /**
     * select is false until set.
     */
    private boolean select;
    private String use_colour;

    public String getCategory_id() {
        return category_id;
    }

    public ToufaSourceBean getColour() {
        return colour;
    }

    public String getDress_up_id() {
        return dress_up_id;
    }

    public String getDressup_id() {
        return dressup_id;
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

    public String getP() {
        return p;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setColour(ToufaSourceBean colour) {
        this.colour = colour;
    }

    public void setDressup_id(String dressup_id) {
        this.dressup_id = dressup_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUse_colour(String use_colour) {
        this.use_colour = use_colour;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }
}
