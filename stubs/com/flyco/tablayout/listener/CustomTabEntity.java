// Replaces flyco TabLayout's listener.CustomTabEntity: a tab's title and its selected and
// unselected icon resources.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
