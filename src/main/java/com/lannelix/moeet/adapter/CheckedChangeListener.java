/*
 * Callback interface reporting a single boolean checked-state change to its implementer.
 */
package com.lannelix.moeet.adapter;

public interface CheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
