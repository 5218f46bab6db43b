package com.lannelix.moeet.event;

/**
 * Posted with the path of a saved name-card picture, to be shared.
 */
public class ShareEvent {
    /**
     * The file path of the saved name-card picture.
     */
    public String message;

    public ShareEvent(String message) {
        this.message = message;
    }
}
