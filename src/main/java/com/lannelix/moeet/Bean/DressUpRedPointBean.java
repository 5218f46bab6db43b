package com.lannelix.moeet.Bean;

/**
 * Per category: whether the wardrobe has new items to show.
 */
public class DressUpRedPointBean {
    /**
     * is_new is an int and is_show is a String; neither has a setter.
     */
    private int is_new;
    private String is_show;

    public int getIs_new() {
        return is_new;
    }

    public String getIs_show() {
        return is_show;
    }
}
