// Replaces flyco TabLayout's listener.CustomTabEntity: a tab's title and its selected (b) and
// unselected (c) icon resources.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** getTabSelectedIcon */
    int b();

    /** getTabUnselectedIcon */
    int c();
}
