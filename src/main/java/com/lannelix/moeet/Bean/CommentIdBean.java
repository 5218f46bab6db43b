package com.lannelix.moeet.Bean;

/**
 * Id and floor of a comment just posted.
 */
public class CommentIdBean {
    /**
     * floor is text, and "10" sorts before "9" as a string, so parse it before ordering.
     */
    private String floor;
    private String id;

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }
}
