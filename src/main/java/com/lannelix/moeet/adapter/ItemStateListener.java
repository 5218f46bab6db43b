/*
 * Callback interface reporting check-state changes with strings, and index changes.
 */
package com.lannelix.moeet.adapter;

public interface ItemStateListener {
    void onStateChanged(boolean isChecked, String mark, String toShow, int position);
    void onIndexChanged(int position);
}
