/*
 * Read-only topic page: desc, image, name and number strings, an int is_follow, and a list of
 * Dongtai items. With no setters, is_follow reads 0 unless the field is written directly, and
 * getList returns the held list reference, not a copy.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A topic's page: the topic and its dynamics.
 */
public class TopicHomeBean {
    private String desc;
    private String image;
    private int is_follow;
    private List<Dongtai> list;
    private String name;
    private String number;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<Dongtai> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
