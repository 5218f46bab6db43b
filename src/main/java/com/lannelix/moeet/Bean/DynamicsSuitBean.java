/*
 * Holds one suit: its own id, owner, name, price and times, the list of dress-up items it
 * contains, and user display fields such as nick_name, avatar and is_follow. It extends
 * DynamicsItemFauther, and the @Override on every accessor means that type declares each of them.
 * Code holding a DynamicsItemFauther reference therefore reaches the fields stored here through
 * dynamic dispatch. No accessor does more than store or return its field.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class DynamicsSuitBean extends DynamicsItemFauther {
    private String id;
    private String user_id;
    private String name;
    private String thumb;
    private String price;
    private String purchase;
    private String status;
    /**
     * sort and floor are ints that start at 0; apart from nameplate and is_follow, every other
     * scalar field is a String.
     */
    private int sort;
    /**
     * is_top is a String here but an int in DynamicsDressUpBean, so comparing a suit's flag with
     * an item's flag needs a conversion.
     */
    private String is_top;
    private String first_time;
    /**
     * The time fields are Strings with no format check, so text ordering matches time order only
     * for fixed-width values.
     */
    private String create_time;
    private String update_time;
    private String recommend_status;
    private String recommend_time;
    private String liked;
    private String comment;
    private String last_time;
    private int floor;
    /**
     * Holds the suit's dress-up items by reference. It is null until setDress_ups runs, so check
     * for null before iterating.
     */
    private List<DynamicsDressUpBean> dress_ups;
    private String nick_name;
    private String avatar;
    private String head_tag;
    private int nameplate;
    private String partition;
    private int is_follow;
    /**
     * head_ornament and head_tag are plain Strings that stay null until set.
     */
    private String head_ornament;


    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    @Override
    public String getPurchase() {
        return purchase;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int getSort() {
        return sort;
    }

    @Override
    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    @Override
    public String getIs_top() {
        return is_top;
    }

    @Override
    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    @Override
    public String getFirst_time() {
        return first_time;
    }

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getCreate_time() {
        return create_time;
    }

    @Override
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String getUpdate_time() {
        return update_time;
    }

    @Override
    public void setRecommend_status(String recommend_status) {
        this.recommend_status = recommend_status;
    }

    @Override
    public String getRecommend_status() {
        return recommend_status;
    }

    @Override
    public void setRecommend_time(String recommend_time) {
        this.recommend_time = recommend_time;
    }

    @Override
    public String getRecommend_time() {
        return recommend_time;
    }

    @Override
    public void setLiked(String liked) {
        this.liked = liked;
    }

    @Override
    public String getLiked() {
        return liked;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    @Override
    public String getLast_time() {
        return last_time;
    }

    @Override
    public void setFloor(int floor) {
        this.floor = floor;
    }

    @Override
    public int getFloor() {
        return floor;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are visible
     * through getDress_ups.
     */
    @Override
    public void setDress_ups(List<DynamicsDressUpBean> dress_ups) {
        this.dress_ups = dress_ups;
    }

    /**
     * Returns the stored list directly, so callers that modify it change this suit's contents.
     */
    @Override
    public List<DynamicsDressUpBean> getDress_ups() {
        return dress_ups;
    }

    @Override
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String getNick_name() {
        return nick_name;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setHead_tag(String head_tag) {
        this.head_tag = head_tag;
    }

    @Override
    public String getHead_tag() {
        return head_tag;
    }

    /**
     * nameplate is an int, like is_follow, and defaults to 0.
     */
    @Override
    public void setNameplate(int nameplate) {
        this.nameplate = nameplate;
    }

    @Override
    public int getNameplate() {
        return nameplate;
    }

    @Override
    public void setPartition(String partition) {
        this.partition = partition;
    }

    @Override
    public String getPartition() {
        return partition;
    }

    /**
     * is_follow is an int; a new instance reports 0.
     */
    @Override
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public int getIs_follow() {
        return is_follow;
    }

    @Override
    public void setHead_ornament(String head_ornament) {
        this.head_ornament = head_ornament;
    }

    @Override
    public String getHead_ornament() {
        return head_ornament;
    }


}
