/*
 * Callback interface reporting a toggled item view with its position and two flags.
 */
package com.lannelix.moeet.adapter;

import android.view.View;

public interface ItemToggleListener {
    void onItemToggle(View view, int position, boolean firstFlag, boolean secondFlag);
}
