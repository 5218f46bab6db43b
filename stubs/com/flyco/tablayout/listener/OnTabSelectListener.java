// Replaces flyco TabLayout's listener.OnTabSelectListener: told when a tab is selected, or the
// selected tab is tapped again. Both are empty defaults, as the app implements only one in places.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /**
     * Both methods are abstract, with no default, in flyco TabLayout.
     */
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
