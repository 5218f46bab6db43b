package com.lannelix.moeet.event;

/**
 * Posted after a dynamic was published or the profile changed, so the feeds reload.
 */
public class RefereshEvent {
    /**
     * Carried as given. This class places no rule on its content.
     */
    public String message;

    public RefereshEvent(String message) {
        this.message = message;
    }
}
