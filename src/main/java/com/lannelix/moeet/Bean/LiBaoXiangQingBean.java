/*
 * Describes one item of a gift pack; every field is a read-only String.
 */
package com.lannelix.moeet.Bean;

/**
 * One item of a gift pack.
 */
public class LiBaoXiangQingBean {
    private String image;
    private String number;
    private String title;

    public String getImage() {
        return image;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
