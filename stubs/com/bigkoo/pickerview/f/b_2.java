// Replaces Android-PickerView's OptionsPickerView under its obfuscated name com.bigkoo.pickerview.f.b_2
// (a(List) is setPicker, d() is show); it is the same picker.
package com.bigkoo.pickerview.f;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class b_2 extends OptionsPickerView {

    public b_2(PickerOptions options) {
        super(options);
    }
}
