/*
 * Holds one history entry as read-only strings plus an int type. status is the only field with a
 * setter, so it is the one value callers change after the entry is filled.
 */
package com.lannelix.moeet.Bean;

/**
 * One entry of the publish or gift history of dress-up items.
 */
public class DressLishiBean {
    private String category_id;
    private String create_time;
    private String id;
    private String nickname;
    private String reason;
    private String status;
    private String thumb;
    /**
     * type is an int that defaults to 0, while status is a String.
     */
    private int type;

    public String getCategory_id() {
        return category_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
