// Replaces flyco TabLayout's listener.OnTabSelectListener. The app implements it with the real
// method names in some files and with the obfuscated a/b in others, so both sets are empty
// defaults here and the tab layouts call both.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }

    /** onTabSelect */
    default void a(int position) {
    }

    /** onTabReselect */
    default void b(int position) {
    }
}
