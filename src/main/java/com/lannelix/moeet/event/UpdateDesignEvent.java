package com.lannelix.moeet.event;

/**
 * Posted after a prop was used, so the props list reloads.
 */
public class UpdateDesignEvent {
    /**
     * Carried as given. This class places no rule on its content.
     */
    public String message;

    public UpdateDesignEvent(String message) {
        this.message = message;
    }
}
