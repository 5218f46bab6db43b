/*
 * Read-only holder of two strings; with no setters, both stay null unless the private fields are
 * written directly.
 */
package com.lannelix.moeet.Bean;

/**
 * A nameplate's name and image.
 */
public class NamePlateInfoBean {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
