/*
 * Describes one media item of a post: its address, pixel size, links, and whether it is the cover
 * or part of an album. It has a full constructor and an accessor pair for each field.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

public class CatchesPageEntity implements Serializable {
    /** 是否是封面 */
    private boolean isCover;
    /** 视频/或图片地址 */
    private String imageUrl;
    /** 宽 */
    private int width;
    /** 高 */
    private int height;
    /** 吐槽内链接 */
    private String link_url;
    private String dynamicUrl;
    /** 是否是相册 */
    private boolean album;

    public CatchesPageEntity() {
    }

    /**
     * Arguments map one to one onto fields in declaration order. width and height are plain ints
     * with no check, so 0 or negative sizes are stored as given.
     */
    public CatchesPageEntity(boolean isCover, String imageUrl, int width, int height, String link_url, String dynamicUrl, boolean album) {
        this.isCover = isCover;
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.link_url = link_url;
        this.dynamicUrl = dynamicUrl;
        this.album = album;
    }

    /**
     * The getter is isCover() and the setter is setCover(), following JavaBean naming for a
     * boolean, while the field keeps the is prefix.
     */
    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public boolean isAlbum() {
        return album;
    }

    public void setAlbum(boolean album) {
        this.album = album;
    }
}
