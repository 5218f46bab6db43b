/*
 * Describes a row of the dynamics list that carries shop-item fields besides what it inherits from
 * Dongtai. Setters exist for most fields, so a row can be rebuilt or edited after it is created.
 * category_id and image have no setter, so nothing in this class changes them. The getters return
 * the stored references themselves, so a caller that edits the list from getDress_ups edits this
 * row.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A dynamics list row that may also be a shop item or suit.
 */
public class DynamicsItemFauther extends Dongtai {
    private String category_id;
    /**
     * Null until set; setDress_ups stores the given list itself, not a copy.
     */
    private List<DynamicsDressUpBean> dress_ups;
    private String first_time;
    /**
     * floor and sort are the only int fields here, so they read as 0 when never set, while every
     * other field reads as null.
     */
    private int floor;
    private String image;
    private String last_time;
    private String name;
    /**
     * Price and purchase are Strings, so sorting or adding them needs parsing first.
     */
    private String price;
    private String purchase;
    private String recommend_status;
    private String recommend_time;
    private int sort;
    private String status;
    private String thumb;
    private String update_time;

    public String getCategory_id() {
        return category_id;
    }

    public List<DynamicsDressUpBean> getDress_ups() {
        return dress_ups;
    }

    public String getFirst_time() {
        return first_time;
    }

    public int getFloor() {
        return floor;
    }

    public String getImage() {
        return image;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getRecommend_status() {
        return recommend_status;
    }

    public String getRecommend_time() {
        return recommend_time;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Replaces the whole list reference, so any list the caller held earlier is no longer tied to
     * this row.
     */
    public void setDress_ups(List<DynamicsDressUpBean> dress_ups) {
        this.dress_ups = dress_ups;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public void setRecommend_status(String recommend_status) {
        this.recommend_status = recommend_status;
    }

    public void setRecommend_time(String recommend_time) {
        this.recommend_time = recommend_time;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
