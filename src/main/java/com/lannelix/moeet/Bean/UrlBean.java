package com.lannelix.moeet.Bean;

/**
 * The id a web link opens.
 */
public class UrlBean {
    /**
     * Null when the link carried no id; check before opening.
     */
    private String id;

    public String getId() {
        return id;
    }
}
