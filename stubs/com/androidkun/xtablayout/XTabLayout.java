// Replaces com.androidkun.xtablayout.XTabLayout (a TabLayout clone) on the support library's
// TabLayout: setupWithViewPager makes the tabs switch the ViewPager and follow it, and the
// selection is reported to the listener. Its tabs are XTabLayout.Tab (getTabAt and newTab return
// them), and setOnTabSelectedListener takes XTabLayout.OnTabSelectedListener
// (onTabSelected / onTabUnselected / onTabReselected), as in the real library. b(int) and Tab.f()
// keep the obfuscated names the code calls: their real names are not known here.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

public class XTabLayout extends TabLayout {

    private BaseOnTabSelectedListener selectionBridge;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * Selects the tab at the index; the tab already selected stays as it is, with no reselect
     * call. The library's obfuscated name, as the code calls it (its real name is not known here).
     */
    public void b(int index) {
        TabLayout.Tab tab = getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (selectionBridge != null) {
            removeOnTabSelectedListener(selectionBridge);
        }
        selectionBridge = new BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        addOnTabSelectedListener(selectionBridge);
    }

    /** A tab of this layout: getPosition, setText, select, isSelected ... */
    public static final class Tab extends TabLayout.Tab {

        /** The tab's view, under the library's obfuscated name as the code calls it. */
        public View f() {
            return view;
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
