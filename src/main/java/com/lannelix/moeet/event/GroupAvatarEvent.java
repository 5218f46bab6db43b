package com.lannelix.moeet.event;

/**
 * Posted when a group's avatar changed.
 */
public class GroupAvatarEvent {
    /**
     * Carried as given. This class places no rule on its content.
     */
    public String message;

    public GroupAvatarEvent(String message) {
        this.message = message;
    }
}
