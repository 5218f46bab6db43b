package com.lannelix.moeet.event;

/**
 * Posted when a friend is deleted or moved to the blacklist from the chat screen.
 */
public class DeleOrMoveUserEvent {
    /**
     * Carried as given. This class reads and checks nothing in it.
     */
    public String message;

    public DeleOrMoveUserEvent(String message) {
        this.message = message;
    }
}
