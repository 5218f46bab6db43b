package com.lannelix.moeet.event;

/**
 * Posted after dress-up items were deleted from the wardrobe.
 */
public class DeletDressEvent {
}
