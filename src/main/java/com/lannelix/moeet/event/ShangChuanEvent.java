package com.lannelix.moeet.event;

/**
 * Posted after items were uploaded to or changed in a shop, so the shop screens reload.
 */
public class ShangChuanEvent {
}
