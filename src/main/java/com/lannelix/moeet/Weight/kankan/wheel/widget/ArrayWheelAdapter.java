package com.lannelix.moeet.Weight.kankan.wheel.widget;

import java.util.List;

/**
 * Wheel entries from a list; each entry is shown as its toString().
 */
public class ArrayWheelAdapter {

    private final List<?> items;
    private final int length;

    /**
     * @param length the most entries the wheel offers; a longer list is cut there
     */
    public ArrayWheelAdapter(List<?> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        // The count is the smaller of the list size and the length, so a longer list is cut there.
        return Math.min(items.size(), length);
    }

    public String getItem(int index) {
        // A null entry shows as the text "null".
        return String.valueOf(items.get(index));
    }
}
