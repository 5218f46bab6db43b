package com.lannelix.moeet.Bean;

/**
 * A design shown on the plaza.
 */
public class PlazaBean {
    private String image;
    /**
     * Both fields are read-only Strings here.
     */
    private String user_id;

    public String getImage() {
        return image;
    }

    public String getUser_id() {
        return user_id;
    }
}
