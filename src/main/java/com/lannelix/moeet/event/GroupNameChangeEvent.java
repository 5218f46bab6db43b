package com.lannelix.moeet.event;

/**
 * Tells the group list that a group's name changed.
 */
public class GroupNameChangeEvent {
}
