package com.lannelix.moeet.event;

/**
 * Tells the achievement screens to reload the achievements.
 */
public class ChengJiuEvent {
}
