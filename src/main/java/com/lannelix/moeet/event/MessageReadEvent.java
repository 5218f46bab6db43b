package com.lannelix.moeet.event;

/**
 * Posted when messages were read, so the unread counts are loaded again.
 */
public class MessageReadEvent {
    /**
     * Carried as given. This class places no rule on its content.
     */
    public String message;

    public MessageReadEvent(String message) {
        this.message = message;
    }
}
