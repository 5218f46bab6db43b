package com.lannelix.moeet.Bean;

/**
 * A prop the user owns.
 */
public class propsBean {
    private String description;
    /**
     * id and props_id are separate keys; keep them apart.
     */
    private String id;
    private String image;
    private String name;
    /**
     * number is a string; parse it before comparing counts.
     */
    private String number;
    private String props_id;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getProps_id() {
        return props_id;
    }
}
