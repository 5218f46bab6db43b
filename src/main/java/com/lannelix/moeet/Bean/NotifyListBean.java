/*
 * Read-only holder of three strings exposed by getters; with no setters and no constructor
 * arguments, each stays null unless the private field is written directly.
 */
package com.lannelix.moeet.Bean;

/**
 * An announcement in the announcement list.
 */
public class NotifyListBean {
    private String content_img;
    private String create_time;
    private String title_img;

    public String getContent_img() {
        return content_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle_img() {
        return title_img;
    }
}
