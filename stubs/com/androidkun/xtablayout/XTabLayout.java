// Replaces com.androidkun.xtablayout.XTabLayout (a TabLayout clone) on the support library's
// TabLayout: setupWithViewPager makes the tabs switch the ViewPager and follow it, and the
// selection is reported to the listener. Carries the real and the obfuscated names the app uses:
// Tab and its obfuscated twin d, OnTabSelectedListener (implemented with the real method names in
// some files and with a/b/c in others, so both sets are empty defaults and both are called) and
// its obfuscated twins a and a_2.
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

    /** setTabTextColors(normal, selected) */
    public void a(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    /** selects the tab at the index; the tab already selected stays as it is, with no reselect call */
    public void b(int index) {
        TabLayout.Tab tab = getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /** getTabAt */
    public d a(int index) {
        TabLayout.Tab tab = getTabAt(index);
        // This makes a new wrapper on each call, so two calls for one index give different
        // objects; XTabLayout returns the same stored tab each time.
        return tab == null ? null : new d(tab);
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        bridge(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelected(tab);
                listener.a(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.onTabUnselected(tab);
                listener.b(tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselected(tab);
                listener.c(tab);
            }
        });
    }

    /** setOnTabSelectedListener with the obfuscated listener; a_2 is a twin of a */
    public void setOnTabSelectedListener(final a listener) {
        bridge(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.a((d) tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.b((d) tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.c((d) tab);
            }
        });
    }

    private void bridge(final OnTabSelectedListener listener) {
        if (selectionBridge != null) {
            removeOnTabSelectedListener(selectionBridge);
        }
        selectionBridge = new BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(new d(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new d(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new d(tab));
            }
        };
        addOnTabSelectedListener(selectionBridge);
    }

    /** A tab of this layout, as the listeners get it. */
    public static class Tab {

        final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public int getPosition() {
            return tab.getPosition();
        }

        /** getPosition */
        public int d() {
            return tab.getPosition();
        }
    }

    /** Tab under its obfuscated name. */
    public static class d extends Tab {

        d(TabLayout.Tab tab) {
            super(tab);
        }

        /** the tab's view */
        public View f() {
            return tab.view;
        }
    }

    public interface OnTabSelectedListener {

        default void onTabSelected(Tab tab) {
        }

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }

        /** onTabSelected */
        default void a(Tab tab) {
        }

        /** onTabUnselected */
        default void b(Tab tab) {
        }

        /** onTabReselected */
        default void c(Tab tab) {
        }
    }

    /** OnTabSelectedListener under its obfuscated name, with the obfuscated tab type. */
    public interface a {

        /** onTabSelected */
        void a(d tab);

        /** onTabUnselected */
        void b(d tab);

        /** onTabReselected */
        void c(d tab);
    }

    /** Twin of a. */
    public interface a_2 extends a {
    }
}
