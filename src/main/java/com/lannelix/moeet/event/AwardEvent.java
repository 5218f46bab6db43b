package com.lannelix.moeet.event;

/**
 * EventBus event with no data. Screens subscribe to it so that they have a subscriber method when
 * they register with EventBus.
 */
public class AwardEvent {
}
