/*
 * Holds one tab's title together with its selected and unselected icon ids, and hands them to the
 * FlycoTabLayout tab bar through the CustomTabEntity getters.
 */
package com.lannelix.moeet.api;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * 构造器
     *
     * @param title
     * @param selectedIcon
     * @param unselectedIcon
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        // Icons are stored as int resource ids; the fields are public, so they can be changed
        // after construction.
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
