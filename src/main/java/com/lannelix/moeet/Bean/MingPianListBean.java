/*
 * Describes one name card design; only is_master can be changed.
 */
package com.lannelix.moeet.Bean;

/**
 * A name card design.
 */
public class MingPianListBean {
    private String id;
    private String image;
    /**
     * A String, not a boolean or int, so comparisons need string equality.
     */
    private String is_master;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_master() {
        return is_master;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }
}
