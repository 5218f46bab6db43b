package com.lannelix.moeet.event;

/**
 * Posted when the follow feed failed to load, so the community page can load again.
 */
public class SendEvent {
    /**
     * Carried as given. This class places no rule on its content.
     */
    public String message;

    public SendEvent(String message) {
        this.message = message;
    }
}
