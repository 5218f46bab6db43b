/*
 * Holds one dress-up item as a flat set of fields, with a setter and a getter for each and no
 * other logic. Nearly every field is a String, including ids, prices, counts and times. is_top,
 * pay_type, is_official and floor are ints that start at 0. Callers must parse the String fields
 * before doing arithmetic or numeric sorting. The class is Serializable and every field is a
 * String or an int, and DynamicsSuitBean keeps a list of these in its dress_ups field.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

public class DynamicsDressUpBean implements Serializable{
    /**
     * id, category_id and user_id are Strings, so equality checks must use equals, not ==.
     */
    private String id;
    private String code;
    private String category_id;
    private String user_id;
    private String image;
    private String thumb;
    private String desc;
    private String price;
    /**
     * purchase is a String like the counts around it; compare it numerically only after parsing.
     */
    private String purchase;
    private String status;
    private String is_del;
    /**
     * create_time, update_time, first_time, recommend_time and last_time are Strings with no
     * format enforced. Sorting them as text matches time order only if the values have a fixed
     * width; for example, "9" sorts after "10" as text.
     */
    private String create_time;
    private String update_time;
    private String type;
    private String first_time;
    private String number;
    private String is_open_limit;
    /**
     * is_top is an int here, while DynamicsSuitBean keeps is_top as a String, so moving the value
     * between them needs a conversion.
     */
    private int is_top;
    /**
     * diamonds and price are separate Strings, and nothing in this class ties either one to
     * pay_type.
     */
    private String diamonds;
    private int pay_type;
    private int is_official;
    private String recommend_status;
    private String recommend_time;
    private String liked;
    private String comment;
    private String last_time;
    /**
     * floor is an int and stays 0 when never set.
     */
    private int floor;

    /**
     * Accessors list the setter before the getter and only store or return the field; none of them
     * trims, validates or converts.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setIs_open_limit(String is_open_limit) {
        this.is_open_limit = is_open_limit;
    }

    public String getIs_open_limit() {
        return is_open_limit;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setRecommend_status(String recommend_status) {
        this.recommend_status = recommend_status;
    }

    public String getRecommend_status() {
        return recommend_status;
    }

    public void setRecommend_time(String recommend_time) {
        this.recommend_time = recommend_time;
    }

    public String getRecommend_time() {
        return recommend_time;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getLiked() {
        return liked;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloor() {
        return floor;
    }
}
