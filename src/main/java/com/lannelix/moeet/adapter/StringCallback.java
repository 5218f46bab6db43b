/*
 * Single-method listener through which a selection reports its id as a string.
 */
package com.lannelix.moeet.adapter;

public interface StringCallback {
    void onSelected(String id);
}
