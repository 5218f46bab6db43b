package com.lannelix.moeet.event;

/**
 * Tells the group list that groups changed.
 */
public class GroupEvent {
}
