package com.lannelix.moeet.Utils;

/**
 * Told when a list item comes into view (or leaves it).
 */
public interface OnItemExposeListener {
    /**
     * HomePageExposeUtil only ever passes true. Items leaving view are not reported.
     */
    void onItemViewVisible(boolean isVisible, int position);
}
