package com.lannelix.moeet.event;

/**
 * EventBus event with no data. A screen subscribes to it so that it has a subscriber method when
 * it registers with EventBus.
 */
public class MessageEvent {
}
