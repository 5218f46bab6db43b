package com.lannelix.moeet.Bean;

/**
 * A picture on a photo wall.
 */
public class MyPhotosBean {
    /**
     * Both fields are read-only here and null when not set.
     */
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
