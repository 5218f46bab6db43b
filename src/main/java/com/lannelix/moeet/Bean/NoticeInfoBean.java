package com.lannelix.moeet.Bean;

/**
 * An announcement's title and content image.
 */
public class NoticeInfoBean {
    /**
     * content_img holds a picture address, not text; either field may be null.
     */
    private String content_img;
    private String title;

    public String getContent_img() {
        return content_img;
    }

    public String getTitle() {
        return title;
    }
}
