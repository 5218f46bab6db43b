/*
 * Callback interface reporting edited text content with its item position.
 */
package com.lannelix.moeet.adapter;

public interface ItemTextListener {
    void onTextChanged(int position, String content);
}
