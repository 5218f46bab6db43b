/*
 * Holds one design's id, image, source and is_master strings, the int is_used, and a selected
 * flag. Only is_used and selected have setters, so those two can change in place while the rest
 * keep their values.
 */
package com.lannelix.moeet.Bean;

/**
 * One of the user's designs (a dressed figure).
 */
public class UserDesignBean {
    private String id;
    private String image;
    /**
     * is_master is a String while is_used is an int, so each needs its own kind of comparison:
     * equals for the String, == for the int.
     */
    private String is_master;
    private int is_used;
    private String source;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_master() {
        return is_master;
    }

    public int getIs_used() {
        return is_used;
    }

    public String getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
