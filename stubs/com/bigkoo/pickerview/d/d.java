// Replaces Android-PickerView's OnOptionsSelectListener under its obfuscated name
// com.bigkoo.pickerview.d.d (a is onOptionsSelect); it is the same listener type.
package com.bigkoo.pickerview.d;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public interface d extends OnOptionsSelectListener {

    void a(int options1, int options2, int options3, View v);

    @Override
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }
}
