/*
 * Holds an upload token and the path that goes with it; both fields have setters.
 */
package com.lannelix.moeet.Bean;

/**
 * Upload token and key prefix for pictures.
 */
public class ImageTokenBean {
    private String path;
    /**
     * Null until set; nothing here checks that path and token were set together.
     */
    private String token;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
