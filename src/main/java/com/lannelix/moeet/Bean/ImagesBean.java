package com.lannelix.moeet.Bean;

/**
 * A picture path sent with a post.
 */
public class ImagesBean {
    /**
     * The single field has a setter and no getter, so this class never reads it back.
     */
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
