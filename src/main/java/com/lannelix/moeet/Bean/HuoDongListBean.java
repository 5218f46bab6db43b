package com.lannelix.moeet.Bean;

/**
 * An official activity in the activity list.
 */
public class HuoDongListBean {
    /**
     * create_time is kept as a String; nothing here parses it or checks its format.
     */
    private String create_time;
    private String id;
    private String image;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
