/*
 * Describes one nameplate with an int is_have flag; nothing here can be changed.
 */
package com.lannelix.moeet.Bean;

/**
 * A nameplate and whether the user has it.
 */
public class MyMingPaiListBean {
    private String desc;
    private String image;
    /**
     * Reads as 0 when unset.
     */
    private int is_have;
    private String name;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getIs_have() {
        return is_have;
    }

    public String getName() {
        return name;
    }
}
